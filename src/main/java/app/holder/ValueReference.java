/*
 * An AtomicReference that also carries a plain, non-atomic value field.
 */
package app.holder;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueReference extends AtomicReference<Object> {
    public Object value;
}
