/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

public final class PreCheckResult {

  private final boolean relevant;

  private PreCheckResult(boolean relevant) {
    this.relevant = relevant;
  }

  public static PreCheckResult createRelevant() {
    return new PreCheckResult(true);
  }

  public static PreCheckResult createIrrelevant() {
    return new PreCheckResult(false);
  }

  public boolean isRelevant() {
    return relevant;
  }
}
