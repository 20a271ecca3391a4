/*
 * Shows a dialog that draws a pie chart of per-category tallies for the current user's
 * measurements and redraws it whenever the data changes. onViewCreated first sets the chart's look
 * and legend. It then subscribes to the measurement stream, turns each cursor into a
 * category-to-tally map through store off the main thread, and builds new pie data on the main
 * thread. The subscription lives in disposable until onDestroyView ends it, and close removes the
 * fragment through a transaction.
 */
package app.chart2

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import app.di.component.MeasurementCursor
import app.di.component.UserDataController
import app.internal.utils.ThemeColors
import app.pages.ClosablePage
import app.chart2.HiltBaseDialogFragment
import com.ralbelix.myheart.R
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.color.MaterialColors
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

@AndroidEntryPoint
class PieChartFragment : HiltBaseDialogFragment(), ClosablePage {
    /**
     * Holds the live measurement subscription from onViewCreated so onDestroyView can stop it.
     */
    private var disposable: Disposable? = null

    @Inject
    lateinit var data: UserDataController

    @Inject
    lateinit var store: CategoryFlyweight

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_pie_call_stat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.fragment_description_close)!!.setOnClickListener { close() }

        // Slices show percentages, so a slice's share is its value over the sum of all entries.
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.dragDecelerationFrictionCoef = 0.95f

        pieChart.isDrawHoleEnabled = true
        pieChart.setHoleColor(Color.TRANSPARENT)
        // getColorOrNull gives null when the theme lacks colorPrimary, and the fallback 0 is a
        // fully transparent color.
        pieChart.setTransparentCircleColor(MaterialColors.getColorOrNull(context!!, R.attr.colorPrimary) ?: 0)
        pieChart.setTransparentCircleAlpha(110)
        // Both radii are percentages of the chart radius, so the ring reaches from 5 to 10
        // percent.
        pieChart.holeRadius = 5.0f
        pieChart.transparentCircleRadius = 10.0f

        pieChart.setDrawCenterText(true)

        pieChart.rotationAngle = 0f
        // enable rotation of the chart by touch
        pieChart.isRotationEnabled = true
        pieChart.isHighlightPerTapEnabled = true

        // Sweeps the slices in over 1400 milliseconds.
        pieChart.animateY(1400, Easing.EaseInOutQuad)

        val l: Legend = pieChart.legend;
        l.orientation = Legend.LegendOrientation.VERTICAL;
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT;
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP;
        l.setDrawInside(false);
        // 10dp converted to pixels
        l.xOffset = context!!.resources.displayMetrics.density * 10
        // The legend text falls back to cyan when colorAccent is not found in the theme.
        l.textColor = MaterialColors.getColorOrNull(context!!, R.attr.colorAccent) ?: Color.CYAN
        l.isEnabled = true

        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12f);

        // Each emission is mapped on an IO thread and then delivered on the main thread, where the
        // chart view may be touched.
        disposable = data.measurements.observeCurrentUser()
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map { store.values(it as MeasurementCursor) }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<Map<String, CategoryFlyweight.Tally>> {
                            if (pieChart != null) {
                                pieChart.data = PieData(PieDataSet(it.map {
                                    // A missing tally or top becomes -1f, while a key "A" with top
                                    // 3 becomes an entry of 3f labelled "A".
                                    PieEntry(it.value?.top?.toFloat()
                                            ?: -1f, it.key)
                                }, "Sales").apply {
                                    // The data set cycles through these two colors, so adjacent
                                    // slices alternate between them.
                                    colors = listOf<Int>(
                                            ContextCompat.getColor(context!!, R.color.calculator_description_color),
                                            ContextCompat.getColor(context!!, R.color.accounts_toolbar))
                                    // No value text is drawn on the slices, so only the category
                                    // labels appear.
                                    setDrawValues(false)
                                    setValueTextSize(11f)

                                    setValueTextColor(Color.BLACK)
                                })
                                // Forces a redraw so the replaced data shows at once.
                                pieChart.invalidate();
                            }
                        },
                        Consumer<Throwable> {}
                )
    }

    override fun onDestroyView() {
        // Disposing before super stops emissions from reaching the chart once its view is gone.
        disposable?.dispose()
        super.onDestroyView()
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity's state is
     * saved, and true reports the close as handled.
     */
    override fun close(): Boolean {
        activity!!.supportFragmentManager.beginTransaction()
                .setCustomAnimations(2130771999, 2130772000)
                .remove(this)
                .commitAllowingStateLoss()
        return true
    }

    /**
     * The chart is fetched from the view on each read, and view!! throws outside the span from
     * onCreateView to onDestroyView.
     */
    private val pieChart: PieChart
        get() = view!!.findViewById(R.id.pie_chart)!!

    /**
     * The chart serves as the page's content view, using the same view lookup as pieChart.
     */
    override fun getContentView(): View = view!!.findViewById(R.id.pie_chart)!!

}
