/*
 * Comparison branches of a comparator that picks its rule from a case number. Each branch casts
 * both arguments to one type and orders them by a single key, by a chain of tie-breakers, or
 * through a shared helper. Keys are compared either through X1_2.a or by subtracting int fields,
 * and several branches put the larger value first.
 */
package app.view;

import L5.X1_2;

import S2.o_2;
import S2.w_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.BaseListItem;
import app.list.ListItem;

import kotlin.jvm.internal.Intrinsics;

import g2.N_2;
import g2.V_2;
import g2.X_2;
import g2.Z_2;
import g2.p_2;
import g2.q_2;
import g2.v_2;
import g2.y_2;

import app.intelligence.DatedPoint;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

import jc.n_2;

import mc.Y_2;

import w1.G_2;
import w1.T_2;



            /**
             * Orders categories by name. category.getClass() throws a NullPointerException for a
             * null left category, the Intrinsics check rejects a null right one, and a null right
             * name compares as the empty string. A null left name leaves result as it was. For
             * "Blood" against "Sleep", compareTo is negative, so "Blood" goes first.
             */
            case 0:
                DataFragment dataFragment = (DataFragment) left;
                DataFragment otherFragment = (DataFragment) right;
                Category category = dataFragment.category;
                Category otherCategory = otherFragment.category;
                category.getClass();
                Intrinsics.checkNotNullParameter(otherCategory, "other");
                String categoryName = category.name;
                if (categoryName != null) {
                    String otherCategoryName = otherCategory.name;
                    result = categoryName.compareTo(otherCategoryName == null ? "" : otherCategoryName);
                }
                return result;
            case 1:
                return X1_2.a(((J0.b_2) left).b, ((J0.b_2) right).b);
            case 3:
                /**
                 * Ascending by the int field a, by subtraction. For 3 against 8 the result is -5,
                 * so the first item goes first.
                 */
                o_2 time1 = (o_2) left;
                o_2 time2 = (o_2) right;
                return time1.a - time2.a;
            case 4:
                /**
                 * A chain of tie-breakers. An item whose d is non-null goes first. If both or
                 * neither have d, an item whose a is true goes first. Next comes the larger b,
                 * since item2.b - item1.b is negative when item1.b is bigger (5 against 2 gives
                 * -3). Last, the smaller c goes first.
                 */
                w_2 item1 = (w_2) left;
                w_2 item2 = (w_2) right;
                RecyclerView recyclerView = item1.d;
                if ((recyclerView == null ? 1 : 0) != (item2.d == null ? 1 : 0)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    boolean firstFlag = item1.a;
                    if (firstFlag != item2.a) {
                        if (firstFlag) {
                            return -1;
                        }
                    } else {
                        int firstDiff = item2.b - item1.b;
                        if (firstDiff != 0) {
                            return firstDiff;
                        }
                        int secondDiff = item1.c - item2.c;
                        if (secondDiff != 0) {
                            return secondDiff;
                        }
                        return result;
                    }
                }
                return i;
            case 5:
                /**
                 * Tips go in ascending order of their order field.
                 */
                app.application.ux.view.pool.TipIds id1 = (app.application.ux.view.pool.TipIds) left;
                app.application.ux.view.pool.TipIds id2 = (app.application.ux.view.pool.TipIds) right;
                return id1.order - id2.order;
            case 6:
                return X1_2.a(((g2.l) left).a, ((g2.l) right).a);
            case 7:
                return X1_2.a(((p_2) left).a, ((p_2) right).a);
            case 8:
                return X1_2.a(((v_2) left).a, ((v_2) right).a);
            case 9:
                return X1_2.a(((y_2) left).a, ((y_2) right).a);
            case 10:
                return X1_2.a(((N_2) left).a, ((N_2) right).a);
            case 11:
                return X1_2.a(((V_2) left).a, ((V_2) right).a);
            case 12:
                return X1_2.a(((X_2) left).a, ((X_2) right).a);
            case 13:
                return X1_2.a(((Z_2) left).a, ((Z_2) right).a);
            case 14:
                /**
                 * Reverses the natural order of a(): the larger value returns -1 and goes first,
                 * and equal values give 0.
                 */
                c8.a_2 firstItem = (c8.a_2) left;
                c8.a_2 secondItem = (c8.a_2) right;
                if (firstItem.a() > secondItem.a()) {
                    return -1;
                }
                return firstItem.a() >= secondItem.a() ? 0 : 1;
            case 15:
                return X1_2.a(((ee.c_2) left).a, ((ee.c_2) right).a);
            case 16:
                return X1_2.a(((q_2) left).a, ((q_2) right).a);
            case 17:
                /**
                 * Ascending by the int field b, found by subtraction.
                 */
                g3.g_2 month1 = (g3.g_2) left;
                g3.g_2 month2 = (g3.g_2) right;
                return month1.b - month2.b;
            case 18:
                /**
                 * The view with the larger G_2.m value goes first. If either value is NaN, both
                 * tests fail and the result is 0.
                 */
                View view = (View) left;
                View otherView = (View) right;
                WeakHashMap weakHashMap = T_2.a;
                float value = G_2.m(view);
                float otherValue = G_2.m(otherView);
                if (value > otherValue) {
                    return -1;
                }
                return !(value < otherValue) ? 0 : 1;
            case 22:
                /**
                 * List items sort by getSortKey through the same helper as the field-based
                 * branches.
                 */
                return X1_2.a(((ListItem) left).getSortKey(), ((ListItem) right).getSortKey());
            case 24:
                /**
                 * Reflected methods are keyed by name alone, so overloads that share a name get
                 * the same key.
                 */
                return X1_2.a(((Method) left).getName(), ((Method) right).getName());
            case 25:
                /**
                 * Both arguments are cast to n_2 and then to Y_2 before c() gives the key, so any
                 * other type fails with a ClassCastException.
                 */
                return X1_2.a(((Y_2) (n_2) left).c(), ((Y_2) (n_2) right).c());
            case 26:
                /**
                 * If sc.o_2.b returns null, result keeps its earlier value. The Integer round trip
                 * then just unboxes it.
                 */
                Integer comparison = sc.o_2.b((Bc.o_2) left, (Bc.o_2) right);
                if (comparison != null) {
                    result = comparison;
                }
                return Integer.valueOf(result).intValue();
