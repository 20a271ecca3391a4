/*
 * Base for plot pages. It inflates a layout holding a graph, a scale seek bar and previous/next
 * buttons, and wires the buttons to step the scale by 10, once on click and repeatedly while
 * long-pressed. Once the view exists, it passes the user's measurement updates to the subclass's
 * createSubscription, and it disposes that subscription when the view is destroyed. dataSource
 * must be set before onViewCreated runs. dateRange is created in onCreate and is the source of the
 * plotter's label text.
 */
package app.plot2;

import app.di.component.UserDataController;

import app.binding.DependencyResolver;
import app.dates.DateRange;

import app.pages.ClosablePage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.Plotter;

import java.text.DateFormat;
import java.util.Calendar;

public abstract class PlotFragment extends BaseInjectedFragment implements ClosablePage {
    public DependencyResolver binding;
    public DateRange dateRange;
    public UserDataController dataSource;
    public Disposable subscription;
    /**
     * Divides the repeat delay in RepeatRunnable; it grows while a button is held and is reset to
     * 1 when the hold ends.
     */
    public double repeatSpeed = 1d;

    public abstract Disposable createSubscription(Flowable flow);

    /**
     * Resolves a theme attribute, following references, and returns the raw data of the result.
     */
    public final int getThemeColor() {
        TypedValue typedValue = new TypedValue();
        requireActivity().getTheme().resolveAttribute(2130968882, typedValue, true);
        return typedValue.data;
    }

    public final void updateLabel(Plotter plotter) {
        // The label becomes empty when either end of the range is not positive.
        plotter.setLabelExtra(formatDateRange(getContext(), dateRange.start, dateRange.end));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first view that was not found.
        View view = layoutInflater.inflate(2131558523, viewGroup, false);
        int missingId = 2131362005;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362005);
        if (imageView != null) {
            missingId = 2131362235;
            Graph graph = (Graph) ViewBindings.findChildViewById(view, 2131362235);
            if (graph != null) {
                missingId = 2131362375;
                ImageButton imageNext = (ImageButton) ViewBindings.findChildViewById(view, 2131362375);
                if (imageNext != null) {
                    missingId = 2131362376;
                    ImageButton imagePrevious = (ImageButton) ViewBindings.findChildViewById(view, 2131362376);
                    if (imagePrevious != null) {
                        missingId = 2131362690;
                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362690);
                        if (seekBar != null) {
                            binding = new DependencyResolver((ConstraintLayout) view, imageView, graph, imageNext, imagePrevious, seekBar, 13);
                            Plotter plotter = graph.getPlotter();
                            SeekBar scale = ((SeekBar) binding.seekBar);
                            if (scale == null) {
                                Log.e("Plotter", "Scale not found!");
                            }
                            plotter.scaleBar = scale;
                            // The scale runs from 0 to 1000 and starts at 400; each button step of
                            // 10 moves it by 1% of the range.
                            scale.setMax(1000);
                            ((SeekBar) binding.seekBar).setProgress(400);
                            // A new scale redraws the graph over the share of the time range it selects.
                            ((SeekBar) binding.seekBar).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                @Override
                                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                                    graph.invalidate();
                                }

                                @Override
                                public void onStartTrackingTouch(SeekBar bar) {
                                }

                                @Override
                                public void onStopTrackingTouch(SeekBar bar) {
                                }
                            });
                            ((ImageButton) binding.buttonPrevious).setOnClickListener(new SeekStepClickListener(this, 1));
                            ((ImageButton) binding.buttonNext).setOnClickListener(new SeekStepClickListener(this, 0));
                            ((ImageButton) binding.buttonPrevious).setOnLongClickListener(new RepeatLongClickListener(this, 1));
                            ((ImageButton) binding.buttonNext).setOnLongClickListener(new RepeatLongClickListener(this, 0));
                            // Only reached when all five views were found.
                            return (ConstraintLayout) binding.root;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Disposing stops measurement updates from reaching the views being destroyed.
        Disposable subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each creation starts from a fresh DateRange, after the base class has enabled the
        // options menu.
        dateRange = new DateRange();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Both subscribing and observing use the io scheduler, so the subclass's consumer runs off
        // the main thread.
        Scheduler scheduler = Schedulers.io();
        // The user's measurements, again on each change, are observed on the background scheduler.
        Flowable combined = dataSource.getMeasurements().observeUserUpdates().subscribeOn(scheduler).observeOn(scheduler);
        // Kept so that onDestroyView can dispose it.
        subscription = createSubscription(combined);
    }

    /**
     * Formats two epoch-millisecond times as "start - end" in the locale's medium date format. A
     * zero or negative bound on either side gives "".
     */
    public static String formatDateRange(Context context, long j, long j2) {
        String itemValue = "";
        if (j <= 0 || j2 <= 0) {
            return itemValue;
        }
        DateFormat mediumDateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(j2);
        return mediumDateFormat.format(instance.getTime()) + " - " + mediumDateFormat.format(instance2.getTime());
    }

    @Override
    public final boolean close() {
        // Removes this fragment with custom animations. Committing with state loss allowed avoids
        // an exception after state was saved, at the risk of the change being dropped. Always
        // returns false.
        Fragment fragment = this;
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130771999, 2130772000);
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        return false;
    }

    /**
     * Steps the scale back by 10; SeekBar clamps the result, so a progress of 5 becomes 0.
     */
    public final void decrementProgress() {
        SeekBar seekBar = (SeekBar) binding.seekBar;
        seekBar.setProgress(((ProgressBar) seekBar).getProgress() - 10);
    }
}
