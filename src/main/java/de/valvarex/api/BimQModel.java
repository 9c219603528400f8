/*
 * Holds one model record parsed from the service, plus an actor back-reference that JSON never
 * fills; BimQClient assigns it after fetching.
 */
package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

/**
 * IFC MODEL ON BIMQ
 */
public class BimQModel implements Comparable<BimQModel> {
    /** Unique id */
    @Key
    public int id;

    /** Unique code */
    @Key
    public String code;

    /** Model name */
    @Key
    public String name;

    /** Unique BIMQ MODEL Actor */
    public BimQActor actor;

    @Override
    public String toString() {
        // Reads actor fields, so this throws if actor was never assigned.
        return  "(" + actor.code + ") " + actor.name + (BimQ.isInExpertMode() ? ": " + actor.id : "") + " / " +
                "(" + code + ") " + name + (BimQ.isInExpertMode() ? ": " + id : "");
    }

    /** {@inheritDoc} */
    @Override
    public int compareTo(final BimQModel model) {
        if (code.equals(model.code)) {
            return name.compareTo(model.name);
        } else if (code.isEmpty()) {
            // Example: "" against "B" returns 1, so models without a code sort after coded ones.
            return 1;
        } else if (model.code.isEmpty()) {
            return -1;
        } else {
            return code.compareTo(model.code);
        }
    }
}
