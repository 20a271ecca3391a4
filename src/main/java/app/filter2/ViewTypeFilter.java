/*
 * Tests an attributed item's B().u() node. Kind 0 passes only a T_2 whose v_3() is an S_2. Any
 * other kind passes an S_2 or a T_2. Both shared constants pass 1 to m's constructor.
 */
package app.filter2;

import bc.k_2;

import cc.m;

import app.attributes.b0_2;
import app.attributes.v_2;

import sc.S_2;
import sc.T_2;
import sc.h_2;

public final class ViewTypeFilter extends m implements k_2 {
    public static final ViewTypeFilter CONTAINS_TYPE_NODE = new ViewTypeFilter(1, 0);
    public static final ViewTypeFilter IS_TYPE_NODE = new ViewTypeFilter(1, 1);
    public final int kind;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                v_2 attributed = (b0_2) obj;
                cc.k_2.f(attributed, "it");
                h_2 typeNode = attributed.B().u();
                // A null node fails in both branches, so items with no node are never matched.
                return typeNode != null && (typeNode instanceof T_2) && (((T_2) typeNode).v_3() instanceof S_2);
            default:
                v_2 attributed2 = (b0_2) obj;
                cc.k_2.f(attributed2, "it");
                h_2 typeNode2 = attributed2.B().u();
                return typeNode2 != null && ((typeNode2 instanceof S_2) || (typeNode2 instanceof T_2));
        }
    }

    public ViewTypeFilter(int i, int n) {
        super(i);
        this.kind = n;
    }
}
