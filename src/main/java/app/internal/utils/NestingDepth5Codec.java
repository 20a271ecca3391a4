/*
 * Offers one shared encoder. Loading the class registers a five-level chain of ContextHolder
 * entries with StringUtils, and encode rejects a null first argument and casts the second to
 * VisitContext.
 */
package app.internal.utils;

import encoders.HostFragment;
import encoders.VisitContext;
import app.myheart.worker.StringUtils;
import listener.MigrationUtils;

public final class NestingDepth5Codec implements HostFragment {
    public static final NestingDepth5Codec INSTANCE;

    static {
        NestingDepth5Codec nestingDepth5Codec = new NestingDepth5Codec();
        INSTANCE = nestingDepth5Codec;
        // Built inside out: FieldDescriptor(1) sits in the innermost entry, and each wrapper adds
        // the next number, 2, 3, 4 and finally 5, before the outermost is registered.
        StringUtils.register(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, new FieldDescriptor(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MigrationUtils.requireNonNull(obj);
        VisitContext visitContext = (VisitContext) obj2;
        throw null;
    }
}
