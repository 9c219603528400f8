/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

/**
 * A value the host stores for a plug-in. A value not set yet is read from the Java system property
 * named by the unique id, else it is the default.
 */
public abstract class Setting<T> {

  private T value;

  public abstract String getUniqueId();

  public abstract T getDefaultValue();

  /** Turns the text of a system property or of the settings dialog into a value. */
  protected abstract T parse(String text);

  public T getValue() {
    if (value != null) {
      return value;
    }
    String text = System.getProperty(getUniqueId());
    return text == null ? getDefaultValue() : parse(text);
  }

  /** Used by the host's settings dialog once the value is accepted. */
  public void setValue(T value) {
    this.value = value;
  }
}
