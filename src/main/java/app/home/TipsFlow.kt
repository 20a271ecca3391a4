/*
 * Turns each incoming value into a list of at most one tip for the home screen. On every emit it
 * ignores the value and rebuilds the candidate tips from current state. Each of the six tips is
 * skipped once its KEY_TIP_* flag is true. Otherwise each depends on one check: reminders, Drive
 * scope and backup setting, measurement count, the diabetic flag, or a missing birth date. The
 * candidates are shuffled and a single pick goes to the upstream collector, so repeated emits can
 * show different tips.
 */
package app.home

import android.content.SharedPreferences
import android.net.Uri
import app.backup.DataMapper
import app.di.component.MeasurementCursor
import app.measurement.User
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.ralbelix.myheart.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the state that each emit reads; only whether reminders is empty matters, and cursor.count
 * is read up to three times per emit.
 */
class TipsFlow(
    private val upstream: FlowCollector<List<TipItem>>,
    private val preferences: SharedPreferences,
    private val holder: ItemsFactory,
    private val cursor: MeasurementCursor,
    private val accountState: User,
    private val reminders: List<*>
) : FlowCollector<@JvmSuppressWildcards String?> {

    override suspend fun emit(value: String?) {
        // Built fresh on each emit, so a dismissed tip drops out of the next result; if nothing
        // qualifies it stays empty.
        val output = mutableListOf<TipItem>()
        
        // Each flag defaults to false when absent, so a tip stays a candidate until its key is
        // stored as true; the same key string is passed as the TipItem's last argument.
        val tip = preferences.getBoolean("KEY_TIP_REMINDER", false)
        // The reminder tip is offered only while the user has no reminder.
        if (!tip) if (reminders.isEmpty()) {
            val context1 = holder.context
            
            output.add(TipItem(
                context1.getString(2131952498),
                context1.getString(R.string.tip_reminder_title),
                context1.getString(R.string.tip_reminder_description),
                context1.getString(R.string.action_set),
                Uri.parse("https://help.example/qa#h.y51utzap8p8a"),
                R.drawable.ic_tip_reminder_24dp,
                HomeSection.Tip.order() + 1,
                "KEY_TIP_REMINDER"
            ))
        }
        
        // Offer the backup tip only when Drive access is granted but backup is still off
        if (!preferences.getBoolean("KEY_TIP_BACKUP", false) &&
            GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(holder.context),
                Scope("https://www.googleapis.com/auth/drive.appdata")
            )
        ) {
            val context1 = holder.context
            // Reached only after both the preference check and the Drive scope check pass.
            val hasBackup = DataMapper.isAutomaticBackupEnabled(context1)
            if (!hasBackup) {
                output.add(TipItem(
                    context1.getString(2131952498),
                    context1.getString(R.string.tip_backup_title),
                    context1.getString(R.string.tip_backup_description),
                    context1.getString(R.string.tip_backup_button),
                    Uri.parse("https://help.example/qa#h.5nrna4myfgp3"),
                    R.drawable.ic_tip_sync_24dp,
                    HomeSection.Tip.order() + 2,
                    "KEY_TIP_BACKUP"
                ))
            }
        }
        
        val greaterThanCalm = preferences.getBoolean("KEY_TIP_CALM", false)
        // Strictly greater than 5: a cursor with 5 rows gives no calm tip, one with 6 rows does.
        if (!greaterThanCalm) if (cursor.count > 5) {
            output.add(TipItem(
                holder.context.getString(2131952497),
                holder.context.getString(R.string.tip_calm_title),
                holder.context.getString(R.string.tip_calm_description),
                holder.context.getString(R.string.tip_calm_button),
                null,
                R.drawable.ic_tip_calm_24dp,
                HomeSection.Tip.order() + 3,
                "KEY_TIP_CALM"
            ))
        }
        
        val greaterThanCommunity = preferences.getBoolean("KEY_TIP_COMMUNITY", false)
        // Needs more than 10 rows, so a count of 8 offers the calm tip but not this one.
        if (!greaterThanCommunity) if (cursor.count > 10) {
            output.add(TipItem(
                holder.context.getString(2131952499),
                holder.context.getString(R.string.tip_community_title),
                holder.context.getString(R.string.tip_community_description),
                holder.context.getString(R.string.tip_community_button),
                null,
                R.drawable.ic_tip_community_24dp,
                HomeSection.Tip.order() + 4,
                "KEY_TIP_COMMUNITY"
            ))
        }
        
        val greaterThanDiabetes = preferences.getBoolean("KEY_TIP_DIABETES", false)
        // All three must hold: the tip is not dismissed, the user is marked diabetic, and there
        // are 4 or more rows.
        if (!greaterThanDiabetes) if (accountState.isDiabetic) if (cursor.count > 3) {
            output.add(TipItem(
                holder.context.getString(2131952498),
                holder.context.getString(R.string.tip_diabetes_title),
                holder.context.getString(R.string.tip_diabetes_description),
                holder.context.getString(R.string.tip_diabetes_button),
                null,
                R.drawable.ic_tip_diabetes_24dp,
                HomeSection.Tip.order() + 5,
                "KEY_TIP_DIABETES"
            ))
        }
        
        val lessThanAccount = preferences.getBoolean("KEY_TIP_ACCOUNT", false)
        if (!lessThanAccount) {
            // A null date and a date whose millis equal Long.MIN_VALUE are both treated as unset.
            val instance = accountState.dateOfBirth
            // No birth date set yet
            if (instance == null || instance.timeInMillis == Long.MIN_VALUE) {
                output.add(TipItem(
                    holder.context.getString(2131952498),
                    holder.context.getString(R.string.tip_account_title),
                    holder.context.getString(R.string.tip_account_description),
                    holder.context.getString(R.string.tip_sync_button),
                    null,
                    R.drawable.ic_tip_account_24dp,
                    HomeSection.Tip.order() + 6,
                    "KEY_TIP_ACCOUNT"
                ))
            }
        }
        
        // The HashSet copy merges items that TipItem's equals treats as the same, then the list is
        // shuffled; the order offsets given to each TipItem play no part in this pick.
        val shuffledTips = output.toHashSet().toMutableList().apply { shuffle() }
        
        // Keeps one random tip, or an empty list when none qualified; the empty list is still
        // emitted upstream.
        val shuffledResult = shuffledTips.take(1)
        upstream.emit(shuffledResult)
    }
}
