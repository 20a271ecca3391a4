/*
 * Holds one premium offer row: its purchase source, bullet list, price, currency and ad-free
 * period. It reports list view type zero, and its value-based equality and hash let list diffing
 * treat two rows with equal fields as the same content.
 */
package app.premium;

import app.list.ListItem;
import app.myheart.worker.StringUtils;
import app.text.StringFormatter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import listener.MigrationUtils;

public final class PremiumItem implements ListItem {
    public final PurchaseSource type;
    public final List bullets;
    public final double price;
    public final String currency;
    public final int adFreePeriod;

    // Bits 4 and 0x10 of defaults replace price and adFreePeriod with their default of zero.
    public PremiumItem(PurchaseSource type, List bullets, double price, String currency, int adFreePeriod, int defaults) {
        Intrinsics.checkNotNullParameter(bullets, "bullets");
        Intrinsics.checkNotNullParameter(currency, "currency");
        // Only bits 4 and 0x10 are read. For example, defaults 0x14 stores 0.0 and 0 whatever is
        // passed, while defaults 4 with price 9.99 and period 30 stores 0.0 and 30.
        double priceValue = (defaults & 4) != 0 ? 0.0 : price;
        int periodValue = (defaults & 0x10) != 0 ? 0 : adFreePeriod;
        this.type = type;
        this.bullets = bullets;
        this.price = priceValue;
        this.currency = currency;
        this.adFreePeriod = periodValue;
    }

    @Override // ListItem
    public final int getViewType() {
        // Every premium row reports the same view type of zero.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumItem)) {
            return false;
        }
        PremiumItem premiumItem = (PremiumItem) obj;
        // Double.compare is used instead of ==, so two NaN prices count as equal and 0.0 differs
        // from -0.0. This keeps equals consistent with Double.hashCode in hashCode.
        return this.type == premiumItem.type && Intrinsics.areEqual(this.bullets, premiumItem.bullets) && Double.compare(this.price, premiumItem.price) == 0 && Intrinsics.areEqual(this.currency, premiumItem.currency) && this.adFreePeriod == premiumItem.adFreePeriod;
    }

    @Override
    public final int hashCode() {
        // Every field that equals compares is folded into the hash with a factor of 31, so items
        // that are equal get equal hashes.
        int bulletsHash = MigrationUtils.combineHash(this.type.hashCode() * 31, 31, this.bullets);
        int currencyHash = StringUtils.combine((Double.hashCode(this.price) + bulletsHash) * 31, 31, this.currency);
        return Integer.hashCode(this.adFreePeriod) + currencyHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PremiumItem(type=");
        sb.append(this.type);
        sb.append(", bullets=");
        sb.append(this.bullets);
        sb.append(", price=");
        sb.append(this.price);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", adFreePeriod=");
        // The builder, the period and the closing ")" are passed to StringFormatter.finish, which
        // gives the final string.
        return StringFormatter.finish(sb, this.adFreePeriod, ")");
    }
}
