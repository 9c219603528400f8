/*
 * Base for one vertical column with a fixed weight and no nested splits; subclasses supply its
 * views.
 */
package de.valvarex.ui.layout;

import com.solibri.smc.api.layout.Split;

import java.util.ArrayList;
import java.util.List;

abstract class VerticalSplit implements Split {
    private final double weight;

    public VerticalSplit(double weight){
        this.weight = weight;
    }

    @Override
    public Orientation getOrientation() {
        return Orientation.VERTICAL;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public List<Split> getSubSplits() {
        // A fresh empty list is returned on each call, so a caller's edits never reach this split.
        return new ArrayList<>();
    }
}
