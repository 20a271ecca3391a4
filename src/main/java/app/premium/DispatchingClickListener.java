/*
 * Routes a view click to one of many unrelated actions, picked by kind, and casts the two untyped
 * fields to whatever that action needs. The actions include passing a premium row's type to its
 * holder's callback, broadcasting a picked date or time, opening the ads paywall, deleting a tag,
 * showing a date-range picker, resetting a filter, toggling edit mode, gating voice input behind
 * an info dialog, handling tip links and setting a Health Connect section state. Each action reads
 * only first and second, so one class serves many views. The caller must pair each kind with
 * objects of the types that case casts to.
 */
package app.premium;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.lifecycle.ViewModelKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.async.CalmScreenLauncher;
import app.backup.DialogClickDispatcher;
import app.calm.CalmFragment;
// cut: waits for the data form's CostCardBinding (case 9); case 8's is the filter sheet's
import databinding.CostCardBinding;
import app.databinding.VerticalDataBindingBase;
import app.di.component.UserDataController;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.dispatch.CalmBinding;
import app.dispatch2.CaseLambda;
import app.filter.CancelListener;
import app.filter.ClickListener;
import app.filter.FilterFragment;
import app.filter.FunctionHolder;
import throttle.ClickThrottle;
import app.fit.HealthConnectUtilsKt;
// cut: waits for HealthTaskContinuation (excluded-sources.txt; case 9); restore when it compiles
// import app.fonts.HealthTaskContinuation;
import app.home.AccountViewHolder;
import app.home.LinkItem;
import app.home.MainViewModel;
import app.home.ProcessFirstJobKt;
import app.home.SectionStateDisabled;
import app.home.SectionStateEnabled;
import app.home.SwitchItem;
import app.home.TipsFragment;
// cut: waits for HostFragment (missing; default case); restore when it compiles
// import app.host.HostFragment;
import app.input.DataFragment;
import app.intelligence.IntelligenceViewHolder;
import app.internal.utils.AppUtils;
import app.measurement.User;
import app.navigation.NavigationHost;
import app.preferences.AppPreferencesProvider;
// cut: waits for ItemInfo and MoreAppsFragment (missing; default case); restore when it compiles
// import app.reminder.ItemInfo;
// import app.reminder.MoreAppsFragment;
// cut: waits for BaseInjectFragment (excluded-sources.txt; case 3); restore when it compiles
// import app.setup.BaseInjectFragment;
import app.setup.UserSetupItem;
import app.speech.VerticalInputFragment;
import tags.Tag;
import tags.TagEditListener;
import app.util2.DispatchLambda;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;

import pdfviewer.DatePickerFragment;
import pdfviewer.TimePickerFragment;

import mobi.obsario.view.TagsPickerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    /**
     * What first and second hold depends on kind, and the roles can swap: in cases 1, 2 and 11 the
     * fragment is in second, while elsewhere the owner is usually in first. A pairing that does
     * not match the kind fails with ClassCastException only when the view is clicked, not when the
     * listener is built.
     */
    public final Object first;
    public final Object second;

    /**
     * The arguments come in the order first, kind, second, which is not the order of the fields,
     * so callers must put the kind in the middle.
     */
    public DispatchingClickListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MaterialAlertDialogBuilder alertDialogBuilder;
        Context context;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // A kind with no matching case falls out of the switch and the click does nothing.
        switch (kind) {
            case 0:
                IntelligenceItemViewHolder itemHolder = (IntelligenceItemViewHolder) first;
                // Each checkNotNullParameter throws at once if the cast value is null, so no null
                // reaches the action below.
                Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                PremiumItem item = (PremiumItem) second;
                Intrinsics.checkNotNullParameter(item, "$item");
                // -1 is RecyclerView.NO_POSITION, which the holder reports once it is no longer
                // bound. Without this check a click on a row being removed would still fire the
                // callback for an item that has left the list.
                if (itemHolder.getBindingAdapterPosition() != -1) {
                    ((Function1) itemHolder.helper).invoke(item.type);
                    return;
                }
                return;
            case 1:
                DatePickerFragment dateFragment = (DatePickerFragment) second;
                Intrinsics.checkNotNullParameter(dateFragment, "this$0");
                // The date is sent as a local broadcast with the action "DATE_PICKER", so only
                // receivers in this app that are registered for that action get it. The month
                // comes from DatePicker.getMonth and is zero-based: March is sent as 2.
                Intent dateIntent = new Intent("DATE_PICKER");
                DatePicker datePicker = (DatePicker) first;
                dateIntent.putExtra("year", datePicker.getYear());
                dateIntent.putExtra("month", datePicker.getMonth());
                dateIntent.putExtra("day", datePicker.getDayOfMonth());
                Context dateContext = dateFragment.getContext();
                // Throws if the fragment is no longer attached. In that case no broadcast is sent
                // and the dialog is not dismissed.
                Intrinsics.checkNotNull(dateContext);
                LocalBroadcastManager dateBroadcaster = LocalBroadcastManager.getInstance(dateContext);
                Intrinsics.checkNotNullExpressionValue(dateBroadcaster, "getInstance(...)");
                dateBroadcaster.sendBroadcast(dateIntent);
                // The dialog is dismissed only after the broadcast has been sent. The broadcast
                // needs the fragment's context, which it may lose once it is dismissed.
                dateFragment.dismiss();
                return;
            case 2:
                TimePickerFragment timeFragment = (TimePickerFragment) second;
                Intrinsics.checkNotNullParameter(timeFragment, "this$0");
                // Works the same way as case 1, with the action "TIME_PICKER" and extras "hour"
                // and "minute". getHour gives 0 to 23 whatever the display format, so 3 pm is sent
                // as 15.
                Intent timeIntent = new Intent("TIME_PICKER");
                TimePicker timePicker = (TimePicker) first;
                timeIntent.putExtra("hour", timePicker.getHour());
                timeIntent.putExtra("minute", timePicker.getMinute());
                Context timeContext = timeFragment.getContext();
                Intrinsics.checkNotNull(timeContext);
                LocalBroadcastManager timeBroadcaster = LocalBroadcastManager.getInstance(timeContext);
                Intrinsics.checkNotNullExpressionValue(timeBroadcaster, "getInstance(...)");
                timeBroadcaster.sendBroadcast(timeIntent);
                timeFragment.dismiss();
                return;
            // cut: waits for BaseInjectFragment (excluded-sources.txt); restore when it compiles
            // case 3:
            //     BaseInjectFragment setupListener = (BaseInjectFragment) first;
            //     Intrinsics.checkNotNullParameter(setupListener, "$listener");
            //     UserSetupItem userHolder = (UserSetupItem) second;
            //     Intrinsics.checkNotNullParameter(userHolder, "this$0");
            //     User user = (User) userHolder.item;
            //     // A holder with no bound user throws instead of silently ignoring the click.
            //     if (user != null) {
            //         // The dialog is dismissed before switching user; an uninitialized data field
            //         // still throws after the dismiss.
            //         setupListener.dismiss();
            //         UserDataController userDataController = setupListener.data;
            //         if (userDataController != null) {
            //             userDataController.setCurrentUser(user);
            //             return;
            //         } else {
            //             Intrinsics.throwUninitializedPropertyAccessException("data");
            //             throw null;
            //         }
            //     }
            //     Intrinsics.throwUninitializedPropertyAccessException("user");
            //     throw null;
            case 4:
                MyHeartActivity activity = (MyHeartActivity) first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AdRemovalManager revenue = (AdRemovalManager) second;
                Intrinsics.checkNotNullParameter(revenue, "$revenue");
                // Opens the paywall with the source label "ads" and both flags off.
                activity.getMediator().showPaywall(revenue.config.promoSku, "ads", false, false);
                return;
            case 5:
                TagsPickerView tagsView = (TagsPickerView) first;
                Intrinsics.checkNotNullParameter(tagsView, "this$0");
                Tag tagItem = (Tag) second;
                Intrinsics.checkNotNullParameter(tagItem, "$tagItem");
                // Tag deletion is optional: if no edit listener is set on the view, the click is
                // ignored.
                TagEditListener tagEditListener = tagsView.getOnTagEditListener();
                if (tagEditListener != null) {
                    tagEditListener.onTagDelete(tagItem);
                    return;
                }
                return;
            case 6:
                CalmFragment calmFragment = (CalmFragment) first;
                Intrinsics.checkNotNullParameter(calmFragment, "this$0");
                CalmBinding calmBinding = (CalmBinding) second;
                Intrinsics.checkNotNullParameter(calmBinding, "$this_apply");
                // The work runs through AppUtils.launch on the fragment, which receives a launcher
                // built from the fragment and this binding.
                AppUtils.launch(calmFragment, new CalmScreenLauncher(calmFragment, calmBinding, null, 1));
                return;
            case 7:
                FilterFragment filterFragment = (FilterFragment) first;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                ClickThrottle filterBinding = (ClickThrottle) second;
                Intrinsics.checkNotNullParameter(filterBinding, "$filterBinding");
                // The picker as MaterialDatePicker.Builder builds it (its inlined build() is in DispatchingClickListener.library.java).
                MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
                CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
                // Only days up to today can be picked.
                constraintsBuilder.setValidator(DateValidatorPointBackward.now());
                pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
                pickerBuilder.setTitleText(2131952169);
                MaterialDatePicker rangePicker = pickerBuilder.build();
                // The chosen range reaches the fragment through CaseLambda kind 11, wrapped in a
                // FunctionHolder so that it can act as the picker's positive-button listener.
                CaseLambda callback = new CaseLambda(11, filterFragment);
                FunctionHolder selectionListener = new FunctionHolder(callback);
                rangePicker.addOnPositiveButtonClickListener(selectionListener);
                // Negative and cancel are both wired, so dismissing the picker either way calls
                // back into the fragment.
                ClickListener negativeListener = new ClickListener(filterFragment, 2);
                rangePicker.addOnNegativeButtonClickListener(negativeListener);
                CancelListener cancelListener = new CancelListener(filterFragment);
                rangePicker.addOnCancelListener(cancelListener);
                // The picker is added to the child fragment manager under the tag "RANGE_PICKER",
                // so it is tied to this fragment's lifecycle.
                rangePicker.show(filterFragment.getChildFragmentManager(), "RANGE_PICKER");
                return;
            case 8:
                FilterFragment scrollFragment = (FilterFragment) first;
                Intrinsics.checkNotNullParameter(scrollFragment, "this$0");
                CostCardBinding filterCard = (CostCardBinding) second;
                Intrinsics.checkNotNullParameter(filterCard, "$this_apply");
                // The view model is reset before the scroll starts, so the filter values are
                // already cleared while the view moves.
                scrollFragment.getViewModel().reset();
                int[] positions = new int[1];
                // An ObjectAnimator given one target value starts from the current scrollY. This
                // slides the card's ScrollView from wherever it is back to 0 over 1000 ms, to show
                // the top of the reset filter.
                ObjectAnimator.ofInt((ScrollView) filterCard.rootView, "scrollY", positions).setDuration(1000L).start();
                return;
            // cut: waits for HealthTaskContinuation (excluded-sources.txt); restore when it compiles
            // case 9:
            //     DataFragment dataFragment = (DataFragment) first;
            //     Intrinsics.checkNotNullParameter(dataFragment, "this$0");
            //     CostCardBinding dataBinding = (CostCardBinding) second;
            //     Intrinsics.checkNotNullParameter(dataBinding, "$this_with");
            //     AppUtils.launch(dataFragment, new HealthTaskContinuation(dataFragment, dataBinding, null, 3));
            //     return;
            case 10:
                VerticalInputFragment inputFragment = (VerticalInputFragment) first;
                Intrinsics.checkNotNullParameter(inputFragment, "this$0");
                VerticalDataBindingBase inputBinding = (VerticalDataBindingBase) second;
                Intrinsics.checkNotNullParameter(inputBinding, "$this_apply");
                inputFragment.toggleEditMode(inputBinding);
                return;
            case 11:
                VerticalInputFragment speechFragment = (VerticalInputFragment) second;
                Intrinsics.checkNotNullParameter(speechFragment, "this$0");
                // In this case first is the new checked state of the switch and second is the
                // fragment.
                Boolean isChecked = (Boolean) first;
                Intrinsics.checkNotNull(isChecked);
                if (isChecked.booleanValue()) {
                    // Mode 0 is Context.MODE_PRIVATE, and getPreferences opens the file owned by
                    // the activity, not the app's default preferences.
                    SharedPreferences preferences = speechFragment.requireActivity().getPreferences(0);
                    // A missing key reads as false, so the info dialog appears on the first use.
                    boolean infoShown = preferences.getBoolean("KEY_DICTATE_INFO", false);
                    if (!infoShown) {
                        context = speechFragment.requireContext();
                        MaterialAlertDialogBuilder infoDialogBuilder = new MaterialAlertDialogBuilder(context);
                        infoDialogBuilder.setTitle(R.string.say_pain);
                        infoDialogBuilder.setMessage(R.string.voice_info);
                        // The OK button gets the same preferences object, so the dialog's
                        // dispatcher works on the same file that this flag is read from.
                        infoDialogBuilder.setPositiveButton(R.string.ok, new DialogClickDispatcher(preferences, 2, speechFragment));
                        alertDialogBuilder = infoDialogBuilder;
                    } else {
                        alertDialogBuilder = null;
                    }
                    // When the info has already been shown, voice input starts straight away.
                    // Otherwise only the dialog is shown, and voice input does not start from this
                    // click.
                    if (infoShown) {
                        DispatchLambda.startVoiceInput(speechFragment);
                    } else if (alertDialogBuilder != null) {
                        alertDialogBuilder.show();
                    }
                } else {
                    // cut: waits for AppUtils (missing: app.internal.utils.AppUtils.setEnabled); restore when it is written
                    // // Turning the switch off stores the speech setting as disabled.
                    // AppUtils.setEnabled(speechFragment, "speech", false);
                }
                return;
            case 12:
                TipsFragment tipsFragment = (TipsFragment) first;
                Intrinsics.checkNotNullParameter(tipsFragment, "$listener");
                UserSetupItem linkHolder = (UserSetupItem) second;
                Intrinsics.checkNotNullParameter(linkHolder, "this$0");
                // A holder whose item was never bound has a null item, and the click then throws
                // on the "link" property instead of being ignored.
                LinkItem linkItem = (LinkItem) linkHolder.item;
                if (linkItem != null) {
                    int actionId = linkItem.id;
                    // Two ids are handled inside the fragment by dismissing their tips. Every
                    // other id is passed to the activity as if it were chosen from the menu.
                    if (actionId == R.id.notice_community) {
                        tipsFragment.dismissCommunityTip();
                        return;
                    } else if (actionId != R.id.notice_calm) {
                        ((MyHeartActivity) (NavigationHost) tipsFragment.requireActivity()).onMenuItemSelected(actionId);
                        return;
                    } else {
                        tipsFragment.dismissCalmTip();
                        return;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("link");
                throw null;
            case 13:
                AccountViewHolder accountHolder = (AccountViewHolder) first;
                Intrinsics.checkNotNullParameter(accountHolder, "this$0");
                SwitchItem switchItem = (SwitchItem) second;
                Intrinsics.checkNotNullParameter(switchItem, "$item");
                TipsFragment accountListener = accountHolder.listener;
                // getClass() is called only for its null check: a holder with no listener throws
                // here.
                accountListener.getClass();
                MainViewModel viewModel = accountListener.getViewModel();
                AppPreferencesProvider preferencesProvider = viewModel.getPreferences();
                // A missing KEY_ENABLED reads as false, which leads to processFirstJob. Only a
                // stored true leads to the Health Connect check.
                if (preferencesProvider.getPreferences().getBoolean("KEY_ENABLED", false)) {
                    boolean isAvailable = HealthConnectUtilsKt.isHealthConnectAvailable(viewModel.getContext());
                    MutableStateFlow pendingFlow = viewModel.getPendingFlowAlias();
                    if (isAvailable) {
                        Object value;
                        // The compare-and-set loop rereads the flow's value and retries until its
                        // swap succeeds. The value it writes does not depend on the old one, so
                        // whatever the flow held is replaced by the new state.
                        do {
                            value = pendingFlow.getValue();
                        } while (!pendingFlow.compareAndSet(value, SectionStateEnabled.INSTANCE));
                    } else {
                        // When Health Connect is not available, the stored flag is set to false
                        // before the state is published. A later click then takes the
                        // processFirstJob branch.
                        preferencesProvider.setEnabled(false);
                        Object value;
                        do {
                            value = pendingFlow.getValue();
                        } while (!pendingFlow.compareAndSet(value, SectionStateDisabled.INSTANCE));
                    }
                } else {
                    ProcessFirstJobKt.processFirstJob(viewModel);
                }
                return;
            // cut: waits for ItemInfo and MoreAppsFragment (missing: the more-apps screen and its row item); restore when it compiles
            // default:
            //     ItemInfo itemInfo = (ItemInfo) ((IntelligenceViewHolder) first).listener;
            //     HostFragment hostFragment = (MoreAppsFragment) second;
            //     hostFragment.getClass();
            //     try {
            //         Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + itemInfo.packageId));
            //         // 268435456 is FLAG_ACTIVITY_NEW_TASK.
            //         marketIntent.setFlags(268435456);
            //         hostFragment.requireActivity().startActivity(marketIntent);
            //         return;
            //     } catch (ActivityNotFoundException e) {
            //         Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + itemInfo.packageId));
            //         webIntent.setFlags(268435456);
            //         hostFragment.requireActivity().startActivity(webIntent);
            //         return;
            //     }
        }
    }
}
