package de.valvarex.checking;

import com.solibri.smc.api.checking.Severity;

import java.util.HashMap;
import java.util.Map;

/** Enum type with the different text types/message types relevant to the checking part
 * 
 */
public class MessageEnum {
	
	/**
	 * Each constant maps to one key in the message file. Unknown_Message is returned by fromKey
	 * for any key that is not listed here.
	 */
	public enum MessageType{
	    Unknown_Message("---"),         

	    Message_010 ( "result.requirement.passing.name"),
	    Message_011 ( "result.requirement.passing.description"  ),
	    Message_012 ( "result.requirements.empty.name"  ),
	    Message_013 ( "result.requirements.empty.description"  ),
	    Message_014 ( "result.requirement.unapplied.name"  ),
	    Message_015 ( "result.requirement.unapplied.description"  ),
	    Message_018 ( "result.category.requirement.name"  ),

	    Message_020 ( "result.propertyset.missing.name"  ),
	    Message_021 ( "result.propertyset.missing.description"  ),
	    Message_022 ( "result.propertyset.empty.name"  ),
	    Message_023 ( "result.propertyset.empty.description"  ),
	    Message_024 ( "result.category.propertyset.name"  ),	

	    Message_030 ( "result.property.missing.name"  ),
	    Message_031 ( "result.property.missing.description"  ),
	    Message_032 ( "result.property.wrongValue.name"  ),
	    Message_033 ( "result.property.wrongValue.description"  ),
	    Message_034 ( "result.property.emptyValue.name"  ),
	    Message_035 ( "result.property.emptyValue.description"  ),
	    Message_036 ( "result.category.property.name"  ),
	    Message_037 ( "result.property.undefinedValue.name"  ),
	    Message_038 ( "result.property.undefinedValue.description"  ),

	    Message_040 ( "runtime.exception"  ),
	    Message_041 ( "error.message"  ),

	    Message_042 ( "directory.missing"  ), 
	    Message_043 ( "requirementsfile.missing"  ), 
	    Message_044 ( "requirementsfile.unreadable"  ), 
	    Message_045 ( "directory.uncreatable"  ), 
	    Message_046 ( "schema.load.failed"  ), 
	    Message_047 ( "schema.malformed.url"  ), 
	    Message_048 ( "requirementsfile.invalid"  ), 

	    Message_050 ( "userdefined.not.supported.name"  ), 
	    Message_051 ( "userdefined.not.supported.description"  ), 
	    Message_052 ( "attribute.not.supported.name"  ), 
	    Message_053 ( "attribute.not.supported.description"  ), 
	    Message_054 ( "predefined.not.supported.name"  ), 
	    Message_055 ( "predefined.not.supported.description"  ); 

	    /** key of message (in message file) */
	    private final String key;

	    /** Constructor - default */
	    private MessageType (String key) { this.key = key; };

	    /** get error Message key from enum value
	     * @return message key 
	     */
	    public String getKey(){
	      return key;
	    }
	    
	    /** Map to convert error message Keys to error enum value, filled when needed (at first key to enum conversion) */
	    private static Map<String, MessageType> keyToEnumMap;

		// Fill the Map with errorMessages if not already done 
		public static void  fillErrorMap (){
			// The map is built once, on first use, and reused afterwards. If two constants shared
			// a key, the one declared later would win.
			if (keyToEnumMap == null){
				keyToEnumMap = new HashMap<String, MessageType>();
				for(MessageType e : MessageType.values()){
					keyToEnumMap.put(e.getKey(), e);
				}
			}
		}
		
	    /** get error message enum value from key (Map used for quick conversion)
	     * @param key				message key (from message file)
	     */
	    public static MessageType fromKey (String key) { 
	      MessageType enumForGivenKey ;

	      // first, fill Map if not already filled
	      fillErrorMap();

	      // get enum value from kety via Map
	      enumForGivenKey = keyToEnumMap.get(key);
	      // A key that is not listed, or a null key, gives Unknown_Message, so this method never
	      // returns null.
	      if (enumForGivenKey == null)
	    	  enumForGivenKey = MessageType.Unknown_Message;

	      return enumForGivenKey; 
	    } 

	    /** converts from MessageType to key (per enum instance not allowed)
	     * 
	     * @param messageEnum	MessageType enum value
	     * @return				word key in message file (or Unknown_message)
	     */
	    public static String getKeyFromMessageEnum(MessageType messageEnum) {
	    	fillErrorMap();

	      // A null argument throws NullPointerException here.
	      return messageEnum.getKey(); 
	    } 
	} 
	
	/** get severity from error key
	 * 
	 * @param errKey	text encoded as key in message file
	 * @return			severity of the message
	 */
	public static Severity fromErrorKey(String errKey){
		// ResultBuilder passes messageKey + ".name", so in practice only the name keys reach this
		// switch.
		MessageType messageType = MessageEnum.MessageType.fromKey(errKey);
		
		// The name and description keys of one result are grouped together so that both always get
		// the same severity.
		switch(messageType) {
		
		// errors
		case Message_040:  //runtime.exception
		case Message_041:  //error.message
		case Message_042:  //directory.missing
		case Message_043:  //requirementsfile.missing
		case Message_044:  //requirementsfile.unreadable
		case Message_045:  //directory.uncreatable
		case Message_046:  //schema.load.failed
		case Message_047:  //schema.malformed.url
		case Message_048:  //requirementsfile.invalid
		case Message_020:  //propertyset missing
		case Message_021:  //		
		case Message_030:  //property missing
		case Message_031: 		
		// Rule, schema and file errors, and missing property sets or properties, are critical.
		return Severity.CRITICAL;
		
		// warnings
		case Message_012:  //requirements empty
		case Message_013: 		
		case Message_022:  //propertyset empty
		case Message_023: 		
		case Message_032:  //property wrong Value
		case Message_033:  		
		case Message_034:  //property empty Value
		case Message_035: 	
			// Empty or wrong values are moderate.
			return Severity.MODERATE;
			
		//infos		
		case Message_014:  //requirement unapplied on component
		case Message_015:
		case Message_037:  //property has undefined value
		case Message_038: 
		case Message_050:  //userdefined attribute not supported
		case Message_051: 
		case Message_052:  //attribute not supported
		case Message_053: 
		case Message_054:  //predefinedType is not supported
		case Message_055:
			// Unapplied requirements, undefined values and unsupported features are low.
			return Severity.LOW;
		
		// no symbol for passing result
		case Message_010:  //requirement passing (root)
		case Message_024:  //propertySet passing 
		case Message_036:  //property passing 
		case Message_018:  //requirement passing (component)
		case Message_011: 
		// Unknown_Message falls through to here, as does any constant added later without its own
		// case, so both show as PASSED.
		default:
			return Severity.PASSED;
		}
	}
	
};
