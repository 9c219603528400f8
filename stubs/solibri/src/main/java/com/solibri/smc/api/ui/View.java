/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.ui;

import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JToolBar;

/** A view of the host's window: the host gives it a panel to fill. */
public interface View {

  String getUniqueId();

  void initializePanel(JPanel panel);

  /** Called by the host after its settings dialog stored a change; most views keep as they are. */
  default void onSettingsChanged() {
    // a view that shows no setting has nothing to update
  }

  default Optional<JToolBar> getToolBar() {
    return Optional.empty();
  }
}
