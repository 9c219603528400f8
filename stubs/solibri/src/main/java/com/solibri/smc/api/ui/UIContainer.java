/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.ui;

import java.util.List;

/** What a rule's parameter panel shows: the ids of the parameters, in order. */
public final class UIContainer {

  private final List<String> parameterIds;

  public UIContainer(List<String> parameterIds) {
    this.parameterIds = parameterIds;
  }

  public List<String> getParameterIds() {
    return parameterIds;
  }
}
