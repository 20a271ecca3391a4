/*
 * A two-part key whose equality and hash come from both parts together.
 */
package app.util2;

public final class JoinedKey {
    public final Object left;
    public final Object right;

    public JoinedKey(Integer left, Object right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JoinedKey)) {
            return false;
        }
        JoinedKey that = (JoinedKey) other;
        // Left is compared before right, and the first mismatch returns false.
        if (!cc.k_2.a(this.left, that.left)) {
            return false;
        }
        if (!cc.k_2.a(this.right, that.right)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object left = this.left;
        // An enum's ordinal is used instead of its hashCode, which depends on the instance, so the
        // hash stays the same from run to run. A null part hashes to 0.
        int leftHash = left instanceof Enum ? ((Enum) left).ordinal() : left != null ? left.hashCode() : 0;
        leftHash *= 31;

        Object right = this.right;
        int rightHash = 0;
        if (right instanceof Enum) {
            rightHash = ((Enum) right).ordinal();
        } else if (right != null) {
            rightHash = right.hashCode();
        }

        // Example: left Integer 2 and right null give 2*31 + 0 = 62.
        return leftHash + rightHash;
    }

    @Override
    public final String toString() {
        return "JoinedKey(left=" + left + ", right=" + right + ")";
    }
}
