/*
 * Address setting that falls back to its default when the stored text is empty and validates a
 * candidate by contacting the server. Only text of at least nine characters ending in a slash is
 * tested; anything else passes without a request. Error messages come from a resource bundle named
 * after this class.
 */
package de.valvarex.ui.setting;

import com.solibri.smc.api.settings.StringSetting;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

public class ServerAddressSetting extends StringSetting {
    @Override
    public String getUniqueId() {
        return "bimq-server-address";
    }

    @Override
    public String getDefaultValue() {
        return "https://server.requirements.example/";
    }

    @Override
    public String getValue() {
        return "".equals(super.getValue()) ? this.getDefaultValue() : super.getValue();
    }

    @Override
    public Optional<String> invalidReason(String address) {
        if (doNotStartConnectionTest(address)) return Optional.empty();

        final ResourceBundle settingsBundle = ResourceBundle.getBundle(this.getClass().getName());
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(address + "/users/sign_in").openConnection();
            con.setRequestMethod("GET");
            con.connect();
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                con.disconnect();
                return Optional.of(settingsBundle.getString("error.notfound.server"));
            }
            con.disconnect();

            con = (HttpURLConnection) new URL(address + "/oauth/authorize").openConnection();
            con.setRequestMethod("GET");
            con.connect();
            // Only 404 fails this step, so a 401 from the authorization path, for example, still
            // counts as an available API.
            if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                con.disconnect();
                return Optional.of(settingsBundle.getString("error.notfound.api"));
            }
            con.disconnect();
        } catch (MalformedURLException e) {
            return Optional.of(settingsBundle.getString("error.url.malformed"));
        } catch (IOException e) {
            return Optional.of(settingsBundle.getString("error.url.noconnection"));
        }

        return Optional.empty();
    }

    private boolean doNotStartConnectionTest(String input) {
        boolean stringTooShort = input.length() < 9;
        // The isEmpty test keeps charAt from reading index -1, because this flag is computed even
        // when the length check has already failed.
        boolean endsNotWithSlash = input.isEmpty() || input.charAt(input.length() - 1) != '/';
        return stringTooShort || endsNotWithSlash;
    }
}
