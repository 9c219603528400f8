/*
 * Shows the server's sign-in page in a JavaFX web view embedded in a Swing panel. The configured
 * server address plus the sign-in path is loaded when the panel is set up and again on every
 * settings change. All JavaFX work is posted to the JavaFX thread, so the scene is built there
 * before any page load runs.
 */
package de.valvarex.ui;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.ui.View;

import de.valvarex.ui.setting.ServerAddressSetting;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.web.WebView;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

public final class BimQBrowserView implements View {

  /**
   * Read once when the class loads, but getValue is called on each navigation, so a changed
   * address is still picked up.
   */
  private final static ServerAddressSetting serverAddressSetting = SMC.getSettings()
      .getSetting(ServerAddressSetting.class);
  private static final String SIGN_IN_PATH = "/users/sign_in";

  private final BrowserPanel browserPanel = new BrowserPanel();

  @Override
  public String getUniqueId() {
    return "bimq-browser-view";
  }

  @Override
  public void initializePanel(JPanel parent) {
    parent.setLayout(new BoxLayout(parent, BoxLayout.PAGE_AXIS));
    parent.add(browserPanel);
    goToUrlFromSettings();
  }

  @Override
  public void onSettingsChanged() {
    goToUrlFromSettings();
  }

  private void goToUrlFromSettings() {
    final var bimqUrl = serverAddressSetting.getValue();
    // A base address B loads B followed by /users/sign_in.
    browserPanel.goTo(bimqUrl + SIGN_IN_PATH);
  }

  private static class BrowserPanel extends JFXPanel {

    BrowserRegion browserRegion;

    /**
     * browserRegion stays null until this runnable runs; goTo posts to the same thread, which runs
     * runnables in posting order, so a later load finds the region set.
     */
    BrowserPanel() {
      Platform.runLater(() -> {
        var browser = new BrowserRegion();
        var scene = new Scene(browser, 750, 500, Color.DARKGREY);
        setScene(scene);
        browserRegion = browser;
      });
    }

    void goTo(String url) {
      Platform.runLater(() -> {
        browserRegion.goTo(url);
      });
    }

  }

  private static class BrowserRegion extends Region {

    WebView webView = new WebView();

    BrowserRegion() {
      webView.setContextMenuEnabled(false);
      getChildren().add(webView);
      webView.getEngine().setUserAgent("Solibri Desktop Client");
    }

    void goTo(String url) {
      webView.getEngine().load(url);
    }
  }

}
