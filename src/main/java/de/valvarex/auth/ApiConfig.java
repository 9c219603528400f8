/*
 * Builds each endpoint URL for the OAuth flow and the data requests by appending a fixed path to
 * one mutable base URL. Nothing is cached, so setApiBaseUrl changes every later result, and
 * project-scoped paths embed the context id.
 */
package de.valvarex.auth;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds all Endpoint information
 *
 *
 */
public class ApiConfig {

    private String apiBaseUrl;

    public ApiConfig(String serverLocation) {
        this.apiBaseUrl = serverLocation;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * BimQClient.changeApiUrl calls this when the server changes; OAuthClient reads the token and
     * authorize URLs only when it builds a flow.
     */
    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public String getAuthorizeURL() {
        return apiBaseUrl + "/oauth/authorize" ;
    }

    public String getTokenURL() {
        return apiBaseUrl + "/oauth/token";
    }

    /**
     * The success and failure landing pages shown after browser login are both the base URL.
     */
    public String getSuccessURL() {
        return apiBaseUrl ;
    }

    public String getFailureURL() {
        return apiBaseUrl ;
    }

    public String getClientID() {
        return "Solibri" ;
    }

    public String getClientSecret() {
        return "";
    }

    public List<String> getScopes() {
        return Collections.emptyList() ;
    }

    public String getAcceptHeader() {
        return "application/json";
    }

    public String getUserUrl() {
        return apiBaseUrl +   "/user.json";
    }

    public String getProjectUrl() {
        return apiBaseUrl +   "/contexts.json";
    }

    public String getMappingUrl(int projectId) {
        return apiBaseUrl +   "/contexts/" + projectId + "/mappings.json";
    }

    public String getActorUrl(int projectId) {
        return apiBaseUrl +   "/contexts/" + projectId + "/actors.json";
    }

    /**
     * Models are nested under project and actor, so both ids are required.
     */
    public String getModelsUrl(int projectId, int actorId) {
        return apiBaseUrl +   "/contexts/" + projectId +  "/actors/" + actorId +  "/get_models.json";
    }

    public String getPhaseUrl(int projectId) {
        return apiBaseUrl +   "/contexts/" + projectId + "/phases.json";
    }

    public String getProcessesUrl(int projectId) {
        return apiBaseUrl +   "/contexts/" + projectId + "/purposes.json";
    }

    /**
     * Each process id adds one repeated pair, e.g. ids [3, 7] with context 5 give
     * "/contexts/5.json?...&phase[process_ids][]=3&phase[process_ids][]=7"; an empty list adds no
     * pair.
     */
    public String getRequirementUrl(int contextId, int mappingId, int actorId, int modelId, List<Integer> processIds) {
        return apiBaseUrl +
                ("/contexts/" + contextId + ".json?variant=solibri&ifc_datastructure_id=" + mappingId + "&actor_id=" + actorId + "&model_id=" + modelId
                        + processIds.stream().map(o -> "&phase[process_ids][]=" + o).collect(Collectors.joining()));
    }
}
