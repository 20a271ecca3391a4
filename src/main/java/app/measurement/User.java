/*
 * A person whose readings are tracked, with a birth date, a diabetic flag and a sync state.
 * Equality and hashing use name alone, so two users with different ids but the same name are
 * equal. requireId guards access to the nullable id, and copy derives a variant that keeps the id,
 * birth date and diabetic flag.
 */
package app.measurement;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class User {
    public Calendar dateOfBirth;
    public boolean isDiabetic;
    public final boolean isSynced;
    public Long id;
    public String name;

    public User(Long id, String name, Calendar dateOfBirth, boolean isDiabetic) {
        // Delegates with isSynced false; the delegate has already checked that name is non-null
        // before this line runs.
        this(id, name, dateOfBirth, isDiabetic, false);
        Intrinsics.checkNotNullParameter(name, "name");
    }

    // Each set bit of mask keeps the source value of the matching field instead of the given one.
    public static User copy(User user, String name, boolean isSynced, int mask) {
        // Bit 2 keeps the source name and bit 16 keeps the source isSynced, while id, dateOfBirth
        // and isDiabetic always come from the source. Example: mask 2 keeps the name and uses the
        // given isSynced.
        Long id = user.id;
        if ((mask & 2) != 0) {
            name = user.name;
        }
        Calendar dateOfBirth = user.dateOfBirth;
        boolean isDiabetic = user.isDiabetic;
        if ((mask & 16) != 0) {
           isSynced = user.isSynced;
        }
        Intrinsics.checkNotNullParameter(name, "name");
        return new User(id, name, dateOfBirth, isDiabetic, isSynced);
    }

    /**
     * Returns the id unboxed, and throws IllegalStateException when id is still null.
     */
    public final long requireId() {
        Long id = this.id;
        if (id != null) {
            return id;
        }
        throw new IllegalStateException("Requested id on tmp object!".toString());
    }

    public final boolean equals(Object obj) {
        String ownName = this.name;
        User user = obj instanceof User ? (User) obj : null;
        return Intrinsics.areEqual(ownName, user != null ? user.name : null);
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    public final String toString() {
        Long id = this.id;
        String name = this.name;
        return "User(id=" + id + ", name=" + name + ", dateOfBirth=" + this.dateOfBirth + ", isDiabetic=" + this.isDiabetic + ", isSynced=" + this.isSynced + ")";
    }

    public User(Long id, String name, Calendar dateOfBirth, boolean isDiabetic, boolean isSynced) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.isDiabetic = isDiabetic;
        this.isSynced = isSynced;
    }
}
