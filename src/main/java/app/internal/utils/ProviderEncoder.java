/*
 * Singleton encoder whose static initializer builds the longest annotation chain among these
 * encoders, with tags 1 through 7, and passes it to DescriptorHelper.consume. encode validates the
 * value with StringHelper.checkValue and casts the context to VisitContext.
 */
package app.internal.utils;

import descriptors.DescriptorHelper;
import encoding.HostFragment;
import encoding.VisitContext;
import text.StringHelper;

public final class ProviderEncoder
        implements HostFragment {
    public static final ProviderEncoder INSTANCE = new ProviderEncoder();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        Class<ProtoField> type2 = ProtoField.class;
        Class<ProtoField> type3 = ProtoField.class;
        Class<ProtoField> type4 = ProtoField.class;
        Class<ProtoField> type5 = ProtoField.class;
        Class<ProtoField> type6 = ProtoField.class;
        // Read from the inside out: ProtoFieldImpl(1) is annotated, then each withTag adds the
        // next number from 2 up to 7 and is wrapped in another annotate. The outermost annotate
        // takes ProtoField.class directly.
        DescriptorHelper.consume(DescriptorHelper.annotate(ProtoField.class,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type6,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type5,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type4,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type3,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type2,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type1, new ProtoFieldImpl(1)), 2)), 3)), 4)), 5)), 6)),
                7)));
    }

    @Override
    public final void encode(Object value, Object context) {
        StringHelper.checkValue(value);
        VisitContext visitContext = (VisitContext) context;
        throw null;
    }
}
