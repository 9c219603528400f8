/*
 * Declares the settings dialog with ID bimq-settings, which offers a single group,
 * BimQSettingGroup, given by class rather than as an instance.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.SettingDialog;
import com.solibri.smc.api.settings.SettingGroup;

import java.util.Collections;
import java.util.List;

public class BimQSettingDialog implements SettingDialog {
    @Override
    public String getUniqueId() {
        return "bimq-settings";
    }

    @Override
    public List<Class<? extends SettingGroup>> getSettingGroups() {
        return Collections.singletonList(BimQSettingGroup.class);
    }
}
