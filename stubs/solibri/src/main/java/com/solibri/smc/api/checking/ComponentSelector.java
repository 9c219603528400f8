/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import com.solibri.smc.api.model.Component;
import com.solibri.smc.api.model.Model;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/** Selects the components of the model that the rule's check gets. */
public final class ComponentSelector {

  private final Model model;
  private final Set<Component> selected = new LinkedHashSet<>();

  public ComponentSelector(Model model) {
    this.model = model;
  }

  public void select(Predicate<Component> filter) {
    selected.addAll(model.getComponents(filter));
  }

  public boolean hasSelectedComponents() {
    return !selected.isEmpty();
  }

  public Set<Component> getSelected() {
    return selected;
  }
}
