/*
 * Checks IfcSchema lookups for each IfcVersion. These cover the supertype chain of an entity,
 * subtype tests that count an entity as its own subtype, and whether an entity is concrete. An
 * unknown name yields an empty chain and is not concrete. The last asserts show that IfcChimney is
 * concrete only in IFC4.
 */
package de.valvarex.ifc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class IfcSchemaTest {

  @Test
  void answersFromTheIfc2x3AndIfc4Schemas() throws Exception {
    for (IfcVersion version : IfcVersion.values()) {
      IfcSchema schema = new IfcSchema(version);
      // The chain starts with the entity itself and ends at IfcRoot, and is the same in both
      // editions.
      assertEquals(List.of("IfcWallStandardCase", "IfcWall", "IfcBuildingElement", "IfcElement", "IfcProduct",
          "IfcObject", "IfcObjectDefinition", "IfcRoot"), schema.getAllSupertypeNames("IfcWallStandardCase"));
      assertTrue(schema.isSubtypeOf("IfcDoor", "IfcElement"));
      assertTrue(schema.isSubtypeOf("IfcDoor", "IfcDoor"));
      assertFalse(schema.isSubtypeOf("IfcDoor", "IfcWall"));
      assertTrue(schema.isConcrete("IfcWall"));
      assertFalse(schema.isConcrete("IfcProduct"));
      assertFalse(schema.isConcrete("IfcNoSuchEntity"));
      assertEquals(List.of(), schema.getAllSupertypeNames("IfcNoSuchEntity"));
    }
    // entities that only one of the two editions has
    assertTrue(new IfcSchema(IfcVersion.IFC4).isConcrete("IfcChimney"));
    assertFalse(new IfcSchema(IfcVersion.IFC2x3).isConcrete("IfcChimney"));
  }
}
