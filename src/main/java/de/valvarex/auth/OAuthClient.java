package de.valvarex.auth;

import com.google.api.client.auth.oauth2.AuthorizationCodeFlow;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.StoredCredential;
import com.google.api.client.extensions.java6.auth.oauth2.AuthorizationCodeInstalledApp;
import com.google.api.client.extensions.java6.auth.oauth2.VerificationCodeReceiver;
import com.google.api.client.extensions.jetty.auth.oauth2.LocalServerReceiver;
import com.google.api.client.http.BasicAuthentication;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.google.api.client.util.store.DataStore;
import com.google.api.client.util.store.FileDataStoreFactory;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Handles authentication to a server with OAuth2.
 *
 * Requests are performed using the provided transport
 *
 * Provides 2 modes of executions. automatic or explicit login.
 * Automatic execution requires pre-existing credentials, otherwise explicit
 * login is required
 *
 *
 */
public class OAuthClient {
    /**
     * Global instance of the HTTP transport.
     */
    private final HttpTransport httpTransport = new NetHttpTransport();

    /**
     * Global instance of the JSON factory.
     */
    private final JsonFactory jsonFactory = new JacksonFactory();

    /**
     * Caching of credentials.
     */
    private final DataStore<StoredCredential> credentialDataStore;

    /** Default receiver to use in implicit installed applications. */
    private VerificationCodeReceiver receiver;

    /**
     * Name of the saved user
     */
    private String userId;

    /**
     * Handles request to remote
     */
    private HttpRequestFactory requestFactory;

    /**
     * Holds all information about endpoints
     */
    private final ApiConfig apiConfig;

    public OAuthClient(String userId, ApiConfig apiConfig) throws IOException {
        this.userId = userId;
        this.apiConfig = apiConfig;
        // Credentials are stored in a file store under the user's home directory, in a folder
        // named "oauthcredentials" plus the client id, with entries keyed by userId.
        credentialDataStore = StoredCredential.getDefaultDataStore(
                new FileDataStoreFactory(new File(System.getProperty("user.home"), "oauthcredentials" + this.apiConfig.getClientID())));
    }

    /**
     * Check if this user one session credentials are saved.
     *
     * @return true if session exists
     * @throws IOException if stored file corrupted or does not exist
     */
    public boolean hasExistingCredentials() throws IOException {
        return credentialDataStore.containsKey(userId);
    }

    /**
     * Silently log into session by loading saved credentials.
     * Configure session to automatically authenticate from now on.
     *
     * @throws IOException if remote unavailable or file not found
     */
    public void authorizeSilent() throws IOException {
        // Without a stored entry nothing happens. requestFactory is created only by authorize, so
        // resource calls need authorize to have run.
        if (credentialDataStore.containsKey(userId)) {
            authorize();
        }
    }

    /**
     * Open a system browser with login prompt to authenticate user. If
     * credentials exist, it will try to authenticate silently.
     *
     * @throws IOException if something failed.
     */
    public void authorize() throws IOException {
        // The flow and receiver are built anew on every call, which replaces the receiver that
        // cancelAuth stops.
        AuthorizationCodeInstalledApp appAuthorization = initAuthorizationAndCredentialStore();

        // authorize
        Credential credential = appAuthorization.authorize(userId);

        // Every request gets the bearer token, JSON parsing and a ten-minute read timeout.
        requestFactory = httpTransport.createRequestFactory(
                request -> {
                    credential.initialize(request);
                    request.setParser(new JsonObjectParser(jsonFactory));
                    // Returning false means this handler never retries an unsuccessful response.
                    request.setUnsuccessfulResponseHandler((req,res,retrySupported) -> {
                        res.getStatusMessage();
                        return false;
                    });
                    request.setReadTimeout(_10_MINUTES);
                });
    }

    /**
     * Requires authorize to have been called at least once, because that is what sets receiver.
     * Stopping it ends a pending browser login.
     */
    public void cancelAuth() throws IOException {
        receiver.stop();
    }

    private AuthorizationCodeInstalledApp initAuthorizationAndCredentialStore() {
        // PKCE is enabled. The token endpoint is called with basic authentication using the client
        // id and secret.
        AuthorizationCodeFlow flow =  new AuthorizationCodeFlow
                .Builder(BearerToken.authorizationHeaderAccessMethod(),
                httpTransport,
                jsonFactory,
                new GenericUrl(apiConfig.getTokenURL()),
                new BasicAuthentication(apiConfig.getClientID(), apiConfig.getClientSecret()),
                apiConfig.getClientID(),
                apiConfig.getAuthorizeURL())
                .setCredentialDataStore(credentialDataStore)
                .setRequestInitializer(request -> request.getHeaders().setAccept(apiConfig.getAcceptHeader()))
                .setScopes(apiConfig.getScopes())
                .enablePKCE()
                .build();

        // This will be used for providing landing page to redirect from host application
        LocalServerReceiver receiver = new LocalServerReceiver.Builder()
                .setLandingPages(apiConfig.getSuccessURL(), apiConfig.getFailureURL())
                .build();

        // Kept so cancelAuth can stop the receiver of the login in progress.
        this.receiver = receiver;

        return new AuthorizationCodeInstalledApp(flow, receiver);
    }

    /** Request timeout. (10 minutes) */
    private static final int _10_MINUTES = 600 * 1000;

    /** BIM Quality response object wrapping of error */
    public static class OAuthError {

        @Key
        public String error;

        @Key("error_description")
        public String errorDescription;
    }

    /**
     * Perform HTTP GET operation on a specific url that responses with some data. The responses must
     * be a comparable array.
     *
     * @param resourceClass of the expected response type
     * @param url where resource is fetch from.
     * @return A list of the given type.
     * @throws IOException if somethings fails
     */
    protected <T extends Comparable<T>> List<T> getResourceArray(Class<T[]> resourceClass, String url) throws IOException {
        // Each request URL is logged at info level, including the query parameters.
        LoggerFactory.getLogger(getClass()).info("BIMQ request: " + url);
        HttpResponse response = requestFactory
                .buildGetRequest(new GenericUrl(url))
                                                        .execute();

        // Arrays.asList wraps the parsed array, so the list is fixed-size and the sort below
        // reorders that array in place.
        List<T> resourceList = Arrays.asList(response.parseAs(resourceClass));

        // Uses T's natural order. Any null field read by compareTo throws here.
        Collections.sort(resourceList);

        return resourceList;
    }

    /**
     * Perform HTTP GET operation on a specific url that responses with some data.
     *
     * @param resourceClass of the expected response type
     * @param url           where resource is fetch from.
     * @return The corresponding object.
     * @throws IOException if somethings fails
     */
    protected <T> T getResource(Class<T> resourceClass, String url) throws IOException {
        LoggerFactory.getLogger(getClass()).info("BIMQ request: " + url);
        // A single object is returned without sorting.
        HttpResponse response = requestFactory.buildGetRequest(new GenericUrl(url))
                .execute();

        return response.parseAs(resourceClass);
    }

    /**
     * Changes only the key used for later store lookups and logins. The current requestFactory
     * keeps its existing credential.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    private OAuthError parseResponseMessage(HttpResponseException e){
        try {
            return jsonFactory.createJsonParser(e.getContent()).parse(OAuthError.class);
        } catch (IOException ex) {
            return null;
        }
    }

    public void deleteCredential() throws IOException {
        // Repeats the delete until the store reports no entry for the key.
        while (credentialDataStore.get(userId) != null) {
            credentialDataStore.delete(userId);
        }
    }
}
