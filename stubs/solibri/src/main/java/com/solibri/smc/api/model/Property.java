/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.model;

import java.util.Optional;

/** A property of a property set; a property without a value holds null. */
public final class Property<T> {

  private final String name;
  private final T value;

  public Property(String name, T value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public Optional<T> getValue() {
    return Optional.ofNullable(value);
  }

  public boolean containsValue() {
    return value != null;
  }

  public String getValueAsString() {
    return value == null ? "" : String.valueOf(value);
  }
}
