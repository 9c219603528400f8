/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

import java.util.Optional;

public abstract class StringSetting extends Setting<String> {

  @Override
  protected String parse(String text) {
    return text;
  }

  /** Why the host's settings dialog refuses the value; empty when it is accepted. */
  public Optional<String> invalidReason(String value) {
    return Optional.empty();
  }
}
