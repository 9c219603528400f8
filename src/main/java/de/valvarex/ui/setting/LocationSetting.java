/*
 * Base for string settings that name a file or directory, given either as a direct path or
 * relative to the user's home. A candidate counts as found only if it exists and the subclass's
 * wrongType(File) accepts it. getFile also needs wrongType(String) to accept the raw text, and it
 * prefers the home candidate.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.StringSetting;

import java.io.File;
import java.util.Optional;

public abstract class LocationSetting extends StringSetting {

    @Override
    public Optional<String> invalidReason(String value) {
        return Optional.empty();
    }

    protected abstract String wrongTypeMessage();


    protected boolean fileNotFound(String location){
        // True only when neither the direct candidate nor the home candidate exists with the right
        // type.
        return notFoundDirect(location) && notFoundAtHome(location);
    }

    public Optional<File> getFile() {
        if(!fileNotFound() && !wrongType()) {
            return Optional.of(notFoundAtHome() ? getFileDirect() : getFileAtHome());
        }
        else return Optional.empty();
    }

    protected abstract boolean wrongType(String location);

    private boolean notFoundDirect(String location) {
        return fileNotFound(getFileDirect(location));
    }

    protected boolean notFoundAtHome(String location) {
        return fileNotFound(getFileAtHome(location));
    }

    protected File getFileDirect(String location) {
        return new File(location);
    }

    protected File getFileAtHome(String location){
        return new File(System.getProperty("user.home"), location);
    }

    private boolean fileNotFound(File fileDirect) {
        return !fileDirect.exists() || wrongType(fileDirect);
    }

    protected abstract boolean wrongType(File fileDirect);

    private boolean fileNotFound() {
        return fileNotFound(getValue());
    }

    protected boolean wrongType() {
        return wrongType(getValue());
    }

    private boolean notFoundAtHome() {
        return notFoundAtHome(getValue());
    }

    public File getFileAtHome() {
        return getFileAtHome(getValue());
    }

    private File getFileDirect() {
        return getFileDirect(getValue());
    }

}
