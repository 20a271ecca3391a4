/*
 * Runtime-visible annotation holding one required name and optional alternate names, none by
 * default.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
    String value();
    String[] alternate() default {};
}
