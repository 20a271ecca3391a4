/*
 * Singleton visitor whose static initializer nests six L5.r_2 levels through A7.z_2.p and
 * A7.z_2.i, with indices 2 to 6 around L5.n_2(1), and registers the result via A7.z_2.v.
 */
package app.internal.utils;

public final class SchemaRegistryD implements M7.d_2 {

    public static final SchemaRegistryD INSTANCE = new SchemaRegistryD();

    static {
        A7.z_2.v(A7.z_2.p(L5.r_2.class,
                A7.z_2.i(A7.z_2.p(L5.r_2.class,
                A7.z_2.i(A7.z_2.p(L5.r_2.class,
                A7.z_2.i(A7.z_2.p(L5.r_2.class, A7.z_2.i(A7.z_2.p(L5.r_2.class, A7.z_2.i(A7.z_2.p(L5.r_2.class, new L5.n_2(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void a(Object host, Object visitContext) {
        d1.e_2.r(host);
        // A context that is not an M7.e_2 throws ClassCastException before the line below runs.
        M7.e_2 visitContext2 = (M7.e_2) visitContext;
        // always fails with a NullPointerException
        throw null;
    }
}
