/*
 * Top-level horizontal split with weight 1 that places three vertical columns side by side and
 * holds no views of its own.
 */
package de.valvarex.ui.layout;

import com.solibri.smc.api.layout.LayoutView;
import com.solibri.smc.api.layout.Split;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class RootSplit implements Split {
    private final VerticalSplit left;
    private final VerticalSplit center;
    private final VerticalSplit right;

    public RootSplit(final VerticalSplit left,
                     final VerticalSplit center,
                     final VerticalSplit right) {
        this.left = left;
        this.center = center;
        this.right = right;
    }

    @Override
    public Orientation getOrientation() {
        return Orientation.HORIZONTAL;
    }

    @Override
    public double getWeight() {
        return 1d;
    }

    @Override
    public List<Split> getSubSplits() {
        // Column order is left, center, right; each call builds a new fixed-size list, so callers
        // cannot add or remove columns through it.
        return Arrays.asList(left, center, right);
    }

    @Override
    public List<LayoutView> getViews() {
        return Collections.emptyList();
    }
}
