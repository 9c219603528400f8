/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** The texts of a rule: the resource bundle named after the rule's class. */
public final class RuleResources {

  private final ResourceBundle bundle;

  private RuleResources(ResourceBundle bundle) {
    this.bundle = bundle;
  }

  public static RuleResources of(Rule rule) {
    return new RuleResources(ResourceBundle.getBundle(rule.getClass().getName()));
  }

  public String getString(String key, Object... args) {
    return MessageFormat.format(bundle.getString(key), args);
  }
}
