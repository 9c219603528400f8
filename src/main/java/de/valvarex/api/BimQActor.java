package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

/**
 * ACTOR on BIMQ
 */
public class BimQActor implements Comparable<BimQActor> {

    /** Unique id */
    @Key
    public int id;

    /** Name of the Actor */
    @Key
    public String name;

    /** Discipline code of the Actor */
    @Key
    public String code;

    /** Id of the project that contains the actor */
    @Key
    public int context_id;

    /** Ifc models that belong to the actor */
    @Key("concepts")
    public BimQModel[] models;

    @Override
    public String toString() {
        // In expert mode the id is appended, so code "A", name "Walls" and id 7 give "(A) Walls:
        // 7".
        return  "(" + code + ") " + name + (BimQ.isInExpertMode() ? ": " + id : "");
    }

    /**
     * Sorts by code, then by name when codes are equal.
     */
    public int compareTo(BimQActor o) {
        return code.equals(o.code) ? name.compareTo(o.name) : code.compareTo(o.code);
    }
}
