/*
 * Provides a singleton encoder whose class loading registers a four-level ContextHolder entry
 * chain with StringUtils. encode requires a non-null first argument and a VisitContext second.
 */
package app.internal.utils;

import encoders.HostFragment;
import encoders.VisitContext;
import app.myheart.worker.StringUtils;
import listener.MigrationUtils;

public final class NestingDepth4Codec implements HostFragment {
    public static final NestingDepth4Codec INSTANCE;

    static {
        NestingDepth4Codec nestingDepth4Codec = new NestingDepth4Codec();
        INSTANCE = nestingDepth4Codec;
        // Entries wrap inside out: the core holds FieldDescriptor(1), and the enclosing entries
        // are numbered 2, 3 and 4, with the outermost registered.
        StringUtils.register(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, StringUtils.withNumber(StringUtils.newEntry(ContextHolder.class, new FieldDescriptor(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        MigrationUtils.requireNonNull(obj);
        VisitContext visitContext = (VisitContext) obj2;
        throw null;
    }
}
