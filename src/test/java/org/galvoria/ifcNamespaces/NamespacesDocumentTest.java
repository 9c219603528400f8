/*
 * Exercises the NamespacesDocument XML binding three ways. It parses a string with two namespaces
 * and reads back the schema name and entity lists. It builds a document through the addNew and set
 * calls, saves it to a temporary file and parses the file again. It validates each result.
 * Validation passes for the parsed and reread documents and fails once the name attribute is
 * removed, so the schema requires that attribute.
 */
package org.galvoria.ifcNamespaces;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NamespacesDocumentTest {

  /**
   * The xml string declares this as the default namespace on its root element, so every nested
   * element belongs to it as well.
   */
  private static final String NS = "http://galvoria.org/ifcNamespaces";

  @Test
  void parsesBuildsSavesAndValidatesNamespacesDocuments(@TempDir Path dir) throws Exception {
    String xml = "<namespaces xmlns='" + NS + "' schemaname='IFC4'>"
        + namespace("IfcKernel", "<entity>IfcRoot</entity><entity>IfcObject</entity>")
        + namespace("IfcSharedBldgElements", "<entity>IfcWall</entity>")
        + "</namespaces>";
    NamespacesDocument parsed = NamespacesDocument.Factory.parse(xml);
    // The array keeps document order, so index 0 is IfcKernel and index 1 is
    // IfcSharedBldgElements.
    Namespace[] namespaces = parsed.getNamespaces().getNamespaceArray();
    assertEquals("IFC4", parsed.getNamespaces().getSchemaname());
    assertEquals(2, namespaces.length);
    assertEquals("IfcKernel", namespaces[0].getName());
    assertArrayEquals(new String[] {"IfcRoot", "IfcObject"}, namespaces[0].getEntites().getEntityArray());
    assertEquals("IfcWall", namespaces[1].getEntites().getEntityArray(0));
    assertTrue(parsed.validate());

    NamespacesDocument built = NamespacesDocument.Factory.newInstance();
    NamespacesDocument.Namespaces root = built.addNewNamespaces();
    root.setSchemaname("IFC2X3");
    Namespace kernel = root.addNewNamespace();
    kernel.setName("IfcKernel");
    // Each of the six child lists gets one entry, so the saved file holds every kind and the
    // reread checks cover entities and rules.
    kernel.addNewDefinedtypes().setDefinedtypeArray(new String[] {"IfcLabel"});
    kernel.addNewEntites().setEntityArray(new String[] {"IfcRoot"});
    kernel.addNewEnumerations().setEnumerationArray(new String[] {"IfcChangeActionEnum"});
    kernel.addNewSelects().setSelectArray(new String[] {"IfcActorSelect"});
    kernel.addNewFunctions().setFunctionArray(new String[] {"IfcDotProduct"});
    kernel.addNewRules().setRuleArray(new String[] {"IfcSingleProjectInstance"});
    File file = dir.resolve("namespaces.xml").toFile();
    built.save(file);

    NamespacesDocument reread = NamespacesDocument.Factory.parse(file);
    assertTrue(reread.validate());
    Namespace rereadKernel = reread.getNamespaces().getNamespaceArray(0);
    assertEquals("IfcKernel", rereadKernel.getName());
    assertEquals("IfcRoot", rereadKernel.getEntites().getEntityArray(0));
    assertEquals("IfcSingleProjectInstance", rereadKernel.getRules().getRuleArray(0));

    // Cutting the attribute out of the string leaves well-formed XML, so parse still succeeds and
    // only validate reports the missing name.
    String unnamed = xml.replace(" name='IfcKernel'", "");
    assertFalse(NamespacesDocument.Factory.parse(unnamed).validate(), "a namespace needs its name");
  }

  /**
   * Writes one namespace element with the given name and entity elements. The other five lists are
   * left empty, in the same child order as the built document.
   */
  private static String namespace(String name, String entities) {
    return "<namespace name='" + name + "'><definedtypes/><entites>" + entities
        + "</entites><enumerations/><selects/><functions/><rules/></namespace>";
  }
}
