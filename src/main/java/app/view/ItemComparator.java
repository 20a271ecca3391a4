/*
 * Sorts pairs of objects by a rule chosen once through the constructor's type code, so one class
 * serves several orderings: natural order, case-insensitive category names, point dates, item
 * priorities or a view's vertical position. Each branch casts both arguments to the type its code
 * expects, so passing other objects throws a ClassCastException.
 */
package app.view;

import kotlin.comparisons.ComparisonsKt;

import android.view.View;

import app.home.BaseListItem;

import kotlin.jvm.internal.Intrinsics;

import app.intelligence.DatedPoint;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    // Selects which kind of objects are compared and by which key
    public final int type;

    public ItemComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        String str = null;
        int i = 1;
        int result = 0;
        // Codes 2 and 21 both use natural order, and codes 19 and 20 run the same name comparison.
        // Any code not listed falls through to the view branch.
        switch (this.type) {
            case 2:
                return ((Comparable) left).compareTo((Comparable) right);
            case 19:
                // Names are lowercased with the default locale before comparing, so "alice" sorts
                // before "Bob". compareValues puts a null name ahead of any non-null one and
                // treats two nulls as equal.
                String firstName = ((Category) left).name;
                if (firstName != null) {
                    str = firstName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                }
                String secondName = ((Category) right).name;
                if (secondName != null) {
                    firstName = secondName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(firstName, "toLowerCase(...)");
                } else {
                    firstName = null;
                }
                return ComparisonsKt.compareValues(str, firstName);
            case 20:
                String leftName = ((Category) left).name;
                if (leftName != null) {
                    str = leftName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
                }
                String rightName = ((Category) right).name;
                if (rightName != null) {
                    leftName = rightName.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(leftName, "toLowerCase(...)");
                } else {
                    leftName = null;
                }
                return ComparisonsKt.compareValues(str, leftName);
            case 21:
                return ((Comparable) left).compareTo((Comparable) right);
            case 23:
                return ComparisonsKt.compareValues(((app.intelligence.DatedPoint) left).date, ((app.intelligence.DatedPoint) right).date);
            case 27:
                return ComparisonsKt.compareValues(((BaseListItem) left).getPriority(), ((BaseListItem) right).getPriority());
            default:
                View child = (View) left;
                View otherChild = (View) right;
                // Sorts ascending by top edge: a top of 40 against 10 gives 30, so the view placed
                // higher comes first.
                return child.getTop() - otherChild.getTop();
        }
    }
}
