/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import java.util.Optional;

public final class ResultCategory {

  private final String uniqueName;
  private final String name;
  private final ResultCategory parent;

  ResultCategory(String uniqueName, String name, ResultCategory parent) {
    this.uniqueName = uniqueName;
    this.name = name;
    this.parent = parent;
  }

  public String getUniqueName() {
    return uniqueName;
  }

  public String getName() {
    return name;
  }

  public Optional<ResultCategory> getParentCategory() {
    return Optional.ofNullable(parent);
  }
}
