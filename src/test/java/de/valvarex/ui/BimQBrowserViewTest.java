/*
 * Places BimQBrowserView in a Swing panel against the server replacement. It checks that the
 * embedded JavaFX browser loads the sign-in page under the address stored in ServerAddressSetting,
 * and loads it again after the setting changes and onSettingsChanged is called. awaitLoaded polls
 * the browser until a finished page containing "Sign in" is shown.
 */
package de.valvarex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.solibri.smc.api.SMC;

import de.valvarex.TestServer;
import de.valvarex.ui.setting.ServerAddressSetting;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class BimQBrowserViewTest {

  @Test
  void showsTheSignInPageOfTheServerAddressAndFollowsItsChange() throws Exception {
    // Skipped, not failed, on a machine without a display.
    assumeFalse(GraphicsEnvironment.isHeadless(), "the embedded browser needs a display");
    try (TestServer server = TestServer.start()) {
      ServerAddressSetting address = SMC.getSettings().getSetting(ServerAddressSetting.class);
      address.setValue(server.url);
      BimQBrowserView view = new BimQBrowserView();
      JPanel panel = new JPanel();
      // The panel is built on the Swing event thread; the browser it adds is its first child.
      SwingUtilities.invokeAndWait(() -> view.initializePanel(panel));
      JFXPanel browser = (JFXPanel) panel.getComponent(0);
      assertEquals(server.url + "/users/sign_in", awaitLoaded(browser));

      address.setValue(server.url + "/");
      view.onSettingsChanged();
      // The address is joined as given, so a trailing slash produces a double slash before
      // users/sign_in.
      assertEquals(server.url + "//users/sign_in", awaitLoaded(browser));
      // The setting is cleared so that it does not keep the address of the server being closed.
      address.setValue(null);
    }
  }

  /** The address of the page once the browser has loaded it. */
  private static String awaitLoaded(JFXPanel browser) throws Exception {
    // Tries up to 100 times, 100 ms apart, and each read waits at most 10 seconds; null comes back
    // if the page never appears, and the caller's assertEquals then fails.
    for (int i = 0; i < 100; i++) {
      CompletableFuture<String> loaded = new CompletableFuture<>();
      // The web view and its engine are read on the JavaFX application thread, and the future
      // carries the location back to the test thread.
      Platform.runLater(() -> {
        WebView web = (WebView) browser.getScene().getRoot().getChildrenUnmodifiable().get(0);
        boolean done = web.getEngine().getLoadWorker().getState() == javafx.concurrent.Worker.State.SUCCEEDED;
        // Completes with null while loading is unfinished or the page lacks "Sign in", so the loop
        // keeps polling.
        loaded.complete(done && web.getEngine().getDocument().getDocumentElement().getTextContent().contains("Sign in")
            ? web.getEngine().getLocation() : null);
      });
      String location = loaded.get(10, TimeUnit.SECONDS);
      if (location != null) {
        return location;
      }
      Thread.sleep(100);
    }
    return null;
  }
}
