/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.checking;

import com.solibri.smc.api.ui.UIContainer;

/** A checking rule: the host calls preCheck with the open model, then check. */
public interface Rule {

  PreCheckResult preCheck(ComponentSelector componentSelector);

  void check(CheckingSelection checkingSelection, ResultFactory resultFactory);

  /** The host's default parameter panel lists the rule's parameters. */
  default UIContainer getParametersUIDefinition() {
    return new UIContainer(RuleParameters.of(this).getIds());
  }
}
