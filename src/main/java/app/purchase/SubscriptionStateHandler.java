/*
 * A Kotlin one-argument function bound to a PurchaseFragment, whose kind selects the reaction.
 * Kind 0 takes PremiumData and fills the three option cards, kind 1 takes an error and closes the
 * fragment, and other kinds do nothing. For kind 0, each source is first marked available
 * according to whether its SKU is present. Then the binding's first, second and third cards get
 * their texts and click listeners, wired to OptionClickListener kinds 1, 2 and 3 in that order.
 * Every path that does not throw returns Unit.
 */
package app.purchase;

import app.premium.PremiumData;

import app.premium.PriceDetails;

import app.premium.PurchaseSource;

import app.premium.RewardSettings;

import app.premium.SkuSettings;

import app.databinding.CardItemBinding;

import android.view.View;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import binding.DependencyResolver;

import text.StringFormatter;

import kotlin.Unit;

// Updates the purchase options UI and reacts to errors and timer ticks.
public final class SubscriptionStateHandler extends Lambda implements Function1 {
    public final int kind;
    public final PurchaseFragment owner;

    public SubscriptionStateHandler(PurchaseFragment purchaseFragment, int kind) {
        // The arity 1 passed to Lambda matches the single argument that invoke takes.
        super(1);
        this.kind = kind;
        this.owner = purchaseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PurchaseFragment purchaseFragment = this.owner;
        switch (this.kind) {
            case 0:
                PremiumData premiumData = (PremiumData) obj;
                PurchaseSource subscription = PurchaseSource.SUBSCRIPTION;
                // Availability depends only on whether each SKU is present: PURCHASE uses
                // paymentSku, SUBSCRIPTION uses subscriptionSku and REWARD_AD uses rewardSku.
                boolean hasSubscription = premiumData.subscriptionSku != null;
                PurchaseFragment.setOptionAvailable(purchaseFragment, subscription, hasSubscription);
                PurchaseSource rewardAd = PurchaseSource.REWARD_AD;
                RewardSettings rewardSettings = premiumData.rewardSku;
                PurchaseFragment.setOptionAvailable(purchaseFragment, rewardAd, rewardSettings != null);
                PurchaseSource purchase = PurchaseSource.PURCHASE;
                SkuSettings skuSettings = premiumData.paymentSku;
                PurchaseFragment.setOptionAvailable(purchaseFragment, purchase, skuSettings != null);

                // The binding is read again before each card, and each read throws an
                // uninitialized-property error when it is null. This handler must therefore run
                // only after the fragment has set its binding. A null at a later read leaves the
                // earlier cards already updated.
                DependencyResolver binding = purchaseFragment.binding;
                if (binding != null) {
                    CardItemBinding cardItemBinding = (CardItemBinding) binding.first;
                    (cardItemBinding.titleText).setText(skuSettings == null ? purchaseFragment.getString(2131952002) : purchaseFragment.getString(2131951998));
                    (cardItemBinding.valueText).setText(purchaseFragment.getString(2131952325));
                    TextView textView = cardItemBinding.subtitleText;
                    Intrinsics.checkNotNullExpressionValue(textView, "price");
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so without a payment SKU the
                    // price is hidden but keeps its space. Its text is set only when details
                    // exist; otherwise it shows whatever the view held before.
                    textView.setVisibility(skuSettings == null ? 4 : 0);
                    if (!(skuSettings == null || skuSettings.details == null)) {
                        PriceDetails priceDetails = skuSettings.details;
                        textView.setText(PurchaseFragment.formatPrice(purchaseFragment, priceDetails));
                    }
                    // Tapping the first card runs OptionClickListener kind 1, which closes the
                    // fragment and then starts the PURCHASE flow.
                    cardItemBinding.contentLayout.setOnClickListener(new OptionClickListener(purchaseFragment, 1));
                    DependencyResolver binding2 = purchaseFragment.binding;
                    if (binding2 != null) {
                        // The second card's title embeds the KEY_PERIOD argument when a reward SKU
                        // exists; getInt yields 0 if that key is absent. Its tap runs
                        // OptionClickListener kind 2, leading to the REWARD_AD flow.
                        CardItemBinding cardItemBinding2 = (CardItemBinding) binding2.second;
                        (cardItemBinding2.titleText).setText(rewardSettings == null ? purchaseFragment.getString(2131952002) : purchaseFragment.getResources().getString(2131952338, purchaseFragment.requireArguments().getInt("KEY_PERIOD")));
                        (cardItemBinding2.valueText).setText(purchaseFragment.getString(2131952339));
                        (cardItemBinding2.subtitleText).setText(purchaseFragment.getString(2131952328));
                        cardItemBinding2.contentLayout.setOnClickListener(new OptionClickListener(purchaseFragment, 2));
                        DependencyResolver binding3 = purchaseFragment.binding;
                        if (binding3 != null) {
                            CardItemBinding cardItemBinding3 = (CardItemBinding) binding3.third;
                            View view = cardItemBinding3.cardView;
                            Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                            // 8 is View.GONE, so the subscription card is hidden and takes no
                            // space. Its texts and listener are still filled in below.
                            view.setVisibility(8);
                            (cardItemBinding3.titleText).setText(premiumData.subscriptionSku == null ? purchaseFragment.getString(2131952002) : purchaseFragment.getString(2131952319));
                            (cardItemBinding3.valueText).setText(purchaseFragment.getString(2131952331));
                            SkuSettings skuSettings2 = premiumData.subscriptionSku;
                            // The subtitle joins the formatted price, a space and a fixed string.
                            // Without a subscription SKU or its details, the subtitle keeps its
                            // previous text.
                            if (!(skuSettings2 == null || skuSettings2.details == null)) {
                                PriceDetails priceDetails2 = skuSettings2.details;
                                (cardItemBinding3.subtitleText).setText(StringFormatter.concat(PurchaseFragment.formatPrice(purchaseFragment, priceDetails2), " ", purchaseFragment.getString(2131952330)));
                            }
                            // Kind 3 reaches OptionClickListener's default branch, which starts
                            // the SUBSCRIPTION flow.
                            cardItemBinding3.contentLayout.setOnClickListener(new OptionClickListener(purchaseFragment, 3));
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                // The error value is never inspected; any error closes the fragment with no
                // follow-up action.
                Throwable error = (Throwable) obj;
                purchaseFragment.closeWithAction((Runnable) null);
                return Unit.INSTANCE;
            // cut: kinds 2 and 3 (errors) and the timer tick wait for PurchaseFragment's showState and timerDisposable,
            // which no file holds (SubscriptionStateHandler.waits.java)
            default:
                // Kinds other than 0 and 1 ignore their argument and change nothing.
                return Unit.INSTANCE;
        }
    }
}
