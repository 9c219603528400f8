/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

import java.util.List;

public interface SettingGroup {

  String getUniqueId();

  List<Class<? extends Setting<?>>> getSettings();
}
