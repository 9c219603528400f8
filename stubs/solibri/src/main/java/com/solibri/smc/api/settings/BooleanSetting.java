/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

public abstract class BooleanSetting extends Setting<Boolean> {

  @Override
  protected Boolean parse(String text) {
    return Boolean.parseBoolean(text.trim());
  }
}
