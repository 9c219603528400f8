/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

/** A text; the value comes from the system property named by the id, else it is empty. */
public final class StringParameter {

  private final String id;

  StringParameter(String id) {
    this.id = id;
  }

  public String getValue() {
    return System.getProperty(id, "");
  }
}
