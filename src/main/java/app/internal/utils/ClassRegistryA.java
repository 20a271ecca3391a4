/*
 * Registers, once when the class loads, a ContextHolder binding nested seven levels deep around
 * FieldTag(1). It also exposes one shared visitor whose visit passes obj to
 * MigrationUtils.consume, casts obj2 to VisitContext and then throws NullPointerException.
 */
package app.internal.utils;

import listener.MigrationUtils;

import app.myheart.worker.StringUtils;

import visitor.HostFragment;
import visitor.VisitContext;

public final class ClassRegistryA implements HostFragment {
    public static final ClassRegistryA constructor = new ClassRegistryA();

    static {
        // The binding is built from the inside out: bind wraps FieldTag(1), withIndex tags it 2,
        // and each further bind/withIndex pair adds the next index up to 7 before the outermost
        // bind is registered.
        StringUtils.register(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void visit(Object obj, Object obj2) {
        MigrationUtils.consume(obj);
        VisitContext visitContext = (VisitContext) obj2;
        throw null;
    }
}
