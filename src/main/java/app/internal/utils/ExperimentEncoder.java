/*
 * Singleton encoder whose static initializer annotates ProtoFieldImpl(1), applies withTag 2,
 * annotates once more and passes the result to DescriptorHelper.consume. encode checks the value
 * with StringHelper.checkValue and casts the context to VisitContext.
 */
package app.internal.utils;

import descriptors.DescriptorHelper;
import encoding.HostFragment;
import encoding.VisitContext;
import text.StringHelper;

public final class ExperimentEncoder
        implements HostFragment {
    public static final ExperimentEncoder INSTANCE = new ExperimentEncoder();

    static {
        Class<ProtoField> type1 = ProtoField.class;
        DescriptorHelper.consume(DescriptorHelper.annotate(ProtoField.class,
                DescriptorHelper.withTag(DescriptorHelper.annotate(type1, new ProtoFieldImpl(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        StringHelper.checkValue(value);
        VisitContext visitContext = (VisitContext) context;
        throw null;
    }
}
