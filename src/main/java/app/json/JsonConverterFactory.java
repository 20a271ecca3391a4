/*
 * Builds request and response converters for a Type. It keeps only the annotations whose own
 * annotation type carries l, and asks moshi.b for an adapter with that set. It then wraps the
 * adapter in JsonRequestBodyConverter for a, or JsonResponseBodyConverter for b.
 */
package app.json;

import j9.l;
import j9.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import le.N_2;
import le.j_2;
import le.k_2;

public final class JsonConverterFactory extends j_2 {
    public final w_2 moshi;

    public JsonConverterFactory(w_2 moshi) {
        this.moshi = moshi;
    }

    @Override
    public k_2 a(Type type, Annotation[] annotations) {
        Set jsonAnnotations = jsonAnnotations(annotations);
        return new JsonRequestBodyConverter(this.moshi.b(type, jsonAnnotations, null));
    }

    @Override
    public k_2 b(Type type, Annotation[] annotations, N_2 retrofit) {
        Set jsonAnnotations = jsonAnnotations(annotations);
        return new JsonResponseBodyConverter(this.moshi.b(type, jsonAnnotations, null));
    }

    /**
     * Returns an unmodifiable set in the annotations' order. If nothing qualifies, including an
     * empty array, it returns the empty set instead. The LinkedHashSet is only created on the
     * first match.
     */
    public static Set jsonAnnotations(Annotation[] annotations) {
        Set<Annotation> set = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(l.class)) {
                if (set == null) {
                    set = new LinkedHashSet<>();
                }
                set.add(annotation);
            }
        }
        return set != null ? Collections.unmodifiableSet(set) : Collections.emptySet();
    }
}
