/*
 * An immutable value pairing a product's price details with its bullet list. equals and hashCode
 * both use the two fields in the same order.
 */
package app.premium;

import java.util.List;

public final class SkuSettings {

  public final PriceDetails details;

  public final List bullets;

  public SkuSettings(PriceDetails priceDetails, List bullets) {
    this.details = priceDetails;
    this.bullets = bullets;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof SkuSettings))
      return false;

    SkuSettings other = (SkuSettings) object;

    PriceDetails details = this.details;
    var otherDetails = other.details;

    if (!kotlin.jvm.internal.Intrinsics.areEqual(details, otherDetails))
      return false;

    var bullets = this.bullets;
    var otherBullets = other.bullets;
    if (!kotlin.jvm.internal.Intrinsics.areEqual(bullets, otherBullets))
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash is details.hashCode()*31 + bullets.hashCode(). For example, 2 and 5 give 67. Both
    // fields must be non-null here, although equals accepts nulls.
    int hash = details.hashCode();

    int base = 31;
    hash *= base;
    hash = hash + bullets.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    String display = "SkuSettings(details=" + details;
    display += ", bullets=" + bullets;
    return display + ")";
  }
}
