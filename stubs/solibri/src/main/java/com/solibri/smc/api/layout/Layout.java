/* Stand-in for the host's API (Solibri), written from this project's callers. */
package com.solibri.smc.api.layout;

import java.util.List;

public interface Layout {

  String getName();

  List<Split> getSplits();
}
