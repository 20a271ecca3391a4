/*
 * Runtime-visible annotation naming a Class, with nullSafe defaulting to true.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeLink {
    Class value();
    boolean nullSafe() default true;
}
