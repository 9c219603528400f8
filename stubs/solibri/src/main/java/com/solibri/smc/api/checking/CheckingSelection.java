/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import com.solibri.smc.api.model.Component;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The selected components during a check: each is passed, failed with results, or remains. */
public final class CheckingSelection {

  private final Set<Component> remaining;
  private final Set<Component> passed = new LinkedHashSet<>();
  private final List<Map.Entry<Result, Collection<Component>>> failures = new ArrayList<>();

  public CheckingSelection(Collection<Component> selected) {
    remaining = new LinkedHashSet<>(selected);
  }

  /** A snapshot, since the rule passes components while iterating it. */
  public Set<Component> getRemaining() {
    return new LinkedHashSet<>(remaining);
  }

  public void pass(Component component) {
    remaining.remove(component);
    passed.add(component);
  }

  public void fail(Collection<Component> components, Result result) {
    remaining.removeAll(components);
    failures.add(Map.entry(result, new ArrayList<>(components)));
  }

  public Set<Component> getPassed() {
    return passed;
  }

  /** Each result with the components failed with it. */
  public List<Map.Entry<Result, Collection<Component>>> getFailures() {
    return failures;
  }
}
