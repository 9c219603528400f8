/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import com.solibri.smc.api.model.Component;

import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.function.Consumer;

/** An immutable result; withSeverity and withVisualization return a changed copy. */
public final class Result {

  private final String name;
  private final String description;
  private final ResultCategory category;
  private final Severity severity;
  private final Collection<Component> visibleComponents;

  Result(String name, String description, ResultCategory category, Severity severity,
      Collection<Component> visibleComponents) {
    this.name = name;
    this.description = description;
    this.category = category;
    this.severity = severity;
    this.visibleComponents = visibleComponents;
  }

  public Result withSeverity(Severity newSeverity) {
    return new Result(name, description, category, newSeverity, visibleComponents);
  }

  public Result withVisualization(Consumer<Visualization> visualizer) {
    Visualization visualization = new Visualization();
    visualizer.accept(visualization);
    return new Result(name, description, category, severity, visualization.components);
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  public Optional<ResultCategory> getCategory() {
    return Optional.ofNullable(category);
  }

  public Severity getSeverity() {
    return severity;
  }

  public Collection<Component> getVisibleComponents() {
    return visibleComponents;
  }

  /** What the host shows in its 3D view for a result. */
  public static final class Visualization {

    private Collection<Component> components = Collections.emptyList();

    public void setVisibleComponents(Collection<Component> visible) {
      components = visible;
    }
  }
}
