/*
 * Re-invocation lambda that stores padding, content and a changed mask. Kind 0 calls
 * com.bumptech.glide.d_2.c with them, and any other kind calls d_2.d. In both cases the mask is
 * OR-ed with 1 and passed through Q.d_2.T; for example, stored 6 becomes 7. The incoming int is
 * read and ignored.
 */
package app.fit;

public final class PaddedSectionContent extends cc.m
        implements bc.n_2 {
    public final bc.a_2 content;
    public final int changed;
    public final E.H_2 padding;
    public final int kind;

    @Override
    public final Object j(Object obj, Object obj1) {
        Q.q_2 composer;
        switch (kind) {
            default:
                composer = (Q.q_2) obj;
                ((Number) obj1).intValue();
                int updatedChanged = Q.d_2.T(this.changed | 1);
                com.bumptech.glide.d_2.d(padding, content, composer, updatedChanged);
                return Ob.r_2.a;
            case 0:
                composer = (Q.q_2) obj;
                ((Number) obj1).intValue();
                int i = Q.d_2.T(this.changed | 1);
                com.bumptech.glide.d_2.c(padding, content, composer, i);
                return Ob.r_2.a;
        }
    }

    public PaddedSectionContent(E.H_2 paddingValues, bc.a_2 content, int i, int kind) {
        super(2);
        padding = paddingValues;
        this.content = content;
        changed = i;
        this.kind = kind;
    }
}
