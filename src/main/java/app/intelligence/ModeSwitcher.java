/*
 * Opens the detailed chart for a card mode. It maps the mode's ordinal to a new fragment and swaps
 * it into the report container of the host fragment's activity with a slide animation.
 */
package app.intelligence;

import com.ralbelix.myheart.R;

import app.chart2.BarChartFragment;
import app.chart2.CategoryPlotFragment;
import app.chart2.GraphPlotFragment;
import app.chart2.HiltGraphFragment;
import app.chart2.HiltPlotFragment;
import app.chart2.LineChartFragment;
import app.chart2.PieChartFragment;
import app.plot2.BaseInjectedFragment;
import app.ui.cards.CardMode;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ModeSwitcher {
	public final IntelligenceFragment fragment;

	public ModeSwitcher(final IntelligenceFragment fragment) {
		this.fragment = fragment;
	}

	public void showMode(final CardMode mode) {
		// Ordinals 0 to 6 each map to one fragment. Any other ordinal throws
		// NoWhenBranchMatchedException, so a new CardMode constant needs a case here.
		BaseInjectedFragment fragment = switch (mode.ordinal()) {
			case 0 -> new HiltPlotFragment();
			case 1 -> new BarChartFragment();
			case 2 -> new LineChartFragment();
			case 3 -> new GraphPlotFragment();
			case 4 -> new HiltGraphFragment();
			case 5 -> new CategoryPlotFragment();
			case 6 -> new PieChartFragment();
			default -> throw new NoWhenBranchMatchedException();
		};
		var activity = this.fragment.getActivity();
		// The host fragment must be attached. With a null activity, checkNotNull throws here.
		Intrinsics.checkNotNull(activity);
		var manager = activity.getSupportFragmentManager();
		var transaction = manager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		transaction.replace(R.id.report, fragment, null);
		// Commits even after the activity saved its state, accepting that the swap may be lost on
		// restore.
		transaction.commitAllowingStateLoss();
	}
}
