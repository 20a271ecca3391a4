/*
 * Singleton visitor whose static initializer registers a single L5.r_2 level around L5.n_2(1)
 * through A7.z_2.v.
 */
package app.internal.utils;

public final class SchemaRegistryC implements M7.d_2 {

    public static final SchemaRegistryC INSTANCE = new SchemaRegistryC();

    static {
        A7.z_2.v(A7.z_2.p(L5.r_2.class, new L5.n_2(1)));
    }

    @Override
    public final void a(Object host, Object visitContext) {
        d1.e_2.r(host);
        // A context that is not an M7.e_2 throws ClassCastException first.
        M7.e_2 visitContext2 = (M7.e_2) visitContext;
        // always fails with a NullPointerException
        throw null;
    }
}
