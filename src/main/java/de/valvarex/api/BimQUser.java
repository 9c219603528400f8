package de.valvarex.api;

import com.google.api.client.util.Key;

/**
 * Remote user on BIMQ
 */
public class BimQUser {

    /**
     * The user email
     */
    @Key
    public String email;
}
