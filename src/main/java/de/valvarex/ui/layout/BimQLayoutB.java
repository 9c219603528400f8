/*
 * Defines a workspace layout named BIMQ made of one horizontal root split over three vertical
 * columns weighted 0.3, 0.4 and 0.3, which sum to 1. The left column docks four built-in views,
 * the center column docks only the 3D view, and the right column docks plug-in views looked up by
 * unique ID. The root is a static field, built once and shared by every instance.
 */
package de.valvarex.ui.layout;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.layout.Layout;
import com.solibri.smc.api.layout.LayoutView;
import com.solibri.smc.api.layout.Split;
import com.solibri.smc.api.ui.views.InternalViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BimQLayoutB implements Layout {
    private static final RootSplit ROOT = new RootSplit(
            new VerticalSplit(0.3) {
                // Weights 0.2, 0.1, 0.4 and 0.3 sum to 1; this list is built once and reused on
                // every call.
                private final List<LayoutView> views = Arrays.asList(
                        new DockedView(InternalViews.RULESETS_VIEW, 0.2),
                        new DockedView(InternalViews.RESULT_SUMMARY_VIEW, 0.1),
                        new DockedView(InternalViews.CHECKING_RESULTS_VIEW, 0.4),
                        new DockedView(InternalViews.INFO_VIEW, 0.3));

                @Override
                public List<LayoutView> getViews() {
                    return views;
                }
            },
            new VerticalSplit(0.4) {
                private final DockedView threedView = new DockedView(InternalViews.THREED_VIEW, 1);

                @Override
                public List<LayoutView> getViews() {
                    return Collections.singletonList(threedView);
                }
            },
            new VerticalSplit(0.3) {
                @Override
                public List<LayoutView> getViews() {
                    List<LayoutView> viewList = new ArrayList<>();
                    // Rebuilt on every call with the query view first, then the requirements view,
                    // each weighted 0.5; an ID with no registered view is skipped, so the list may
                    // hold two, one or no entries.
                    SMC.getCustomViews().stream().filter(view -> "bimq-query-view".equals(view.getUniqueId())).findAny().ifPresent(found -> viewList.add(new DockedView(found, 0.5)));
                    SMC.getCustomViews().stream().filter(view -> "bimq-requirements-view".equals(view.getUniqueId())).findAny().ifPresent(found -> viewList.add(new DockedView(found, 0.5)));
                    return viewList;
                }
            }
    );
    @Override
    public String getName() {
        return "BIMQ";
    }

    @Override
    public List<Split> getSplits() {
        return Collections.singletonList(ROOT);
    }
}
