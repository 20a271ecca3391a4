/*
 * Registers, when the class loads, a ContextHolder binding wrapped twice around FieldTag(1) with
 * index 2. It also provides one shared visitor whose visit consumes obj, casts obj2 to
 * VisitContext and throws NullPointerException.
 */
package app.internal.utils;

import listener.MigrationUtils;

import app.myheart.worker.StringUtils;

import visitor.HostFragment;
import visitor.VisitContext;

public final class ClassRegistryB implements HostFragment {
    public static final ClassRegistryB constructor = new ClassRegistryB();

    static {
        StringUtils.register(StringUtils.bind(ContextHolder.class,
                StringUtils.withIndex(StringUtils.bind(ContextHolder.class, new FieldTag(1)), 2)));
    }

    @Override
    public final void visit(Object obj, Object obj2) {
        MigrationUtils.consume(obj);
        VisitContext visitContext = (VisitContext) obj2;
        throw null;
    }
}
