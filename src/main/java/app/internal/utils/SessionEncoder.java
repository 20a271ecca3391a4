/*
 * Singleton encoder whose static initializer chains ProtoField annotations around
 * ProtoFieldImpl(1), with withTag supplying tags 2 and 3, and passes the chain to
 * DescriptorHelper.consume. encode validates the session event with StringHelper.checkValue and
 * casts the context to VisitContext.
 */
package app.internal.utils;

import descriptors.DescriptorHelper;
import encoding.HostFragment;
import encoding.VisitContext;
import text.StringHelper;

public final class SessionEncoder
        implements HostFragment {
    public static final SessionEncoder INSTANCE = new SessionEncoder();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        Class<ProtoField> type2 = ProtoField.class;
        DescriptorHelper.consume(DescriptorHelper.annotate(ProtoField.class, DescriptorHelper.withTag(DescriptorHelper.annotate(type2,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type1, new ProtoFieldImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object sessionEvent, Object context) {
        StringHelper.checkValue(sessionEvent);
        VisitContext visitContext = (VisitContext) context;
        throw null;
    }
}
