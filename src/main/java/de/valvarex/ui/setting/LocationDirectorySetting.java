/*
 * Directory setting whose default is solibri-bimq under the user's home; any text is accepted, and
 * getAndCreateDirectory turns the value into an existing directory, creating one level if needed.
 */
package de.valvarex.ui.setting;

import java.io.File;
import java.util.Optional;
import java.util.ResourceBundle;

public class LocationDirectorySetting extends LocationSetting  {

    @Override
    public String getUniqueId() {
        return "bimq-requirement-directory";
    }

    @Override
    public String getDefaultValue() {
        return getFileAtHome("solibri-bimq").getAbsolutePath();
    }

    @Override
    public Optional<String> invalidReason(String value) {
        return Optional.empty();
    }

    @Override
    protected boolean wrongType(String location) {
        return false;
    }

    @Override
    protected boolean wrongType(File location) {
        // Only a directory passes; a regular file at that path counts as the wrong type.
        return !location.isDirectory();
    }

    @Override
    protected String wrongTypeMessage() {
        return ResourceBundle.getBundle(this.getClass().getName()).getString("error.path.nodirectory");
    }

    public Optional<File> getAndCreateDirectory(){
        String fileName = this.getValue();
        File directory = new File(fileName);
        if(!directory.isAbsolute()){
            // A relative value such as reports resolves under the user's home, giving
            // home/reports.
            directory = getFileAtHome();
        }
        if(directory.exists() && directory.isDirectory()){
            return Optional.of(directory);
        }
        else if(directory.exists() && !directory.isDirectory()){
            return Optional.empty();
        }
        else if (directory.mkdir()){
            return Optional.of(directory);
        }

        return Optional.empty();
    }
}
