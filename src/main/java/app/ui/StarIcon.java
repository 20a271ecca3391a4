/*
 * Draws a star sized by passing 42 to b_2.e, using field a of the x_2.a local as tint. The star is
 * filled when $filled is true and outlined otherwise. Each vector is built on first use into a
 * static slot, b3.a or u3_2.a, and reused while that slot is non-null. Every path starts from a
 * node added directly to path.q, continues with path.a and path.b calls, and ends with p0.j_2.c
 * before being added to the builder with fill.
 */
package app.ui;

import A.q0_2;

import L5.b3;
import L5.u3_2;

import N.M_2;
import N.v_2;
import N.x_2;

import Q.q_2;

import bc.n_2;

import cc.m;

import app.graphics.L;
import app.graphics.r_2;

import java.util.ArrayList;

import p0.G_2;
import p0.l;
import p0.t;

public final class StarIcon extends m implements n_2 {
    public final boolean $filled;

    public StarIcon(boolean z) {
        super(2);
        this.$filled = z;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        q_2 composer = (q_2) obj;
        // Masking with 11 keeps bits 0, 1 and 3. Drawing is skipped only when the result is 2 and
        // composer.y() is true; for example, 2 can skip while 3 always draws.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.y()) {
            composer.N();
        } else {
            p0.f_2 icon;
            // star vectors are built once and cached
            if ($filled) {
                icon = b3.a;
                if (icon == null) {
                    // Every absolute point below lies between 2 and 22, inside the 24.0F extents
                    // given to the builder.
                    p0.e_2 builder = new p0.e_2("Filled.Star", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = G_2.a;
                    L fill = new L(r_2.b);
                    q0_2 path = new q0_2(4);
                    ArrayList nodes = path.q;
                    // The filled outline starts at (12, 17.27) and takes nine path calls before
                    // being closed with p0.j_2.c.
                    nodes.add(new p0.n_2(12.0F, 17.27F));
                    path.a(18.18F, 21.0F);
                    path.b(-1.64F, -7.03F);
                    path.a(22.0F, 9.24F);
                    path.b(-7.19F, -0.61F);
                    path.a(12.0F, 2.0F);
                    path.a(9.19F, 8.63F);
                    path.a(2.0F, 9.24F);
                    path.b(5.46F, 4.73F);
                    path.a(5.82F, 21.0F);
                    nodes.add(p0.j_2.c);
                    p0.e_2.a(builder, nodes, fill);
                    icon = builder.b();
                    // Storing the built vector in b3.a lets later calls skip the build; the
                    // outlined branch does the same with u3_2.a.
                    b3.a = icon;
                }
            } else {
                icon = u3_2.a;
                if (icon == null) {
                    // The outlined icon has two sequences. The first starts at a node at (12,
                    // 8.89) and returns to (12, 8.89). The second starts at a node at (12, 2) and
                    // ends with path.a at (12, 2) twice.
                    p0.e_2 builder = new p0.e_2("Outlined.StarRate", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = G_2.a;
                    L fill = new L(r_2.b);
                    q0_2 path = new q0_2(4);
                    ArrayList nodes = path.q;
                    nodes.add(new p0.n_2(12.0F, 8.89F));
                    path.a(12.94F, 12.0F);
                    nodes.add(new t(2.82F));
                    path.b(-2.27F, 1.62F);
                    path.b(0.93F, 3.01F);
                    path.a(12.0F, 14.79F);
                    path.b(-2.42F, 1.84F);
                    path.b(0.93F, -3.01F);
                    path.a(8.24F, 12.0F);
                    nodes.add(new t(2.82F));
                    path.a(12.0F, 8.89F);
                    nodes.add(new p0.n_2(12.0F, 2.0F));
                    path.b(-2.42F, 8.0F);
                    nodes.add(new l(2.0F));
                    path.b(6.17F, 4.41F);
                    path.a(5.83F, 22.0F);
                    path.a(12.0F, 17.31F);
                    path.a(18.18F, 22.0F);
                    path.b(-2.35F, -7.59F);
                    path.a(22.0F, 10.0F);
                    nodes.add(new t(-7.58F));
                    path.a(12.0F, 2.0F);
                    path.a(12.0F, 2.0F);
                    nodes.add(p0.j_2.c);
                    p0.e_2.a(builder, nodes, fill);
                    icon = builder.b();
                    u3_2.a = icon;
                }
            }
            // The tint is read on every draw, unlike the cached vector, so a change in the x_2.a
            // local takes effect without rebuilding the star.
            long tint = ((v_2) composer.l(x_2.a)).a;
            M_2.b(icon, "", androidx.compose.foundation.layout.b_2.e(c0.i.b, 42), tint, composer, 432, 0);
        }
        return Ob.r_2.a;
    }
}
