package app.intelligence;

// Left out of the build (excluded-sources.txt): the app's code cut from ModeSwitcher, verbatim from the first commit
// (the class keeps a commented copy at the cut): showMode opens the chart screen of a card mode (waits for the
// app/chart2 screens HiltPlotFragment, GraphPlotFragment, HiltGraphFragment, CategoryPlotFragment, PieChartFragment,
// excluded, and BarChartFragment/LineChartFragment, missing). Restore it in ModeSwitcher.java when those compile, and
// delete it here.

import com.ralbelix.myheart.R;
import app.chart2.BarChartFragment;
import app.chart2.CategoryPlotFragment;
import app.chart2.GraphPlotFragment;
import app.chart2.HiltGraphFragment;
import app.chart2.HiltPlotFragment;
import app.chart2.LineChartFragment;
import app.chart2.PieChartFragment;
import app.plot2.BaseInjectedFragment;
import app.exception.EnumMismatchException;
import kotlin.jvm.internal.Intrinsics;

public final class ModeSwitcher {
	public void showMode(final CardMode mode) {
		BaseInjectedFragment fragment = switch (mode.ordinal()) {
			case 0 -> new HiltPlotFragment();
			case 1 -> new BarChartFragment();
			case 2 -> new LineChartFragment();
			case 3 -> new GraphPlotFragment();
			case 4 -> new HiltGraphFragment();
			case 5 -> new CategoryPlotFragment();
			case 6 -> new PieChartFragment();
			default -> throw new EnumMismatchException(10);
		};
		var activity = this.fragment.getActivity();
		// Throws if the fragment is detached.
		Intrinsics.checkNotNull(activity);
		var manager = activity.getSupportFragmentManager();
		var transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		transaction.replace(R.id.report, fragment, null);
		// Allows committing after state save, so a click during teardown does not crash but the
		// change may be lost.
		transaction.commitAllowingStateLoss();
	}
}
