/*
 * Price and currency code pair with value equality, built from billing prices already converted
 * out of micros.
 */
package app.premium;

public final class PriceDetails {
    public final String currencyCode;
    public final double price;

    public PriceDetails(double price, String currencyCode) {
        // A null currency code throws here, so hashCode and toString can use it without checks.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        this.price = price;
        this.currencyCode = currencyCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriceDetails)) {
            return false;
        }
        PriceDetails priceDetails = (PriceDetails) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches
        // Double.hashCode, so equal objects hash alike.
        return Double.compare(this.price, priceDetails.price) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.currencyCode, priceDetails.currencyCode);
    }

    @Override
    public final int hashCode() {
        return this.currencyCode.hashCode() + (Double.hashCode(this.price) * 31);
    }

    @Override
    public final String toString() {
        // For example Details(price=4.99, currencyCode=USD); the label reads Details, not the
        // class name.
        return "Details(price=" + this.price + ", currencyCode=" + this.currencyCode + ")";
    }
}
