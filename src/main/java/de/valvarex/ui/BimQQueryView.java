/*
 * Drives the query panel: it builds a client for the current user and configured server, wires UI
 * actions to it, and runs each network step in a SwingWorker. Each worker disables the shared
 * BimQUi in its constructor on the calling thread, fetches in doInBackground, then in done updates
 * the UI, reports a status and re-enables it in finally. The flow is sign-in (silent from stored
 * credentials, or interactive), project choice, option loading, then requirements loading;
 * requirements go into the shared BimQ with an id built from the selections. A server address
 * change switches the client and restarts silent sign-in.
 */
package de.valvarex.ui;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpStatusCodes;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.solibri.smc.api.SMC;
import com.solibri.smc.api.ifc.IfcEntityType;
import com.solibri.smc.api.model.Component;
import com.solibri.smc.api.model.Property;
import com.solibri.smc.api.model.PropertySet;
import com.solibri.smc.api.ui.View;

import de.valvarex.BimQ;
import de.valvarex.BimQRuleException;
import de.valvarex.api.BimQActor;
import de.valvarex.api.BimQMapping;
import de.valvarex.api.BimQModel;
import de.valvarex.api.BimQPhase;
import de.valvarex.api.BimQProject;
import de.valvarex.api.BimQUser;
import de.valvarex.auth.BimQClient;
import de.valvarex.auth.OAuthClient;
import de.valvarex.ifc.IfcVersion;
import de.valvarex.specification.ComponentSpecification;
import de.valvarex.specification.RequirementsSet;
import de.valvarex.ui.setting.ServerAddressSetting;

import java.io.IOException;
import java.net.ConnectException;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.apache.commons.lang3.EnumUtils;
import org.slf4j.LoggerFactory;

public class BimQQueryView implements View {

  /**
   * Stays null when creation fails, so no listeners are wired and onSettingsChanged skips the
   * switch.
   */
  private BimQClient bimQClient;
  private final BimQUi bimQUi = BimQUi.INSTANCE;
  private final BimQ bimQ = BimQ.INSTANCE;

  @Override
  public void initializePanel(JPanel jPanel) {
    bimQUi.initQueryPanel(jPanel);

    // On failure the UI is disabled and left that way, since nothing below runs without a client.
    try {
      bimQClient = createBimQClient();
    } catch (IOException e) {
      bimQ.logError(e, "error.initialize.client");
      bimQUi.disable();
    }

    if (bimQClient != null) {
      bimQUi.addAuthRevokeActionListener(event -> {
        // The UI is reset and success shown only after the credential is deleted; if deletion
        // fails, the error is logged and the signed-in info stays shown.
        try {
          bimQClient.deleteCredential();
          bimQUi.resetAuthInfoAndProjects(bimQClient.getApiBaseUrl());
          bimQUi.showStatus(Status.SUCCESS, "access.revoked");
        } catch (IOException ex) {
          bimQ.logError(ex, "error.delete.credential");
        }
      });

      bimQUi.addAuthorizeActionListener(event -> {
        // Clears the previous user and projects before the interactive sign-in starts, so a failed
        // attempt leaves nothing stale.
        bimQUi.resetAuthInfoAndProjects(bimQClient.getApiBaseUrl());
        new AuthWorker().execute();
      });

      bimQUi.addProjectActionListener(event -> {
        // Options and requirements belong to one project, so they are dropped when the project
        // changes.
        bimQUi.clearOptions();
        bimQUi.clearRequirements();
      });

      bimQUi.addOptionsLoadActionListener(event -> new OptionsWorker().execute());

      bimQUi.addRequirementsLoadActionListener(event -> {
        // Requirements need the loaded options, so a click without them does nothing.
        if (bimQUi.hasSelectedOptions()) {
          new RequirementsWorker().execute();
        }
      });

      bimQUi.addPhasesActionListener(event -> {
        var selectedPhase = bimQUi.getSelectedPhase();
        if (selectedPhase != null) {
          // Fills the process list from the chosen phase's optional processes; a null selection
          // leaves the list unchanged.
          bimQUi.updateProcesses(selectedPhase.getOptionalProcesses());
        }
      });

      trySilentAuth();
    }
  }

  @Override
  public void onSettingsChanged() {
    String newServerAddress = SMC.getSettings().getSetting(ServerAddressSetting.class).getValue();
    // Credentials are switched and silent auth is rerun only when a client exists and the address
    // actually changes.
    // The ID column is refreshed on every settings change.
    if (bimQClient != null && !bimQClient.getApiBaseUrl().equals(newServerAddress)) {
      bimQClient.changeApiUrl(SMC.getCurrentUser().getUsername(), newServerAddress);
      trySilentAuth();
    }
    bimQUi.updateShowIdColumn();
  }

  @Override
  public String getUniqueId() {
    return "bimq-query-view";
  }

  private void trySilentAuth() {
    // The UI is reset even when no stored credentials exist, leaving a signed-out state after a
    // server switch.
    bimQUi.resetAuthInfoAndProjects(bimQClient.getApiBaseUrl());
    bimQUi.clearOptions();
    bimQUi.clearRequirements();
    try {
      // An IOException while checking credentials is only logged, with no status shown.
      if (bimQClient.hasExistingCredentials()) {
        new SilentAuthWorker().execute();
      }
    } catch (IOException e) {
      log(e);
    }
  }

  private BimQClient createBimQClient() throws IOException {
    return new BimQClient(
        SMC.getCurrentUser().getUsername(),
        SMC.getSettings().getSetting(ServerAddressSetting.class).getValue()
    );
  }

  private void log(Exception e) {
    LoggerFactory
        .getLogger(this.getClass())
        .error("Exception in BIMQ", e);
  }

  class OptionsWorker extends SwingWorker<RequirementOptions, Void> {

    OptionsWorker() {
      bimQUi.showStatus(Status.LOADING, "loading.options");
      bimQUi.disable();
    }

    @Override
    protected RequirementOptions doInBackground() throws Exception {
      // Four calls are made in turn for the same selected project; any one failing makes get() in
      // done throw ExecutionException, so nothing partial is shown.
      var ifcSchemas = bimQClient.getIfcSchemas(bimQUi.getSelectedProject());
      var actors = bimQClient.getActorsWithModels(bimQUi.getSelectedProject());
      var models = bimQClient.getModels(bimQUi.getSelectedProject());
      var phases = bimQClient.getPhases(bimQUi.getSelectedProject());
      return new RequirementOptions(ifcSchemas, actors, models, phases);
    }

    @Override
    protected void done() {
      try {
        var options = get();
        bimQUi.updateOptions(options);
        bimQUi.showStatus(Status.SUCCESS, "success.options");
      } catch (InterruptedException e) {
        // interrupted while waiting; nothing to update
      } catch (ExecutionException e) {
        // The load error is logged, and enable in finally still runs.
        bimQ.logError(e, "error.load.requirements");
      } finally {
        bimQUi.enable();
      }
    }
  }

  class SilentAuthWorker extends SwingWorker<UserInfoWithProjects, Void> {

    SilentAuthWorker() {
      bimQUi.showStatus(Status.LOADING, "loading.silent");
      bimQUi.disable();
    }

    @Override
    protected UserInfoWithProjects doInBackground() throws Exception {
      // Uses stored credentials only; the user and project calls below run only if this succeeds.
      bimQClient.authorizeSilent();
      var user = bimQClient.getRemoteUser();
      var projects = bimQClient.getProjects();
      return new UserInfoWithProjects(user, projects);
    }

    @Override
    protected void done() {
      try {
        var userInfoWithProjects = get();
        bimQUi.updateAuthInfo(userInfoWithProjects.email, bimQClient.getApiBaseUrl());
        bimQUi.updateProjects(userInfoWithProjects.projects);
        bimQUi.showStatus(Status.SUCCESS, "success.silent");
      } catch (InterruptedException e) {
        // interrupted while waiting; nothing to update
      } catch (ExecutionException e) {
        // Silent sign-in failures are logged without a user-facing message, except for connection
        // and non-HTTP errors.
        if (e.getCause() instanceof HttpResponseException) {
          var cause = (HttpResponseException) e.getCause();
          try {
            // The body of a 400 response is parsed as an OAuth error; only invalid_grant drops the
            // stored credential. A 401 drops it as well. If parsing or deletion throws, the
            // original exception is logged instead.
            if (cause.getStatusCode() == HttpStatusCodes.STATUS_CODE_BAD_REQUEST) {
              var error = JacksonFactory.getDefaultInstance().createJsonParser(cause.getContent())
                                        .parse(OAuthClient.OAuthError.class);
              if ("invalid_grant".equals(error.error)) {
                bimQClient.deleteCredential();
                log(e);
              } else {
                log(e);
              }
            } else if (cause.getStatusCode() == HttpStatusCodes.STATUS_CODE_UNAUTHORIZED) {
              bimQClient.deleteCredential();
              log(e);
            } else {
              log(e);
            }
          } catch (IOException ioException) {
            log(e);
          }
        } else if (e.getCause() instanceof ConnectException) {
          bimQ.logError(e, "error.bimq.connection");
        } else {
          bimQ.logError(e, "error.bimq.authorization");
        }
      } finally {
        bimQUi.enable();
      }
    }
  }

  class AuthWorker extends SwingWorker<UserInfoWithProjects, Void> {

    AuthWorker() {
      bimQUi.showStatus(Status.LOADING, "loading.authorize");
      // Passes this worker to the UI, which offers a cancel option for a sign-in that may wait on
      // the user.
      bimQUi.disableWithCancelOption(this);
    }

    @Override
    protected UserInfoWithProjects doInBackground() throws Exception {
      bimQClient.authorize();
      var user = bimQClient.getRemoteUser();
      var projects = bimQClient.getProjects();
      return new UserInfoWithProjects(user, projects);
    }

    @Override
    protected void done() {
      try {
        // Checked before get(), because get() on a cancelled worker throws CancellationException
        // rather than returning a result.
        if (isCancelled()) {
          bimQClient.cancelAuth();
          bimQUi.showStatus(Status.ERROR, "error.auth.cancelled");
        } else {
          var userInfoWithProjects = get();
          bimQUi.updateAuthInfo(userInfoWithProjects.email, bimQClient.getApiBaseUrl());
          bimQUi.updateProjects(userInfoWithProjects.projects);
          bimQUi.showStatus(Status.SUCCESS, "success.authorize");
        }
      } catch (InterruptedException e) {
        // interrupted while waiting; nothing to update
      } catch (ExecutionException e) {
        if (e.getCause() instanceof HttpResponseException) {
          var cause = (HttpResponseException) e.getCause();
          try {
            // Same rules as silent sign-in, but each case shows a message: invalid_grant and 401
            // delete the credential and report an invalid credential; other responses report a
            // general authorization error.
            if (cause.getStatusCode() == HttpStatusCodes.STATUS_CODE_BAD_REQUEST) {
              var error = JacksonFactory.getDefaultInstance().createJsonParser(cause.getContent())
                                        .parse(OAuthClient.OAuthError.class);
              if ("invalid_grant".equals(error.error)) {
                bimQClient.deleteCredential();
                bimQ.logError(e, "error.invalid.credential");
              } else {
                bimQ.logError(e, "error.authorization");
              }
            } else if (cause.getStatusCode() == HttpStatusCodes.STATUS_CODE_UNAUTHORIZED) {
              bimQClient.deleteCredential();
              bimQ.logError(e, "error.invalid.credential");
            } else {
              bimQ.logError(e, "error.authorization");
            }
          } catch (IOException ioException) {
            bimQ.logError(e, "error.authorization");
          }
        } else if (e.getCause() instanceof ConnectException) {
          bimQ.logError(e, "error.server.connection");
        } else {
          bimQ.logError(e, "error.authorization");
        }
      } catch (IOException e) {
        // Any IOException from the outer block, such as from cancelAuth, is reported as a
        // cancelled sign-in.
        bimQ.logError(e, "error.auth.cancelled");
      } finally {
        bimQUi.enableWithCancelOption();
        // Runs on every outcome, including cancel, so the application returns to the front once
        // sign-in ends.
        SMC.bringToFront();
      }
    }
  }

  class RequirementsWorker extends SwingWorker<List<ComponentSpecification>, Void> {

    public RequirementsWorker() {
      bimQUi.disable();
      bimQUi.showStatus(Status.LOADING, "loading.requirements");
      // Emptied before fetching, so a failed load leaves no requirements from an earlier selection
      // in BimQ.
      bimQ.setRequirements(RequirementsSet.empty());
    }

    @Override
    protected List<ComponentSpecification> doInBackground() throws Exception {
      // The selected model's actor is passed along with the model, the mandatory plus selected
      // processes, and the schema.
      return bimQClient.getRequirements(bimQUi.getSelectedModel().actor,
          bimQUi.getSelectedModel(), bimQUi.getMandatoryAndSelectedProcesses(),
          bimQUi.getSelectedSchema());
    }

    @Override
    protected void done() {
      try {
        List<ComponentSpecification> requirements = get();
        bimQUi.updateTable(requirements);
        // Ids are joined with underscores, and process ids with hyphens: project 3, model 7,
        // schema 2, phase 5, processes 11 and 12 give 3_7_2_5_11-12. With no processes selected,
        // the id ends in an underscore.
        var requirementsId = bimQUi.getSelectedProject().id
            + "_" + bimQUi.getSelectedModel().id
            + "_" + bimQUi.getSelectedSchema().id
            + "_" + bimQUi.getSelectedPhase().id
            + "_" + bimQUi.getSelectedProcesses().stream()
            .map(p -> String.valueOf(p.id))
            .collect(Collectors.joining("-"));
        bimQ.setRequirements(new RequirementsSet(requirementsId, requirements));
        bimQ.saveExistingRequirements();
        // Both sides are lowercased with whitespace removed, then the model's schema must contain
        // the selected edition. For example, an edition IFC 4 becomes ifc4 and matches a model
        // schema IFC4. A mismatch still stores the requirements and only changes the message.
        if (!findIfcSchemaVersion().toLowerCase().replaceAll("\\s+", "")
                .contains(bimQUi.getSelectedSchema().edition.toLowerCase().replaceAll("\\s+", ""))) {
          bimQUi.showStatus(Status.SUCCESS, "wrong.version");
        } else {
          bimQUi.showStatus(Status.SUCCESS, "success.requirements");
        }
      } catch (InterruptedException e) {
        // interrupted while waiting; nothing to update
      } catch (ExecutionException e) {
        bimQ.logError(e, "error.retrieve.requirements");
      } catch (BimQRuleException e) {
        e.printStackTrace();
      } finally {
        bimQUi.enable();
      }
    }
  }

  public static class UserInfoWithProjects {

    /**
     * Only the user's email is kept, for display next to the server address.
     */
    String email;
    List<BimQProject> projects;

    public UserInfoWithProjects(BimQUser user, List<BimQProject> projects) {
      this.email = user.email;
      this.projects = projects;
    }
  }

  public static class RequirementOptions {

    /**
     * Holds the four per-project option lists that updateOptions receives together.
     */
    List<BimQMapping> ifcSchemas;
    List<BimQActor> actors;
    List<BimQModel> models;
    List<BimQPhase> phases;

    public RequirementOptions(List<BimQMapping> ifcSchemas, List<BimQActor> actors,
        List<BimQModel> models, List<BimQPhase> phases) {
      this.ifcSchemas = ifcSchemas;
      this.actors = actors;
      this.models = models;
      this.phases = phases;
    }
  }

  /**
   * Reads schema_name from the first FILE_SCHEMA property set of the model's IfcProject and
   * uppercases it. The name is returned only if it is an IfcVersion constant; in every other case,
   * including no project, set, property or value, the result is IFC2x3.
   */
  private String findIfcSchemaVersion() throws BimQRuleException {
    Optional<Component> project = getProject();
    if (project.isPresent()) {
      Optional<PropertySet> fileSchemaPset = project.get().getPropertySets("FILE_SCHEMA").stream()
          .findFirst();
      if (fileSchemaPset.isPresent()) {
        Optional<Property<Object>> fileSchemaProp = fileSchemaPset.get()
            .getProperty("schema_name");
        if (fileSchemaProp.isPresent()) {
          Optional<Object> schema = fileSchemaProp.get().getValue();
          if (schema.isPresent()) {
            String name = ((String) schema.get()).toUpperCase();
            if (EnumUtils.isValidEnum(IfcVersion.class, name)) {
              return name;
            }
          }
        }
      }
      return "IFC2x3";
    }
    return "IFC2x3";
  }

  protected Optional<Component> getProject() {
    // Takes the first component whose IFC entity type is present and equals IfcProject; it is
    // empty when no such component exists.
    return SMC.getModel().getComponents(component ->
        component.getIfcEntityType().isPresent()
            && component.getIfcEntityType().get().equals(IfcEntityType.IfcProject))
        .stream().findFirst();
  }
}
