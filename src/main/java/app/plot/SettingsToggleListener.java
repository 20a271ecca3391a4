/*
 * Reacts to the graph's series checkboxes: modes 0, 1, 2 and the default case handle systolic,
 * diastolic, pulse and weight. Mode 3 passes the new state straight to setTrendVisible. Each
 * measure case shows or hides its series and shows its trend series only when both its box and the
 * trends chip are checked. It then stores the choice under its KEY_ISSHOWN key and reapplies the
 * trend setting. settingsMediator is read from the fragment on each change and must already be
 * set.
 */
package app.plot;


import android.widget.CheckBox;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.ralbelix.extras.ui.plot.graph.Graph;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final GraphFragment owner;

    public SettingsToggleListener(GraphFragment graphFragment, int mode) {
        this.mode = mode;
        this.owner = graphFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                GraphFragment graphFragment = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");
                GraphSettingsMediator mediator = graphFragment.settingsMediator;
                if (mediator == null) {
                    // settingsMediator is lateinit: when unset this call throws
                    // UninitializedPropertyAccessException, so the throw null below is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("settingsMediator");
                    throw null;
                }
                ((Graph) mediator.graph).setSeriesVisible((String) mediator.sysLabel, isChecked);
                ((Graph) mediator.graph).setSeriesVisible(mediator.sysLabel + "trend",
                        isChecked && ((CheckBox) mediator.trendsChip).isChecked());
                // Before this, the series named by the label is set to isChecked, and the one
                // named label + "trend" is shown only if the chip is checked too. E.g. box on,
                // chip off shows the data but hides the trend. The new state is then stored under
                // this measure's key.
                mediator.saveVisibility("KEY_ISSHOWN_SYSTOLIC", isChecked);
                // setTrendVisible runs with the chip's current state after this measure's
                // visibility has changed.
                mediator.setTrendVisible(((CheckBox) mediator.trendsChip).isChecked());
                return;
            case 1:
                GraphFragment graphFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment2, "this$0");
                GraphSettingsMediator mediator2 = graphFragment2.settingsMediator;
                if (mediator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsMediator");
                    throw null;
                }
                ((Graph) mediator2.graph).setSeriesVisible((String) mediator2.diaLabel, isChecked);
                ((Graph) mediator2.graph).setSeriesVisible(mediator2.diaLabel + "trend",
                        isChecked && ((CheckBox) mediator2.trendsChip).isChecked());
                // Same steps as mode 0, using the diastolic label and key.
                mediator2.saveVisibility("KEY_ISSHOWN_DIASTOLIC", isChecked);
                mediator2.setTrendVisible(((CheckBox) mediator2.trendsChip).isChecked());
                return;
            case 2:
                GraphFragment graphFragment3 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment3, "this$0");
                GraphSettingsMediator mediator3 = graphFragment3.settingsMediator;
                if (mediator3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsMediator");
                    throw null;
                }
                ((Graph) mediator3.graph).setSeriesVisible((String) mediator3.pulLabel, isChecked);
                ((Graph) mediator3.graph).setSeriesVisible(mediator3.pulLabel + "trend",
                        isChecked && ((CheckBox) mediator3.trendsChip).isChecked());
                // Same steps, using the pulse label and key.
                mediator3.saveVisibility("KEY_ISSHOWN_PULSE", isChecked);
                mediator3.setTrendVisible(((CheckBox) mediator3.trendsChip).isChecked());
                return;
            case 3:
                GraphFragment graphFragment4 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment4, "this$0");
                GraphSettingsMediator mediator4 = graphFragment4.settingsMediator;
                if (mediator4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsMediator");
                    throw null;
                }
                // Mode 3 saves no key and makes no per-label calls.
                mediator4.setTrendVisible(isChecked);
                return;
            default:
                GraphFragment graphFragment5 = this.owner;
                Intrinsics.checkNotNullParameter(graphFragment5, "this$0");
                GraphSettingsMediator mediator5 = graphFragment5.settingsMediator;
                if (mediator5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsMediator");
                    throw null;
                }
                ((Graph) mediator5.graph).setSeriesVisible((String) mediator5.weightLabel, isChecked);
                ((Graph) mediator5.graph).setSeriesVisible(mediator5.weightLabel + "trend",
                        isChecked && ((CheckBox) mediator5.trendsChip).isChecked());
                // The default case, reached by any mode above 3 or below 0, handles the weight
                // label and key.
                mediator5.saveVisibility("KEY_ISSHOWN_WEIGHT", isChecked);
                mediator5.setTrendVisible(((CheckBox) mediator5.trendsChip).isChecked());
                return;
        }
    }
}
