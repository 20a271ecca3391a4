/*
 * Singleton encoder whose static initializer annotates ProtoFieldImpl(1), tags it 2, annotates and
 * tags it 3, then annotates once more before DescriptorHelper.consume. encode validates the value
 * with StringHelper.checkValue and casts the context to VisitContext.
 */
package app.internal.utils;

import descriptors.DescriptorHelper;
import encoding.HostFragment;
import encoding.VisitContext;
import text.StringHelper;

public final class ProductEncoder
        implements HostFragment {
    public static final ProductEncoder INSTANCE = new ProductEncoder();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        Class<ProtoField> type2 = ProtoField.class;
        DescriptorHelper.consume(DescriptorHelper.annotate(ProtoField.class, DescriptorHelper.withTag(DescriptorHelper.annotate(type2,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type1, new ProtoFieldImpl(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        StringHelper.checkValue(value);
        VisitContext visitContext = (VisitContext) context;
        throw null;
    }
}
