/*
 * Static helpers grouped around three concerns. Enum-to-constant mappings use generated switch
 * maps. Lock-free AtomicLong counters treat Long.MAX_VALUE as an unbounded sentinel. Name and type
 * rendering rules decide when identifiers need backticks and when a lower/upper type pair can be
 * folded into one string. Small checks on v0.k_2 read its position, packed size and flags.
 */
package app.internal.utils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public abstract class KotlinTypeUtils {

    public static final Bc.o_2 toVisibility(Mc.f0_2 $this$toVisibility) {
        // A null argument or an ordinal missing from the switch map falls to default, which
        // returns the same constant as case 2.
        switch ($this$toVisibility == null ? -1 : ed.v_2.$SwitchMap$Mc$f0_2[$this$toVisibility.ordinal()]) {
            case 1:
                return sc.o_2.d;
            case 2:
                return sc.o_2.a;
            case 3:
                return sc.o_2.b;
            case 4:
                return sc.o_2.c;
            case 5:
                return sc.o_2.e;
            case 6:
                return sc.o_2.f;
            default:
                return sc.o_2.a;
        }
    }

    /**
     * Adds with a compare-and-set retry and returns the value from before the add; for example, 5
     * plus 3 stores 8 and returns 5. Overflowing sums are pinned at Long.MAX_VALUE.
     */
    public static long getAndAddCapped(AtomicLong atomicLong, long n) {
        long current;
        long updated;
        do {
            current = atomicLong.get();
            // Once at Long.MAX_VALUE, the counter is never written again.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            updated = saturatedAdd(current, n);
        } while (!atomicLong.compareAndSet(current, updated));
        return current;
    }

    /**
     * Subtracts with a compare-and-set retry and leaves Long.MAX_VALUE untouched. A negative
     * result is reported through L5.r2_2.d and replaced by 0; for example, current 2 and n 5 give
     * -3, which is reported, and 0 is stored.
     */
    public static void subtractCapped(AtomicLong atomicLong, long n) {
        long current;
        long remaining;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return;
            }
            remaining = current - n;
            if (remaining < 0) {
                L5.r2_2.d(new IllegalStateException(N3.b_2.g("More produced than requested: ", remaining)));
                remaining = 0;
            }
        } while (!atomicLong.compareAndSet(current, remaining));
    }

    public static final int toVarianceIndex(Mc.z_2 variance) {
        // A null argument or an unmapped ordinal falls to default and returns 1, the same as case
        // 1.
        switch (variance == null ? -1 : ed.v_2.$SwitchMap$Mc$z_2[variance.ordinal()]) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Any negative sum becomes Long.MAX_VALUE. This catches overflow of non-negative inputs, such
     * as Long.MAX_VALUE - 1 plus 5, and also negative results such as -5 plus 2.
     */
    public static long saturatedAdd(long a, long b) {
        long sum = a + b;
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    /**
     * Returns the name bare only when it is not in Tc.m.a, is non-empty, uses only letters, digits
     * and '_', and starts with a Java identifier start. Otherwise it is wrapped in backticks, so
     * "foo_1" stays as is while "1foo" becomes `1foo`.
     */
    public static final String renderName(Rc.f_2 $this$renderName) {
        cc.k_2.f($this$renderName, "<this>");
        String asString = $this$renderName.b();
        cc.k_2.e(asString, "asString(...)");
        if (!Tc.m.a.contains(asString)) {
            int i = 0;
            while (true) {
                if (i >= asString.length()) {
                    // The loop end means every character passed; the empty string and a bad first
                    // character still fall through to quoting, so "" renders as two backticks.
                    if (asString.length() == 0 || !Character.isJavaIdentifierStart(asString.codePointAt(0))) {
                        break;
                    }
                    String plain = $this$renderName.b();
                    cc.k_2.e(plain, "asString(...)");
                    return plain;
                }
                char charAt = asString.charAt(i);
                if (!Character.isLetterOrDigit(charAt) && charAt != '_') {
                    break;
                }
                i++;
            }
        }
        String quoted = $this$renderName.b();
        cc.k_2.e(quoted, "asString(...)");
        return "`".concat(quoted) + '`';
    }

    /**
     * Each segment is quoted on its own, so only segments needing backticks get them; an empty
     * list yields "".
     */
    public static final String joinNames(List list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Rc.f_2 name = (Rc.f_2) it.next();
            if (sb.length() > 0) {
                sb.append(".");
            }
            sb.append(renderName(name));
        }
        String string = sb.toString();
        cc.k_2.e(string, "toString(...)");
        return string;
    }

    /**
     * Returns null unless ud.m.s accepts each rendered string with its prefix. The prefix lengths
     * are cut off; equal rests give foldedPrefix plus the rest, and rests differing only in
     * nullability add '!'. For example, rests "Foo" and "(Foo)?" with folded prefix "F" give
     * "FFoo!"; any other pair gives null.
     */
    public static final String renderFlexibleType(String lowerRendered, String lowerPrefix, String upperRendered, String upperPrefix, String foldedPrefix) {
        cc.k_2.f(lowerRendered, "lowerRendered");
        cc.k_2.f(lowerPrefix, "lowerPrefix");
        cc.k_2.f(upperRendered, "upperRendered");
        cc.k_2.f(upperPrefix, "upperPrefix");
        cc.k_2.f(foldedPrefix, "foldedPrefix");
        if (!ud.m.s(lowerRendered, lowerPrefix, false) || !ud.m.s(upperRendered, upperPrefix, false)) {
            return null;
        }
        String lowerRest = lowerRendered.substring(lowerPrefix.length());
        cc.k_2.e(lowerRest, "substring(...)");
        String upperRest = upperRendered.substring(upperPrefix.length());
        cc.k_2.e(upperRest, "substring(...)");
        String folded = foldedPrefix.concat(lowerRest);
        if (cc.k_2.a(lowerRest, upperRest)) {
            return folded;
        }
        if (isNullableVariant(lowerRest, upperRest)) {
            return folded + '!';
        }
        return null;
    }

    /**
     * Three shapes are accepted. Upper equals lower after ud.m.p replaces "?". Or, when ud.m.k
     * accepts upper with "?", upper equals lower plus "?". Or upper equals lower in parentheses
     * followed by "?", as with "Foo" and "(Foo)?".
     */
    public static final boolean isNullableVariant(String lower, String upper) {
        cc.k_2.f(lower, "lower");
        cc.k_2.f(upper, "upper");
        if (cc.k_2.a(lower, ud.m.p(upper, "?", "", false))) {
            return true;
        }
        if (ud.m.k(upper, "?", false) && cc.k_2.a(lower.concat("?"), upper)) {
            return true;
        }
        return cc.k_2.a("(" + lower + ")?", upper);
    }

    public static final boolean isOutOfBounds(v0.k_2 $this$isOutOfBounds, long layoutSize) {
        long position = $this$isOutOfBounds.c;
        float x = i0.c_2.d(position);
        float y = i0.c_2.e(position);
        // The high 32 bits of layoutSize hold the width and the low 32 bits the height.
        int width = (int) (layoutSize >> 32);
        int height = (int) (layoutSize & 4294967295L);
        // The edges count as inside: with size 100x50, the point (100, 50) is in bounds, while
        // (100.5, 0) and (-0.1, 10) are out.
        if (x < 0.0f || x > width || y < 0.0f || y > height) {
            return true;
        }
        return false;
    }

    public static final boolean isOnlyDone(v0.k_2 $this$isOnlyDone) {
        return !$this$isOnlyDone.h && $this$isOnlyDone.d;
    }

    public static final boolean isTerminatedWithError(v0.k_2 $this$isTerminatedWithError) {
        return $this$isTerminatedWithError.h && !$this$isTerminatedWithError.d;
    }

    public static final long getRemainingCapacity(v0.k_2 $this$getRemainingCapacity, boolean ignoreTrailingMeasuredContent) {
        long capacity = $this$getRemainingCapacity.g;
        long remaining = i0.c_2.g($this$getRemainingCapacity.c, capacity);
        // Unless ignoreTrailingMeasuredContent is set, a true b() forces 0 whatever remainder was
        // computed.
        if (!ignoreTrailingMeasuredContent && $this$getRemainingCapacity.b()) {
            return 0L;
        }
        return remaining;
    }
}
