package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

/**
 * CMO Processes on BIMQ
 */
public class BimQProcess implements Comparable<BimQProcess> {

    /** Unique id */
    @Key
    public int id;

    /** Process code i.e (CMO-01, CMO-75) */
    @Key
    public String code;

    /** Process name i.e (Further Planning, Design Preparation) */
    @Key
    public String name;

    /** Whether process is mandatory or not */
    @Key("is_default")
    public boolean mandatory;

    @Override
    public String toString() {
        // Expert mode appends the id after the name.
        return  "(" + code + ") " + name + (BimQ.isInExpertMode() ? ": " + id : "");
    }

    /**
     * Plain string order, so "CMO-100" sorts before "CMO-75". Equal codes fall back to name.
     */
    @Override
    public int compareTo(BimQProcess o) {
        return code.equals(o.code) ? name.compareTo(o.name) : code.compareTo(o.code);
    }
}
