/*
 * Boolean setting keyed bimq-enforce-containing-property-set whose value is false until something
 * sets it to true.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.BooleanSetting;

public class ContainingPropertySetSetting extends BooleanSetting {

    @Override
    public String getUniqueId() {
        return "bimq-enforce-containing-property-set";
    }

    @Override
    public Boolean getDefaultValue() {
        return false;
    }

}
