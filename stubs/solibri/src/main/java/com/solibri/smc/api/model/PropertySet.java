/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.model;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * Named list of properties; getProperty gives the first whose name matches exactly, else empty.
 */
public final class PropertySet {

  private final String name;
  private final List<Property<Object>> properties;

  public PropertySet(String name, List<Property<Object>> properties) {
    this.name = name;
    this.properties = properties;
  }

  public String getName() {
    return name;
  }

  public Collection<Property<Object>> getProperties() {
    return Collections.unmodifiableList(properties);
  }

  public Optional<Property<Object>> getProperty(String propertyName) {
    return properties.stream().filter(p -> p.getName().equals(propertyName)).findFirst();
  }
}
