/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api;

import com.solibri.smc.api.model.Model;
import com.solibri.smc.api.settings.Settings;
import com.solibri.smc.api.ui.View;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Entry point to the host. The host part sets the open model, the views and its window. */
public final class SMC {

  private static final Settings SETTINGS = new Settings();
  private static final User CURRENT_USER = new User(System.getProperty("user.name"));
  private static volatile Model model = new Model(Collections.emptyList());
  private static final List<View> customViews = new ArrayList<>();
  private static volatile Window window;

  private SMC() {
  }

  public static Settings getSettings() {
    return SETTINGS;
  }

  public static Model getModel() {
    return model;
  }

  public static void setModel(Model openModel) {
    model = openModel;
  }

  public static User getCurrentUser() {
    return CURRENT_USER;
  }

  public static synchronized Collection<View> getCustomViews() {
    return new ArrayList<>(customViews);
  }

  public static synchronized void setCustomViews(Collection<? extends View> views) {
    customViews.clear();
    customViews.addAll(views);
  }

  public static void setWindow(Window hostWindow) {
    window = hostWindow;
  }

  /** Brings the host window forward; without a window there is nothing to bring. */
  public static void bringToFront() {
    Window current = window;
    if (current != null) {
      current.toFront();
    }
  }

  /** The user signed in to the host: the OS user. */
  public static final class User {

    private final String username;

    User(String username) {
      this.username = username;
    }

    public String getUsername() {
      return username;
    }
  }
}
