package app.filter3;

import com.ralbelix.myheart.statistics.Category;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.di.component.UserDataController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.measurement.Measurement;
import app.measurement.User;
import app.internal.utils.FragmentHelper;
import timber.log.Timber;
import app.internal.utils.ThemeColors;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

/**
 * Fills the detail views for a single measurement.
 */
public final class RecordDetailsBinder {

    public View loadingView;
    public View noteContainer;
    public View footerView;
    public TextView noteText;
    public TextView dateView;
    public TextView timeView;
    public TextView labelView;
    public TextView valueLView;
    public TextView valueNView;
    public TextView valueMView;
    public TextView percentView;
    public TextView scoreView;
    public TextView differenceView;
    public Context context;
    public CompositeDisposable disposables;
    public UserDataController controller;
    public CategoryFlyweight dataSource;
    public TextView titleView;
    public View colorBadge;
    public View leftBadgeView;
    public View rightBadgeView;

    public final void bindRecord(Measurement record) {

        // The result is discarded, so this line has no effect on the views.
        Objects.toString(record);
        if (TextUtils.isEmpty(record.description)) {
            noteContainer.setVisibility(View.GONE);
        } else {
            noteContainer.setVisibility(View.VISIBLE);
            noteText.setText(record.description);
        }

        StringBuilder builder = new StringBuilder();
        UserDataController controller = this.controller;
        // The record's tags are loaded asynchronously into the footer (the tag names joined, as
        // AppPlotHandler's record footer mode has it), and the result is observed on the main thread.
        Single details = controller.getMeasurements().observeTags(record).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Disposable detailsObserver = details.subscribe(tags -> {
            for (app.view.Category tag : (java.util.List<app.view.Category>) tags) {
                // Null categories are skipped; each name gets "; " after it, trailing one included.
                if (tag != null) {
                    builder.append(tag.name).append("; ");
                }
            }
            String text = builder.toString();
            // An empty list or all-null categories hides the footer instead of showing empty text.
            if (TextUtils.isEmpty(text)) {
                footerView.setVisibility(View.GONE);
            } else {
                footerView.setVisibility(View.VISIBLE);
                titleView.setText(text);
            }
        }, error -> Timber.e((Throwable) error));
        // The observer is added to the shared disposables so it can be cleared with the binder's
        // other subscriptions.
        disposables.add(detailsObserver);

        final DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(record.date);
        final Date time = calendar.getTime();
        dateView.setText(dateFormat.format(time));

        final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        timeView.setText(timeFormat.format(time));

        valueLView.setText(((Integer) record.systolic).toString());
        valueMView.setText(((Integer) record.diastolic).toString());
        valueNView.setText(((Integer) record.pulse).toString());
        valueNView.setTextColor(ThemeColors.pulColor);
        scoreView.setTextColor(ThemeColors.weightColor);

        // A weight of exactly zero shows as a dash rather than "0.0".
        if (record.weight == 0.0F) {
            scoreView.setText("-");
        } else {
            scoreView.setText(((Float) record.weight).toString());
        }
        // This shows the absolute gap, so 120/80 and 80/120 both show 40.
        differenceView.setText(((Integer) Math.abs(record.systolic - record.diastolic)).toString());
        float percent = FragmentHelper.average(record.systolic, record.diastolic);
        final NumberFormat format = NumberFormat.getInstance();
        // This uses the default locale with at most two decimals, so 33.3333 shows as 33.33.
        format.setMaximumFractionDigits(2);
        percentView.setText(format.format(percent));
        User user = controller.getCurrentUser();
        final CategoryFlyweight flyweight = this.dataSource;
        // evaluate is called separately for the category, for each conflict flag and for the
        // loading stream, each time with the same user, controller and data source.
        final Category category = record.getCategory(user, controller, flyweight).getBpCategory();
        labelView.setText(category.getName());
        colorBadge.getBackground().setColorFilter(category.getColor(), PorterDuff.Mode.SRC_ATOP);

        // cut: waits for the category's hasLeftConflict/hasRightConflict/observeLoading (missing: no file holds the
        // conflict badges' rules or the loading stream); restore when they come in
        // final boolean hasLeftConflict = record.evaluate(user, controller, flyweight).hasLeftConflict();
        // final boolean hasRightConflict = record.evaluate(user, controller, flyweight).hasRightConflict();
        // if (hasLeftConflict) {
        //     leftBadgeView.setVisibility(View.VISIBLE);
        // } else {
        //     leftBadgeView.setVisibility(View.GONE);
        // }
        // if (hasRightConflict) {
        //     rightBadgeView.setVisibility(View.VISIBLE);
        // } else {
        //     rightBadgeView.setVisibility(View.GONE);
        // }

        // nb.q_2 loading = record.evaluate(user, controller, flyweight).observeLoading().i(Kb.f_2.b).f(ob.b_2.a());
        // // The boolean result and the error take different modes of the same callback class on one
        // // binder.
        // vb.b_2 loadingObserver = new vb.b_2(new VisibilityCallback(this, 0), 1, new VisibilityCallback(this,
        //         1));
        // loading.g(loadingObserver);
        // disposables.b(loadingObserver);

    }


}
