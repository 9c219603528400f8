/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.ui.views;

import com.solibri.smc.api.ui.View;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** The host's own views; in the stand-in plain panels that the example host may fill. */
public final class InternalViews {

  public static final HostView RULESETS_VIEW = new HostView("rulesets", "Rulesets");
  public static final HostView RESULT_SUMMARY_VIEW = new HostView("result-summary", "Result summary");
  public static final HostView CHECKING_RESULTS_VIEW = new HostView("checking-results", "Results");
  public static final HostView INFO_VIEW = new HostView("info", "Info");
  public static final HostView THREED_VIEW = new HostView("3d", "3D");

  private InternalViews() {
  }

  /** A host view: a titled panel. */
  public static final class HostView implements View {

    private final String id;
    private final String title;
    private final JPanel content = new JPanel(new BorderLayout());

    HostView(String id, String title) {
      this.id = id;
      this.title = title;
    }

    @Override
    public String getUniqueId() {
      return id;
    }

    @Override
    public void initializePanel(JPanel panel) {
      panel.setLayout(new BorderLayout());
      panel.add(new JLabel(title), BorderLayout.PAGE_START);
      panel.add(content, BorderLayout.CENTER);
    }

    /** Where the host puts what the view shows. */
    public JPanel getContent() {
      return content;
    }
  }
}
