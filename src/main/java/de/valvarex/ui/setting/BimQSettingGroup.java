/*
 * Collects four settings under the ID bimq-server-settings, given by class in this order: server
 * address, requirement directory, expert mode and containing-property-set enforcement.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.Setting;
import com.solibri.smc.api.settings.SettingGroup;

import java.util.Arrays;
import java.util.List;

public class BimQSettingGroup implements SettingGroup {

    @Override
    public String getUniqueId() {
        return "bimq-server-settings";
    }

    @Override
    public List<Class<? extends Setting<?>>> getSettings() {
        return Arrays.asList(ServerAddressSetting.class, LocationDirectorySetting.class, ExpertModeSetting.class, ContainingPropertySetSetting.class);
    }
}
