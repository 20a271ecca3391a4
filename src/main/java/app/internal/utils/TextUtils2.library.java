// Left out of the build: the parts of app.internal.utils.TextUtils2 that R8 merged in from library internals
// (kotlin-reflect's type checker defaults, Health Connect's record-type proto mapping); kept verbatim.
import androidx.health.platform.client.proto.U_2;
import androidx.health.platform.client.proto.x_2;
/**
 * Builds a checker object whose omitted arguments take defaults chosen by a bitmask, and turns a
 * record type into a proto message by looking its string up in a table.
 */
public abstract class TextUtils2 {
    public static app.attributes.K createTypeChecker$default(boolean errorTypesEqualsToAnything, boolean secondFlag, jd.b_2 contextArg, jd.e_2 preparatorArg, jd.f_2 refinerArg, int defaultsMask) {
        boolean flag;
        jd.b_2 typeSystemContext;
        jd.e_2 kotlinTypePreparator;
        jd.f_2 kotlinTypeRefiner;
        // Each set bit of defaultsMask replaces one argument with its default: bit 2 sets the
        // second flag to true, and bits 4, 8 and 16 take the context, preparator and refiner from
        // fixed fields. Mask 6 (2 and 4) thus defaults the flag and the context but keeps the
        // caller's preparator and refiner; errorTypesEqualsToAnything has no bit and is always
        // passed through.
        if ((defaultsMask & 2) != 0) {
            flag = true;
        } else {
            flag = secondFlag;
        }
        if ((defaultsMask & 4) != 0) {
            typeSystemContext = jd.e_2.K;
        } else {
            typeSystemContext = contextArg;
        }
        if ((defaultsMask & 8) != 0) {
            kotlinTypePreparator = jd.e_2.q;
        } else {
            kotlinTypePreparator = preparatorArg;
        }
        if ((defaultsMask & 16) != 0) {
            kotlinTypeRefiner = jd.f_2.a;
        } else {
            kotlinTypeRefiner = refinerArg;
        }
        cc.k_2.f(typeSystemContext, "typeSystemContext");
        cc.k_2.f(kotlinTypePreparator, "kotlinTypePreparator");
        cc.k_2.f(kotlinTypeRefiner, "kotlinTypeRefiner");
        return new app.attributes.K(errorTypesEqualsToAnything, flag, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner);
    }

    public static final x_2 toHealthProto(jc.c_2 receiver) {
        cc.k_2.f(receiver, "<this>");
        U_2 builder = x_2.x();
        // A type with no entry in the table throws instead of yielding a message without its
        // string.
        String str = (String) Y1.a_2.a.get(receiver);
        if (str == null) {
            throw new UnsupportedOperationException("Not supported yet: " + receiver);
        }
        builder.e();
        x_2.u((x_2) builder.K, str);
        x_2 proto = (x_2) builder.b();
        return proto;
    }
}
