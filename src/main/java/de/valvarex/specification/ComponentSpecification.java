package de.valvarex.specification;

import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;

import de.valvarex.BimQRuleException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/** data structure to hold requirements for physical components
 * 
 */
public class ComponentSpecification implements Comparable<ComponentSpecification> {
	// property strings stored as array
	@Key
	private Collection<PropertySetSpecification> propertySetSpecifications = new HashSet<>();
	
	/**
	 * A JSON input without this key keeps the empty set, so the getter does not return null for
	 * it.
	 */
	@Key
	private Collection<ClassificationByPropertyDefinitions> classificationByPropertyDefinitions = new HashSet<>();

	// id of the entry
	@Key
	private long id;

	// name of the entry
	@Key
	private String name;

	// code of the entry
	@Key
	private String code;

	// code of entity type (instantiable only!)
	@Key
	private String ifcType;

	// equals predefined type or undefined
	@Key
	private String ifcPredefinedType;

	// names of path attributes from instantiable type to property result
	@Key("Attributes")
	private  String[] attributes;

	// component constraints fails
	private boolean failed = false;
	// property buildingSMART requirement relevant to component
	private boolean applied = false;

	/** empty constructor
	 * 
	 */
	public ComponentSpecification() {
		// Used by the JSON parser. Fields missing from the input keep their defaults: empty
		// collections, and failed and applied both false.
		super();
	}

	/** constructor
	 * 
	 * @param id 				id of the entry
	 * @param code 				code of the entry
	 * @param name 				name of the entry
	 * @param ifcType 			code of entity type (instantiable only!)
	 * @param ifcPredefinedType equals predefined type or undefined
	 * @param pathAttributeNames	name of path attributes from instantiable type to property result
	 * @param classificationByPropertyDefinitions		specification by property
	 * @param propertySetSpecifications		specification of property sets as property string
	 */
	public ComponentSpecification(long id, String code, String name, String ifcType, 
			String ifcPredefinedType, String[] pathAttributeNames, ClassificationByPropertyDefinitions classificationByPropertyDefinitions,
			PropertySetSpecification... propertySetSpecifications) {
		super();
		this.id = id;
		this.code = code;
		this.name = name;
		this.ifcType = ifcType;
		// The array is stored as given, so later changes by the caller show through getAttributes.
		this.attributes = pathAttributeNames;
		this.ifcPredefinedType = ifcPredefinedType;
		// The single argument becomes a one-element list, so a null argument adds a null entry to
		// the set.
		this.classificationByPropertyDefinitions.addAll(Arrays.asList(classificationByPropertyDefinitions));
		// The set has no custom equality for property sets, so only the very same instance is
		// dropped as a duplicate.
		this.propertySetSpecifications.addAll(Arrays.asList(propertySetSpecifications));
	}

	/** static method to read and parse contraints from a JSON requirements file
	 * 
	 * @param reader		JSON file input stream
	 * @return 			extracted component specifications (code, name, type string, 
	 * 						pset strings (pname string, value string) 
	 * @throws BimQRuleException if the file cannot be read or parsed
	 */
	public static Collection<ComponentSpecification> readJson(Reader reader) throws BimQRuleException {
		ComponentSpecification[] constraints;
		try {
			// The input must be a JSON array of specifications. Parse errors are reported under
			// "requirementsfile.invalid", which is rated CRITICAL.
			constraints = new JacksonFactory().createJsonParser(reader).parse(ComponentSpecification[].class);
		} catch (IOException | IllegalArgumentException e) {
			throw new BimQRuleException("requirementsfile.invalid", e);
		}
		// A parse result of null gives an empty set, so callers never get null. Otherwise the list
		// is fixed-size.
		return constraints == null ? Collections.emptySet() : Arrays.asList(constraints);
	}
	
	/** *
	 *
	 * @param constraints		constraint collection stored as entries to write		
	 * @param writer		JSON file output stream
	 * @throws IOException  if file open creates exception
	 */
	public static void writeJson(Writer writer, Collection<ComponentSpecification> constraints) throws IOException {
		JsonGenerator generator = new JacksonFactory().createJsonGenerator(writer);
		// Only @Key fields are written, so failed and applied are not written.
		generator.serialize(constraints);
		generator.close();
	}

	/** wrapper for getting property string specification as array
	 * 
	 * @return specifications collection of property sets
	 */
	public Collection<PropertySetSpecification> getPropertySetSpecifications() {
		// This returns the live collection, so changes made through it alter this specification.
		return propertySetSpecifications;
	}

	/**
	 * @return the classificationByPropertyDefinition
	 */
	public Collection<ClassificationByPropertyDefinitions> getClassificationByPropertyDefinitions() {
		return classificationByPropertyDefinitions;
	}

	/** wrapper to get padded predefined type 
	 * 
	 * @return 		component predefined type / " " if undefined
	 */
	public String getIfcPredefinedType() {
		// pad empty string
		if (ifcPredefinedType == null)
			return " ";
		// Null becomes a single space, so callers always get a non-null value. An empty string is
		// returned unchanged.
		return ifcPredefinedType;
	}

	/** wrapper for getting component ID
	 * 
	 * @return component id
	 */
	public long getId() {
		return id;
	}

	/** wrapper for getting attribute final name
	 * 
	 * @return component name path by attributes to property
	 */
	public String[] getAttributes() {
		return attributes;
	}

	/** wrapper for getting component name
	 * 
	 * @return 		component name
	 */
	public String getName() {
		return name;
	}

	/** wrapper for getting component code
	 * 
	 * @return 		component code
	 */
	public String getCode() {
		return code;
	}

	/** wrapper for getting component entity type
	 * 
	 * @return 		component entity type
	 */
	public String getIfcEntityType() {
		return ifcType;
	}

	/**
	 * @return applied
	 */
	public boolean isApplied() {
		return applied;
	}

	/**
	 * @param applied
	 */
	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	/**
	 * @return fails
	 */
	public boolean isFailed() {
		return failed;
	}

	/**
	 * @param failed
	 */
	public void setFailed(boolean failed) {
		// ResultBuilder.addResult sets this to true. Nothing in this class resets it.
		this.failed = failed;
	}

	/**
	 * @return comparing ComponentSpecifications according to their code or name
	 */
	@Override
	public int compareTo(ComponentSpecification o) {
		// Non-empty codes sort first and empty codes last, e.g. "A1" < "B2" < "". Equal codes fall
		// back to name order. A null code or name throws NullPointerException.
		return code.equals(o.code) ?
				// codes are equal => compare by name
				name.compareTo(o.name) : 
					// codes different, "" is "larger" than any other code for sorting
					code.isEmpty() ? 1 : o.code.isEmpty() ? -1 : 
						// compare by codes
						code.compareTo(o.code);
	}
}
