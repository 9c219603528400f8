/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The parameters of one rule instance. */
public final class RuleParameters {

  private static final Map<Rule, RuleParameters> PARAMETERS = new WeakHashMap<>();
  private final List<String> ids = new ArrayList<>();

  public static synchronized RuleParameters of(Rule rule) {
    return PARAMETERS.computeIfAbsent(rule, r -> new RuleParameters());
  }

  public EnumerationParameter createEnumeration(String id, List<String> options) {
    ids.add(id);
    return new EnumerationParameter(id, options);
  }

  public StringParameter createString(String id) {
    ids.add(id);
    return new StringParameter(id);
  }

  public List<String> getIds() {
    return ids;
  }
}
