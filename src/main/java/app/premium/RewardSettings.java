/*
 * An immutable value wrapping the reward option's bullet list. Equality and the hash both come
 * from that list alone.
 */
package app.premium;

import java.util.List;

public final class RewardSettings {

  public final List bullets;

  public RewardSettings(List bullets) {
    this.bullets = bullets;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object)
      return true;

    if (!(object instanceof RewardSettings))
      return false;

    RewardSettings other = (RewardSettings) object;

    var bullets = this.bullets;
    var other2 = other.bullets;

    if (!kotlin.jvm.internal.Intrinsics.areEqual(bullets, other2))
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Expects bullets to be non-null. Equal objects have equal lists and so equal hashes.
    return bullets.hashCode();
  }

  @Override
  public String toString() {
    return "RewardSettings(bullets=" + bullets + ")";
  }
}
