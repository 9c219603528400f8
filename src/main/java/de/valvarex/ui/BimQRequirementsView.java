/*
 * Sets up the requirements panel through the shared BimQUi and wires its link action to BimQ,
 * which copies the requirements id to the clipboard and then saves the requirements. Its toolbar
 * comes from the same BimQUi.
 */
package de.valvarex.ui;

import com.solibri.smc.api.ui.View;

import de.valvarex.BimQ;

import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JToolBar;

public class BimQRequirementsView implements View {

  private final BimQUi bimQUi = BimQUi.INSTANCE;
  private final BimQ bimQ = BimQ.INSTANCE;

  @Override
  public String getUniqueId() {
    return "bimq-requirements-view";
  }

  @Override
  public void initializePanel(JPanel jPanel) {
    bimQUi.initRequirementsPanel(jPanel);
    bimQUi.addLinkActionListener(event -> {
      bimQ.requirementsIdToClipboard();
      bimQ.saveRequirements();
    });
  }

  @Override
  public Optional<JToolBar> getToolBar() {
    // Delegates to BimQUi, so this view shows whatever toolbar that instance provides.
    return bimQUi.getToolbar();
  }
}
