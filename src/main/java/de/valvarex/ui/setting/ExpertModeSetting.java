/*
 * Boolean setting keyed bimq-expert-mode whose value is false until something sets it.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.BooleanSetting;

public class ExpertModeSetting extends BooleanSetting {

    @Override
    public String getUniqueId() {
        return "bimq-expert-mode";
    }

    @Override
    public Boolean getDefaultValue() {
        return false;
    }

}
