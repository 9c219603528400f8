/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.layout;

import com.solibri.smc.api.ui.View;

public interface LayoutView {

  View getView();

  double getWeight();

  State getState();

  enum State {
    DOCKED,
    FLOATING,
    HIDDEN
  }
}
