/*
 * Pairs a view with a fixed weight for the layout API; every instance reports the docked state,
 * whatever view it wraps.
 */
package de.valvarex.ui.layout;

import com.solibri.smc.api.layout.LayoutView;
import com.solibri.smc.api.ui.View;

class DockedView implements LayoutView {

    private final View view;
    private final double weight;

    public DockedView(View view, double weight) {
        this.view = view;
        this.weight = weight;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public State getState() {
        return State.DOCKED;
    }
}
