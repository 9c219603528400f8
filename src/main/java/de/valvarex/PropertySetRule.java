/*
 * Checks each preselected component against the loaded requirements. For every requirement whose
 * IFC type and classification definitions match, it reports missing or empty property sets and
 * missing, undefined, blank or disallowed property values. initRule, called by the base check,
 * loads the messages and then the requirements, either from a JSON file in the settings directory
 * or from the shared BimQ set, depending on the fileSource parameter. checkChecked then walks
 * components and requirements through a ResultBuilder whose categories nest requirement, property
 * set and property, and each must be closed in order. Requirements that applied to no component
 * are reported at the end.
 */
package de.valvarex;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.checking.CheckingSelection;
import com.solibri.smc.api.checking.EnumerationParameter;
import com.solibri.smc.api.checking.ResultFactory;
import com.solibri.smc.api.checking.RuleParameters;
import com.solibri.smc.api.checking.RuleResources;
import com.solibri.smc.api.checking.StringParameter;
import com.solibri.smc.api.ifc.IfcEntityType;
import com.solibri.smc.api.model.Component;
import com.solibri.smc.api.model.Property;
import com.solibri.smc.api.model.PropertySet;

import de.valvarex.checking.ResultBuilder;
import de.valvarex.ifc.IfcSchema;
import de.valvarex.ifc.IfcVersion;
import de.valvarex.specification.ClassificationByPropertyDefinitions;
import de.valvarex.specification.ComponentSpecification;
import de.valvarex.specification.PropertySetSpecification;
import de.valvarex.specification.PropertySpecification;
import de.valvarex.ui.setting.LocationDirectorySetting;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.EnumUtils;

public class PropertySetRule extends BimQRule {

  /**
   * Refilled on every check by updateConstraints; as a HashSet, it visits requirements in no fixed
   * order.
   */
  protected final Set<ComponentSpecification> constraints = new HashSet<>();
  protected RuleResources messages;

  /**
   * Created while the rule is constructed; its value picks the branch in loadConstraints.
   */
  private final EnumerationParameter fileSource = getRuleParameters()
      .createEnumeration("fileSource", Arrays.asList("fileSource.fromServer", "fileSource.fromDirectory"));
  /**
   * Base name of the requirements file in the settings directory, without the ".json" suffix.
   */
  private final StringParameter requirementsName = getRuleParameters().createString("fileName");

  @Override
  protected void checkChecked(CheckingSelection checkingSelection, ResultFactory resultFactory)
      throws BimQRuleException {
    ResultBuilder builder = new ResultBuilder(messages, resultFactory);
    // An empty requirement set is reported as one root result; the component loop still runs with
    // nothing to check.
    if (constraints.isEmpty()) {
      builder.addRootResult("empty", "result.requirements.empty");
      }

    Set<Component> preselected = checkingSelection.getRemaining();
    // The schema object only feeds checkExclude; the version branches below test the lower-cased
    // schema name instead, so "IFC4" becomes "ifc4".
    IfcSchema schema = findIfcSchemaVersion();
    for (Component component : preselected) {
      builder.newComponent(component);
      // for each applicable specification
      for (ComponentSpecification constraint : constraints) {
        builder.setCurrentConstraint(constraint);
        // checkExclude returns true when the component's type or classification does not match,
        // and such a requirement adds nothing for this component.
        if (!checkExclude(component, constraint, schema)) {
          // For IFC4, a mismatched predefined type skips the requirement before any category is
          // opened, so nothing needs closing.
          if ((findIfcSchemaName().toLowerCase()).contains("ifc4")) {
            if (!passedPredefinedTypeCheck(component, constraint)) {
              continue;
            }
          }
          // Marked applied once any component reaches this point; the unapplied report after the
          // loop relies on this flag.
          constraint.setApplied(true);
          builder.openCategory(String.valueOf(constraint.getId()), "result.category.requirement", constraint.getName());

          // Every continue below closes the requirement category first, so the builder's nesting
          // stays balanced.
          if ((findIfcSchemaName().toLowerCase()).contains("ifc2x3")) {
            // In IFC2x3 a requirement that names a predefined type (anything but a single space)
            // is reported and not checked further.
            if (!constraint.getIfcPredefinedType().equals(" ")) {
              builder.addResult("missing", "predefined.not.supported", constraint.getIfcPredefinedType());
              builder.closeCategory();
              continue;
            }
          } else {
            // Other schemas reject USERDEFINED predefined types, matched case-insensitively
            // anywhere in the string.
            if (constraint.getIfcPredefinedType().toLowerCase().contains("userdefined")) {
              builder.addResult("missing", "userdefined.not.supported", constraint.getIfcPredefinedType());
              builder.closeCategory();
              continue;
            }
          }

          // Attribute requirements are not checked. Only the first attribute is named in the
          // result, and the property checks still run.
          if (constraint.getAttributes().length != 0) {
            builder.addResult("missing", "attribute.not.supported", Arrays.stream(constraint.getAttributes()).findFirst().get());
            }

          for (PropertySetSpecification propertySetConstraint : constraint.getPropertySetSpecifications()) {
            String psetIfcName = propertySetConstraint.getIfcName();
            String psetName = propertySetConstraint.getName();
            // Property set specifications without an IFC name are skipped entirely, with no
            // category and no result.
            if (psetIfcName != null) {
              builder.openCategory(String.valueOf(propertySetConstraint.getId()), "result.category.propertyset", psetIfcName);
              // there may be multiple psets with the same name
              // if more than one pset applies, the property will be considered
              // to be satisfied if it exists in at least one of the matching psets
              Collection<PropertySet> propsets = component.getPropertySets(psetIfcName);
              // The first matching set decides between missing and empty below, while property
              // lookups search all the sets.
              ArrayList<Optional<PropertySet>> psets = new ArrayList<Optional<PropertySet>>();
              for (PropertySet pset : propsets) {
                psets.add(Optional.ofNullable(pset));
              }
              Optional<PropertySet> propertySet = null;
              if (psets.size() != 0) {
                propertySet = psets.get(0);}
              else {
                propertySet = null;
                }
              // Three rows hold name, IFC name and code for the requirement, the set and the
              // property. The property column starts blank and is overwritten for each property,
              // which the fixed-size Arrays.asList lists allow.
              List<List<String>> specTable = Arrays.asList(
                      Arrays.asList(constraint.getName(), psetName, ""),
                      Arrays.asList(constraint.getIfcEntityType(), psetIfcName, ""),
                      Arrays.asList(constraint.getCode(), propertySetConstraint.getCode(), "", ""));
              if (propertySet == null) {
                builder.addResult("missing", "result.propertyset.missing", specTable, new Object[] { psetName });
              } else if (propertySet.get().getProperties().isEmpty()) {
                builder.addResult("empty", "result.propertyset.empty", specTable, new Object[] { psetName });
              } else {
                for (PropertySpecification propertySpecification : propertySetConstraint.getProperties()) {
                  String propIfcName = propertySpecification.getIfcName();
                  String propName = propertySpecification.getName();
                  specTable.get(0).set(2, propName);
                  specTable.get(1).set(2, propIfcName);
                  specTable.get(2).set(2, propertySpecification.getCode());

                  builder.openCategory(String.valueOf(propertySpecification.getId()), "result.category.property", propName);

                  // Stops at the first set that holds the property; psets is non-empty in this
                  // branch, so property is assigned before use.
                  Optional<Property<Object>> property=null;
                  for (Optional<PropertySet> propset: psets) {
                    property = propset.get().getProperty(propIfcName);
                    if (property.isPresent()) {
                      break;
                    }
                  }

                  // Checks run in this order: absent, present without a value, value "" or a
                  // single space, then not in the allowed list.
                  if (property.isEmpty()) {
                    builder.addResult("missing", "result.property.missing", specTable, new Object[] { propName, psetName });
                  } else if (!property.get().containsValue()) {
                    builder.addResult("undefinedValue", "result.property.undefinedValue", specTable, new Object[] { propName, psetName });
                  } else if ("".equals(property.get().getValueAsString()) || " ".equals(property.get().getValueAsString())) {
                    builder.addResult("emptyValue", "result.property.emptyValue", specTable, new Object[] { propName, psetName });
                  } else {
                    Collection<String> allowedValues = propertySpecification.getValues();
                    String value = property.get().getValueAsString();
                    // An empty allowed list accepts any value. For allowed values A and B and a
                    // value C, the result names C, the property, the set and "A,B".
                    if (!allowedValues.isEmpty() && !allowedValues.contains(value)) {
                      builder.addResult("wrongValue", "result.property.wrongValue", specTable, new Object[] { value, propName, psetName, String.join(",", allowedValues) });
                    }
                  }
                  builder.closeCategory();
                }
              }
              builder.closeCategory();
            }
          }
          builder.closeCategory();
        }
      }
      if (builder.isCurrentComponentPassing()) {
        checkingSelection.pass(component);
      }
    }
    // Detaches the builder from the last component so the unapplied-requirement results below are
    // not tied to it.
    builder.newComponent(null);

    for (ComponentSpecification constraint : constraints) {
      List<List<String>> specTable = Arrays.asList(
          Arrays.asList(constraint.getName(), "", ""),
          Arrays.asList(constraint.getIfcEntityType(), "", ""),
          Arrays.asList(constraint.getCode(), "", ""));
      // A requirement that was not marked applied during the loop is reported once here, with
      // blank set and property columns.
      if (!constraint.isApplied()) {
        builder.openCategory(String.valueOf(constraint.getId()), "result.category.requirement", constraint.getName());
        builder.addResult(String.valueOf(constraint.getId()), "result.requirement.unapplied", specTable, new Object[] { constraint.getName() });
       builder.closeCategory();
      }
    }

    // All collected results, both per component and unapplied, are failed together at the end.
    registerFailure(checkingSelection, builder.getResults());
  }

  private boolean passedPredefinedTypeCheck(Component component, ComponentSpecification constraint) {
    // A single-space predefined type means no predefined type is required; otherwise the
    // component's predefined type text must contain the requirement's as a substring.
    if (constraint.getIfcPredefinedType().equals(" ")) {
      return true;
    }
    return (component.getPredefinedType().toString().contains(constraint.getIfcPredefinedType()));

  }

  private static boolean matchingIfcType(IfcEntityType componentIfcType, ComponentSpecification constraint, IfcSchema schema) {
    // Compares the enum constant name with the requirement's type string exactly, so IfcWall
    // matches "IfcWall" but not "IFCWALL".
    return componentIfcType.name().equals(constraint.getIfcEntityType());
  }


  /**
   * Reads schema_name from the project's first FILE_SCHEMA property set and maps the upper-cased
   * value to IfcVersion; a missing step or an unknown name falls back to IFC2x3.
   */
  public IfcSchema findIfcSchemaVersion() throws BimQRuleException {
    Optional<Component> project = getProject();
    if (project.isPresent()) {
      // retrieve schema name from the project
      Optional<PropertySet> fileSchemaPset = project.get().getPropertySets("FILE_SCHEMA").stream().findFirst();
      if (fileSchemaPset.isPresent()) {
        Optional<Property<Object>> fileSchemaProp = fileSchemaPset.get().getProperty("schema_name");
        if (fileSchemaProp.isPresent()) {
          Optional<Object> schema = fileSchemaProp.get().getValue();
          if (schema.isPresent()) {
            String name = ((String) schema.get()).toUpperCase();
            if (EnumUtils.isValidEnum(IfcVersion.class, name)) {
              return new IfcSchema(IfcVersion.valueOf(name));
            }
          }
        }
      }
      return new IfcSchema(IfcVersion.IFC2x3);
    } else {
      return new IfcSchema(IfcVersion.IFC2x3);
    }
  }

  /**
   * Same lookup as findIfcSchemaVersion, but it returns the upper-cased raw name, or "IFC2x3" when
   * the name is absent; callers lower-case it before substring tests.
   */
  public String findIfcSchemaName() throws BimQRuleException {
    Optional<Component> project = getProject();
    if (project.isPresent()) {
      // retrieve schema name from the project
      Optional<PropertySet> fileSchemaPset = project.get().getPropertySets("FILE_SCHEMA").stream().findFirst();
      if (fileSchemaPset.isPresent()) {
        Optional<Property<Object>> fileSchemaProp = fileSchemaPset.get().getProperty("schema_name");
        if (fileSchemaProp.isPresent()) {
          Optional<Object> schema = fileSchemaProp.get().getValue();
          if (schema.isPresent()) {
            return ((String) schema.get()).toUpperCase();
          }
        }
      }
      return "IFC2x3";
    } else {
      return "IFC2x3";
    }
  }


  protected Optional<Component> getProject() {
    // Takes the first component whose entity type is IfcProject; the result is empty when the
    // model has none.
    return SMC.getModel().getComponents(c -> c.getIfcEntityType().isPresent() && c.getIfcEntityType().get().equals(IfcEntityType.IfcProject)).stream().findFirst();
  }

  protected RuleParameters getRuleParameters() {
    return RuleParameters.of(this);
  }

  @Override
  protected void initRule() throws BimQRuleException {
    // Resources come first because checkChecked builds its ResultBuilder from them.
    initResources();
    updateConstraints();
  }

  protected void initResources() {
    messages = RuleResources.of(this);
  }

  protected void updateConstraints() throws BimQRuleException {
    // Cleared before loading, so if loading throws, the rule holds no requirements from an earlier
    // run.
    constraints.clear();
    constraints.addAll(loadConstraints());
  }

  private Collection<ComponentSpecification> loadConstraints() throws BimQRuleException {
    // A parameter value that matches neither case yields no requirements.
    switch (fileSource.getValue()) {
      case "fileSource.fromDirectory":
        File file = getFileFromDirectory();
        return getComponentSpecifications(file);
      case "fileSource.fromServer":
        return BimQ.INSTANCE.getRequirements().getConstraints();
    }
    return Collections.emptyList();
  }

  private File getFileFromDirectory() throws BimQRuleException {
    // Resolves "<fileName>.json" in the settings directory; a missing path, or a directory at that
    // path, raises "requirementsfile.missing".
    File requirementsFile = new File(getDirectoryFromSettings(), requirementsName.getValue() + ".json");
    if (requirementsFile.exists() && requirementsFile.isFile()) {
      return requirementsFile;
    }
    throw new BimQRuleException("requirementsfile.missing");
  }

  private Collection<ComponentSpecification> getComponentSpecifications(File file) throws BimQRuleException {
    // Try-with-resources closes the reader; an I/O error is rethrown with key
    // "requirementsfile.unreadable", keeping the cause.
    try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
      return ComponentSpecification.readJson(reader);
    } catch (IOException e) {
      throw new BimQRuleException("requirementsfile.unreadable", e);
    }
  }

  protected File getDirectoryFromSettings() throws BimQRuleException {
    LocationDirectorySetting directorySetting = SMC.getSettings().getSetting(LocationDirectorySetting.class);
    // May create the directory; if that is impossible, the check fails with
    // "directory.uncreatable".
    Optional<File> directory = directorySetting.getAndCreateDirectory();
    if (directory.isEmpty()) {
      throw new BimQRuleException("directory.uncreatable");
    }
    return directory.get();
  }


  private boolean checkExclude(Component component, ComponentSpecification constraint, IfcSchema schema) throws BimQRuleException {
    // Returns true to exclude. IFC4 compares the component's entity type. IFC2x3 compares the type
    // object for requirement types ending in "Type" and the entity type otherwise. Other schemas
    // compare the type object. A requirement without an IFC type passes this stage.
    if ((findIfcSchemaName().toLowerCase()).contains("ifc4")) {
      if (constraint.getIfcEntityType() != null && (component.getIfcEntityType().isEmpty()
          || !matchingIfcType(component.getIfcEntityType().get(), constraint, schema))) {
        return true;
      }
    } else if ((findIfcSchemaName().toLowerCase()).contains("ifc2x3")) {
      if (constraint.getIfcEntityType() != null && constraint.getIfcEntityType().endsWith("Type")) {
        if (constraint.getIfcEntityType() != null && (component.getIfcType().isEmpty()
            || !matchingIfcType(component.getIfcType().get(), constraint, schema))) {
          return true;
        }
      } else {
        if (constraint.getIfcEntityType() != null && (component.getIfcEntityType().isEmpty()
            || !matchingIfcType(component.getIfcEntityType().get(), constraint, schema))) {
          return true;
        }
      }
    } else {
      if (constraint.getIfcEntityType() != null && (component.getIfcType().isEmpty()
          || !matchingIfcType(component.getIfcType().get(), constraint, schema))) {
        return true;
      }
    }
    // Collects each classification definition that at least one property in any property set of
    // the component matches.
    HashSet<ClassificationByPropertyDefinitions> classificationApplicability = new HashSet<>();

    if (constraint.getClassificationByPropertyDefinitions() != null) {
      for (ClassificationByPropertyDefinitions classification : constraint.getClassificationByPropertyDefinitions()
      ) {
        for (PropertySet propertySet : component.getPropertySets()) {
          for (Property property : propertySet.getProperties()) {
            // Non-boolean values compare exactly with the property's Optional text, so value 42
            // needs "Optional[42]"; "true" and "false" compare case-insensitively, so TRUE matches
            // a property holding true.
            if (!(classification.getValue().equalsIgnoreCase("true") || classification.getValue().equalsIgnoreCase("false"))) {
              if ((property.getValue().toString().equals("Optional[" + classification.getValue() + "]"))
                  && (property.getName().equals(classification.getpName()))) {
                // With the containing-set setting on, the property set name must also equal the
                // definition's set name, ignoring case.
                if(!BimQ.enforceContainingPropertySet()||(propertySet.getName().equalsIgnoreCase(classification.getPsetName()))){
                  // Each definition counts once, however many properties match it.
                  classificationApplicability.add(classification);
                }

              }
            } else {
              if (property.getValue().toString().equalsIgnoreCase("Optional[" + classification.getValue() + "]")
                  && (property.getName().equals(classification.getpName()))) {
                 if(!BimQ.enforceContainingPropertySet()||(propertySet.getName().equalsIgnoreCase(classification.getPsetName()))){
                  classificationApplicability.add(classification);
                }
              }
            }
          }
        }
      }
      // Applies only when the count of matched definitions equals the count of definitions. An
      // empty list gives 0 = 0 and applies.
      return !(constraint.getClassificationByPropertyDefinitions().size() == classificationApplicability.size());
    }

    // A requirement with no classification list applies whenever its type matched.
    return false;
  }


}
