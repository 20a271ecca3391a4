package app.premium;

// Left out of the build (excluded-sources.txt): the app's cases cut from DispatchingClickListener, verbatim from the
// first commit (the class keeps a commented copy at each cut): case 3 (waits for app/setup/BaseInjectFragment.kt),
// case 7 (the filter sheet's date-range picker: waits for app.callback.FilterCallback and ErrorConsumer), case 9
// (waits for HealthTaskContinuation and AppUtils), case 11's AppUtils.setEnabled and the default case (the more-apps
// row: ItemInfo and MoreAppsFragment missing). Restore each case in DispatchingClickListener.java when what it waits
// for compiles, and delete it here.

import app.callback.FilterCallback;
import app.cards.CostCardBinding;
import app.errors.ErrorConsumer;
import app.filter.CancelListener;
import app.filter.ClickListener;
import app.filter.FilterFragment;
import app.filter.FunctionHolder;
import app.fonts.HealthTaskContinuation;
import app.host.HostFragment;
import app.internal.utils.AppUtils;
import app.reminder.ItemInfo;
import app.reminder.MoreAppsFragment;
import app.setup.BaseInjectFragment;

public final class DispatchingClickListener implements View.OnClickListener {
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                BaseInjectFragment setupListener = (BaseInjectFragment) first;
                Intrinsics.checkNotNullParameter(setupListener, "$listener");
                UserSetupItem userHolder = (UserSetupItem) second;
                Intrinsics.checkNotNullParameter(userHolder, "this$0");
                User user = (User) userHolder.item;
                // A holder with no bound user throws instead of silently ignoring the click.
                if (user != null) {
                    // The dialog is dismissed before switching user; an uninitialized data field
                    // still throws after the dismiss.
                    setupListener.dismiss();
                    UserDataController userDataController = setupListener.data;
                    if (userDataController != null) {
                        userDataController.setCurrentUser(user);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("data");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("user");
                throw null;
            case 7:
                FilterFragment filterFragment = (FilterFragment) first;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                ErrorConsumer filterBinding = (ErrorConsumer) second;
                Intrinsics.checkNotNullParameter(filterBinding, "$filterBinding");
                y_2 selector = new y_2();
                a_2 constraintsBuilder = new a_2();
                constraintsBuilder.a = a_2.f;
                constraintsBuilder.b = a_2.g;
                // This validator assignment is overwritten on the next line, so only the one built
                // from the current time takes effect.
                constraintsBuilder.e = new g_2(Long.MIN_VALUE);
                long timeInMillis = B_2.d().getTimeInMillis();
                constraintsBuilder.e = new f_2(timeInMillis);
                com.google.android.material.datepicker.c_2 constraints = constraintsBuilder.a();
                r_2 openAt = null;
                // Opens at the month of the first selected day, else the current month, else the first allowed month.
                if (constraints.M == null) {
                    boolean isEmpty = selector.b().isEmpty();
                    r_2 end = constraints.K;
                    r_2 start = constraints.q;
                    if (!isEmpty) {
                        r_2 selectedMonth = r_2.c((Long) selector.b().iterator().next());
                        // A selected month outside the allowed start to end range is discarded
                        // rather than shown.
                        if (selectedMonth.a(start) < 0 || selectedMonth.a(end) > 0) {
                            selectedMonth = null;
                        }
                        if (selectedMonth != null) {
                            openAt = selectedMonth;
                        }
                    }
                    if (openAt == null) {
                        r_2 currentMonth = new r_2(B_2.d());
                        if (currentMonth.a(start) < 0 || currentMonth.a(end) > 0) {
                            currentMonth = null;
                        }
                        openAt = currentMonth;
                    }
                    if (openAt != null) {
                        // If neither the selection nor the current month falls in range, the
                        // picker opens at the start month.
                        start = openAt;
                    }
                    constraints.M = start;
                }
                p_2 rangePicker = new p_2();
                Bundle arguments = new Bundle();
                // Zero and null values leave theme, button texts and descriptions at the picker's
                // defaults.
                arguments.putInt("OVERRIDE_THEME_RES_ID", 0);
                arguments.putParcelable("DATE_SELECTOR_KEY", selector);
                arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
                arguments.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
                arguments.putInt("TITLE_TEXT_RES_ID_KEY", 2131952169);
                arguments.putCharSequence("TITLE_TEXT_KEY", null);
                arguments.putInt("INPUT_MODE_KEY", 0);
                arguments.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                arguments.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
                arguments.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                arguments.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                arguments.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
                arguments.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
                arguments.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
                arguments.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
                rangePicker.l0(arguments);
                FilterCallback callback = new FilterCallback(11, filterFragment);
                FunctionHolder selectionListener = new FunctionHolder(callback);
                // Positive, negative and cancel callbacks are all registered before showing, so no
                // result is missed.
                rangePicker.Z0.add(selectionListener);
                ClickListener negativeListener = new ClickListener(filterFragment, 2);
                rangePicker.a1.add(negativeListener);
                CancelListener cancelListener = new CancelListener(filterFragment);
                rangePicker.b1.add(cancelListener);
                // The tag RANGE_PICKER names this dialog in the fragment manager.
                rangePicker.v0(filterFragment.r(), "RANGE_PICKER");
                return;
            case 9:
                DataFragment dataFragment = (DataFragment) first;
                Intrinsics.checkNotNullParameter(dataFragment, "this$0");
                CostCardBinding dataBinding = (CostCardBinding) second;
                Intrinsics.checkNotNullParameter(dataBinding, "$this_with");
                AppUtils.launch(dataFragment, new HealthTaskContinuation(dataFragment, dataBinding, null, 3));
                return;
            case 11:
                // (only the switch-off branch waits)
                } else {
                    // Turning the switch off stores the speech setting as disabled.
                    AppUtils.setEnabled(speechFragment, "speech", false);
                }
            default:
                ItemInfo itemInfo = (ItemInfo) ((IntelligenceViewHolder) first).listener;
                HostFragment hostFragment = (MoreAppsFragment) second;
                hostFragment.getClass();
                try {
                    Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + itemInfo.packageId));
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    marketIntent.setFlags(268435456);
                    hostFragment.requireActivity().startActivity(marketIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + itemInfo.packageId));
                    webIntent.setFlags(268435456);
                    hostFragment.requireActivity().startActivity(webIntent);
                    return;
                }
        }
    }
}
