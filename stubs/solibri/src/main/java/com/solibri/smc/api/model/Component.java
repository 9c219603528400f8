/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.model;

import com.solibri.smc.api.ifc.IfcEntityType;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/** A component of the open model. getIfcType is the entity type of its type object. */
public final class Component {

  private final String name;
  private final IfcEntityType entityType;
  private final IfcEntityType typeObjectType;
  private final String predefinedType;
  private final List<PropertySet> propertySets;

  public Component(String name, IfcEntityType entityType, IfcEntityType typeObjectType,
      String predefinedType, List<PropertySet> propertySets) {
    this.name = name;
    this.entityType = entityType;
    this.typeObjectType = typeObjectType;
    this.predefinedType = predefinedType;
    this.propertySets = propertySets;
  }

  public Optional<IfcEntityType> getIfcEntityType() {
    return Optional.ofNullable(entityType);
  }

  public Optional<IfcEntityType> getIfcType() {
    return Optional.ofNullable(typeObjectType);
  }

  public String getPredefinedType() {
    return predefinedType == null ? "NOTDEFINED" : predefinedType;
  }

  public Collection<PropertySet> getPropertySets() {
    return propertySets;
  }

  public Collection<PropertySet> getPropertySets(String propertySetName) {
    return propertySets.stream().filter(p -> p.getName().equals(propertySetName))
        .collect(Collectors.toList());
  }

  @Override
  public String toString() {
    return name + " (" + entityType + ")";
  }
}
