package de.valvarex.ifc;

import de.valvarex.BimQRuleException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.tue.buildingsmart.emf.SchemaLoader;
import nl.tue.buildingsmart.express.parser.ExpressSchemaParser;
import nl.tue.buildingsmart.schema.EntityDefinition;
import nl.tue.buildingsmart.schema.SchemaDefinition;

/** class to implement the data schema of IFC; wraps the library classes used to represent the Express definition of IFC (from EMF library)
 * 
 */
public class IfcSchema {
	
	//local context variable
	private SchemaDefinition schema;

	/** constructor of IfcSchema wrapper, with an external loader dependent on the IFC version (from EMF library)
	 * @param version 		IFC version (IFC2x3, IFC4)
	 * @throws BimQRuleException 			if schema cannot be loaded
	 */
	public IfcSchema(IfcVersion version) throws BimQRuleException {
		// Only IOException is wrapped. Its key "schema.load.failed" is reported as CRITICAL by
		// MessageEnum.
		try { 
			// A null version throws NullPointerException. A version without a case here would
			// leave the schema null.
			switch (version) {
			
			case IFC2x3: 
				schema = SchemaLoader.loadIfc2x3tc1();
				break;

			case IFC4: 
				schema = SchemaLoader.loadIfc4(); 
				break;
		} }catch (IOException e) { throw new BimQRuleException("schema.load.failed", e); }
	}

	/** wrapper to use schema definition
	 * 
	 * @param subType 			first type
	 * @param superType 		second type containing first type as sub-type (or same)
	 * @return 					first type is sub-type of second type (or same)
	 */
	public boolean isSubtypeOf(String subType, String superType) {
		// check if super-types of subType include the entity Type
		return getAllSupertypeNames(schema.getEntityBN(subType)).contains(superType);
	}

	/** wrapper to use schema definition
	 * 
	 * @param entityType 		type to check super-types for
	 * @return 					list of super-types of initial type
	 */
	public List<String> getAllSupertypeNames(String entityType) {
		// An unknown type name has no entity, so this gives an empty list.
		return getAllSupertypeNames(schema.getEntityBN(entityType));
	}
	
	/** method to get/create the list of super-types of an initial type 
	 * 
	 * @param entityDefinitionSub 	EMF class to represent the initial type
	 * @return 						list of super-types of initial type
	 */
	private List<String> getAllSupertypeNames(EntityDefinition entityDefinitionSub) {
		
		// get previous (super-)types
		List<String> previousSupertypes = (entityDefinitionSub == null || entityDefinitionSub.getSupertypesBN().isEmpty()) 
				? new ArrayList<String>() 
				: getAllSupertypeNames(entityDefinitionSub.getSupertypes().get(0));
				
		// add this type as new string (if not nuLL - empty array if type does not exist)
		if (entityDefinitionSub != null)
			previousSupertypes.add(0, entityDefinitionSub.getName());
		
		// The type comes first, then its supertypes nearest first, following only the first
		// supertype. E.g. A under B under C gives [A, B, C].
		return previousSupertypes;
	}
	
	/** method to read and parse existing schema definition file (EXP, EXPRESS format) from URL
	 * 
	 * @return 						parsed schema
	 * @throws BimQRuleException	if the schema URL is malformed
	 */
	private SchemaDefinition parseSchema() throws BimQRuleException {
		//Parameters
		IfcVersion ifcVersion = IfcVersion.IFC4;
		ExpressSchemaParser schemaParser = new ExpressSchemaParser(ifcVersion.getUrl());

		//Parsing
		schemaParser.parse();

		return schemaParser.getSchema();
	}

	/** wrapper to use schema definition
	 * 
	 * test if entity is instantiable
	 * 
	 * @param entityType 	entity by name
	 * @return				entity is instantiable (possibly wrong for wrong type names!)
	 */
	public boolean isConcrete(String entityType) {
		// An unknown type name yields false rather than an exception.
		EntityDefinition entity = schema.getEntityBN(entityType);
		return  entity != null && entity.isInstantiable();
	}

	/** get schema definition within scope
	 * 
	 * @return				schema definition like syntax tree for validation
	 */
	public SchemaDefinition getSchema() {
		return schema;
	}
}
