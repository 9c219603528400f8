/*
 * Keeps the one requirements set that the UI and the rules share, and saves it as JSON. Rules read
 * it through INSTANCE when their file source is the server. The static helpers look up plugin
 * settings on every call, so a changed setting applies at once. Saving first resolves the
 * configured directory and writes "<id>.json" there, and does nothing when no directory is
 * available.
 */
package de.valvarex;

import com.solibri.smc.api.SMC;

import de.valvarex.specification.ComponentSpecification;
import de.valvarex.specification.RequirementsSet;
import de.valvarex.ui.BimQUi;
import de.valvarex.ui.Status;
import de.valvarex.ui.setting.ContainingPropertySetSetting;
import de.valvarex.ui.setting.ExpertModeSetting;
import de.valvarex.ui.setting.LocationDirectorySetting;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.slf4j.LoggerFactory;

public class BimQ {

  public static final BimQ INSTANCE = new BimQ();
  /**
   * Starts as an empty set, so readers get a set even before any requirements are loaded.
   */
  private RequirementsSet requirements = RequirementsSet.empty();

  private BimQ() {
    // do not create any instances of this class from outside
  }

  public static boolean isInExpertMode() {
    ExpertModeSetting expertMode = SMC.getSettings().getSetting(ExpertModeSetting.class);
    return expertMode.getValue();
  }

  public static boolean enforceContainingPropertySet() {
      ContainingPropertySetSetting containingPropertySet = SMC.getSettings().getSetting(ContainingPropertySetSetting.class);
      return containingPropertySet.getValue();
  }

  public RequirementsSet getRequirements() {
    return requirements;
  }

  public void setRequirements(RequirementsSet requirements) {
    this.requirements = requirements;
  }

  /**
   * Shows the status key to the user and logs the full stack trace.
   */
  public void logError(Exception e, String messageKey) {
    BimQUi.INSTANCE.showStatus(Status.ERROR, messageKey);
    LoggerFactory.getLogger(getClass()).error("Exception in BIMQ", e);
  }

  private Optional<File> getDirectory() {
    LocationDirectorySetting setting = SMC.getSettings().getSetting(LocationDirectorySetting.class);
    return setting.getAndCreateDirectory();
  }

  public void saveRequirements() {
    getDirectory().ifPresent(this::saveRequirements);
  }

  public void saveExistingRequirements() {
    getDirectory().ifPresent(this::saveExistingRequirements);
  }

  /**
   * Writes only when "<id>.json" already exists there, so a set that was never saved is not
   * created by this path.
   */
  private void saveExistingRequirements(File parent) {
    if (new File(parent, requirements.getId() + ".json").exists()) {
      saveRequirements();
    }
  }

  /**
   * Overwrites the file in UTF-8; an IOException is shown as status "error.json.write" rather than
   * thrown.
   */
  private void saveRequirements(File parent) {
    try {
      ComponentSpecification.writeJson(new FileWriter(new File(parent, requirements.getId() + ".json"),
          StandardCharsets.UTF_8), requirements.getConstraints());
    } catch (IOException ex) {
      logError(ex, "error.json.write");
    }
  }

  public void requirementsIdToClipboard() {
    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(getRequirements().getId()), null);
  }
}
