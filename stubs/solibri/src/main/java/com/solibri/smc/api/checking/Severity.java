/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

public enum Severity {
  CRITICAL,
  MODERATE,
  LOW,
  PASSED
}
