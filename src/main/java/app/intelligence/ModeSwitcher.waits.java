package app.intelligence;

// Left out of the build (excluded-sources.txt): the app's code cut from ModeSwitcher, verbatim from the first commit
// (the class keeps a commented copy at the cut): showMode's cases 3-5 (wait for the app/chart2 screens
// GraphPlotFragment, HiltGraphFragment and CategoryPlotFragment, excluded). Restore them in ModeSwitcher.java when
// those compile, and delete them here.

import app.chart2.CategoryPlotFragment;
import app.chart2.GraphPlotFragment;
import app.chart2.HiltGraphFragment;

public final class ModeSwitcher {
	public void showMode(final CardMode mode) {
		BaseInjectedFragment fragment = switch (mode.ordinal()) {
			case 3 -> new GraphPlotFragment();
			case 4 -> new HiltGraphFragment();
			case 5 -> new CategoryPlotFragment();
		};
	}
}
