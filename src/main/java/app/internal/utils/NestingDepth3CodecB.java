/*
 * Exposes one encoder instance. Its static initializer registers a nested ContextHolder entry
 * chain with StringUtils, and encode checks its first argument for null and casts the second to
 * VisitContext.
 */
package app.internal.utils;

import encoders.HostFragment;
import encoders.VisitContext;
import app.myheart.worker.StringUtils;
import listener.MigrationUtils;

public final class NestingDepth3CodecB implements HostFragment {
    public static final NestingDepth3CodecB INSTANCE;

    static {
        NestingDepth3CodecB nestingDepth3CodecB = new NestingDepth3CodecB();
        INSTANCE = nestingDepth3CodecB;
        // The innermost entry takes FieldDescriptor(1), the next is numbered 2, and the outer one
        // is numbered 3 before registration.
        StringUtils.register(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, new FieldDescriptor(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MigrationUtils.requireNonNull(obj);
        VisitContext visitContext = (VisitContext) obj2;
        throw null;
    }
}
