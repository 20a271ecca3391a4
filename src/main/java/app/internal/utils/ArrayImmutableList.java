/*
 * Immutable list backed by a caller-supplied array, of which only the first count slots are
 * visible. The array is held by reference, not copied, and a shared empty instance with a
 * zero-length array is built once in the static initializer.
 */
package app.internal.utils;

public final class ArrayImmutableList extends L5.e_2 {
    public static final ArrayImmutableList EMPTY;
    public final transient Object[] elements;
    public final transient int count;

    public ArrayImmutableList(int count, Object[] elements) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int c(Object[] dst) {
        Object[] objArr = this.elements;
        int n = this.count;
        System.arraycopy(objArr, 0, dst, 0, n);
        return n;
    }

    @Override
    public final int g() {
        return this.count;
    }

    @Override
    public final Object get(int i) {
        // Index is checked against count rather than the array length, so slots past count stay
        // hidden even when the array is longer.
        L5.x3_2.f(i, this.count);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        // getClass() throws NullPointerException if the stored slot is null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int m() {
        return 0;
    }

    @Override
    public final Object[] p() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.count;
    }

    static {
        Object[] objArr = new Object[0];
        EMPTY = new ArrayImmutableList(0, objArr);
    }
}
