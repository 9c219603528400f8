/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import java.util.List;

/** A choice among options; the value comes from the system property named by the id. */
public final class EnumerationParameter {

  private final String id;
  private final List<String> options;

  EnumerationParameter(String id, List<String> options) {
    this.id = id;
    this.options = options;
  }

  public String getValue() {
    return System.getProperty(id, options.get(0));
  }
}
