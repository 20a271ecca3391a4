package app.coroutines;

public abstract class CoroutineConstants {
    public static final a8.f_2 EMPTY_INSTANCE = new a8.f_2(null, null, null, 20);
    /**
     * A plain mutable static with no synchronization around reads or writes.
     */
    public static a8.f_2 cachedInstance;

    // Allocates a boxed value; the result is not kept
    public static final void boxInt(int i) {
        new Integer(i);
    }
}
