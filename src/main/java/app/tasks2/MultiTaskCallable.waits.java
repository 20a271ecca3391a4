/*
 * Builds one of two results from the payload field, chosen by taskId. Case 4 inflates the report
 * page layout and binds its views. The default case turns a map of categories to reading lists
 * into a sorted list of count slices. The binding path looks up each required view in a fixed
 * order, records the id it is about to search, and stops at the first null, so the thrown
 * NullPointerException names that id. Any Throwable from either branch goes through rethrow.
 */
package app.tasks2;

// Left out of the build (excluded-sources.txt): the app's tasks cut from MultiTaskCallable, verbatim from the first
// commit (the class keeps a commented copy at each cut): kind 4 inflates the PDF report page (ReportPageBinding,
// StatsBinding and the toolbar binding I1_2: no file holds them) and the
// default kind lists category stats (categories.Category, stats.CategoryStat: missing). Restore a kind in
// MultiTaskCallable.java when what it waits for compiles, and delete it here.

import rx.BackgroundSchedulers;
import app.internal.utils.ViewFinder;
import app.databinding.StatsBinding;
import app.databinding.MiniGraphBinding;
import app.databinding.ReportPageBinding;
import categories.Category;
import stats.CategoryStat;
import handlers.ErrorHandler;
import errors.ErrorConsumer;
import ui.UiSchedulers;
import streams.ChainedObservable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.gms.internal.measurement.I1_2;
import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.intelligence.inner.view.PillsView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MultiTaskCallable implements Callable {
    @Override
    public final Object call() {
        try {
            // Any taskId other than 4 takes the default branch, which treats payload as a Map.
            switch (this.taskId) {
                case 4:
                    // Here payload must be the LayoutInflater, and the not-null check throws
                    // before any inflation if it is null.
                    LayoutInflater inflater = (LayoutInflater) this.payload;
                    Intrinsics.checkNotNullParameter(inflater, "$inflater");
                    // The view is inflated with no parent and attachToParent false, so the
                    // returned root is the layout's own top view, with no parent layout params.
                    View v = inflater.inflate(R.layout.view_report, null, false);
                    // i always holds the id of the lookup in progress on v. Whichever find returns
                    // null, the exception after the chain resolves that id to its resource name.
                    int i = R.id.catGraph;
                    // Each step finds one child, and only a non-null result lets the chain go
                    // deeper. Views that are only checked for presence, such as catHead and
                    // catText, are not kept.
                    CategoryGraph catGraph = (CategoryGraph) ViewFinder.find(v, R.id.catGraph); // 2131361985
                    if (catGraph != null) {
                        i = R.id.catHead;
                        // Barriers are looked up but never stored, so they only need to exist in
                        // the layout.
                        if ((Barrier) ViewFinder.find(v, R.id.catHead) != null) { // 2131362014
                            i = R.id.catText;
                            if ((TextView) ViewFinder.find(v, R.id.catText) != null) { // 2131362031
                                i = R.id.colorSumText;
                                TextView colorSumText = (TextView) ViewFinder.find(v, R.id.colorSumText); // 2131362075
                                if (colorSumText != null) {
                                    i = R.id.colorText;
                                    TextView colorText = (TextView) ViewFinder.find(v, R.id.colorText); // 2131362081
                                    if (colorText != null) {
                                        i = R.id.colourGraph;
                                        PieChart colourGraph = (PieChart) ViewFinder.find(v, R.id.colourGraph); // 2131362110
                                        if (colourGraph != null) {
                                            i = R.id.dialogToolbar;
                                            View dialogToolbar = ViewFinder.find(v, R.id.dialogToolbar); // 2131362221
                                            if (dialogToolbar != null) {
                                                // The toolbar binding is created as soon as the
                                                // toolbar view is found, before the rest of the
                                                // chain runs, and is later passed to the page
                                                // binding.
                                                I1_2 bindgindToolbar = I1_2.B(dialogToolbar);
                                                i = R.id.entryCountText;
                                                if ((TextView) ViewFinder.find(v, R.id.entryCountText) != null) { // 2131362255
                                                    i = R.id.limits;
                                                    LinearLayout limits = (LinearLayout) ViewFinder.find(v, R.id.limits); // 2131362331
                                                    if (limits != null) {
                                                        i = R.id.note;
                                                        TextView note = (TextView) ViewFinder.find(v, R.id.note); // 2131362422
                                                        if (note != null) {
                                                            i = R.id.statText;
                                                            if ((TextView) ViewFinder.find(v, R.id.statText) != null) { // 2131362637
                                                                i = R.id.stats;
                                                                if ((Barrier) ViewFinder.find(v, R.id.stats) != null) { // 2131362761
                                                                    i = R.id.statsGroup;
                                                                    // The stats group is itself a container, and its
                                                                    // children are searched inside it rather than across
                                                                    // v.
                                                                    View statsGroup = ViewFinder.find(v, R.id.statsGroup); // 2131362830
                                                                    if (statsGroup != null) {
                                                                        // Views inside the stats group are reported against the group itself.
                                                                        int i1 = R.id.avg;
                                                                        TextView avg = (TextView) ViewFinder.find(statsGroup, R.id.avg); // 2131361915
                                                                        if (avg != null) {
                                                                            i1 = R.id.maxText;
                                                                            TextView maxText = (TextView) ViewFinder.find(statsGroup, R.id.maxText); // 2131362142
                                                                            if (maxText != null) {
                                                                                i1 = R.id.minText;
                                                                                TextView minText = (TextView) ViewFinder.find(statsGroup, R.id.minText); // 2131362143
                                                                                if (minText != null) {
                                                                                    i1 = R.id.pillHeader;
                                                                                    if ((TextView) ViewFinder.find(statsGroup, R.id.pillHeader) != null) { // 2131362561
                                                                                        i1 = R.id.pills;
                                                                                        PillsView pills = (PillsView) ViewFinder.find(statsGroup, R.id.pills); // 2131362592
                                                                                        if (pills != null) {
                                                                                            i1 = R.id.stat1;
                                                                                            View stat1 = ViewFinder.find(statsGroup, R.id.stat1); // 2131362610
                                                                                            if (stat1 != null) {
                                                                                                // Each stat row is wrapped in a MiniGraphBinding as
                                                                                                // soon as it is found, in order stat1 to stat5. A
                                                                                                // missing row stops the chain before any later row
                                                                                                // is bound.
                                                                                                MiniGraphBinding mgStat1 = MiniGraphBinding.bindView(stat1);
                                                                                                i1 = R.id.stat2;
                                                                                                View stat2 = ViewFinder.find(statsGroup, R.id.stat2); // 2131362611
                                                                                                if (stat2 != null) {
                                                                                                    MiniGraphBinding mgStat2 = MiniGraphBinding.bindView(stat2);
                                                                                                    i1 = R.id.stat3;
                                                                                                    View stat3 = ViewFinder.find(statsGroup, R.id.stat3); // 2131362612
                                                                                                    if (stat3 != null) {
                                                                                                        MiniGraphBinding mgStat3 = MiniGraphBinding.bindView(stat3);
                                                                                                        i1 = R.id.stat4;
                                                                                                        View stat4 = ViewFinder.find(statsGroup, R.id.stat4); // 2131362613
                                                                                                        if (stat4 != null) {
                                                                                                            MiniGraphBinding mgStat4 = MiniGraphBinding.bindView(stat4);
                                                                                                            i1 = R.id.stat5;
                                                                                                            View stat5 = ViewFinder.find(statsGroup, R.id.stat5); // 2131362614
                                                                                                            if (stat5 != null) {
                                                                                                                MiniGraphBinding mgStat5 = MiniGraphBinding.bindView(stat5);
                                                                                                                i1 = R.id.textView13;
                                                                                                                // textView13, like pillHeader, is checked for
                                                                                                                // presence only, so the stats binding does not hold
                                                                                                                // it.
                                                                                                                if ((TextView) ViewFinder.find(statsGroup, R.id.textView13) != null) { // 2131362831
                                                                                                                    i1 = R.id.valueTextLabel;
                                                                                                                    TextView valueTextLabel = (TextView) ViewFinder.find(statsGroup, R.id.valueTextLabel); // 2131362837
                                                                                                                    if (valueTextLabel != null) {
                                                                                                                        i1 = R.id.valuesHead;
                                                                                                                        if ((Barrier) ViewFinder.find(statsGroup, R.id.valuesHead) != null) { // 2131362838
                                                                                                                            i1 = R.id.valuesText;
                                                                                                                            TextView valuesText = (TextView) ViewFinder.find(statsGroup, R.id.valuesText); // 2131362839
                                                                                                                            if (valuesText != null) {
                                                                                                                                ConstraintLayout statsRoot = (ConstraintLayout) statsGroup;
                                                                                                                                // Only the views the stats binding keeps are copied
                                                                                                                                // into it. The presence-only lookups in the group
                                                                                                                                // are dropped here.
                                                                                                                                StatsBinding statsBinding = new StatsBinding();
                                                                                                                                statsBinding.maxText = maxText;
                                                                                                                                statsBinding.minText = minText;
                                                                                                                                statsBinding.pills = pills;
                                                                                                                                statsBinding.stat1 = mgStat1;
                                                                                                                                statsBinding.stat2 = mgStat2;
                                                                                                                                statsBinding.stat3 = mgStat3;
                                                                                                                                statsBinding.stat4 = mgStat4;
                                                                                                                                statsBinding.stat5 = mgStat5;
                                                                                                                                statsBinding.valueTextLabel = valueTextLabel;
                                                                                                                                statsBinding.valuesText = valuesText;
                                                                                                                                // After the stats group, i resumes tracking for the
                                                                                                                                // last two lookups on v.
                                                                                                                                i = R.id.stressGraph;
                                                                                                                                TextView stressGraph = (TextView) ViewFinder.find(v, R.id.stressGraph); // 2131362931
                                                                                                                                if (stressGraph != null) {
                                                                                                                                    i = R.id.stressHead;
                                                                                                                                    if ((TextView) ViewFinder.find(v, R.id.stressHead) != null) { // 2131362932
                                                                                                                                        // This is reached only when every lookup has
                                                                                                                                        // succeeded. The page binding receives v cast to
                                                                                                                                        // ConstraintLayout as its root, along with the stats
                                                                                                                                        // binding built above.
                                                                                                                                        return new ReportPageBinding((ConstraintLayout) v, catGraph, colorSumText, colorText, colourGraph, bindgindToolbar, limits, note, statsBinding, stressGraph);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // A null from either of the last two outer lookups
                                                                                                                                // lands here, named by i.
                                                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Any null inside the stats group falls out of the
                                                                        // nested ifs to this line and is named through the
                                                                        // group's resources using i1.
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(statsGroup.getResources().getResourceName(i1)));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Failures of the outer lookups before the stats group, including the group
                    // itself, land here with i still holding the id that returned null.
                    throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
                default:
                    // payload maps each category to its list of readings, and only the list sizes
                    // are used.
                    Map map1 = (Map) this.payload;
                    Iterator iterator1 = map1.keySet().iterator();
                    ArrayList<Category> arrayList2 = new ArrayList<Category>();

                    while (iterator1.hasNext()) arrayList2.add((Category) iterator1.next());

                    // Sorting uses the categories' natural ordering, so the output follows a fixed
                    // order instead of the map's iteration order. A key that is not Comparable
                    // makes the sort throw.
                    Collections.sort(arrayList2);

                    ArrayList<CategoryStat> arrayList = new ArrayList();
                    Iterator iterator2 = arrayList2.iterator();

                    while (iterator2.hasNext()) {
                        Category category = (Category) iterator2.next();
                        // Each count becomes the float value of a slice, so a category with 3
                        // readings gives 3.0f. A key mapped to a null list throws
                        // NullPointerException here.
                        float whildFucking2 = ((List) map1.get(category)).size();
                        String now2 = category.name;
                        int now1 = category.id;

                        // One entry is made per category, carrying the category's name and id
                        // along with its count.
                        CategoryStat evetything = new CategoryStat();
                        evetything.value = whildFucking2;
                        evetything.name = now2;
                        evetything.id = now1;
                        arrayList.add(evetything);
                    }

                    // An empty map gives an empty list.
                    return arrayList;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
}
