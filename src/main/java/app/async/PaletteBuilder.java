/*
 * A one-argument lambda with two modes. Mode 0 takes a frame time. For a StateHolder that is not
 * ready, it records the first frame as the start, turns the elapsed time into a scaled play time
 * and pushes that into the holder. The default mode takes a MeasurementCursor and builds up to
 * four card sections: heartbeat and breath delta series, propagation graphs and an oxygen series.
 * It returns Pb.m.p applied to them, and closes the cursor on both the success path and the
 * failure path. A closed or empty cursor returns Pb.y_2.q at once.
 */
package app.async;

import app.cards.CardKind;
import app.cards.CardSection;
import app.chart.DeltaSeries;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.graph.GraphSeries;
import app.internal.utils.Closeables;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.ListUtils;
import app.model.CategoryFlyweight;
import app.fit.StyledHolder;

import android.content.Context;
import android.util.TypedValue;

import com.ralbelix.myheart.R;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaletteBuilder extends Lambda implements Function1 {
    public final int mode;
    public final Object source;
    /**
     * In mode 0 scale divides the elapsed time; in the default mode it is passed to every series.
     */
    public final float scale;

    public PaletteBuilder(float scale, int mode, Object source) {
        super(1);
        this.mode = mode;
        this.source = source;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                long longValue = ((Number) obj).longValue();
                StateHolder stateHolder = (StateHolder) this.source;
                if (!stateHolder.isReady()) {
                    Q.d0_2 tracker = stateHolder.tracker;
                    // Long.MIN_VALUE means no start time is recorded yet, so the first frame
                    // stores its time through tracker.f and sets the flag to true.
                    if (((Q.E0_2) a0.o_2.t(tracker.K, tracker)).c == Long.MIN_VALUE) {
                        tracker.f(longValue);
                        stateHolder.flags.flag.setValue(Boolean.TRUE);
                    }
                    // Elapsed time since the recorded start: a start of 1000 and a frame at 1600
                    // give 600.
                    long j = longValue - ((Q.E0_2) a0.o_2.t(tracker.K, tracker)).c;
                    float f2 = this.scale;
                    // A zero scale leaves j as it is. Otherwise j becomes round(j / scale), so 600
                    // with scale 2 gives 300. A NaN scale produces NaN and throws.
                    if (f2 != 0.0f) {
                        double scaled = (double) j / f2;
                        if (Double.isNaN(scaled)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        j = Math.round(scaled);
                    }
                    // The counter receives the play time only when nothing is pending.
                    if (stateHolder.pending == null) {
                        stateHolder.counter.add(j);
                    }
                    // update is told whether the scale was zero, along with the play time.
                    stateHolder.update(f2 == 0.0f, j);
                }
                return Unit.INSTANCE;
            default:
                MeasurementCursor cursor = (MeasurementCursor) obj;
                Intrinsics.checkNotNullParameter(cursor, "it");
                if (cursor.isClosed() || cursor.getCount() == 0) {
                    return Pb.y_2.q;
                }
                StyledHolder styledHolder = (StyledHolder) this.source;
                float f3 = this.scale;
                Object combine;
                try {
                    Context context = (Context) styledHolder.context;
                    UserDataController userDataController = (UserDataController) styledHolder.dataController;
                    String string = context.getString(R.string.spO2_info_heartbeat);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    String string2 = context.getString(R.string.spO2_info_breath);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String string3 = context.getString(R.string.spO2_info_oxygen);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    TypedValue typedValue = new TypedValue();
                    // The theme color is resolved once and shared by all three DeltaSeries.
                    context.getTheme().resolveAttribute(R.attr.Color, typedValue, true);
                    // The three DeltaSeries share the cursor, scale and color, and differ only in
                    // their label and trailing int argument.
                    GraphSeries deltaSeries = new DeltaSeries(string, f3, typedValue.data, cursor, 4);
                    GraphSeries deltaSeries2 = new DeltaSeries(string2, f3, typedValue.data, cursor, 2);
                    GraphSeries[] graphItemArr = GraphDataHelper.buildPropagationGraphs(userDataController.getActiveUser(), userDataController, (CategoryFlyweight) styledHolder.categories, cursor, f3);
                    GraphSeries deltaSeries3 = new DeltaSeries(string3, f3, typedValue.data, cursor, 3);
                    List mapValues = deltaSeries.values;
                    Intrinsics.checkNotNullExpressionValue(mapValues, "getValues(...)");
                    CardSection mapSection;
                    // A section is built only when its series has values; otherwise its slot stays
                    // null.
                    if (!((Collection) mapValues).isEmpty()) {
                        mapSection = new CardSection(string, ListUtils.listOf(deltaSeries), CardKind.MAP);
                    } else {
                        mapSection = null;
                    }
                    List ppValues = deltaSeries2.values;
                    Intrinsics.checkNotNullExpressionValue(ppValues, "getValues(...)");
                    CardSection ppSection;
                    if (!((Collection) ppValues).isEmpty()) {
                        ppSection = new CardSection(string2, ListUtils.listOf(deltaSeries2), CardKind.PP);
                    } else {
                        ppSection = null;
                    }
                    CardSection propagationSection;
                    // The propagation section needs at least one graph and is labeled with the
                    // pulse-highs string.
                    if (graphItemArr.length != 0) {
                        String string4 = context.getString(R.string.info_pulse_highs);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        propagationSection = new CardSection(string4, Pb.m.C(graphItemArr), CardKind.PROPAGATION);
                    } else {
                        propagationSection = null;
                    }
                    List spO2Values = deltaSeries3.values;
                    Intrinsics.checkNotNullExpressionValue(spO2Values, "getValues(...)");
                    CardSection spO2Section;
                    if (!((Collection) spO2Values).isEmpty()) {
                        String string5 = context.getString(R.string.spO2_info_oxygen);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        spO2Section = new CardSection(string5, ListUtils.listOf(deltaSeries3), CardKind.SPO2);
                    } else {
                        spO2Section = null;
                    }
                    // All four slots are passed in a fixed order, including any null ones.
                    combine = Pb.m.p(new CardSection[]{mapSection, ppSection, propagationSection, spO2Section});
                } catch (Throwable th) {
                    // Any throwable hands the cursor and the error to Closeables.closeFinally and
                    // is then rethrown.
                    Closeables.closeFinally(cursor, th);
                    throw th;
                }
                // On success the cursor is closed with no cause before the sections are returned.
                Closeables.closeFinally(cursor, null);
                return combine;
        }
    }
}
