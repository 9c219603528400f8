package de.valvarex.specification;

import com.google.api.client.util.Key;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

/** data structure to hold requirements for properties
 * 
 */
public class PropertySpecification {

	// id of the entry
	@Key
	private long id;

	// name of the entry
	@Key
	private String name;

	// buildingSMART code of the entry
	@Key
	private String code;

	// name of the entry
	@Key
	private String ifcName;

	// option entries of the collection
	@Key
	public Collection<String> values = new HashSet<>();

	/** empty constructor, used by the JSON parser
	 */
	public PropertySpecification() {
		super();
	}

	/** Constructor to define entry without options
	 * 
	 * @param id 		id of the entry
	 * @param code 		buildingSMART code of the entry
	 * @param name 		name of the entry
	 * @param ifcName 	name of the entry
	 */
	public PropertySpecification(long id,  String code, String name, String ifcName) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.ifcName = ifcName;
	}

	/** Constructor to define entry with option entries
	 * 
	 * @param id 		id of the entry
	 * @param name 		name of the entry
	 * @param ifcName 	name of the entry
	 * @param code 		buildingSMART code of the entry
	 * @param options 	property(!) values to satisfy
	 */
	public PropertySpecification(long id,  String name, String ifcName, Collection<String> options, String code) {
		// The options are copied into the values set, so duplicate options collapse. A null
		// options collection throws NullPointerException.
		this(id, code, name, ifcName);
		values.addAll(options);
	}

	/**	hash over IFC name and values (name is not included)
	 * 
	 * @return 		hash value of IFC name and values
	 */
	@Override
	public int hashCode() {
		// id, name and code do not affect the hash. Keep ifcName and values unchanged while the
		// object sits in a hashed set, because both feed this hash. Since equals is not
		// overridden, equal hashes still give distinct set members.
		return Objects.hash(ifcName, values);
	}

	/**	wrapper to get ID
	 * 
	 * @return		object ID
	 */
	public long getId() {
		return id;
	}
	
	/**	wrapper to get code
	 * @return		buildingSMART code of the entry
	 */
	public String getCode() {
		return code;
	}

	/** wrapper to get name
	 * @return	name of the entry
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return ifcName
	 * wrapper to get IFC name
	 */
	public String getIfcName() {
		return ifcName;
	}

	/**	wrapper to get constraints as collection of options
	 * @return	option entries of the collection
	 */
	public Collection<String> getValues() {
		// This is a read-only view. Writes through the public values field still show in it.
		return Collections.unmodifiableCollection(values);
	}


}
