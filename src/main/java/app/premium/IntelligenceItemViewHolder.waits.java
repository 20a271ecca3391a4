package app.premium;

// Left out of the build (excluded-sources.txt): the app's code cut from IntelligenceItemViewHolder, verbatim from the
// first commit (the class keeps a commented copy at each cut): the premium offer card's constructor and its bind (kind
// 0: waits for app/premium/PremiumItem.java, app/premium/LoadFailureCallback.java and the missing
// app.offer.PremiumItemBinding). Restore them in IntelligenceItemViewHolder.java when those compile, and delete them
// here.

import app.offer.PremiumItemBinding;

public final class IntelligenceItemViewHolder extends ListViewHolder {
    /**
     * Premium offer card; context keeps the view Context used to look up strings during bind.
     */
    public IntelligenceItemViewHolder(PremiumItemBinding premiumItemBinding, LoadFailureCallback loadFailureCallback) {
        super((ConstraintLayout) premiumItemBinding.root);
        this.kind = 0;
        this.binding = premiumItemBinding;
        this.helper = loadFailureCallback;
        this.context = ((ConstraintLayout) premiumItemBinding.root).getContext();
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (this.kind) {
            case 0:
                PremiumItem premiumItem = (PremiumItem) listItem;
                cc.k_2.f(premiumItem, "item");
                // Empty or unknown currency codes fall back to the default locale's currency
                // instead of failing the bind.
                String currencyCode = premiumItem.currency;
                Currency currency;
                try {
                    if (currencyCode.length() > 0) {
                        currency = Currency.getInstance(currencyCode);
                    } else {
                        currency = NumberFormat.getCurrencyInstance().getCurrency();
                    }
                } catch (Throwable ignored) {
                    currency = NumberFormat.getCurrencyInstance().getCurrency();
                }
                NumberFormat numberInstance = NumberFormat.getNumberInstance();
                // Fraction digits follow the currency, e.g. two for most currencies and zero for
                // ones without minor units.
                numberInstance.setMaximumFractionDigits(currency.getDefaultFractionDigits());
                PremiumItemBinding premiumItemBinding = (PremiumItemBinding) this.binding;
                ((TextView) premiumItemBinding.priceText).setText(currency.getSymbol() + " " + numberInstance.format(premiumItem.price));
                // Ordinals 0 to 2 show title, description and price; 3 hides them and shows the
                // ad-free period instead; any other ordinal leaves views as last bound.
                int ordinal = premiumItem.type.ordinal();
                TextView priceText = (TextView) premiumItemBinding.priceText;
                TextView periodText = (TextView) premiumItemBinding.periodText;
                Button button = (Button) premiumItemBinding.actionButton;
                TextView descriptionText = (TextView) premiumItemBinding.descriptionText;
                TextView titleText = (TextView) premiumItemBinding.titleText;
                TextView restoreText = (TextView) premiumItemBinding.restoreText;
                Context context = (Context) this.context;
                // Each branch sets every visibility it uses because recycled holders keep the
                // state from the previous item.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                titleText.setVisibility(8);
                                descriptionText.setVisibility(8);
                                priceText.setText(context.getString(2131952328));
                                button.setText(context.getString(2131952326));
                                periodText.setVisibility(0);
                                restoreText.setVisibility(8);
                                periodText.setText(context.getString(2131952327, Integer.valueOf(premiumItem.adFreePeriod)));
                            }
                        } else {
                            titleText.setText(context.getString(2131952331));
                            button.setText(context.getString(2131952329));
                            descriptionText.setText(context.getString(2131952332));
                            titleText.setVisibility(0);
                            priceText.setVisibility(0);
                            descriptionText.setVisibility(0);
                            periodText.setVisibility(8);
                            restoreText.setVisibility(0);
                            // Needed so links inside the HTML restore text respond to taps.
                            restoreText.setMovementMethod(LinkMovementMethod.getInstance());
                            restoreText.setText(Html.fromHtml(context.getString(2131952322)));
                        }
                    } else {
                        titleText.setText(context.getString(2131952331));
                        button.setText(context.getString(2131952329));
                        descriptionText.setText(context.getString(2131952330));
                        titleText.setVisibility(0);
                        priceText.setVisibility(0);
                        descriptionText.setVisibility(0);
                        periodText.setVisibility(8);
                        restoreText.setVisibility(0);
                        restoreText.setMovementMethod(LinkMovementMethod.getInstance());
                        restoreText.setText(Html.fromHtml(context.getString(2131952322)));
                    }
                } else {
                    titleText.setText(context.getString(2131952325));
                    button.setText(context.getString(2131952323));
                    descriptionText.setText(context.getString(2131952324));
                    titleText.setVisibility(0);
                    priceText.setVisibility(0);
                    descriptionText.setVisibility(0);
                    periodText.setVisibility(8);
                    restoreText.setVisibility(8);
                }
                // The click listener captures this item, so it is replaced on every bind.
                button.setOnClickListener(new DispatchingClickListener(this, 0, premiumItem));
                return;
        }
    }
}
