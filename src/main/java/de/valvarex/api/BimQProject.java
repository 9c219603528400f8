/*
 * Holds one project record parsed from the service, ordered by name and then release.
 */
package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

/**
 * PROJECT ON BIMQ
 */
public class BimQProject implements Comparable<BimQProject> {

    /** Unique id */
    @Key
    public int id;

    /** Project name */
    @Key
    public String name;

    /** Project url */
    @Key
    public String url;

    /** Project release */
    @Key
    public String release;

    @Override
    public String toString() {
        // The space appears only for a non-empty release, so "Alpha" with release "" prints
        // "Alpha".
        return  name + (release.isEmpty() ? "" : " ") + release + (BimQ.isInExpertMode() ? ": " + id : "");
    }

    @Override
    public int compareTo(BimQProject o) {
        return name.equals(o.name) ? release.compareTo(o.release) : name.compareTo(o.name);
    }
}
