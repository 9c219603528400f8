/*
 * Drives the query view and the requirements view through their Swing panels, against the server
 * replacement, in the order fixed by @Order. The steps are sign in, load options, load
 * requirements, link, switch server address, cancel, revoke, and a server that refuses the token.
 * The server, panels and views are static and built once in openViews, so each test starts from
 * the state the previous one left: the signed-in client, the selected entries, the loaded
 * requirements. Every Swing read and click goes through onEdt. Status changes are awaited by
 * polling the status text pane until it starts with the expected text.
 */
package de.valvarex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.model.Model;
import com.solibri.smc.api.settings.Setting;
import com.solibri.smc.api.ui.View;
import com.sun.net.httpserver.HttpServer;

import de.valvarex.BimQ;
import de.valvarex.TestServer;
import de.valvarex.auth.BimQClient;
import de.valvarex.ui.setting.ExpertModeSetting;
import de.valvarex.ui.setting.ServerAddressSetting;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The query and requirements views as the host joins them, against the server replacement. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BimQViewsTest {

  /**
   * The identifier the loaded requirements carry after the third test; the fourth test expects a
   * saved file with this name.
   */
  private static final String REQUIREMENTS_ID = "1_31_12_41_52";
  private static TestServer server;
  private static Path directory;
  /**
   * The panels are never shown on screen; buttons, combos and lists are found in them by text or
   * tooltip.
   */
  private static final JPanel query = new JPanel(new java.awt.BorderLayout());
  private static final JPanel requirements = new JPanel(new java.awt.BorderLayout());
  private static final BimQRequirementsView requirementsView = new BimQRequirementsView();

  @BeforeAll
  static void openViews() throws Exception {
    server = TestServer.start();
    directory = Files.createTempDirectory("requirements");
    // The views take the server address and the directory for linked requirements from these
    // properties.
    System.setProperty("bimq-server-address", server.url);
    System.setProperty("bimq-requirement-directory", directory.toString());
    SMC.setModel(Model.read(Files.newBufferedReader(Path.of("examples/model-ifc4.json"))));
    BimQQueryView queryView = new BimQQueryView();
    // Both views are registered as the host's custom views before their panels are initialized on
    // the Swing event thread.
    SMC.setCustomViews(List.of(queryView, requirementsView));
    onEdt(() -> {
      queryView.initializePanel(query);
      requirementsView.initializePanel(requirements);
      return null;
    });
  }

  @AfterAll
  static void stop() {
    server.close();
    System.clearProperty("bimq-server-address");
    System.clearProperty("bimq-requirement-directory");
  }

  @Test
  @Order(1)
  void authorizeSignsInAndListsTheProjects() throws Exception {
    click(query, "Authorize");
    awaitStatus("Done: Signed in");
    assertEquals("Signed in to " + server.url + " as planner@example.org",
        onEdt(() -> find(query, JLabel.class, l -> l.getText().startsWith("Signed")).getText()));
    // Each project item prints as name and release.
    assertEquals("Tower 2024", onEdt(() -> combo("Project").getItemAt(0).toString()));
    assertEquals(2, (int) onEdt(() -> combo("Project").getItemCount()));
  }

  @Test
  @Order(2)
  void loadOptionsFillsTheListsAndThePhaseListsItsOptionalProcesses() throws Exception {
    click(query, "Load options");
    awaitStatus("Done: Options loaded");
    assertEquals("IFC2x3", onEdt(() -> combo("IFC schema").getSelectedItem().toString()));
    assertEquals("(ARC) Architecture / (AM) Architecture model", onEdt(() -> combo("Actor / model").getSelectedItem().toString()));
    assertEquals("(P1) Design / (CMO-01) Design preparation", onEdt(() -> combo("Phase").getSelectedItem().toString()));
    assertEquals("[(CMO-20) Cost estimation, (CMO-75) Fire safety proof]", onEdt(() -> processes().toString()));
    onEdt(() -> {
      // The second phase has no optional processes, so the list empties.
      combo("Phase").setSelectedIndex(1);
      return null;
    });
    assertEquals("[]", onEdt(() -> processes().toString()));
  }

  private static String processes() {
    // The list is found by its tooltip, and its items are joined like List.toString so they
    // compare as text.
    JList<?> list = find(query, JList.class, l -> "Optional processes of the phase".equals(l.getToolTipText()));
    StringBuilder items = new StringBuilder("[");
    for (int i = 0; i < list.getModel().getSize(); i++) {
      items.append(i == 0 ? "" : ", ").append(list.getModel().getElementAt(i));
    }
    return items.append("]").toString();
  }

  @Test
  @Order(3)
  void loadRequirementsFillsTheTableAndWarnsOfAnotherIfcVersion() throws Exception {
    // Goes back to the first phase and selects the IFC4 schema entry and the second optional
    // process; the table then lists the fire door alongside the external wall.
    onEdt(() -> {
      combo("Phase").setSelectedIndex(0);
      combo("IFC schema").setSelectedIndex(1);
      find(query, JList.class, l -> "Optional processes of the phase".equals(l.getToolTipText())).setSelectedIndex(1);
      return null;
    });
    click(query, "Load requirements");
    awaitStatus("Done: Requirements loaded");
    JTable table = find(requirements, JTable.class, t -> true);
    assertEquals(4, (int) onEdt(table::getColumnCount));
    // Each row prints as columns 0 and 2 joined by '|'; the asterisk after IfcWall is part of the
    // cell text.
    assertEquals("Fire door|IfcDoor, External wall|IfcWall*", onEdt(() -> rows(table)));
    // A load also stores the requirements on BimQ.INSTANCE under the identifier above.
    assertEquals(REQUIREMENTS_ID, BimQ.INSTANCE.getRequirements().getId());

    // Expert mode adds an ID column and shows each schema entry with its identifier; switching it
    // off returns the table to four columns.
    setting(ExpertModeSetting.class, "true");
    assertEquals("ID", onEdt(() -> table.getColumnName(4)));
    assertEquals("IFC4: 12", onEdt(() -> combo("IFC schema").getSelectedItem().toString()));
    setting(ExpertModeSetting.class, "false");
    assertEquals(4, (int) onEdt(table::getColumnCount));

    // An empty model has no project schema, so the same load succeeds with a warning that the IFC
    // version differs.
    SMC.setModel(Model.read(new StringReader("{\"components\": []}")));
    click(query, "Load requirements");
    awaitStatus("Done: Requirements loaded, but the IFC version of the model differs from the edition of the schema");
  }

  private static String rows(JTable table) {
    StringBuilder rows = new StringBuilder();
    for (int row = 0; row < table.getRowCount(); row++) {
      rows.append(row == 0 ? "" : ", ").append(table.getValueAt(row, 0)).append('|').append(table.getValueAt(row, 2));
    }
    return rows.toString();
  }

  @Test
  @Order(4)
  void linkCopiesTheIdAndSavesTheRequirementsWhichALaterLoadRefreshes() throws Exception {
    // Skipped without a display, because the clipboard is read.
    assumeFalse(GraphicsEnvironment.isHeadless(), "the clipboard needs a display");
    JPanel toolbarPanel = new JPanel();
    // The toolbar is placed in a panel so that find can reach its Link button.
    onEdt(() -> toolbarPanel.add(requirementsView.getToolBar().get()));
    click(toolbarPanel, "Link");
    // Link saves the loaded requirements as <identifier>.json in the directory and copies the
    // identifier to the clipboard.
    Path saved = directory.resolve(REQUIREMENTS_ID + ".json");
    assertTrue(Files.readString(saved).contains("\"name\":\"External wall\""));
    assertEquals(REQUIREMENTS_ID, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

    // The saved file is emptied first, to show that a later load rewrites it with the fire door
    // again.
    Files.writeString(saved, "[]");
    click(query, "Load requirements");
    awaitStatus("Done: Requirements loaded, but the IFC version");
    assertTrue(Files.readString(saved).contains("\"name\":\"Fire door\""));
  }

  @Test
  @Order(5)
  void aNewServerAddressSwitchesCredentialsAndAStoredOneSignsInSilently() throws Exception {
    // With a trailing slash the address counts as a different server, so the view shows it as not
    // signed in and empties the project list.
    setting(ServerAddressSetting.class, server.url + "/");
    awaitLabel("Not signed in to " + server.url + "/");
    assertEquals(0, (int) onEdt(() -> combo("Project").getItemCount()));

    // Back on the original address, the credential stored by the first test signs in without the
    // browser.
    setting(ServerAddressSetting.class, server.url);
    awaitStatus("Done: Signed in with the stored credential");
    awaitLabel("Signed in to " + server.url + " as planner@example.org");
  }

  @Test
  @Order(6)
  void cancelEndsAPendingSignIn() throws Exception {
    setting(ServerAddressSetting.class, server.url + "/");
    TestServer.browserOpens = false;
    try {
      click(query, "Authorize");
      awaitStatus("Loading: Waiting for the sign-in in the browser");
      click(query, "Cancel");
      awaitStatus("Error: The sign-in was cancelled");
    } finally {
      TestServer.browserOpens = true;
      setting(ServerAddressSetting.class, server.url);
      awaitStatus("Done: Signed in with the stored credential");
    }
  }

  @Test
  @Order(7)
  void revokeDeletesTheStoredCredential() throws Exception {
    // Credentials are looked up by the host's current user name and the server address.
    String user = SMC.getCurrentUser().getUsername();
    assertTrue(new BimQClient(user, server.url).hasExistingCredentials());
    click(query, "Revoke");
    awaitStatus("Done: The stored credential was deleted");
    awaitLabel("Not signed in to " + server.url);
    assertFalse(new BimQClient(user, server.url).hasExistingCredentials());
  }

  @Test
  @Order(8)
  void aServerThatRefusesTheTokenRequestEndsTheSignInWithAnError() throws Exception {
    // A minimal HTTP server on a free loopback port. Its authorize page redirects straight back to
    // redirect_uri with a code, and its token endpoint answers 400 with an OAuth error, so the
    // sign-in fails at the token step.
    HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    refusing.createContext("/oauth/authorize", exchange -> {
      // redirect_uri is taken from the raw query and decoded before it becomes the Location
      // header.
      Matcher redirect = Pattern.compile("redirect_uri=([^&]+)").matcher(exchange.getRequestURI().getRawQuery());
      redirect.find();
      exchange.getResponseHeaders().add("Location", URLDecoder.decode(redirect.group(1), StandardCharsets.UTF_8) + "?code=c");
      // A length of -1 sends the 302 with no response body.
      exchange.sendResponseHeaders(302, -1);
      exchange.close();
    });
    refusing.createContext("/oauth/token", exchange -> {
      byte[] body = "{\"error\": \"invalid_request\"}".getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      exchange.sendResponseHeaders(400, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    refusing.start();
    try {
      setting(ServerAddressSetting.class, "http://127.0.0.1:" + refusing.getAddress().getPort());
      click(query, "Authorize");
      awaitStatus("Error: The sign-in failed");
    } finally {
      // Stops at once and points the setting back at the shared server for the tests that follow.
      refusing.stop(0);
      setting(ServerAddressSetting.class, server.url);
    }
  }

  /**
   * Stores the text through the host settings on the event thread; a non-empty result means the
   * text was refused, which fails the test.
   */
  private static <T> void setting(Class<? extends Setting<T>> type, String text) throws Exception {
    Optional<String> refused = onEdt(() -> SMC.getSettings().store(SMC.getSettings().getSetting(type), text));
    assertEquals(Optional.empty(), refused);
  }

  /**
   * find is handed the raw JComboBox class, hence the unchecked cast to JComboBox<Object>.
   */
  @SuppressWarnings("unchecked")
  private static JComboBox<Object> combo(String toolTip) {
    return find(query, JComboBox.class, c -> toolTip.equals(c.getToolTipText()));
  }

  /**
   * Clicks return without waiting for any loading they start, so tests follow them with
   * awaitStatus rather than reading the result at once.
   */
  private static void click(Container panel, String text) throws Exception {
    onEdt(() -> {
      find(panel, AbstractButton.class, b -> text.equals(b.getText())).doClick();
      return null;
    });
  }

  /**
   * The status pane is the first JTextPane in the query panel, and only the start of its text must
   * match. For example, "Done: Requirements loaded, but the IFC version" matches the full warning.
   */
  private static void awaitStatus(String start) throws Exception {
    await(() -> find(query, JTextPane.class, t -> true).getText(), start);
  }

  /**
   * Matching "igned in to" covers both the "Signed in to" and the "Not signed in to" labels.
   */
  private static void awaitLabel(String start) throws Exception {
    await(() -> find(query, JLabel.class, l -> l.getText() != null && l.getText().contains("igned in to")).getText(), start);
  }

  /**
   * Polls up to 200 times, 100 ms apart, or about 20 seconds. On timeout, assertEquals fails and
   * shows the expected start next to the last text seen.
   */
  private static void await(Supplier<String> text, String start) throws Exception {
    String now = null;
    for (int i = 0; i < 200; i++) {
      now = onEdt(text::get);
      if (now.startsWith(start)) {
        return;
      }
      Thread.sleep(100);
    }
    assertEquals(start, now);
  }

  /**
   * Depth-first search in component order that returns the first match, or null. A container that
   * matches is returned without searching inside it.
   */
  private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
    for (Component child : container.getComponents()) {
      if (type.isInstance(child) && test.test(type.cast(child))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type, test);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Runs the action through invokeAndWait and rethrows any exception it threw on the calling
   * thread, so the test sees the original exception instead of a wrapped one.
   */
  private static <T> T onEdt(java.util.concurrent.Callable<T> action) throws Exception {
    AtomicReference<T> result = new AtomicReference<>();
    AtomicReference<Exception> failure = new AtomicReference<>();
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.set(action.call());
      } catch (Exception e) {
        failure.set(e);
      }
    });
    if (failure.get() != null) {
      throw failure.get();
    }
    return result.get();
  }
}
