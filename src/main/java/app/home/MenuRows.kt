package app.home

import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.premium.AdRemovalManager
import com.ralbelix.myheart.R
import mobi.obsario.translation.Translator

/**
 * The menu tab's fixed rows, built again for each refresh count (the count itself is not read).
 * Moved out of the merged app/fit/tasks/ScopedCollector (mode 5), which FlowWrapper (mode 2)
 * mapped the refresh counter through.
 */
class MenuRows(private val holder: ItemsFactory) : suspend (Int) -> List<BaseListItem> {

    override suspend fun invoke(value: Int): List<BaseListItem> {
        // Builds the home list; null entries are left out
        val r = holder
        val context = r.context
        val s0 = context.getString(2131952358)
        val f = HomeSection.Account
        // A header takes its section's number and its rows the next ones; for example Account's
        // header is 200 and its premium row 202.
        val l1 = SectionHeaderItem(s0, f.order())
        // The premium entry's fifth argument is true only when an account is present.
        val s = LinkItem(R.id.home_item_premium, context.getString(2131951792), 2131230992, true, GoogleSignIn.getLastSignedInAccount(context) != null, f.order() + 2)
        val string2 = context.getString(2131952359)
        val f1 = HomeSection.Sharing
        val l2 = SectionHeaderItem(string2, f1.order())
        val s1 = LinkItem(R.id.home_item_pair, context.getString(2131952511), 2131231007, true, true, f1.order() + 1)
        val s3 = LinkItem(R.id.home_item_share, context.getString(2131952514), 2131231019, false, true, f1.order() + 2)
        val string5 = context.getString(2131952361)
        val f3 = HomeSection.Connect
        val l3 = SectionHeaderItem(string5, f3.order())
        val s4 = LinkItem(R.id.notice_community, context.getString(2131951999), 2131230949, false, true, f3.order() + 1)
        val string7 = context.getString(2131952360)
        val f4 = HomeSection.Music
        val l4 = SectionHeaderItem(string7, f4.order())
        val s5 = LinkItem(R.id.notice_calm, context.getString(2131952000), 2131230976, false, true, f4.order() + 1)
        val string9 = context.getString(2131952398)
        val f5 = HomeSection.Misc
        val l5 = SectionHeaderItem(string9, f5.order())
        val s6 = LinkItem(R.id.home_item_logs, context.getString(2131952315), 2131231031, true, true, f5.order() + 1)
        val s7 = LinkItem(R.id.home_item_notifications, context.getString(2131952540), 2131231041, true, true, f5.order() + 2)
        val s8 = LinkItem(R.id.home_item_filter, context.getString(2131951941), 2131231015, true, true, f5.order() + 3)
        val s9 = LinkItem(R.id.home_item_about, context.getString(2131951656), 2131231034, false, true, f5.order() + 4)
        // The item is created even when the account is null, so listOfNotNull keeps it; only its
        // content can be empty.
        val a1 = AccountItem(GoogleSignIn.getLastSignedInAccount(context))
        val translationItem = TranslationItem(Translator.state)
        // Translation entry only while the translator is ready or initialising
        val v = if (Translator.state == Translator.State.Ready || Translator.state == Translator.State.Initialising) translationItem else null
        val b = PromoItem.INSTANCE
        val d = r.lazyManager
        // The promo shows only to a free user: ads not removed by a purchase and no reward bonus
        // active; both checks read the same billing manager.
        val v1 = if (!((d.value as AdRemovalManager).areAdsDisabled()) && !((d.value as AdRemovalManager).hasActiveRewardBonus())) b else null

        // Only v and v1 can be null, so the headers, links and account row are always present.
        return listOfNotNull<BaseListItem>(l1, s, l2, s1, s3, l3, s4, l4, s5, l5, s6, s7, s8, s9, a1, v, v1)
    }
}
