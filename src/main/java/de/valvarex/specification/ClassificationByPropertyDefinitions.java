package de.valvarex.specification;

import com.google.api.client.util.Key;

/** data class for requirements concerning classification combined with property requirements
 */
public class ClassificationByPropertyDefinitions {

	@Key
	private String psetName;
	@Key
	private String pName;
	@Key
	private String value;

	/** constructor */
	public ClassificationByPropertyDefinitions() {
		// The JSON parser creates instances through this constructor and then sets the @Key
		// fields.
		super();
	}

	/** short constructor
	 * 
	 * @param psetName		name of required property set
	 * @param pName			name of required property per set
	 * @param value			value of required property as string 
	 */
	public ClassificationByPropertyDefinitions(String psetName, String pName, String value) {
		super();
		this.psetName = psetName;
		this.pName = pName;
		this.value = value;
	}

	/** get property set name
	 * @return 	name of required property set
	 */
	public String getPsetName() {
		return psetName;
	}

	/** get property name
	 * @return 	name of required property per set
	 */
	public String getpName() {
		return pName;
	}

	/** get property value
	 * @return 	value of required property as string
	 */
	public String getValue() {
		return value;
	}

}
