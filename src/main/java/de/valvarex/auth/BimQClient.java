package de.valvarex.auth;

import de.valvarex.api.BimQActor;
import de.valvarex.api.BimQMapping;
import de.valvarex.api.BimQModel;
import de.valvarex.api.BimQPhase;
import de.valvarex.api.BimQProcess;
import de.valvarex.api.BimQProject;
import de.valvarex.api.BimQUser;
import de.valvarex.specification.ComponentSpecification;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Main Class
 *
 * Options can be set and accessed here.
 * Wrapper for OAuthClient.
 *
 *
 */
public class BimQClient {

    private final ApiConfig apiConfig;
    private final OAuthClient client;

    /**
     * The credential key is the user id and the server location joined by "-", so every server
     * keeps its own stored login per user.
     */
    public BimQClient(String userId, String serverLocation) throws IOException{
        apiConfig = new ApiConfig(serverLocation);
        client = new OAuthClient(userId + "-" + serverLocation, apiConfig);
    }

    /**
     * Check if existing credentials exist
     * @return true if exist, otherwise false
     * @throws IOException
     */
    public boolean hasExistingCredentials() throws IOException {
        return client.hasExistingCredentials();
    }

    /**
     * Authorize silently by loading stored credentials
     * @throws IOException
     */
    public void authorizeSilent() throws IOException {
        // Does nothing unless a credential is stored for the current key.
        client.authorizeSilent();
    }

    /**
     * Authorize session
     * @throws IOException
     */
    public void authorize() throws IOException {
        client.authorize();
    }

    /**
     * Cancel login authorization
     * @throws IOException
     */
    public void cancelAuth() throws IOException {
        client.cancelAuth();
    }

    /**
     * Main Function for testing
     * @throws IOException
     */
    public static void main(String[] args) throws IOException {
        // An optional first argument sets the server. A second argument is a project id whose
        // details are printed instead of the project list.
        String serverLocation = (args.length > 0) ? args[0] : "http://localhost:3000";

        BimQClient bimQClient = new BimQClient("testUser", serverLocation);

        bimQClient.authorize();

        System.out.println("Authorized as " + bimQClient.getRemoteUser().email);

        if (args.length > 1) {
            int projectId = Integer.parseInt(args[1]);
            // Only the id is set, because the detail requests read nothing else from the project.
            BimQProject project = new BimQProject();
            project.id = projectId;
            bimQClient.printDetails(project);
        } else {
            bimQClient.printProjects();
        }
    }

    private void printProjects() throws IOException {
        int i = 0;
        for (BimQProject project : getProjects()) {
            System.out.printf("%d: %s @ %s%n", ++i, project.name, project.url);
        }
    }

    private void printDetails(BimQProject project) throws IOException {
        int i = 0;
        List<BimQMapping> ifcSchemas = getIfcSchemas(project);
        for (BimQActor actor : getActors(project)) {
            // Relies on getActors having linked model.actor, which the request and the output
            // below read.
            for (BimQModel model : actor.models) {
                for (BimQMapping schema : ifcSchemas) {
                    // Phases are fetched again for every actor, model and schema combination.
                    for (BimQPhase phase : getPhases(project)) {
                        long before = new Date().getTime();
                        // Every process of the phase is requested, mandatory or optional.
                        List<ComponentSpecification> requirements =
                                getRequirements(model.actor, model, Arrays.asList(phase.processes), schema);

                        long after = new Date().getTime();
                        if (!requirements.isEmpty()) {
                            System.out.println("======================================");

                            // The timing covers only the getRequirements call.
                            System.out.printf("%d: Actor %s (%d), Model %s (%d) Schema %s (%d), Phase %s (%d) - %s_%s_%s_%s - %d ms\n",
                                    ++i,
                                    model.actor.name,
                                    model.actor.id,
                                    model.name,
                                    model.id,
                                    schema.target,
                                    schema.id,
                                    phase.name,
                                    phase.id,
                                    model.actor.code,
                                    model.code,
                                    schema.edition,
                                    phase.code,
                                    after - before);

                            System.out.println("--------------------------------------");

                            int k=0;
                            for (ComponentSpecification requirement : requirements) {
                                System.out.printf("%d.%d: %s (%s)\n", i, ++k, requirement.getName(), requirement.getCode());
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Get Base URL
     * @return the base url
     */
    public String getApiBaseUrl() {
        return apiConfig.getApiBaseUrl();
    }

    /**
     * Changes base url
     * @param serverUrl
     */
    public void changeApiUrl(String solibriUser, String serverUrl) {
        // The base URL and the credential key change together, so later logins and stored tokens
        // belong to the new server.
        apiConfig.setApiBaseUrl(serverUrl);
        // Must match the key format in the constructor so a stored credential is found again.
        client.setUserId(solibriUser + "-" + serverUrl);
    }

    /**
     * Get remote user from BIM Quality
     * @return BIM Quality user
     * @throws IOException
     */
    public BimQUser getRemoteUser() throws IOException {
        return client.getResource(BimQUser.class, apiConfig.getUserUrl());
    }

    /**
     * Get a list of available projects
     * @return
     * @throws IOException
     */
    public List<BimQProject> getProjects() throws IOException {
        // Returned sorted by name, then release.
        return client.getResourceArray(BimQProject[].class, apiConfig.getProjectUrl());
    }

    /**
     * Get available IFC schemas for a specific project
     * @param project a specific project
     * @return IFC Schemas for project
     * @throws IOException
     */
    public List<BimQMapping> getIfcSchemas(BimQProject project) throws IOException {
        return client.getResourceArray(BimQMapping[].class, apiConfig.getMappingUrl(project.id));
    }

    /**
     * Get available actor for a specific project
     * @param project a specific project
     * @return
     * @throws IOException
     */
    public List<BimQActor> getActors(BimQProject project) throws IOException {
        // Each actor's models come embedded under "concepts". They are sorted and linked back to
        // their actor here because BimQModel.toString reads model.actor. A null models array
        // throws.
        List<BimQActor> actors = client.getResourceArray(BimQActor[].class, apiConfig.getActorUrl(project.id));
        for (BimQActor actor : actors) {
            Arrays.sort(actor.models);
            for (BimQModel model : actor.models) {
                model.actor = actor;
            }
        }
        return actors;
    }

    /**
     * Get available actors with linked ifc models for a specific project
     * @param project a specific project
     * @return a list of actors with linked ifc models
     * @throws IOException
     */
    public List<BimQActor> getActorsWithModels(BimQProject project) throws IOException {
        // Drops actors whose models array is empty.
        return getActors(project).stream()
                .filter(actor -> actor.models.length > 0)
                .collect(Collectors.toList());
    }

    /**
     * Get available models for a specific actor
     * @param project a specific project
     * @param actor a specific actor
     * @return list of ifc models
     * @throws IOException
     */
    private List<BimQModel> getModels(BimQProject project, BimQActor actor) throws IOException {
        // This endpoint's models carry no actor, so the actor is set from the argument.
        List<BimQModel> models = client.getResourceArray(BimQModel[].class,
                                apiConfig.getModelsUrl(project.id, actor.id));
        for (BimQModel model : models) {
            model.actor = actor;
        }
        return models;
    }

    /**
     * Get available ifc models for a specific project
     * @param project a specific project
     * @return a list of ifc models
     * @throws IOException
     */
    public List<BimQModel> getModels(BimQProject project) throws IOException {
        // Models come from the actor listing, grouped by actor in actor order and sorted within
        // each actor.
        List<BimQActor> actors = getActors(project);

        List<BimQModel> models = new LinkedList<>();
        for (BimQActor actor : actors) {
            models.addAll(Arrays.asList(actor.models));
        }

        return models;
    }

    /**
     * Get available model phases for a specific project
     * @param project a specific project
     * @return List of model phases
     * @throws IOException
     */
    public List<BimQPhase> getPhases(BimQProject project) throws IOException {
        // getResourceArray sorts the phases. The processes inside each phase are sorted here as
        // well.
        List<BimQPhase> phases = client.getResourceArray(BimQPhase[].class, apiConfig.getPhaseUrl(project.id));
        for (BimQPhase phase : phases) {
            Arrays.sort(phase.processes);
        }
        return phases;
    }

    /**
     * Get available cmo processes for a specific project
     * @param project a specific project
     * @return
     * @throws IOException
     */
    public List<BimQProcess> getProcesses(BimQProject project) throws IOException {
        return client.getResourceArray(BimQProcess[].class, apiConfig.getProcessesUrl(project.id));
    }

    /**
     *
     * @param actor specific model cluster
     * @param model specific model
     * @param processes
     * @param mapping specific mapping
     * @return the specifications
     * @throws IOException
     */
    public List<ComponentSpecification> getRequirements(
            BimQActor actor,
            BimQModel model,
            List<BimQProcess> processes,
            BimQMapping mapping) throws IOException {

        // Only the ids are sent. Process ids 3 and 7 add two process_ids parameters.
        List<Integer> processIds = processes.stream().map(o -> o.id).collect(Collectors.toList());

        // The project id comes from actor.context_id, not from a separate argument.
        return client.getResourceArray(
                ComponentSpecification[].class, apiConfig.getRequirementUrl(actor.context_id, mapping.id, actor.id, model.id, processIds));
    }

    /**
     * Deletes the the user credentials
     */
    public void deleteCredential() throws IOException {
        client.deleteCredential();
    }
}
