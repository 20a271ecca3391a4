/*
 * Edits an existing DataFilter using the form built by FilterForm. initialize loads tags and
 * categories, builds their checkboxes and registers the change listeners. It then copies every
 * stored field of the filter into the widgets and finishes with updateViews. saveFilters does the
 * reverse: it writes the widget state back into the same DataFilter object and queues a
 * FilterWriteTask with that object, where FilterForm builds a FilterInsertTask from separate
 * values instead.
 */
package app.filter3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.async.Subscriptions;
import app.di.component.UserDataController;
import app.measurement.DataFilter;
import app.measurement.query.FilterWriteTask;
import app.reporting.ErrorCounter;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.ralbelix.myheart.statistics.Category;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EditFilterForm extends FilterForm
{
    /**
     * The filter being edited. saveFilters changes this object in place before handing it to the
     * write task.
     */
    public final DataFilter filter;
    
    public EditFilterForm(final Context context, final DataFilter filter, final UserDataController userDataController) {
        super(context, userDataController);
        this.filter = filter;
    }
    
    @Override
    public final void saveFilters() {
        final ArrayList checkedCategories = this.getCheckedCategories();
        final ArrayList checkedTypes = this.getCheckedTypes();
        // The filter name is read from startDateEdit, the same field that initialize fills from
        // filter.name.
        final String string = this.startDateEdit.getText().toString();
        final DataFilter filter = this.filter;
        filter.tagIds = checkedTypes;
        filter.categoryIds = checkedCategories;
        filter.name = string;
        filter.dateEnd = this.filterEndCalendar.getTimeInMillis();
        this.filter.dateStart = this.filterStartCalendar.getTimeInMillis();
        this.filter.isDateStartToggle = this.typeCheckBoxA.isChecked();
        this.filter.isDateEndToggle = this.typeCheckBoxB.isChecked();
        this.filter.timeStart = this.startCalendar.getTimeInMillis();
        this.filter.timeEnd = this.endCalendar.getTimeInMillis();
        this.filter.isTimeStartToggle = this.timeStartToggle.isChecked();
        this.filter.isTimeEndToggle = this.timeEndToggle.isChecked();
        final String string2 = this.endDateEdit.getText().toString();
        // An empty box means a count of 0. Integer.valueOf accepts leading zeros, so "007" gives
        // 7, while any non-digit text throws NumberFormatException before the write is queued.
        if (TextUtils.isEmpty((CharSequence)string2)) {
            this.filter.lastDaysCount = 0;
        }
        else {
            this.filter.lastDaysCount = Integer.valueOf(string2);
        }
        this.filter.isLastDaysCountToggle = this.lastDaysToggle.isChecked();
        this.filter.isUntaggedToggle = this.untaggedToggle.isChecked();
        this.filter.isTagsFilteringToggle = this.tagsToggle.isChecked();
        this.filter.isCategoriesFilteringToggle = this.categoriesToggle.isChecked();
        this.filter.isTagsAndFilter = this.tagsAndToggle.isChecked();
        this.filter.isJnc8Toggle = this.jnc8Toggle.isChecked();
        this.filter.isHypotomiaToggle = this.hypotomiaToggle.isChecked();
        this.filter.isIsolatedHpToggle = this.isolatedToggle.isChecked();
        final UserDataController repository = this.repository;
        repository.getClass();
        final app.measurement.query.FilterRepository filters = repository.filters;
        filters.getClass();
        // FilterWriteTask receives the changed filter with the argument 1. subscribeOn and
        // observeOn both use the computation scheduler, so neither the write nor its result runs
        // on the main thread. The subscription is handed to Subscriptions.subscribe with
        // ErrorCounter 7.
        final Single single = Single.fromCallable(new FilterWriteTask(filters, this.filter, 1));
        final Scheduler scheduler = Schedulers.computation();
        final Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
        Subscriptions.subscribe(new ErrorCounter(7), scheduled);
    }
    
    @Override
    public final void initialize() {
        final UserDataController repository = this.repository;
        // blockingFirst blocks the calling thread until the tag stream, subscribed on the io
        // scheduler, emits its first list.
        final List list = (List)repository.getTagRepository().observeTags().subscribeOn(Schedulers.io()).blockingFirst();
        final List<Category> allCategories = repository.getCategories().categories().getAllCategories();
        Intrinsics.checkNotNullExpressionValue((Object)allCategories, "getAllCategories(...)");
        this.addTypeChecks(list);
        this.addCategoryChecks(allCategories);
        // Listeners are registered before the toggles are restored, so each setChecked that
        // changes a state runs FilterChangeListener. For example, with both isDateStartToggle and
        // isLastDaysCountToggle true, typeCheckBoxA is checked first and lastDaysToggle then
        // unchecks it, so the last-days setting wins.
        this.registerListeners();
        this.typeCheckBoxB.setChecked(this.filter.isDateEndToggle);
        this.typeCheckBoxA.setChecked(this.filter.isDateStartToggle);
        this.lastDaysToggle.setChecked(this.filter.isLastDaysCountToggle);
        this.timeEndToggle.setChecked(this.filter.isTimeEndToggle);
        this.timeStartToggle.setChecked(this.filter.isTimeStartToggle);
        this.tagsToggle.setChecked(this.filter.isTagsFilteringToggle);
        this.categoriesToggle.setChecked(this.filter.isCategoriesFilteringToggle);
        this.untaggedToggle.setChecked(this.filter.isUntaggedToggle);
        this.tagsAndToggle.setChecked(this.filter.isTagsAndFilter);
        this.jnc8Toggle.setChecked(this.filter.isJnc8Toggle);
        this.hypotomiaToggle.setChecked(this.filter.isHypotomiaToggle);
        this.isolatedToggle.setChecked(this.filter.isIsolatedHpToggle);
        // The calendars are set only after the toggles, so any range check the listeners ran above
        // compared the construction-time values. The filter's own times replace them here.
        final long dateStart = this.filter.dateStart;
        this.filterStartCalendar.setTimeInMillis(dateStart);
        final long dateEnd = this.filter.dateEnd;
        this.filterEndCalendar.setTimeInMillis(dateEnd);
        final long timeStart = this.filter.timeStart;
        this.startCalendar.setTimeInMillis(timeStart);
        final long timeEnd = this.filter.timeEnd;
        this.endCalendar.setTimeInMillis(timeEnd);
        // A lastDaysCount of 0 is shown as "0", which saveFilters reads back as 0.
        this.endDateEdit.setText((CharSequence)Integer.valueOf(this.filter.lastDaysCount).toString());
        this.startDateEdit.setText((CharSequence)this.filter.name);
        final List tagIds = this.filter.tagIds;
        if (tagIds != null) {
            final Iterator<app.view.Category> iterator = tagIds.iterator();
            while (iterator.hasNext()) {
                // The checkbox is looked up by the tag object itself. A stored tag is ticked only
                // if it equals a key that addTypeChecks built from the freshly loaded list;
                // unmatched tags are skipped.
                final CompoundButton compoundButton = (CheckBox)this.eventChecks.get(iterator.next());
                if (compoundButton != null) {
                    compoundButton.setChecked(true);
                }
            }
        }
        // A null list leaves every category unchecked, just as a null tag list leaves every tag
        // unchecked.
        final List categoryIds = this.filter.categoryIds;
        if (categoryIds != null) {
            final Iterator<Category> iterator2 = categoryIds.iterator();
            while (iterator2.hasNext()) {
                final HashMap categoryChecks = this.categoryChecks;
                final CompoundButton compoundButton = (CheckBox)categoryChecks.get(iterator2.next());
                if (compoundButton != null) {
                    compoundButton.setChecked(true);
                }
            }
        }
        // updateViews shows the restored times and dates and applies the enabled and visible
        // states. This also covers toggles whose stored value matched the default and so fired no
        // listener.
        this.updateViews();
    }
}
