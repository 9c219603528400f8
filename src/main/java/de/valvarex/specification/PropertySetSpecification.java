package de.valvarex.specification;

import com.google.api.client.util.Key;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

/** data structure to hold requirements for property sets
 * 
 */
public class PropertySetSpecification {

	// id of the entry
	@Key
	private long id;

	// buildingSMART code of the entry
	@Key
	private String code;

	// name of the entry in BIM Q terminology
	@Key
	private String name;

	// name of the entry
	@Key
	private String ifcName;

	// property specifications per property set
	@Key
	private Collection<PropertySpecification> properties = new HashSet<>(); 

	/** constructor
	 * 
	 * @param id 				id of the entry
	 * @param code 				buildingSMART code of the entry
	 * @param name 				name of the entry in BIM Q terminology
	 * @param ifcName 			name of the entry
	 */
	public PropertySetSpecification(long id, String code, String name, String ifcName) {
		// Parameter order here is (id, code, name, ifcName). The varargs constructor takes (id,
		// name, ifcName, code).
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.ifcName = ifcName;
	}

	/** constructor
	 * 
	 * @param id 				id of the entry
	 * @param name 				name of the entry in BIM Q terminology
	 * @param ifcName 			name of the entry
	 * @param code 				buildingSMART code of the entry
	 * @param properties		property string specifications as set per component
	 */
	public PropertySetSpecification(long id, String name, String ifcName, String code, PropertySpecification... properties) {
		// The arguments are reordered so each value lands in the right field.
		this(id, code, name, ifcName);
		this.id = id;
		// Property specifications without an equals override count as duplicates only when they
		// are the same instance.
		this.properties.addAll(Arrays.asList(properties));
	}

	/** empty constructor
	 */
	public PropertySetSpecification() {
		// Used by the JSON parser. The properties collection starts empty when the input has no
		// such key.
		super();
	}

	/** wrapper to add entries
	 * 
	 * @param property 		new option entry to add
	 */
	void addProperty(PropertySpecification property) {
		// Package-private, so only classes in this package can add entries. It writes to the same
		// collection getProperties returns.
		properties.add(property);
	}

	/** wrapper to get id
	 * 
	 * @return id of the entry
	 */
	public long getId() {
		return id;
	}

	/** wrapper to get buildingSMART code
	 * 
	 * @return buildingSMART code of the entry
	 */
	public String getCode() {
		return code;
	}

	/** wrapper to get name
	 * 
	 * @return name of the entry in BIM Q terminology
	 */
	public String getName() {
		return name;
	}

	/** wrapper to get IFC name
	 * 
	 * @return name of the entry
	 */
	public String getIfcName() {
		return ifcName;
	}

	/** wrapper to get properties
	 * 
	 * @return property string specifications of the entry
	 */
	public Collection<PropertySpecification> getProperties() {
		// This returns the live collection, not a copy.
		return properties;
	}
}
