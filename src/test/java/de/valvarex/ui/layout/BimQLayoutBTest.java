/*
 * Checks that the B layout splits the window horizontally into three columns weighted 0.3, 0.4 and
 * 0.3. The rule set, result summary, checking results and info views go on the left, the 3D view
 * in the middle and the plugin's views on the right. The right column follows whatever custom
 * views SMC holds at the moment it is read.
 */
package de.valvarex.ui.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solibri.smc.api.SMC;
import com.solibri.smc.api.layout.LayoutView;
import com.solibri.smc.api.layout.Split;
import com.solibri.smc.api.ui.views.InternalViews;

import de.valvarex.ui.BimQQueryView;
import de.valvarex.ui.BimQRequirementsView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class BimQLayoutBTest {

  @Test
  void threeColumnsWithThePluginViewsOnTheRight() {
    // The views are registered as requirements then query, yet the column is expected as query
    // then requirements, so the layout sets its own order.
    SMC.setCustomViews(List.of(new BimQRequirementsView(), new BimQQueryView()));
    Split root = new BimQLayoutB().getSplits().get(0);
    assertEquals(Split.Orientation.HORIZONTAL, root.getOrientation());
    List<Split> columns = root.getSubSplits();
    assertEquals(List.of(0.3, 0.4, 0.3), columns.stream().map(Split::getWeight).collect(Collectors.toList()));
    assertEquals(List.of(InternalViews.RULESETS_VIEW, InternalViews.RESULT_SUMMARY_VIEW, InternalViews.CHECKING_RESULTS_VIEW,
        InternalViews.INFO_VIEW), columns.get(0).getViews().stream().map(LayoutView::getView).collect(Collectors.toList()));
    assertEquals(InternalViews.THREED_VIEW, columns.get(1).getViews().get(0).getView());
    assertEquals(List.of("bimq-query-view", "bimq-requirements-view"),
        columns.get(2).getViews().stream().map(v -> v.getView().getUniqueId()).collect(Collectors.toList()));

    // The split read earlier now lists only the remaining view, so the column reads the custom
    // views when asked, not when the layout is built.
    SMC.setCustomViews(List.of(new BimQRequirementsView()));
    assertEquals(List.of("bimq-requirements-view"),
        columns.get(2).getViews().stream().map(v -> v.getView().getUniqueId()).collect(Collectors.toList()));
  }
}
