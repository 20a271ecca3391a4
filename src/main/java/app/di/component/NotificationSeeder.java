/*
 * Seeds a user's defaults when handed a list that is empty: kind 0 adds a set of tags, and any
 * other kind adds four daily reminder slots and one filter. The controller, context and user are
 * fixed at construction, and invoke receives the list; a null or non-empty list makes it do
 * nothing. Each tag request and the filter insert is put on the background scheduler and reports
 * errors through an ErrorCounter.
 */
package app.di.component;

import app.async.Subscriptions;

import android.content.Context;

import app.measurement.User;

import app.measurement.query.FilterInsertTask;

import app.measurement.query.FilterRepository;

import app.measurement.query.TagRepositoryImpl;

import app.reporting.ErrorCounter;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;

import singles.CallableSingle;

import schedulers.WorkSchedulers;

public final class NotificationSeeder extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 seeds tags, any other value seeds reminders and a filter.
     */
    public final int kind;
    public final UserDataController controller;
    public final Context context;
    public final User user;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // Only seeds the default tags while the user has none.
                if (list != null && list.isEmpty()) {
                    Long l = this.user.id;
                    // The user must already have an id; a null id throws NullPointerException
                    // before any tag is requested.
                    Intrinsics.checkNotNull(l);
                    long lid = l.longValue();
                    // Only forces a NullPointerException if controller is null; the result is
                    // discarded.
                    this.controller.getClass();
                    String firstTag = this.context.getString(2131951992);
                    Intrinsics.checkNotNullExpressionValue(firstTag, "getString(...)");
                    String secondTag = this.context.getString(2131952341);
                    Intrinsics.checkNotNullExpressionValue(secondTag, "getString(...)");
                    String thirdTag = this.context.getString(2131952412);
                    Intrinsics.checkNotNullExpressionValue(thirdTag, "getString(...)");
                    String fourthTag = this.context.getString(2131952003);
                    Intrinsics.checkNotNullExpressionValue(fourthTag, "getString(...)");
                    TagRepositoryImpl tagRepositoryImpl = this.controller.tags;
                    // findOrInsertTag takes the tag text and the owner's id; each of the ten tags
                    // gets its own request.
                    Single firstTagOperation = tagRepositoryImpl.findOrInsertTag(firstTag, lid);
                    Scheduler scheduler = WorkSchedulers.background;
                    // Both subscription and observation use the background scheduler, so neither
                    // the lookup nor its result handling runs on the calling thread.
                    Single firstTagRequest = firstTagOperation.subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), firstTagRequest);
                    Single secondTagRequest = tagRepositoryImpl.findOrInsertTag(secondTag, lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), secondTagRequest);
                    Single thirdTagRequest = tagRepositoryImpl.findOrInsertTag(thirdTag, lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), thirdTagRequest);
                    Single fourthTagRequest = tagRepositoryImpl.findOrInsertTag(fourthTag, lid).subscribeOn(scheduler).observeOn(scheduler);
                    // This one request is subscribed directly with its own callbacks rather than
                    // through Subscriptions.subscribe.
                    fourthTagRequest.subscribe(result -> { }, new ErrorCounter(7));
                    // The fifth tag text is looked up inline; the remaining five tags are fixed
                    // emoji strings.
                    Single fifthTagRequest = tagRepositoryImpl.findOrInsertTag(this.context.getString(2131951678), lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), fifthTagRequest);
                    Single muscleTagRequest = tagRepositoryImpl.findOrInsertTag("💪", lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), muscleTagRequest);
                    Single pensiveTagRequest = tagRepositoryImpl.findOrInsertTag("😔", lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), pensiveTagRequest);
                    Single angryTagRequest = tagRepositoryImpl.findOrInsertTag("😠", lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), angryTagRequest);
                    Single smileTagRequest = tagRepositoryImpl.findOrInsertTag("🙂", lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), smileTagRequest);
                    Single sickTagRequest = tagRepositoryImpl.findOrInsertTag("🤒", lid).subscribeOn(scheduler).observeOn(scheduler);
                    Subscriptions.subscribe(new ErrorCounter(7), sickTagRequest);
                }
                // Returns Unit whether or not tags were seeded, since Function1 must return a
                // value.
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                // Only seeds the default reminders while the user has none.
                if (list2 != null && list2.isEmpty()) {
                    this.controller.getClass();
                    String morningTitle = this.context.getString(2131952131);
                    Intrinsics.checkNotNullExpressionValue(morningTitle, "getString(...)");
                    // Starts from the current local time so each slot falls on today's date;
                    // minute, second and millisecond are cleared first, and only hour and
                    // millisecond change afterwards.
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNull(instance);
                    // 12, 13, 14 and 11 are Calendar.MINUTE, SECOND, MILLISECOND and HOUR_OF_DAY.
                    instance.set(12, 0);
                    instance.set(13, 0);
                    instance.set(14, 0);
                    instance.set(11, 6);
                    // Each slot starts one millisecond after the hour, so the morning slot runs
                    // from 06:00:00.001 to 12:00:00.000 and its start never equals the previous
                    // slot's end.
                    instance.set(14, 1);
                    long dateMsJava = instance.getTimeInMillis();
                    instance.set(11, 12);
                    instance.set(14, 0);
                    long time = instance.getTimeInMillis();
                    // createReminderForUser receives the user, the title and the two instants
                    // computed above.
                    this.controller.createReminderForUser(this.user, morningTitle, dateMsJava, time);
                    String afternoonTitle = this.context.getString(2131951664);
                    Intrinsics.checkNotNullExpressionValue(afternoonTitle, "getString(...)");
                    instance.set(11, 12);
                    instance.set(14, 1);
                    // Same pattern for the afternoon: 12:00:00.001 up to 18:00:00.000.
                    long dateMsJava2 = instance.getTimeInMillis();
                    instance.set(11, 18);
                    instance.set(14, 0);
                    long time2 = instance.getTimeInMillis();
                    this.controller.createReminderForUser(this.user, afternoonTitle, dateMsJava2, time2);
                    String eveningTitle = this.context.getString(2131951886);
                    Intrinsics.checkNotNullExpressionValue(eveningTitle, "getString(...)");
                    instance.set(11, 18);
                    instance.set(14, 1);
                    // Evening: 18:00:00.001 up to 22:00:00.000.
                    long dateMsJava3 = instance.getTimeInMillis();
                    instance.set(11, 22);
                    instance.set(14, 0);
                    long time3 = instance.getTimeInMillis();
                    this.controller.createReminderForUser(this.user, eveningTitle, dateMsJava3, time3);
                    String nightTitle = this.context.getString(2131952199);
                    Intrinsics.checkNotNullExpressionValue(nightTitle, "getString(...)");
                    instance.set(11, 22);
                    instance.set(14, 1);
                    // The night slot starts at 22:00:00.001, but its second value is set back to
                    // 06:00:00.000 of the same date, so here the second instant is earlier than
                    // the first.
                    long dateMsJava4 = instance.getTimeInMillis();
                    instance.set(11, 6);
                    instance.set(14, 0);
                    long time4 = instance.getTimeInMillis();
                    this.controller.createReminderForUser(this.user, nightTitle, dateMsJava4, time4);
                    String filterTitle = this.context.getString(2131951984);
                    Intrinsics.checkNotNullExpressionValue(filterTitle, "getString(...)");
                    // The same current time is passed in each of the four places the filter task
                    // takes a time value.
                    long time5 = System.currentTimeMillis();
                    FilterRepository filterRepository = this.controller.filters;
                    filterRepository.getClass();
                    FilterInsertTask job = new FilterInsertTask(filterRepository, this.user, filterTitle, time5, time5, false, false, time5, time5, false, false, 30, true, false, false, false, false, false, false, false, null, null);
                    // The filter insert task is wrapped in a Single and started like the tag
                    // requests, on the background scheduler with errors sent to an ErrorCounter.
                    Single insertOperation = new CallableSingle(job, 1);
                    Scheduler scheduler2 = WorkSchedulers.background;
                    Single insertRequest = insertOperation.subscribeOn(scheduler2).observeOn(scheduler2);
                    Subscriptions.subscribe(new ErrorCounter(7), insertRequest);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The Lambda arity of 1 matches invoke's single list argument.
     */
    public NotificationSeeder(UserDataController userDataController, Context context, User user, int kind) {
        super(1);
        this.kind = kind;
        this.controller = userDataController;
        this.context = context;
        this.user = user;
    }
}
