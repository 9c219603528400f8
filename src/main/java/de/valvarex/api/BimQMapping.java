package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

/**
 * IFC Schema ON BIMQ
 */
public class BimQMapping implements Comparable<BimQMapping> {

    /** Unique id */
    @Key
    public int id;

    /** IFC Schema target i.e IFC2x3, IFC4 */
    @Key
    public String target;

    /** Edition of the schema */
    @Key
    public String edition;

    @Override
    public String toString() {
        // Expert mode appends the id, e.g. "IFC4: 3".
        return  target + (BimQ.isInExpertMode() ? ": " + id : "");
    }

    /**
     * Orders by target only; edition and id never affect the order.
     */
    @Override
    public int compareTo(BimQMapping o) {
        return target.compareTo(o.target);
    }
}
