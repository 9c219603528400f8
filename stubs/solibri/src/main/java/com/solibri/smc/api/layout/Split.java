/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.layout;

import java.util.List;

/** A part of the window, split into sub-splits side by side or views on top of each other. */
public interface Split {

  Orientation getOrientation();

  double getWeight();

  List<Split> getSubSplits();

  List<LayoutView> getViews();

  enum Orientation {
    HORIZONTAL,
    VERTICAL
  }
}
