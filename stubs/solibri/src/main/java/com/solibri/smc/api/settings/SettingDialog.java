/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.settings;

import java.util.List;

public interface SettingDialog {

  String getUniqueId();

  List<Class<? extends SettingGroup>> getSettingGroups();
}
