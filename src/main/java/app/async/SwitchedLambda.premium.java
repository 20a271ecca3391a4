/*
 * Runs one of two callbacks, chosen by kind, with first and second as captured values. Kind 15
 * turns PremiumData into the premium offers on the purchase screen and hands them to a
 * BaseDelegate to redraw. Kind 23 counts down a shared integer on each tick and reports the new
 * value to a RewardAdFragment. Any Throwable raised inside is rethrown unchanged through
 * sneakyThrow.
 */
package app.async;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import app.backup.AppPreferences;
import app.backup.BackupDataSource;
import app.backup.BackupState;
import app.backup.model.BackupData;
import app.categories.MeasurementCategory;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.DataFilter;
import app.measurement.Measurement;
import app.measurement.User;
import app.myheart.worker.Credential;
import app.premium.BaseDelegate;
import app.premium.PremiumData;
import app.premium.PremiumItem;
import app.premium.PriceDetails;
import app.purchase.PurchaseFragment;
import app.premium.PurchaseSource;
import app.premium.RewardSettings;
import app.premium.SkuSettings;
import app.reminder.Reminder;
import app.reminder.ReminderScheduler;
import app.reward.RewardAdFragment;
import app.view.Category;
import app.weather.WeatherData;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public final class SwitchedLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object argument) {
        try {
            Object result = null;
            switch (this.kind) {
                case 15:
                    {
                        // Items are added in a fixed order: one-time purchase, then subscription,
                        // then reward ad. Each is added only when its settings are non-null, so a
                        // PremiumData with none of them gives an empty list.
                        PremiumData premiumData = (PremiumData) argument;
                        ArrayList list = new ArrayList<>();
                        SkuSettings purchase = premiumData.purchase;
                        S1.z_2 fragment = (PurchaseFragment) second;
                        SkuSettings offered = null;
                        if (purchase != null) {
                            // When the KEY_SUBSCRIPTION flag is true, offered stays null and the
                            // one-time purchase is skipped. For example, with both SKUs present
                            // the list then starts with the subscription item.
                            if (!fragment.g0().getBoolean("KEY_SUBSCRIPTION", false)) {
                                offered = purchase;
                            }
                            if (offered != null) {
                                PurchaseSource source = PurchaseSource.PURCHASE;
                                PriceDetails price = offered.price;
                                double amount = price.amount;
                                String currency = price.currency;
                                List features = offered.features;
                                list.add(new PremiumItem(source, features, amount, currency, 0, 16));
                            }
                        }
                        SkuSettings subscription = premiumData.subscription;
                        if (subscription != null) {
                            PurchaseSource source = PurchaseSource.SUBSCRIPTION;
                            PriceDetails price = subscription.price;
                            double amount = price.amount;
                            String currency = price.currency;
                            List features = subscription.features;
                            list.add(new PremiumItem(source, features, amount, currency, 0, 16));
                        }
                        RewardSettings reward = premiumData.reward;
                        if (reward != null) {
                            PurchaseSource source = PurchaseSource.REWARD_AD;
                            SkuSettings rewardSku = premiumData.purchase;
                            String currency;
                            PriceDetails price;
                            // The reward item borrows the currency of the one-time purchase price.
                            // If the purchase, its price or its currency is null, the
                            // short-circuit stops there and an empty string is used.
                            if (rewardSku == null || (price = rewardSku.price) == null || (currency = price.currency) == null) {
                                currency = "";
                            }
                            int period = fragment.g0().getInt("KEY_PERIOD");
                            List rewards = reward.rewards;
                            // The reward offer costs nothing (amount 0.0) and carries the
                            // KEY_PERIOD value as its period, where the paid items pass 0.
                            list.add(new PremiumItem(source, rewards, 0.0, currency, period, 4));
                        }
                        BaseDelegate delegate = (BaseDelegate) first;
                        // The delegate's items are replaced as a whole before refresh, so refresh
                        // works on the new list.
                        delegate.items = list;
                        delegate.refresh();
                        return Unit.INSTANCE;
                    }
                case 23:
                    {
                        // The tick value itself is unused; only the number of calls matters.
                        Long tick = (Long) argument;
                        // Pre-decrement on the shared IntRef: a counter at 5 becomes 4 and 4 is
                        // passed on. Each tick lowers it by one for every holder of that
                        // reference.
                        int remaining = --((Ref.IntRef) second).element;
                        ((RewardAdFragment) first).onCountdownTick(remaining);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the original
            // Throwable, checked or not, propagates as it is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no conversion happens and any Throwable leaves
        // without a throws clause.
        throw (T) thrown;
    }
}
