/*
 * Builds a statistics screen as a six-page ViewPager over all stored measurements. setupView shows
 * only a placeholder when there are fewer than three measurements. Otherwise setupPager groups the
 * measurements by blood-pressure category and installs an adapter. Each time the adapter inflates
 * a page, it calls back into a listener that finds that page's views through the pager and fills
 * them. On the summary page, the listener registers the text and image views and calls
 * setupValues, whose StatsUtils callbacks write minimum, mean, maximum, best and worst readings.
 * The visible page index is written to a Bundle by saveState and read back by setupPager.
 * registerViewPager and registerViewHideData must run before setupView.
 */
package com.ralbelix.myheart.mediators;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.extras.ui.plot.Diagram.Diagram;
import com.ralbelix.extras.ui.plot.Graph.Graph;
import com.ralbelix.extras.ui.plot.Graph.PlotItem;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.Data;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.helpers.ViewPagerListener;
import com.ralbelix.myheart.statistics.BPStandard;
import com.ralbelix.myheart.statistics.Category;
import com.ralbelix.myheart.statistics.StatsUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

public class StatisticsMediator {
    private Activity activity;
    private ViewPager viewPager;
    private TextView meanSys;
    private TextView meanDia;
    private TextView meanPul;
    private TextView minSys;
    private TextView minDia;
    private TextView minPul;
    private TextView maxSys;
    private TextView maxDia;
    private TextView maxPul;
    private TextView bestSys;
    private TextView bestDia;
    private TextView bestPul;
    private TextView worstSys;
    private TextView worstDia;
    private TextView worstPul;
    private ImageView minImage;
    private ImageView maxImage;
    private ImageView meanImage;
    private ImageView bestImage;
    private ImageView worstImage;
    private View viewTooFewData;
    /**
     * Bundle key shared by saveState, which writes the current page, and setupPager, which reads
     * it back.
     */
    private static final String  KEY_CURRENT_PAGER_ITEM = "key_currentPagerItem";
    /**
     * Stays null until the first setupPager call. From then on, later setupPager calls reuse this
     * value and ignore the Bundle.
     */
    Integer currentPagerItem = null;
    protected int lastView;
    /**
     * Measurements grouped by category, computed once in setupPager and read later by the diagram
     * and category-graph pages whenever they are inflated.
     */
    private HashMap<Category, List<Measurement>> classifiedData;
    private TextView meanWeight;
    private TextView minWeight;
    private TextView maxWeight;
    private TextView bestWeight;
    private TextView worstWeight;

    /**
     * Only the activity is kept; the page restore is handled by setupPager, which gets its own
     * Bundle.
     */
    public StatisticsMediator(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void registerMeanValues(View sys, View dia, View pul, View weight) {
        this.meanSys = (TextView)sys;
        this.meanDia = (TextView)dia;
        this.meanPul = (TextView)pul;
        this.meanWeight = (TextView)weight;
    }

    public void registerMinValues(View sys, View dia, View pul, View weight) {
        this.minSys = (TextView)sys;
        this.minDia = (TextView)dia;
        this.minPul = (TextView)pul;
        this.minWeight = (TextView)weight;
    }

    public void registerMaxValues(View sys, View dia, View pul, View weight) {
        this.maxSys = (TextView)sys;
        this.maxDia = (TextView)dia;
        this.maxPul = (TextView)pul;
        this.maxWeight = (TextView)weight;
    }

    public void registerBestValues(View sys, View dia, View pul, View weight) {
        this.bestSys = (TextView)sys;
        this.bestDia = (TextView)dia;
        this.bestPul = (TextView)pul;
        this.bestWeight = (TextView)weight;
    }

    public void registerWorstValues(View sys, View dia, View pul, View weight) {
        this.worstSys = (TextView)sys;
        this.worstDia = (TextView)dia;
        this.worstPul = (TextView)pul;
        this.worstWeight = (TextView)weight;
    }

    /**
     * The parameter order (min, mean, max, best, worst) differs from the order of the assignments,
     * but each view still goes to its matching field.
     */
    public void registerImages(View min, View mean, View max, View best, View worst) {
        this.minImage = (ImageView)min;
        this.maxImage = (ImageView)max;
        this.meanImage = (ImageView)mean;
        this.bestImage = (ImageView)best;
        this.worstImage = (ImageView)worst;
    }

    public void registerViewPager(View pager) {
        this.viewPager = (ViewPager) pager;
    }

    /**
     * Three measurements is the minimum for showing the pager. With 2, the placeholder becomes
     * visible and no adapter is set on the pager.
     */
    public void setupView(Bundle savedInstanceState) {
        final Data allData = Data.getInstance();
        final List<Measurement> data = allData.getAllMeasurements();
        if(data != null && data.size() >= 3) {

            // INVISIBLE hides the placeholder but keeps its space in the layout, unlike GONE.
            viewTooFewData.setVisibility(View.INVISIBLE);
            setupPager(data, savedInstanceState);
        } else {
            viewTooFewData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The minimum and maximum weight are preset to "-" because onReadMin and onReadMax write
     * weight only when it is positive. The mean, best and worst callbacks write their own "-".
     * Each callback colors its image with the category that the standard assigns to its systolic
     * and diastolic pair.
     */
    private void setupValues(List<Measurement> croppedData) {
        maxWeight.setText("-");
        minWeight.setText("-");
        final BPStandard standard = CategoryFlyweight.getInstance().getBPStandard(activity);

        StatsUtils.getStatsValues(croppedData, new StatsUtils.OnValuesReadyListener() {
            @Override
            public void onReadWorst(int sysWorst, int diaWorst, int pulWorst, float weight) {
                worstSys.setText(Integer.valueOf(sysWorst).toString());
                worstDia.setText(Integer.valueOf(diaWorst).toString());
                worstPul.setText(Integer.valueOf(pulWorst).toString());
                worstImage.setBackgroundColor(standard.getCategory(sysWorst, diaWorst).getColor());
                // A worst weight of 0 is shown as "-".
                worstWeight.setText(weight!=0?Float.valueOf(weight).toString():"-");
            }

            @Override
            public void onReadMin(int sysMin, int diaMin, int pulMin, float weight) {
                minSys.setText(Integer.valueOf(sysMin).toString());
                minDia.setText(Integer.valueOf(diaMin).toString());
                minPul.setText(Integer.valueOf(pulMin).toString());
                minImage.setBackgroundColor(standard.getCategory(sysMin,diaMin).getColor());
                if(weight>0) minWeight.setText(Float.valueOf(weight).toString());
            }

            @Override
            public void onReadMean(int sysMean, int diaMean, int pulMean, float weight) {
                // Positive mean weights are shown with at most one fraction digit, so 72.46
                // becomes "72.5". Zero or negative weights become "-".
                if(weight > 0) {
                    NumberFormat format = NumberFormat.getInstance();
                    format.setMaximumFractionDigits(1);
                    meanWeight.setText(format.format(weight));
                } else {
                    meanWeight.setText("-");
                }
                meanSys.setText(Integer.valueOf(sysMean).toString());
                meanDia.setText(Integer.valueOf(diaMean).toString());
                meanPul.setText(Integer.valueOf(pulMean).toString());
                final BPStandard standard = CategoryFlyweight.getInstance().getBPStandard(activity);

                meanImage.setBackgroundColor(standard.getCategory(sysMean,diaMean).getColor());
            }

            @Override
            public void onReadMax(int sysMax, int diaMax, int pulMax, float weight) {
                maxSys.setText(Integer.valueOf(sysMax).toString());
                maxDia.setText(Integer.valueOf(diaMax).toString());
                maxPul.setText(Integer.valueOf(pulMax).toString());
                maxImage.setBackgroundColor(standard.getCategory(sysMax,diaMax).getColor());
                if(weight>0) maxWeight.setText(Float.valueOf(weight).toString());
            }

            @Override
            public void onReadBest(int sysBest, int diaBest, int pulBest, float weight) {
                bestSys.setText(Integer.valueOf(sysBest).toString());
                bestDia.setText(Integer.valueOf(diaBest).toString());
                bestPul.setText(Integer.valueOf(pulBest).toString());
                bestImage.setBackgroundColor(standard.getCategory(sysBest,diaBest).getColor());
                bestWeight.setText(weight!=0?Float.valueOf(weight).toString():"-");
            }
        }, standard);

    }

    /**
     * croppedData is captured by the listener, so every page reads the same list that was passed
     * here. Inflating a page later recomputes its plot data from this list.
     */
    private void setupPager(final List<Measurement> croppedData, Bundle savedInstanceState) {
        int savedItem = 0;

        final BPStandard standard = CategoryFlyweight.getInstance().getBPStandard(activity);
        classifiedData = StatsUtils.getClassifiedData(croppedData, standard);

        // The page count of 6 must match the positions 0 to 5 handled in instantiateItem and
        // getPageTitle.
        viewPager.setAdapter(new StatisticsPagerAdapter(activity, 6, new ViewPagerListener() {
            @Override
            public void onViewPagerLayoutInflated(int layoutID) {
                // The display density and the localized "mean" label are passed to the StatsUtils
                // plot builders.
                final float density = activity.getResources().getDisplayMetrics().density;
                final String meanString = activity.getString(R.string.stats_mean);
                switch (layoutID) {
                    case R.layout.statistics_data: {
                        // The listener runs after instantiateItem has added the page to the pager,
                        // so searching from the pager finds the new view. The ids therefore have
                        // to be unique across all pages that are attached at the same time.
                        final View statsData = (View) viewPager.findViewById(R.id.statistics_data);

                        //set stats values
                        registerBestValues(statsData.findViewById(R.id.statistics_best_systolic),
                                statsData.findViewById(R.id.statistics_best_diastolic),
                                statsData.findViewById(R.id.statistics_best_pulse),
                                statsData.findViewById(R.id.statistics_best_weight));

                        registerImages(statsData.findViewById(R.id.statistics_category_min),
                                statsData.findViewById(R.id.statistics_category_mean),
                                statsData.findViewById(R.id.statistics_category_max),
                                statsData.findViewById(R.id.statistics_category_best),
                                statsData.findViewById(R.id.statistics_category_worst));

                        registerMaxValues(statsData.findViewById(R.id.statistics_max_systolic),
                                statsData.findViewById(R.id.statistics_max_diastolic),
                                statsData.findViewById(R.id.statistics_max_pulse),
                                statsData.findViewById(R.id.statistics_max_weight));
                        registerMeanValues(statsData.findViewById(R.id.statistics_mean_systolic),
                                statsData.findViewById(R.id.statistics_mean_diastolic),
                                statsData.findViewById(R.id.statistics_mean_pulse),
                                statsData.findViewById(R.id.statistics_mean_weight));
                        registerMinValues(statsData.findViewById(R.id.statistics_min_systolic),
                                statsData.findViewById(R.id.statistics_min_diastolic),
                                statsData.findViewById(R.id.statistics_min_pulse),
                                statsData.findViewById(R.id.statistics_min_weight));
                        registerWorstValues(statsData.findViewById(R.id.statistics_worst_systolic),
                                statsData.findViewById(R.id.statistics_worst_diastolic),
                                statsData.findViewById(R.id.statistics_worst_pulse),
                                statsData.findViewById(R.id.statistics_worst_weight));

                        // Runs last in this case, because the callbacks in setupValues write into
                        // the fields assigned by the register calls above.
                        setupValues(croppedData);
                    }
                        break;

                    case R.layout.statistics_diagram: {
                        //fill the diagram with the data of each category
                        final Diagram which = (Diagram) viewPager.findViewById(R.id.statistics_diagram);
                        // Each holder from the category groups is added to the diagram one at a
                        // time.
                        final List<Diagram.DiagramDataHolder> values = StatsUtils.getDiagramData(classifiedData);
                        for (Diagram.DiagramDataHolder val : values)
                            which.addData(val);
                    }
                    break;

                    case R.layout.statistics_graph_average: {
                        final Graph average = (Graph) viewPager.findViewById(R.id.statistics_average);
                        final BPStandard standard = CategoryFlyweight.getInstance().getBPStandard(activity);
                        PlotItem plotItem = StatsUtils.getBPFactorData(croppedData, meanString,
                                       standard, density);
                    average.addPlotItem(plotItem, true);
                    }
                        break;

                    case R.layout.statistics_graph_pulsepressure: {
                        Graph graphPP = (Graph) viewPager.findViewById(R.id.statistics_graph_pulsepressure);
                        PlotItem pp = StatsUtils.getPulsePressureData(croppedData, meanString, density);
                        graphPP.addPlotItem(pp, true);
                    }
                        break;

                    case R.layout.statistics_graph_meanarterialpressure: {
                        Graph graphMAP = (Graph) viewPager.findViewById(R.id.statistics_graph_meanarterialpressure);
                        PlotItem map = StatsUtils.getMAPData(croppedData, meanString, density);
                        graphMAP.addPlotItem(map, true);
                    }
                        break;

                    case R.layout.statistics_graph_bpfactor: {
                        final Graph gBpFactor = (Graph) viewPager.findViewById(R.id.statistics_graph_bpfactor);
                        // Unlike the other graph pages, this page is built from the category
                        // groups and receives a list of plot items in one call.
                        List<PlotItem> plotItems = StatsUtils.getGraphData(classifiedData, density);
                        gBpFactor.addPlotItems(plotItems);
                    }
                    break;
                }
            }
        }));
        //pass item presented before
        if(savedInstanceState != null) {
            // If the Bundle has no saved page, the default is page 0.
            savedItem = savedInstanceState.getInt(KEY_CURRENT_PAGER_ITEM, 0);
        }
        // A page index already held by this instance takes priority over the one in the Bundle.
        if(currentPagerItem == null)
            currentPagerItem = savedItem;
        viewPager.setCurrentItem(currentPagerItem);

    }

    /**
     * Creates each page on demand by inflating a layout chosen by position, then notifies the
     * listener so the page can be filled.
     */
    protected class StatisticsPagerAdapter extends PagerAdapter {
        private static final String TAG = "com.ralbelix.myheart.SimplePagerAdapter";

        /** Context */
        private final Context SIMPLE_PAGER_CONTEXT;
        private final int NUMBER_OF_VIEWS;
        private final ViewPagerListener viewPagerlistener;

        /**
         *  Generate StatisticsPagerAdapter instance
         *
         * @param context (context used to inflate the pages)
         * @param views (number of views available)
         * @param viewPagerListener (notified after each page layout is inflated)
         */
        public StatisticsPagerAdapter(Context context, int views, ViewPagerListener viewPagerListener) {
            SIMPLE_PAGER_CONTEXT = context;
            NUMBER_OF_VIEWS = views;
            this.viewPagerlistener = viewPagerListener;
        }


        @Override
        public int getCount() {
            return NUMBER_OF_VIEWS;
        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The object returned by instantiateItem is the inflated page view itself, so a page
            // matches its view only when the two are equal.
            return arg0.equals(arg1);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as removed when the data set
            // changes. Pages are then instantiated again, and the listener fills them again.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final LayoutInflater layoutInflater = LayoutInflater.from(SIMPLE_PAGER_CONTEXT);

            // check position in order to set adequate layout resource
            int viewID = 0;
            // The mapping from position to layout fixes the order of the pages. Position 0 is the
            // summary page that setupValues fills.
            switch (position) {

                case 0:
                    viewID = R.layout.statistics_data;
                    break;

                case 1:
                    viewID = R.layout.statistics_diagram;
                    break;

                case 2:
                    viewID = R.layout.statistics_graph_bpfactor;
                    break;

                case 3:
                    viewID = R.layout.statistics_graph_meanarterialpressure;
                    break;

                case 4:
                    viewID = R.layout.statistics_graph_pulsepressure;
                    break;

                case 5:
                    viewID = R.layout.statistics_graph_average;
                    break;
            }

            //setup new layout
            final View layoutView = layoutInflater.inflate(viewID, null);
            final ViewPager viewPager = (ViewPager) container;

            //add view to page
            viewPager.addView(layoutView, 0);

            // The layout resource id is stored as the view's tag.
            layoutView.setTag(viewID);
            // The listener is called only after addView, which lets the listener find this page's
            // views by searching from the pager.
            viewPagerlistener.onViewPagerLayoutInflated(viewID);

            return layoutView;
        }

        @Override
        public Parcelable saveState() {
            return super.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            super.restoreState(state, loader);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Page objects are always views here. Anything else is logged and not removed.
            if(object instanceof View)
                container.removeView((View) object);
            else Log.e(TAG, "Undefined element passed to destroy");

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns null for any position outside 0 to 5.
            String title = null;

            switch(position) {

                case 0:
                    title = activity.getString(R.string.statistics_title);
                    break;

                case 1:
                    title = activity.getString(R.string.cattegory_diagram);
                    break;

                case 2:
                    title = activity.getString(R.string.cattegories_propagation_in_time);
                    break;

                case 3:
                    title = activity.getString(R.string.text_mean_arterial_pressure);
                    break;

                case 4:
                    title = activity.getString(R.string.text_pulse_pressure);
                    break;

                case 5:
                    title = activity.getString(R.string.blood_pressure_factor);
                    break;
            }

            return title;
        }
    }

    public void registerViewHideData(View view) {
        this.viewTooFewData = view;
    }

    /**
     * Writes nothing if no pager has been registered, so setupPager then falls back to page 0.
     */
    public void saveState(Bundle outState) {
        if(viewPager != null)
            outState.putInt(KEY_CURRENT_PAGER_ITEM, viewPager.getCurrentItem());
    }
}
