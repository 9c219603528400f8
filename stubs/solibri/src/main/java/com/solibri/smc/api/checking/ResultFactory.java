/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import java.util.Collections;

public final class ResultFactory {

  public ResultCategory createCategory(String uniqueName, String name) {
    return new ResultCategory(uniqueName, name, null);
  }

  public ResultCategory createCategory(String uniqueName, String name, ResultCategory parent) {
    return new ResultCategory(uniqueName, name, parent);
  }

  /** A new result has the severity CRITICAL until withSeverity changes it. */
  public Result create(String name, String description) {
    return new Result(name, description, null, Severity.CRITICAL, Collections.emptyList());
  }

  public Result create(String name, String description, ResultCategory category) {
    return new Result(name, description, category, Severity.CRITICAL, Collections.emptyList());
  }
}
