/*
 * Each test sets system properties that choose where the rule's requirements come from: a JSON
 * file in a directory, or the set held by BimQ.INSTANCE. It then builds a model as JSON text with
 * the model, wall and requirement helpers and passes it to check. check flattens the rule's
 * failures and passed components into a sorted map of strings, which the asserts compare. Tests
 * share the system properties and BimQ.INSTANCE, so clearParameters resets both after each test.
 * fromDirectory can be called several times in one test to switch to another requirements file.
 */
package de.valvarex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.checking.CheckingSelection;
import com.solibri.smc.api.checking.ComponentSelector;
import com.solibri.smc.api.checking.Result;
import com.solibri.smc.api.checking.ResultCategory;
import com.solibri.smc.api.checking.ResultFactory;
import com.solibri.smc.api.model.Component;
import com.solibri.smc.api.model.Model;

import de.valvarex.specification.ComponentSpecification;
import de.valvarex.specification.RequirementsSet;

import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs PropertySetRule as the host does: preCheck over the open model, then check. */
class PropertySetRuleTest {

  /**
   * Every property a test may set; clearParameters clears each one so that a source or file chosen
   * in one test cannot steer the next.
   */
  private static final String[] PROPERTIES = {"fileSource", "fileName", "bimq-requirement-directory",
      "bimq-enforce-containing-property-set"};

  /**
   * JUnit gives each test a fresh directory for its requirement files and, in one test, for a
   * plain file that blocks a directory path.
   */
  @TempDir
  Path directory;

  /**
   * Runs after every test. It also swaps the requirements on BimQ.INSTANCE for an empty set,
   * because the server test stores a set there that would otherwise outlive it.
   */
  @AfterEach
  void clearParameters() {
    for (String property : PROPERTIES) {
      System.clearProperty(property);
    }
    BimQ.INSTANCE.setRequirements(RequirementsSet.empty());
  }

  /** The results by "category path > name", each with its severity and failed components. */
  private static Map<String, String> check(String modelJson) throws IOException {
    // The parsed model is made the current model before the rule is built, as it would be when
    // open in the host.
    Model model = Model.read(new StringReader(modelJson));
    SMC.setModel(model);
    PropertySetRule rule = new PropertySetRule();
    ComponentSelector selector = new ComponentSelector(model);
    // preCheck must report the rule relevant; otherwise this assertion stops the test before check
    // runs.
    assertTrue(rule.preCheck(selector).isRelevant());
    // check runs over every component the selector picked, and its failures and passed components
    // are read back from this selection afterwards.
    CheckingSelection selection = new CheckingSelection(selector.getSelected());
    rule.check(selection, new ResultFactory());
    // A TreeMap keeps the keys sorted by path; two results with the same path would leave only the
    // last one.
    Map<String, String> results = new TreeMap<>();
    for (Map.Entry<Result, Collection<Component>> failure : selection.getFailures()) {
      Result result = failure.getKey();
      String path = result.getName();
      // Walks up the parent categories and prefixes each name. For example, a result "X" in
      // category "B" whose parent is "A" becomes "A > B > X".
      for (Optional<ResultCategory> c = result.getCategory(); c.isPresent(); c = c.get().getParentCategory()) {
        path = c.get().getName() + " > " + path;
      }
      // The value is the severity followed by the list text of the failed components, for example
      // "MODERATE [A (IfcWall)]".
      results.put(path, result.getSeverity() + " " + failure.getValue());
    }
    // Passed components go under the fixed key "passed", so the map size is the number of failure
    // entries plus one.
    results.put("passed", selection.getPassed().toString());
    return results;
  }

  /**
   * Writes the text as <fileName>.json into the temporary directory and points the three
   * properties at it. A later call simply overwrites the properties and selects the new file.
   */
  private void fromDirectory(String fileName, String requirementsJson) throws IOException {
    Files.writeString(directory.resolve(fileName + ".json"), requirementsJson);
    System.setProperty("bimq-requirement-directory", directory.toString());
    System.setProperty("fileSource", "fileSource.fromDirectory");
    System.setProperty("fileName", fileName);
  }

  private static String model(String schema, String... components) {
    // A null schema leaves out the project component and with it the FILE_SCHEMA property set; the
    // schema test uses this as its IFC2x3 model.
    String project = schema == null ? "" : "{\"name\": \"Project\", \"entity\": \"IfcProject\", \"propertySets\": "
        + "[{\"name\": \"FILE_SCHEMA\", \"properties\": {\"schema_name\": \"" + schema + "\"}}]},";
    return "{\"components\": [" + project + String.join(",", components) + "]}";
  }

  /**
   * properties is pasted as the inner text of the propertySets array, so an empty string gives a
   * wall with no property sets.
   */
  private static String wall(String name, String type, String predefined, String properties) {
    return "{\"name\": \"" + name + "\", \"entity\": \"IfcWall\", \"type\": \"" + type + "\", \"predefinedType\": \""
        + predefined + "\", \"propertySets\": [" + properties + "]}";
  }

  /**
   * Builds a one-element requirements array with id 1, name "Wall" and code "W". A null predefined
   * omits ifcPredefinedType, and classification and psets are inserted as the raw contents of
   * their arrays.
   */
  private static String requirement(String ifcType, String predefined, String classification, String psets) {
    return "[{\"id\": 1, \"name\": \"Wall\", \"code\": \"W\", \"ifcType\": \"" + ifcType + "\", "
        + (predefined == null ? "" : "\"ifcPredefinedType\": \"" + predefined + "\", ")
        + "\"Attributes\": [], \"classificationByPropertyDefinitions\": [" + classification + "], "
        + "\"propertySetSpecifications\": [" + psets + "]}]";
  }

  /**
   * Requires FireRating in Pset_WallCommon with the value F30 or F90. The tests give F10 for a
   * wrong value, and an empty or absent FireRating for the other outcomes.
   */
  private static final String FIRE_RATING_SET = "{\"id\": 2, \"code\": \"PS\", \"name\": \"Common\", "
      + "\"ifcName\": \"Pset_WallCommon\", \"properties\": [{\"id\": 3, \"code\": \"P\", \"name\": \"Fire rating\", "
      + "\"ifcName\": \"FireRating\", \"values\": [\"F30\", \"F90\"]}]}";

  /**
   * Both example paths are relative, so they resolve against the working directory, which has to
   * be the project root.
   */
  @Test
  void checksTheExampleModelAgainstTheExampleRequirementsFile() throws IOException {
    System.setProperty("bimq-requirement-directory", Path.of("examples/requirements").toAbsolutePath().toString());
    System.setProperty("fileSource", "fileSource.fromDirectory");
    System.setProperty("fileName", "external-walls");
    Map<String, String> results = check(Files.readString(Path.of("examples/model-ifc4.json")));

    assertEquals("MODERATE [Wall EG-02 (IfcWall)]", results.get(
        "Requirement External wall > Property set Pset_WallCommon > Property Fire rating > Wrong value F10 of property Fire rating"));
    assertEquals("LOW [Wall EG-02 (IfcWall)]", results.get(
        "Requirement External wall > Property set Pset_WallCommon > Property Load bearing > Property Load bearing undefined"));
    assertEquals("CRITICAL [Door EG-01 (IfcDoor)]",
        results.get("Requirement Door > Property set Pset_DoorCommon > Property set Door common missing"));
    // A requirement that matched no component is still reported, as LOW with an empty component
    // list.
    assertEquals("LOW []", results.get("Requirement Window > Requirement Window not applied"));
    assertEquals("[Tower project (IfcProject), Wall EG-01 (IfcWall), Wall EG-03 (IfcWall)]", results.get("passed"));
    // Four failure entries plus "passed"; any further result from the example files changes this
    // count.
    assertEquals(5, results.size());
  }

  @Test
  void checksTheRequirementsLoadedFromTheServer() throws Exception {
    // With the server as source, the requirements come from BimQ.INSTANCE, set below by parsing
    // the same JSON format that the directory files use.
    System.setProperty("fileSource", "fileSource.fromServer");
    Collection<ComponentSpecification> loaded = ComponentSpecification.readJson(
        new StringReader(requirement("IfcWall", null, "", FIRE_RATING_SET)));
    BimQ.INSTANCE.setRequirements(new RequirementsSet("1_2_3_4_", new ArrayList<>(loaded)));

    // A has FireRating with an empty value, B has the set without FireRating, and C has the set
    // with no properties at all, so each wall lands under a different result.
    Map<String, String> results = check(model("IFC4",
        wall("A", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": {\"FireRating\": \"\"}}"),
        wall("B", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": {\"Other\": 1}}"),
        wall("C", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": {}}")));

    String set = "Requirement Wall > Property set Pset_WallCommon > ";
    assertEquals("MODERATE [A (IfcWall)]", results.get(set + "Property Fire rating > Property Fire rating empty"));
    assertEquals("CRITICAL [B (IfcWall)]", results.get(set + "Property Fire rating > Property Fire rating missing"));
    assertEquals("MODERATE [C (IfcWall)]", results.get(set + "Property set Common empty"));
    // Only the project passes, because every wall fails one of the three checks.
    assertEquals("[Project (IfcProject)]", results.get("passed"));
  }

  /**
   * Only the empty set left by clearParameters is on BimQ.INSTANCE. The rule reports "No
   * requirements" as a result with no category, and both components pass.
   */
  @Test
  void reportsAnEmptyRequirementsSetAtTheRootAndPassesEveryComponent() throws IOException {
    System.setProperty("fileSource", "fileSource.fromServer");
    Map<String, String> results = check(model("IFC4", wall("A", "IfcWallType", "STANDARD", "")));
    assertTrue(results.containsKey("No requirements"));
    assertEquals("[Project (IfcProject), A (IfcWall)]", results.get("passed"));
  }

  @Test
  void schemaVersionsDecideTypeMatchingAndPredefinedTypes() throws IOException {
    // IFC2x3 (no project): a ...Type requirement matches the type object, a predefined type is not supported
    fromDirectory("type", requirement("IfcWallType", "STANDARD", "", ""));
    Map<String, String> ifc2x3 = check(model(null, wall("A", "IfcWallType", "STANDARD", "")));
    // The IFC2x3 model cannot check predefined types, so the wall gets a LOW "not checked" result
    // rather than passing or failing.
    assertEquals("LOW [A (IfcWall)]", ifc2x3.get("Requirement Wall > Predefined type STANDARD not checked"));

    // IFC4: entity types are compared, so a ...Type requirement never applies to the wall
    Map<String, String> ifc4 = check(model("IFC4", wall("A", "IfcWallType", "STANDARD", "")));
    assertTrue(ifc4.containsKey("Requirement Wall > Requirement Wall not applied"));

    // IFC4: a requirement whose predefined type the component lacks is skipped, not failed
    fromDirectory("predefined", requirement("IfcWall", "STANDARD", "", FIRE_RATING_SET));
    // The wall's PARTITIONING differs from the required STANDARD. FIRE_RATING_SET is therefore
    // never checked, although the wall has no property sets at all.
    Map<String, String> skipped = check(model("IFC4", wall("A", "IfcWallType", "PARTITIONING", "")));
    assertEquals("[Project (IfcProject), A (IfcWall)]", skipped.get("passed"));
    assertTrue(skipped.containsKey("Requirement Wall > Requirement Wall not applied"));

    // A USERDEFINED predefined type is not compared like the others; the wall gets a LOW result
    // naming the user-defined type instead of results from FIRE_RATING_SET.
    fromDirectory("userdefined", requirement("IfcWall", "USERDEFINED", "", FIRE_RATING_SET));
    Map<String, String> userDefined = check(model("IFC4", wall("A", "IfcWallType", "USERDEFINED", "")));
    assertEquals("LOW [A (IfcWall)]", userDefined.get("Requirement Wall > User-defined type USERDEFINED not checked"));
  }

  /**
   * The requirement applies only to walls whose IsExternal is TRUE and whose Status is New. The
   * JSON boolean true in the model satisfies the text value "TRUE".
   */
  @Test
  void classificationAppliesOnlyWhenEveryDefinitionMatches() throws IOException {
    fromDirectory("classified", requirement("IfcWall", null,
        "{\"psetName\": \"Pset_WallCommon\", \"pName\": \"IsExternal\", \"value\": \"TRUE\"},"
            + "{\"psetName\": \"Pset_WallCommon\", \"pName\": \"Status\", \"value\": \"New\"}", FIRE_RATING_SET));
    // other holds both classification properties, but in a set named Other; common holds
    // FireRating F90 and IsExternal, but no Status.
    String other = "{\"name\": \"Other\", \"properties\": {\"IsExternal\": true, \"Status\": \"New\"}}";
    String common = "{\"name\": \"Pset_WallCommon\", \"properties\": {\"FireRating\": \"F90\", \"IsExternal\": true}}";
    // Both has everything in Pset_WallCommon. Elsewhere has F90 and IsExternal true in
    // Pset_WallCommon, with Status New and IsExternal false in Other. OtherSet has F10 alone in
    // Pset_WallCommon. OneOnly has no Status anywhere. Twice has both properties in
    // Pset_WallCommon, plus IsExternal again in Other.
    String model = model("IFC4",
        wall("Both", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": "
            + "{\"FireRating\": \"F10\", \"IsExternal\": true, \"Status\": \"New\"}}"),
        wall("Elsewhere", "IfcWallType", "STANDARD", common + "," + other.replace("true, ", "false, ")),
        wall("OtherSet", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": {\"FireRating\": \"F10\"}}," + other),
        wall("OneOnly", "IfcWallType", "STANDARD", common.replace("F90", "F10")),
        wall("Twice", "IfcWallType", "STANDARD", "{\"name\": \"Pset_WallCommon\", \"properties\": "
            + "{\"FireRating\": \"F10\", \"IsExternal\": true, \"Status\": \"New\"}}," + other.replace(", \"Status\": \"New\"", "")));
    String wrongValue = "Requirement Wall > Property set Pset_WallCommon > Property Fire rating > Wrong value F10 of property Fire rating";

    // Without enforcement a definition may be met by a property in any set. OtherSet therefore
    // counts as classified and fails on F10, while OneOnly never finds Status and passes.
    Map<String, String> anySet = check(model);
    // sorted compares the component list regardless of the order in which the rule reported it.
    assertEquals("MODERATE [Both (IfcWall), OtherSet (IfcWall), Twice (IfcWall)]", sorted(anySet.get(wrongValue)));
    assertTrue(anySet.get("passed").contains("OneOnly"));

    // With enforcement the properties must sit in the named Pset_WallCommon. OtherSet, whose
    // classification lives only in Other, no longer applies and passes, while Twice still fails.
    System.setProperty("bimq-enforce-containing-property-set", "true");
    Map<String, String> enforced = check(model);
    assertEquals("MODERATE [Both (IfcWall), Twice (IfcWall)]", sorted(enforced.get(wrongValue)));
    assertTrue(enforced.get("passed").contains("OtherSet"));

    // two definitions with the same value in one set need both properties
    fromDirectory("flags", requirement("IfcWall", null,
        "{\"psetName\": \"Pset_WallCommon\", \"pName\": \"IsExternal\", \"value\": \"TRUE\"},"
            + "{\"psetName\": \"Pset_WallCommon\", \"pName\": \"LoadBearing\", \"value\": \"TRUE\"}", FIRE_RATING_SET));
    // IsExternal and LoadBearing are both true in the same set, so the wall is classified and its
    // F10 yields the wrong-value result.
    Map<String, String> flags = check(model("IFC4", wall("Flags", "IfcWallType", "STANDARD",
        "{\"name\": \"Pset_WallCommon\", \"properties\": {\"FireRating\": \"F10\", \"IsExternal\": true, \"LoadBearing\": true}}")));
    assertEquals("MODERATE [Flags (IfcWall)]", flags.get(wrongValue));
  }

  /**
   * Splits "SEVERITY [a, b]" at the first space, strips the brackets, sorts the names and rejoins
   * them. For example, "MODERATE [Twice (IfcWall), Both (IfcWall)]" becomes "MODERATE [Both
   * (IfcWall), Twice (IfcWall)]". The key must exist, since a null result cannot be split.
   */
  private static String sorted(String result) {
    String[] parts = result.split(" ", 2);
    return parts[0] + " " + List.of(parts[1].substring(1, parts[1].length() - 1).split(", ")).stream().sorted()
        .collect(Collectors.toList());
  }

  /**
   * Three ways the requirements cannot be loaded; each must become a single CRITICAL rule-level
   * result with no components and nothing passed.
   */
  @Test
  void aCheckThatCannotRunReportsOneRuleLevelResult() throws IOException {
    String wall = model("IFC4", wall("A", "IfcWallType", "STANDARD", ""));
    System.setProperty("fileSource", "fileSource.fromDirectory");
    System.setProperty("bimq-requirement-directory", directory.toString());
    // The directory exists but holds no absent.json.
    System.setProperty("fileName", "absent");
    assertRuntimeFailure(check(wall), "The requirements file was not found in the requirements directory");

    // Truncated JSON whose id is a string.
    fromDirectory("broken", "[{\"id\": \"not a number\"");
    assertRuntimeFailure(check(wall), "The requirements file is not a valid requirements JSON file");

    Path file = Files.writeString(directory.resolve("plain-file"), "");
    // The directory path runs through a regular file, so it can neither be found nor be created.
    System.setProperty("bimq-requirement-directory", file.resolve("requirements").toString());
    assertRuntimeFailure(check(wall), "The requirements directory does not exist and could not be created");
  }

  /**
   * The whole map must equal this one result plus an empty passed list, so any extra result or any
   * passed component fails the test.
   */
  private static void assertRuntimeFailure(Map<String, String> results, String message) {
    assertEquals(Map.of("Rule could not run > The check could not be run: " + message, "CRITICAL []", "passed", "[]"),
        results);
  }

  /**
   * The message "<b>" tests the escaping: it must appear as &lt;b&gt; and never as a raw tag,
   * while the page's own <p> and <pre> markup remains.
   */
  @Test
  void theStackTraceOfAFailedCheckIsEscapedHtml() {
    String html = BimQRule.getHtmlFormattedStacktrace(new BimQRuleException("requirementsfile.invalid",
        new IllegalArgumentException("<b>")));
    assertTrue(html.startsWith("<p>Please report this error"));
    assertTrue(html.contains("<pre>de.valvarex.BimQRuleException"));
    assertTrue(html.contains("&lt;b&gt;"));
    assertFalse(html.contains("<b>"));
  }

  @Test
  void requirementsWrittenAsJsonAreReadBackTheSame() throws Exception {
    Collection<ComponentSpecification> read;
    try (FileReader reader = new FileReader("examples/requirements/external-walls.json")) {
      read = ComponentSpecification.readJson(reader);
    }
    Path written = directory.resolve("written.json");
    // Round trip: the example file is parsed, written to the temporary directory, and parsed
    // again; the asserts check only the reread copy.
    ComponentSpecification.writeJson(Files.newBufferedWriter(written), read);
    List<ComponentSpecification> reread = new ArrayList<>(ComponentSpecification.readJson(Files.newBufferedReader(written)));

    assertEquals(3, reread.size());
    ComponentSpecification wall = reread.get(0);
    assertEquals("External wall", wall.getName());
    assertEquals("IfcWall", wall.getIfcEntityType());
    // The first requirement's predefined type reads back as a single space, not as empty or null.
    assertEquals(" ", wall.getIfcPredefinedType());
    assertEquals("IsExternal", wall.getClassificationByPropertyDefinitions().iterator().next().getpName());
    assertEquals("[F30, F90]", wall.getPropertySetSpecifications().iterator().next().getProperties().stream()
        .filter(p -> p.getIfcName().equals("FireRating")).findFirst().get().getValues().toString());
  }
}
