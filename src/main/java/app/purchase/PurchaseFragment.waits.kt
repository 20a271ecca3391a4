package app.purchase

// Left out of the build (excluded-sources.txt): the parts of the rewrite PurchaseFragment.kt that meet no caller and no
// layout, verbatim from the first commit: its title (remote config's isPromoEnabled and the purchase_title strings, which
// no file holds) and its year/month/lifetime price cards (cardOne/cardTwo/cardFour with bottomDetails/topDetails/
// container/inapplicable, ID_MONTHLY/ID_LIFETIME and their strings, which no file holds). The screen's callers fill
// its three option cards through SubscriptionStateHandler kind 0 instead. Restore into PurchaseFragment.kt if they
// come in.

import app.premium.PriceDetails
import androidx.core.view.isVisible

class PurchaseFragment {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The title is picked once, at view creation; a later remote config change does not update
        // it.
        binding.title.text = if (remoteConfigController.isPromoEnabled()) {
            getString(R.string.purchase_title_promo)
        } else {
            getString(R.string.purchase_title)
        }
        // Each price emission reruns setPrices and refreshes all three cards.
        premiumData.observe()
                { price -> binding.setPrices(price) },
    }
    private fun FragmentPurchaseBinding.setPrices(prices: Map<String, PriceDetails>) {
        // Entries are matched by substring of the key. If none matches, the text is set to null
        // and the card detail shows empty.
        cardOne.bottomDetails.text = prices.entries.find { price -> price.key.contains("year") }
            ?.let { entry ->
                getString(R.string.purchase_offer_interval, formatPrice(entry.value), getString(R.string.year))
            }
        cardTwo.bottomDetails.text = prices.entries.find { price -> price.key.contains("monthly") }
            ?.let { entry ->
                getString(R.string.purchase_offer_interval, formatPrice(entry.value), getString(R.string.month))
            }
        cardFour.topDetails.text = prices.entries.find { price -> price.key.contains("lifetime") }
            ?.let { entry ->
                getString(R.string.purchase_offer_one_time, formatPrice(entry.value))
            }
        // These lookups use exact keys, while the texts above match substrings, so a price can
        // show without entering this check.
        val oneMonthPrice = prices[ID_MONTHLY]?.price
        val lifetimePrice = prices[ID_LIFETIME]?.price
        // The lifetime card is disabled when a year of monthly payments costs less than lifetime.
        // Example: 2.99 × 12 = 35.88 < 40 disables it. If either price is missing, the card stays
        // enabled.
        if (oneMonthPrice != null && lifetimePrice != null
            && oneMonthPrice * 12 < lifetimePrice
        ) {
            cardFour.container.isSelected = false
            cardFour.container.isEnabled = false
            cardFour.inapplicable.isVisible = true
        } else {
            // An applicable lifetime card is also marked selected, including when an earlier
            // emission had disabled it.
            cardFour.container.isSelected = true
            cardFour.container.isEnabled = true
            cardFour.inapplicable.isVisible = false
        }
    }
}
