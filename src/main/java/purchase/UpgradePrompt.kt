package purchase

import androidx.fragment.app.Fragment
import com.ralbelix.myheart.MyHeartActivity

/**
 * Offers premium where a free user reaches a premium feature: the host activity's paywall
 * (PaywallController.showPaywall), with the feature as its source.
 */
object UpgradePrompt {
    /**
     * requireActivity throws when the fragment is not attached, and the cast fails unless the host
     * is MyHeartActivity.
     */
    @JvmStatic
    fun show(fragment: Fragment, source: String, savingRecord: Boolean) {
        (fragment.requireActivity() as MyHeartActivity).mediator.showPaywall(0, source, savingRecord, false)
    }
}
