/*
 * Builds a form for creating a measurement filter and turns its widgets into a stored filter.
 * initialize registers the toggle listeners, loads tags and categories into checkbox rows, sets
 * the date and time ranges, and calls updateViews. saveFilters reads every widget back and queues
 * a FilterInsertTask for the current user. Two calendar pairs hold the state between those calls,
 * and two maps tie each tag or category object to its checkbox. The view fields are public and
 * filled from outside, and they must be set before initialize.
 */
package app.filter3;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.Subscriptions;
import app.di.component.UserDataController;
import app.measurement.User;
import app.measurement.query.FilterInsertTask;
import app.measurement.query.FilterRepository;
import app.reporting.ErrorCounter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ralbelix.myheart.statistics.Category;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class FilterForm
{
    public LinearLayout categoryLayout;
    /**
     * startCalendar and endCalendar hold the time-of-day range; filterStartCalendar and
     * filterEndCalendar hold the date range.
     */
    public final Calendar endCalendar;
    public TextView endDateView;
    public EditText endDateEdit;
    public TextView endTimeView;
    public final Calendar filterEndCalendar;
    public final Calendar filterStartCalendar;
    public View emptyView;
    public CheckBox isolatedToggle;
    public CheckBox hypotomiaToggle;
    public CheckBox jnc8Toggle;
    public LinearLayout typeLayout;
    public CheckBox lastDaysToggle;
    public final Context context;
    public EditText startDateEdit;
    public TextView startDateView;
    public final Calendar startCalendar;
    public TextView startTimeView;
    public CompoundButton tagsAndToggle;
    public CheckBox typeCheckBoxA;
    public CheckBox typeCheckBoxB;
    public final UserDataController repository;
    public CheckBox timeEndToggle;
    public CheckBox timeStartToggle;
    public CheckBox tagsToggle;
    public CheckBox categoriesToggle;
    public CheckBox untaggedToggle;
    /**
     * categoryChecks maps each statistics Category, and eventChecks each tag object, to its
     * checkbox. Lookups rely on the keys' equals and hashCode.
     */
    public final HashMap categoryChecks;
    public final HashMap eventChecks;
    
    public FilterForm(final Context context, final UserDataController repository) {
        this.context = context;
        this.repository = repository;
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();
        this.filterStartCalendar = Calendar.getInstance();
        this.filterEndCalendar = Calendar.getInstance();
        this.eventChecks = new HashMap();
        this.categoryChecks = new HashMap();
    }
    
    /**
     * Disabled views are drawn at half opacity and enabled ones at full, so the state can be seen.
     */
    public static void setEnabledWithAlpha(final View view, final boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1.0f : 0.5f);
    }
    
    public void saveFilters() {
        final ArrayList checkedTypes = this.getCheckedTypes();
        final ArrayList checkedCategories = this.getCheckedCategories();
        final String string = this.startDateEdit.getText().toString();
        final long timeInMillis = this.filterStartCalendar.getTimeInMillis();
        final long timeInMillis2 = this.filterEndCalendar.getTimeInMillis();
        final long timeInMillis3 = this.startCalendar.getTimeInMillis();
        final long timeInMillis4 = this.endCalendar.getTimeInMillis();
        String string2 = this.endDateEdit.getText().toString();
        // strip leading zeros, keeping a single "0"
        while (string2.startsWith("0") && string2.length() > 1) {
            string2 = string2.subSequence(1, string2.length()).toString();
        }
        int int1;
        // Worked cases: "007" is stripped to "7" and gives 7, "000" ends as "0" and gives 0, and
        // an empty box gives 0. Text with non-digits makes Integer.valueOf throw
        // NumberFormatException, and nothing is saved.
        if (TextUtils.isEmpty((CharSequence)string2)) {
            int1 = 0;
        }
        else {
            int1 = Integer.valueOf(string2);
        }
        final CheckBox typeCheckBoxA = this.typeCheckBoxA;
        final boolean checked = typeCheckBoxA.isChecked();
        final CheckBox typeCheckBoxB = this.typeCheckBoxB;
        final boolean checked2 = typeCheckBoxB.isChecked();
        final CheckBox lastDaysToggle = this.lastDaysToggle;
        final boolean checked3 = lastDaysToggle.isChecked();
        final CheckBox timeStartToggle = this.timeStartToggle;
        final boolean checked4 = timeStartToggle.isChecked();
        final CheckBox timeEndToggle = this.timeEndToggle;
        final boolean checked5 = timeEndToggle.isChecked();
        final CheckBox tagsToggle = this.tagsToggle;
        final boolean checked6 = tagsToggle.isChecked();
        final CheckBox categoriesToggle = this.categoriesToggle;
        final boolean checked7 = categoriesToggle.isChecked();
        final CheckBox untaggedToggle = this.untaggedToggle;
        final boolean checked8 = untaggedToggle.isChecked();
        final CompoundButton tagsAndToggle = this.tagsAndToggle;
        final boolean checked9 = tagsAndToggle.isChecked();
        final CheckBox jnc8Toggle = this.jnc8Toggle;
        final boolean checked10 = jnc8Toggle.isChecked();
        final CheckBox hypotomiaToggle = this.hypotomiaToggle;
        final boolean checked11 = hypotomiaToggle.isChecked();
        final CheckBox isolatedToggle = this.isolatedToggle;
        final boolean checked12 = isolatedToggle.isChecked();
        final UserDataController repository = this.repository;
        // The new filter belongs to the user who is current at save time.
        final User currentUser2 = repository.getCurrentUser2();
        Intrinsics.checkNotNullParameter((Object)string, "name");
        final FilterRepository filters = repository.filters;
        filters.getClass();
        // The arguments follow FilterInsertTask's constructor order: the date range and its
        // toggles, then the time range and its toggles, then the count and the remaining flags.
        // Swapping two values of the same type here would still compile but store the wrong field.
        final FilterInsertTask insertTask = new FilterInsertTask(filters, currentUser2, string, timeInMillis, timeInMillis2, checked, checked2, timeInMillis3, timeInMillis4, checked4, checked5, int1, checked3, checked6, checked7, checked8, checked9, checked10, checked11, checked12, checkedTypes, checkedCategories);
        final Single single = Single.fromCallable(insertTask);
        final Scheduler scheduler = Schedulers.computation();
        // Both the insert and its result stay on the computation scheduler. The subscription is
        // handed to Subscriptions.subscribe with ErrorCounter 7.
        final Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
        Subscriptions.subscribe(new ErrorCounter(7), scheduled);
    }
    
    public final void addCategoryChecks(final List<Category> list) {
        // Each category gets its own row, inflated from the same layout without attaching, then
        // added to categoryLayout and registered in categoryChecks. An equal category listed twice
        // adds two rows, but only the later checkbox stays in the map.
        final LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        for (final Category category : list) {
            final View inflate = layoutInflater.inflate(2131558554, this.categoryLayout, false);
            final CheckBox checkBox = (CheckBox)inflate.findViewById(2131362347);
            final CheckBox checkBox2 = checkBox;
            checkBox2.setText((CharSequence)category.getName());
            this.categoryLayout.addView(inflate);
            this.categoryChecks.put(category, checkBox2);
        }
    }
    
    public final void addTypeChecks(final List<app.view.Category> list) {
        final LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        for (final app.view.Category tag : list) {
            // Null entries in the tag list are skipped, so they get neither a row nor a map key.
            if (tag == null) {
                continue;
            }
            final View inflate = layoutInflater.inflate(2131558554, this.typeLayout, false);
            final CheckBox checkBox = (CheckBox)inflate.findViewById(2131362347);
            final CheckBox checkBox2 = checkBox;
            checkBox2.setText((CharSequence)tag.name);
            this.typeLayout.addView(inflate);
            this.eventChecks.put(tag, checkBox2);
        }
    }
    
    public final ArrayList getCheckedCategories() {
        final ArrayList<Object> list = new ArrayList<Object>();
        final HashMap categoryChecks = this.categoryChecks;
        // HashMap key order is unspecified, so the returned list does not follow the on-screen
        // order. An empty map gives an empty list.
        for (final Object next : categoryChecks.keySet()) {
            if (((CheckBox)categoryChecks.get(next)).isChecked()) {
                list.add(next);
            }
        }
        return list;
    }
    
    public final ArrayList getCheckedTypes() {
        final ArrayList<Object> list = new ArrayList<Object>();
        final HashMap eventChecks = this.eventChecks;
        for (final Object next : eventChecks.keySet()) {
            if (((CheckBox)eventChecks.get(next)).isChecked()) {
                list.add(next);
            }
        }
        return list;
    }
    
    public final void registerListeners() {
        // The kind numbers select the branch in FilterChangeListener. categoriesToggle's 6 has no
        // case there and is served by the default branch.
        this.timeEndToggle.setOnCheckedChangeListener(new FilterChangeListener(this, 0));
        this.timeStartToggle.setOnCheckedChangeListener(new FilterChangeListener(this, 1));
        this.lastDaysToggle.setOnCheckedChangeListener(new FilterChangeListener(this, 2));
        this.typeCheckBoxB.setOnCheckedChangeListener(new FilterChangeListener(this, 3));
        this.typeCheckBoxA.setOnCheckedChangeListener(new FilterChangeListener(this, 4));
        this.tagsToggle.setOnCheckedChangeListener(new FilterChangeListener(this, 5));
        this.categoriesToggle.setOnCheckedChangeListener(new FilterChangeListener(this, 6));
    }
    
    public void initialize() {
        this.registerListeners();
        final UserDataController repository = this.repository;
        // blockingFirst blocks the calling thread until the tag stream, subscribed on the io
        // scheduler, emits its first list.
        final List list = (List)repository.getTagRepository().observeTags().subscribeOn(Schedulers.io()).blockingFirst();
        final List<Category> allCategories = repository.getCategories().categories().getAllCategories();
        Intrinsics.checkNotNullExpressionValue((Object)allCategories, "getAllCategories(...)");
        this.addTypeChecks(list);
        this.addCategoryChecks(allCategories);
        // Both ends of the date range start at the same current moment.
        final long timeInMillis = System.currentTimeMillis();
        this.filterStartCalendar.setTimeInMillis(timeInMillis);
        this.filterEndCalendar.setTimeInMillis(timeInMillis);
        final Calendar startCalendar = this.startCalendar;
        // Putting both time calendars on the epoch date leaves only the time of day meaningful.
        // FilterChangeListener's millisecond comparisons then compare times alone.
        startCalendar.setTimeInMillis(0L);
        final Calendar endCalendar = this.endCalendar;
        endCalendar.setTimeInMillis(0L);
        // whole day: 00:00 to 23:59
        startCalendar.set(11, 0);
        startCalendar.set(12, 0);
        endCalendar.set(11, 0);
        endCalendar.set(12, 0);
        endCalendar.add(5, 1);
        endCalendar.add(12, -1);
        this.updateViews();
    }
    
    public final void updateViews() {
        // The view names cross over: endDateView shows the end time, endTimeView the start date
        // and startDateView the end date. FilterChangeListener redraws the same pairings.
        this.setTimeText(this.startTimeView, this.startCalendar.getTimeInMillis());
        this.setTimeText(this.endDateView, this.endCalendar.getTimeInMillis());
        this.setDateText(this.endTimeView, this.filterStartCalendar.getTimeInMillis());
        this.setDateText(this.startDateView, this.filterEndCalendar.getTimeInMillis());
        setEnabledWithAlpha((View)this.startDateView, this.typeCheckBoxB.isChecked());
        setEnabledWithAlpha((View)this.endTimeView, this.typeCheckBoxA.isChecked());
        setEnabledWithAlpha((View)this.startTimeView, this.timeStartToggle.isChecked());
        setEnabledWithAlpha((View)this.endDateView, this.timeEndToggle.isChecked());
        setEnabledWithAlpha((View)this.endDateEdit, this.lastDaysToggle.isChecked());
        setEnabledWithAlpha((View)this.typeLayout, this.tagsToggle.isChecked());
        setEnabledWithAlpha((View)this.categoryLayout, this.categoriesToggle.isChecked());
        // The tag and category lists are laid out only while their toggle is checked (0 is
        // View.VISIBLE, 8 is View.GONE).
        this.categoryLayout.setVisibility(this.categoriesToggle.isChecked() ? 0 : 8);
        this.typeLayout.setVisibility(this.tagsToggle.isChecked() ? 0 : 8);
    }
    
    public final void setDateText(final TextView textView, final long n) {
        // Uses the device's short date format for the current locale.
        textView.setText((CharSequence)DateFormat.getDateFormat(this.context).format(n));
    }
    
    public final void setTimeText(final TextView textView, final long n) {
        // The time format follows the user's 12- or 24-hour setting.
        textView.setText((CharSequence)DateFormat.getTimeFormat(this.context).format(n));
    }
}
