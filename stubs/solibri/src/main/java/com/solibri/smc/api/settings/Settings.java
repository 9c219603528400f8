/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.ui.View;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** The host's settings: one instance per setting class. */
public class Settings {

  private final Map<Class<?>, Setting<?>> settings = new HashMap<>();

  public synchronized <T extends Setting<?>> T getSetting(Class<T> settingClass) {
    return settingClass.cast(settings.computeIfAbsent(settingClass, c -> {
      try {
        return settingClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create setting " + c.getName(), e);
      }
    }));
  }

  /**
   * What the host's settings dialog does with an entered text: a string setting keeps it only when
   * its invalidReason is empty, and every view is told of the change. Returns the refusal reason.
   */
  public <T> Optional<String> store(Setting<T> setting, String text) {
    if (setting instanceof StringSetting) {
      Optional<String> reason = ((StringSetting) setting).invalidReason(text);
      if (reason.isPresent()) {
        return reason;
      }
    }
    setting.setValue(setting.parse(text));
    for (View view : SMC.getCustomViews()) {
      view.onSettingsChanged();
    }
    return Optional.empty();
  }
}
