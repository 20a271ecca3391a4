package app.premium;

// Left out of the build (excluded-sources.txt): the app's cases cut from DispatchingClickListener, verbatim from the
// first commit (the class keeps a commented copy at each cut): case 3 (waits for app/setup/BaseInjectFragment.kt), case 9
// (waits for HealthTaskContinuation), case 11's AppUtils.setEnabled (missing member) and the default case (the more-apps
// row: ItemInfo and MoreAppsFragment missing). Restore each case in DispatchingClickListener.java when what it waits
// for compiles, and delete it here.

import app.cards.CostCardBinding;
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
