/*
 * Provides one shared INSTANCE of a HostFragment; loading the class runs a single nested
 * StringUtils chain over FieldProperty, starting from FieldTag 1 and adding tags 2 to 7.
 */
package app.internal.utils;

import checks.NullChecks;
import app.myheart.worker.StringUtils;
import visitor.HostFragment;
import visitor.VisitContext;

public final class TypeRegistry implements HostFragment {
    public static final TypeRegistry INSTANCE = new TypeRegistry();

    static {
        StringUtils.finish(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class,
                StringUtils.withTag(StringUtils.withProperty(FieldProperty.class, new FieldTag(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    @Override
    public final void visit(Object value, Object target) {
        NullChecks.checkNotNull(value);
        VisitContext context = (VisitContext) target;
        // throw null raises a NullPointerException, so each call ends abnormally once the null
        // check and the cast to VisitContext have passed.
        throw null;
    }
}
