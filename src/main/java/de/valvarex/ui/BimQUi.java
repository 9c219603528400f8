/*
 * Builds and drives the Swing widgets for querying project requirements: a login row, option combo
 * boxes, a process list, a read-only requirements table and a link toolbar. A single shared
 * instance is filled by its `init` methods with panels supplied from outside. After that, callers
 * push data in through the `update` methods, read the user's choices through the getters and
 * attach behaviour through the `add...ActionListener` methods. `initQueryPanel` must run before
 * `disable` or `enable`, because both set the cursor on the panel it stores.
 * `disableWithCancelOption` and `enableWithCancelOption` are meant as a pair, since only the
 * latter removes the cancel listener the former adds.
 */
package de.valvarex.ui;

import de.valvarex.BimQ;
import de.valvarex.BimQRuleException;
import de.valvarex.api.BimQActor;
import de.valvarex.api.BimQMapping;
import de.valvarex.api.BimQModel;
import de.valvarex.api.BimQPhase;
import de.valvarex.api.BimQProcess;
import de.valvarex.api.BimQProject;
import de.valvarex.specification.ComponentSpecification;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class BimQUi {

    public BimQMapping schema1;
    /**
     * The bundle is looked up by this class's fully qualified name, and the field initializers
     * below already call `getString`, so a missing key fails while `INSTANCE` is being created.
     */
    private final ResourceBundle messages = ResourceBundle.getBundle(getClass().getName());

    private final JTextPane statusLine = new JTextPane();
    private final JLabel loginInfo = new JLabel();
    private final JButton authorizeButton = new JButton(messages.getString("button.authorize"));
    private final JButton cancelAuthButton = new JButton(messages.getString("button.cancel"));
    private final JButton revokeButton = new JButton(messages.getString("button.revoke"));
    private final JComboBox<BimQProject> projectList = new JComboBox<>();
    /**
     * `getResource` resolves the icon name relative to this class's package.
     */
    private final JButton optionsLoadButton = new JButton(messages.getString("button.load.options"), new ImageIcon(getClass().getResource("icon-load.png")));
    private final JComboBox<BimQMapping> ifcSchemaList = new JComboBox<>();
    private final JComboBox<BimQActor> actorList = new JComboBox<>();
    private final JComboBox<BimQModel> modelList = new JComboBox<>();
    private final JComboBox<BimQPhase> phaseList = new JComboBox<>();
    private final JList<BimQProcess> processList = new JList<>();

    private final JButton requirementsLoadButton = new JButton(messages.getString("button.load.requirements"), new ImageIcon(getClass().getResource("icon-load.png")));

    /**
     * Column order is name, code, IFC type, id, predefined type, and `updateTable` builds its rows
     * in exactly this order; overriding `isCellEditable` makes every cell read-only.
     */
    private final JTable requirementsList = new JTable(new DefaultTableModel(new String[]{
            messages.getString("table.header.bimqname"),
            messages.getString("table.header.code"),
            messages.getString("table.header.ifctype"),
            messages.getString("table.header.id"),
            messages.getString("table.header.ifcpredefinedtype")
    }, 0)) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    /**
     * The id column (model index 3) is captured once, so the same `TableColumn` object can be
     * taken out of the view and put back later without touching the model data.
     */
    private final TableColumn requirementsIdColumn = requirementsList.getColumnModel().getColumn(3);

    private final JToolBar toolbar = new JToolBar();
    private final JButton linkButton = new JButton(messages.getString("button.link"));

    /**
     * Starts true because the table is created with all five columns visible; `updateShowIdColumn`
     * compares against this flag.
     */
    private boolean showIdColumn = true;

    /**
     * Null until `initQueryPanel` runs, and `disable` and `enable` dereference it.
     */
    private JPanel projectQueryPanel;
    private JPanel requirementsPanel;

    public static final BimQUi INSTANCE = new BimQUi();

    private BimQUi() {
        // Swing's basic combo box UI reads this client property and handles keyboard selection as
        // for a table cell editor.
        projectList.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
    }

    public void initRequirementsPanel(JPanel panel) {
        requirementsPanel = panel;
        JScrollPane tableScroller = new JScrollPane(requirementsList);
        requirementsPanel.add(tableScroller);
        // Keeps the scroller's own minimum width but forces room for five rows, so the table
        // cannot collapse to nothing.
        tableScroller.setMinimumSize(new Dimension((int) tableScroller.getMinimumSize().getWidth(), requirementsList.getRowHeight() * 5));
        // Applies the current expert-mode state right away, so the id column is hidden if expert
        // mode is off.
        updateShowIdColumn();

        // The toolbar is handed out through `getToolbar`, and a non-floatable toolbar cannot be
        // dragged out of its container.
        toolbar.setFloatable(false);
        toolbar.add(linkButton);
    }

    public void initQueryPanel(JPanel panel) {

        projectQueryPanel = panel;

        JPanel loginPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        loginPanel.add(loginInfo);
        loginPanel.add(authorizeButton);
        loginPanel.add(cancelAuthButton);
        // Hidden until `disableWithCancelOption` shows it while an authorization worker runs.
        cancelAuthButton.setVisible(false);
        loginPanel.add(revokeButton);
        revokeButton.setVisible(false);
        // The `BorderLayout` constraints used here and below assume the supplied panel uses a
        // `BorderLayout`.
        projectQueryPanel.add(loginPanel, BorderLayout.PAGE_START);

        JPanel filterPanel = new JPanel(new BorderLayout());
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        optionsPanel.add(projectList);
        optionsLoadButton.setAlignmentX(0.5f);
        // In a vertical `BoxLayout` a component grows only up to its maximum size, so using the
        // panel's maximum lets the button stretch to the full width.
        optionsLoadButton.setMaximumSize(optionsPanel.getMaximumSize());
        styleButton(optionsLoadButton);
        optionsPanel.add(optionsLoadButton);
        optionsPanel.add(ifcSchemaList);
        optionsPanel.add(modelList);
        optionsPanel.add(phaseList);
        filterPanel.add(optionsPanel, BorderLayout.PAGE_START);
        JScrollPane processScroller = new JScrollPane(processList);
        filterPanel.add(processScroller, BorderLayout.CENTER);
        styleButton(requirementsLoadButton);
        filterPanel.add(requirementsLoadButton, BorderLayout.PAGE_END);
        projectQueryPanel.add(filterPanel, BorderLayout.CENTER);
        statusLine.setEditable(false);
        projectQueryPanel.add(statusLine, BorderLayout.PAGE_END);

        projectList.setToolTipText(messages.getString("tooltip.list.project"));
        ifcSchemaList.setToolTipText(messages.getString("tooltip.list.ifcschema"));
        modelList.setToolTipText(messages.getString("tooltip.list.actormodel"));
        phaseList.setToolTipText(messages.getString("tooltip.list.phase"));
        processList.setToolTipText(messages.getString("tooltip.list.process"));
        // The tooltip reuses the button's label key.
        optionsLoadButton.setToolTipText(messages.getString("button.load.options"));
        requirementsLoadButton.setToolTipText(messages.getString("button.load.requirements"));
    }

    /**
     * Removes the fill and the border, and left-aligns the icon and text with a 2-pixel margin, so
     * the button looks flat.
     */
    private void styleButton(JButton button) {
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setContentAreaFilled(false);
        button.setBorderPainted(false);
    }

    public void clearRequirements() {
        ((DefaultTableModel) requirementsList.getModel()).setRowCount(0);
    }

    /**
     * Joins the localized prefix of the status type and the localized message, e.g. `Status.ERROR`
     * with some key gives "<error prefix text>: <message text>"; both keys must exist in the
     * bundle.
     */
    public void showStatus(Status type, String messageKey) {
        String statusTypePrefix = messages.getString(type.prefixKey());
        String localizedMsg = messages.getString(messageKey);
        statusLine.setText(statusTypePrefix + ": " + localizedMsg);
    }

    /**
     * `apiUrl` fills placeholder {0} of the unauthorized message; only the project list is emptied
     * here, and the option lists are left to `clearOptions`.
     */
    public void resetAuthInfoAndProjects(String apiUrl) {
        loginInfo.setText(MessageFormat.format(messages.getString("message.unauthorized"), apiUrl));
        authorizeButton.setVisible(true);
        revokeButton.setVisible(false);
        projectList.removeAllItems();
    }

    public void updateAuthInfo(String remoteUserEmail, String apiUrl) {
        // Placeholder {0} receives the API URL and {1} the remote user's e-mail.
        String loggedInInfo = MessageFormat.format(messages.getString("message.authorized"), apiUrl, remoteUserEmail);
        loginInfo.setText(loggedInInfo);
        authorizeButton.setVisible(false);
        revokeButton.setVisible(true);
    }

    public void updateProjects(Collection<BimQProject> projects) {
        updateCombobox(projectList, projects);
    }

    /**
     * `actorList` is filled here as well, and `hasSelectedOptions` and `getSelectedActor` read its
     * selection.
     */
    public void updateOptions(BimQQueryView.RequirementOptions options) {
        updateCombobox(ifcSchemaList, options.ifcSchemas);
        updateCombobox(modelList, options.models);
        updateCombobox(actorList, options.actors);
        updateCombobox(phaseList, options.phases);
    }

    /**
     * Replaces every item and then selects the first one, so each getter returns a value whenever
     * the list is non-empty; an empty collection leaves the selection null. The programmatic
     * selection can fire the box's action listeners.
     */
    private <T> void updateCombobox(JComboBox<T> comboBox, Collection<T> newElements) {
        comboBox.removeAllItems();
        for (T element : newElements) {
            comboBox.addItem(element);
        }
        if (comboBox.getItemCount() > 0) {
            comboBox.setSelectedIndex(0);
        }
    }

    public void clearOptions() {
        actorList.removeAllItems();
        modelList.removeAllItems();
        ifcSchemaList.removeAllItems();
        phaseList.removeAllItems();
        // An empty `Vector` also clears any process selection.
        processList.setListData(new Vector<>());
    }

    public void updateProcesses(Collection<BimQProcess> processes) {
        // The collection is copied into a `Vector` in its iteration order, which becomes the
        // display order.
        processList.setListData(new Vector<>(processes));
    }

    /**
     * Clears the table first, then adds one row per specification. If an exception ends the loop,
     * the rows added up to that point stay in the table.
     */
    public void updateTable(Collection<ComponentSpecification> componentSpecifications) throws BimQRuleException {
        DefaultTableModel model = ((DefaultTableModel) requirementsList.getModel());
        model.setRowCount(0);
        for (ComponentSpecification componentSpecification : componentSpecifications) {
            // Specifications with classification-by-property definitions get a trailing "*" on the
            // IFC type, e.g. "IfcWall" is shown as "IfcWall*".
            if (!componentSpecification.getClassificationByPropertyDefinitions().isEmpty()) {
                String[] record = {
                        componentSpecification.getName(),
                        componentSpecification.getCode(),
                        componentSpecification.getIfcEntityType() + "*",
                        String.valueOf(componentSpecification.getId()),
                        componentSpecification.getIfcPredefinedType()};
                model.addRow(record);
            } else {
                String[] record = {
                        componentSpecification.getName(),
                        componentSpecification.getCode(),
                        componentSpecification.getIfcEntityType(),
                        String.valueOf(componentSpecification.getId()),
                        componentSpecification.getIfcPredefinedType()};
                model.addRow(record);
            }
        }
    }

    /**
     * The view is changed only when expert mode differs from `showIdColumn`, so repeated calls
     * never add the column twice. For example, on the first call with expert mode off, false
     * differs from true, so the column is removed and the flag becomes false. The id values stay
     * in the table model the whole time.
     */
    public void updateShowIdColumn() {
        boolean shouldShow = BimQ.isInExpertMode();
        if (shouldShow != showIdColumn) {
            if (shouldShow) {
                requirementsList.addColumn(requirementsIdColumn);
            } else {
                requirementsList.removeColumn(requirementsIdColumn);
            }
            showIdColumn = shouldShow;
        }
    }

    // GETTERS
    public BimQProject getSelectedProject() {
        // Null when the project list is empty.
        return (BimQProject) projectList.getSelectedItem();
    }
    public boolean hasSelectedOptions() {
        // True only when schema, actor, model and phase each have a selection; the process list is
        // not checked.
        return ifcSchemaList.getSelectedItem() != null
                && actorList.getSelectedItem() != null
                && modelList.getSelectedItem() != null
                && phaseList.getSelectedItem() != null;
    }

    public BimQModel getSelectedModel() {
        return (BimQModel) modelList.getSelectedItem();
    }

    public BimQActor getSelectedActor() {
        return (BimQActor) actorList.getSelectedItem();
    }

    public BimQMapping getSelectedSchema() {
        return (BimQMapping) ifcSchemaList.getSelectedItem();
    }

    public BimQPhase getSelectedPhase() {
        return (BimQPhase) phaseList.getSelectedItem();
    }

    public List<BimQProcess> getSelectedProcesses() {
        return processList.getSelectedValuesList();
    }

    /**
     * Mandatory processes of the selected phase come first, then the user's selections, with no
     * deduplication. A phase must be selected, because `getSelectedPhase()` is dereferenced.
     */
    public List<BimQProcess> getMandatoryAndSelectedProcesses() {
        List<BimQProcess> processes = new ArrayList<>();
        processes.addAll(getSelectedPhase().getMandatoryProcesses());
        processes.addAll(getSelectedProcesses());
        return processes;
    }

    /**
     * A new listener is added on each call; `enableWithCancelOption` removes them all, so a later
     * call does not also cancel an earlier worker.
     */
    public void disableWithCancelOption(BimQQueryView.AuthWorker authWorker) {
        cancelAuthButton.addActionListener(e -> authWorker.cancel(true));
        cancelAuthButton.setVisible(true);
        disable();
    }

    /**
     * The wait cursor and disabled controls block new input. The cancel and revoke buttons are
     * left enabled, so cancelling stays possible.
     */
    public void disable() {
        projectQueryPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        authorizeButton.setEnabled(false);
        projectList.setEnabled(false);
        optionsLoadButton.setEnabled(false);
        ifcSchemaList.setEnabled(false);
        actorList.setEnabled(false);
        modelList.setEnabled(false);
        phaseList.setEnabled(false);
        processList.setEnabled(false);
        requirementsList.setEnabled(false);
        requirementsLoadButton.setEnabled(false);
    }

    /**
     * Every listener on the cancel button is removed, not only the one added by
     * `disableWithCancelOption`.
     */
    public void enableWithCancelOption() {
        cancelAuthButton.setVisible(false);
        for (ActionListener listener : cancelAuthButton.getActionListeners()) {
            cancelAuthButton.removeActionListener(listener);
        }
        enable();
    }

    /**
     * Re-enables exactly the controls that `disable` turned off and restores the default cursor.
     */
    public void enable() {
        projectQueryPanel.setCursor(Cursor.getDefaultCursor());
        authorizeButton.setEnabled(true);
        projectList.setEnabled(true);
        optionsLoadButton.setEnabled(true);
        ifcSchemaList.setEnabled(true);
        actorList.setEnabled(true);
        modelList.setEnabled(true);
        phaseList.setEnabled(true);
        processList.setEnabled(true);
        requirementsList.setEnabled(true);
        requirementsLoadButton.setEnabled(true);
    }

    public void addAuthorizeActionListener(ActionListener actionListener) {
        authorizeButton.addActionListener(actionListener);
    }

    /**
     * Combo box action listeners also run on programmatic selections, such as those made by
     * `updateCombobox`.
     */
    public void addProjectActionListener(ActionListener actionListener) {
        projectList.addActionListener(actionListener);
    }

    public void addPhasesActionListener(ActionListener actionListener) {
        phaseList.addActionListener(actionListener);
    }

    public void addRequirementsLoadActionListener(ActionListener actionListener) {
        requirementsLoadButton.addActionListener(actionListener);
    }

    public void addOptionsLoadActionListener(ActionListener actionListener) {
        optionsLoadButton.addActionListener(actionListener);
    }

    public void addAuthRevokeActionListener(ActionListener actionListener) {
        revokeButton.addActionListener(actionListener);
    }

    /**
     * Never empty; the `Optional` always wraps the toolbar set up in `initRequirementsPanel`.
     */
    Optional<JToolBar> getToolbar() {
        return Optional.of(toolbar);
    }

    public void addLinkActionListener(ActionListener actionListener) {
        linkButton.addActionListener(actionListener);
    }
}
