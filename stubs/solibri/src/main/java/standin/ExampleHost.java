/* Example host: a plain stand-in for the Solibri host program, which no registry serves. It does the
 * host's part for this plug-in only: opens a JSON model file (see the README), registers the
 * plug-in's views, lays out its window from BimQLayoutB, offers the settings dialog built from
 * BimQSettingDialog, and runs PropertySetRule on the model, showing the results. */
package standin;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.checking.CheckingSelection;
import com.solibri.smc.api.checking.ComponentSelector;
import com.solibri.smc.api.checking.Result;
import com.solibri.smc.api.checking.ResultCategory;
import com.solibri.smc.api.checking.ResultFactory;
import com.solibri.smc.api.checking.Rule;
import com.solibri.smc.api.layout.LayoutView;
import com.solibri.smc.api.layout.Split;
import com.solibri.smc.api.model.Component;
import com.solibri.smc.api.model.Model;
import com.solibri.smc.api.settings.BooleanSetting;
import com.solibri.smc.api.settings.Setting;
import com.solibri.smc.api.settings.SettingDialog;
import com.solibri.smc.api.settings.SettingGroup;
import com.solibri.smc.api.ui.View;
import com.solibri.smc.api.ui.views.InternalViews;

import de.valvarex.PropertySetRule;
import de.valvarex.ui.BimQBrowserView;
import de.valvarex.ui.BimQQueryView;
import de.valvarex.ui.BimQRequirementsView;
import de.valvarex.ui.layout.BimQLayoutB;
import de.valvarex.ui.setting.BimQSettingDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * Reads the model named by the first argument, registers the three custom views, then builds the
 * window on the Swing event thread. The layout recursion turns each split into a chain of two-way
 * split panes, where each pane's resize weight is its first part's share of the remaining weights:
 * weights 2, 1, 1 give 0.5 and then 0.5. Divider locations are applied only after the frame is
 * visible. The settings dialog hands each changed text to Settings.store. Check renders the rule's
 * failures and passed components as HTML in the results view.
 */
public final class ExampleHost {

  private final List<JSplitPane> splitPanes = new ArrayList<>();
  private final JEditorPane results = new JEditorPane("text/html", "");
  private final JFrame frame = new JFrame("Model checker (example host)");

  public static void main(String[] args) throws Exception {
    try (FileReader modelFile = new FileReader(args[0], StandardCharsets.UTF_8)) {
      SMC.setModel(Model.read(modelFile));
    }
    SMC.setCustomViews(List.of(new BimQQueryView(), new BimQRequirementsView(), new BimQBrowserView()));
    SwingUtilities.invokeLater(() -> new ExampleHost().show());
  }

  private void show() {
    JTabbedPane tabs = new JTabbedPane();
    BimQLayoutB layout = new BimQLayoutB();
    tabs.addTab(layout.getName(), layout(layout.getSplits().get(0)));
    // the browser view is registered but not laid out, so the host shows it in a tab of its own
    SMC.getCustomViews().stream().filter(v -> v instanceof BimQBrowserView).forEach(v -> tabs.addTab(v.getUniqueId(), panel(v)));
    InternalViews.CHECKING_RESULTS_VIEW.getContent().add(new JScrollPane(results));
    results.setEditable(false);

    JToolBar hostBar = new JToolBar();
    JButton check = new JButton("Check");
    check.addActionListener(e -> check());
    JButton settings = new JButton("Settings");
    settings.addActionListener(e -> settingsDialog(new BimQSettingDialog()));
    hostBar.add(check);
    hostBar.add(settings);
    frame.add(hostBar, BorderLayout.PAGE_START);
    frame.add(tabs, BorderLayout.CENTER);
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.setSize(1600, 1000);
    frame.setVisible(true);
    SMC.setWindow(frame);
    for (JSplitPane pane : splitPanes) {
      pane.setDividerLocation(pane.getResizeWeight());
    }
  }

  /** Sub-splits side by side (HORIZONTAL) or on top of each other, else the views stacked. */
  private JComponent layout(Split split) {
    boolean horizontal = split.getOrientation() == Split.Orientation.HORIZONTAL;
    Map<JComponent, Double> parts = new LinkedHashMap<>();
    if (split.getSubSplits().isEmpty()) {
      for (LayoutView view : split.getViews()) {
        parts.put(panel(view.getView()), view.getWeight());
      }
      horizontal = false;
    } else {
      for (Split sub : split.getSubSplits()) {
        parts.put(layout(sub), sub.getWeight());
      }
    }
    return nest(new ArrayList<>(parts.keySet()), new ArrayList<>(parts.values()), horizontal);
  }

  private JComponent nest(List<JComponent> parts, List<Double> weights, boolean horizontal) {
    if (parts.size() == 1) {
      return parts.get(0);
    }
    double total = weights.stream().mapToDouble(Double::doubleValue).sum();
    JSplitPane pane = new JSplitPane(horizontal ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT,
        parts.get(0), nest(parts.subList(1, parts.size()), weights.subList(1, weights.size()), horizontal));
    pane.setResizeWeight(weights.get(0) / total);
    splitPanes.add(pane);
    return pane;
  }

  /** A view's panel from initializePanel, under its toolbar. */
  private static JComponent panel(View view) {
    JPanel content = new JPanel(new BorderLayout());
    view.initializePanel(content);
    JPanel framed = new JPanel(new BorderLayout());
    view.getToolBar().ifPresent(bar -> framed.add(bar, BorderLayout.PAGE_START));
    framed.add(content, BorderLayout.CENTER);
    return framed;
  }

  /** The host's settings dialog: a field per setting; a refused value shows its reason. */
  private void settingsDialog(SettingDialog dialog) {
    Map<Setting<?>, JComponent> fields = new LinkedHashMap<>();
    JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
    for (Class<? extends SettingGroup> groupClass : dialog.getSettingGroups()) {
      for (Class<? extends Setting<?>> settingClass : newInstance(groupClass).getSettings()) {
        Setting<?> setting = SMC.getSettings().getSetting(settingClass);
        JComponent field = setting instanceof BooleanSetting
            ? new JCheckBox("", ((BooleanSetting) setting).getValue())
            : new JTextField(String.valueOf(setting.getValue()), 30);
        form.add(new JLabel(setting.getUniqueId()));
        form.add(field);
        fields.put(setting, field);
      }
    }
    if (JOptionPane.showConfirmDialog(frame, form, dialog.getUniqueId(), JOptionPane.OK_CANCEL_OPTION)
        != JOptionPane.OK_OPTION) {
      return;
    }
    fields.forEach((setting, field) -> {
      String text = field instanceof JCheckBox ? String.valueOf(((JCheckBox) field).isSelected())
          : ((JTextField) field).getText();
      if (!text.equals(String.valueOf(setting.getValue()))) {
        Optional<String> refused = SMC.getSettings().store(setting, text);
        refused.ifPresent(reason -> JOptionPane.showMessageDialog(frame, setting.getUniqueId() + ": " + reason));
      }
    });
  }

  private static <T> T newInstance(Class<T> type) {
    try {
      return type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the rule as the host does and lists its results in the results view. */
  private void check() {
    Rule rule = new PropertySetRule();
    ComponentSelector selector = new ComponentSelector(SMC.getModel());
    StringBuilder html = new StringBuilder("<html><body>");
    if (!rule.preCheck(selector).isRelevant()) {
      html.append("<p>The rule is not relevant for this model.</p>");
    } else {
      CheckingSelection selection = new CheckingSelection(selector.getSelected());
      rule.check(selection, new ResultFactory());
      for (Map.Entry<Result, java.util.Collection<Component>> failure : selection.getFailures()) {
        Result result = failure.getKey();
        html.append("<h3>").append(path(result.getCategory())).append(result.getName()).append(" (")
            .append(result.getSeverity()).append(")</h3>").append(result.getDescription()).append("<p>Components: ")
            .append(failure.getValue()).append("</p>");
      }
      html.append("<h3>Passed</h3><p>").append(selection.getPassed().stream().map(Object::toString)
          .collect(Collectors.joining(", "))).append("</p>");
    }
    results.setText(html.append("</body></html>").toString());
    results.setCaretPosition(0);
  }

  private static String path(Optional<ResultCategory> category) {
    return category.map(c -> path(c.getParentCategory()) + c.getName() + " &gt; ").orElse("");
  }
}
