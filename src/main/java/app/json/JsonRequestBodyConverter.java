/*
 * Writes a value through the adapter into an in-memory buffer. It then wraps the buffered bytes as
 * a D_2 body with the JSON UTF-8 media type, which is built once in the static block.
 */
package app.json;

import E5.f_2;

import Od.D_2;
import Od.x_2;

import de.i;

import j9.j_2;
import j9.o_2;

import java.util.regex.Pattern;

import le.k_2;

public final class JsonRequestBodyConverter implements k_2 {
    public static final x_2 JSON_MEDIA_TYPE;
    public final j_2 delegate;

    static {
        Pattern pattern = x_2.d;
        JSON_MEDIA_TYPE = f_2.f("application/json; charset=UTF-8");
    }

    public JsonRequestBodyConverter(j_2 adapter) {
        this.delegate = adapter;
    }

    @Override
    public Object o(Object value) {
        de.f_2 buffer = new de.f_2();
        o_2 jsonWriter = new o_2(buffer);
        this.delegate.c(jsonWriter, value);
        // Takes buffer.K bytes as the body content, after the adapter has finished writing.
        i content = buffer.z(buffer.K);
        cc.k_2.f(content, "content");
        return new D_2(JSON_MEDIA_TYPE, content);
    }
}
