package de.valvarex.api;

import com.google.api.client.util.Key;

import de.valvarex.BimQ;

import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

/**
 * PHASE ON BIMQ
 */
public class BimQPhase implements Comparable<BimQPhase> {

    /** Unique id */
    @Key
    public int id;

    /** Phase Code i.e (P1, P3000, P0, O-1 etc) */
    @Key
    public String code;

    /** Phase name i,e (Design & Engineering, Production etc) */
    @Key
    public String name;

    /** CMO Processes list */
    @Key("purposes")
    public BimQProcess[] processes;

    /**
     * Returns Mandatory processes
     * @return Mandatory processes
     */
    public Collection<BimQProcess> getMandatoryProcesses() {
        // Keeps processes whose is_default flag is set. A null processes array throws here.
        return Arrays.stream(processes)
                .filter(bimQProcess -> bimQProcess.mandatory)
                .collect(Collectors.toList());
    }

    /**
     * Returns optional processes
     * @return optonal processes
     */
    public Collection<BimQProcess> getOptionalProcesses() {
            // The complement of getMandatoryProcesses, so together they list every process exactly
            // once.
            return Arrays.stream(processes)
                    .filter(bimQProcess -> !bimQProcess.mandatory)
                    .collect(Collectors.toList());
    }

    @Override
    public String toString() {
        // Only the first mandatory process is shown, e.g. "(P1) Design / (CMO-01) Planning". If
        // there is none, nothing is added.
        return  "(" + code + ") " + name + (BimQ.isInExpertMode() ? ": " + id : "") + getMandatoryProcesses().stream()
                .map(p -> " / " + p.toString()).findFirst().orElse("");
    }

    /**
     * Sorts by code, then by name.
     */
    @Override
    public int compareTo(BimQPhase o) {
        return code.equals(o.code) ? name.compareTo(o.name) : code.compareTo(o.code);
    }

    public String getName() {
        return name;
    }
}
