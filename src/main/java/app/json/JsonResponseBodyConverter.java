/*
 * Reads one value from a J_2 body with the adapter, after skipping any UTF-8 byte order mark. It
 * throws B_2 unless the reader then reports 10. The body is closed on every path, including when
 * it throws.
 */
package app.json;

import Cd.B_2;

import Od.J_2;

import de.h_2;
import de.i;

import fd.d_2;

import j9.j_2;
import j9.n_2;

import le.k_2;

public final class JsonResponseBodyConverter implements k_2 {
    public static final i UTF8_BOM;
    public final j_2 delegate;

    static {
        i unused = i.M;
        UTF8_BOM = d_2.x("EFBBBF");
    }

    public JsonResponseBodyConverter(j_2 adapter) {
        this.delegate = adapter;
    }

    @Override
    public Object o(Object obj) {
        J_2 value = (J_2) obj;
        h_2 source = value.c();
        try {
            // Skip a leading UTF-8 byte order mark
            if (source.t0(UTF8_BOM)) {
                // Drops only the mark's own bytes, so the reader starts at the first JSON
                // character.
                source.g(UTF8_BOM.q.length);
            }
            n_2 jsonReader = new n_2(source);
            Object aDelegate = this.delegate.a(jsonReader);
            if (jsonReader.l() == 10) {
                return aDelegate;
            }
            throw new B_2("JSON document was not fully consumed.", 26);
        } finally {
            value.close();
        }
    }
}
