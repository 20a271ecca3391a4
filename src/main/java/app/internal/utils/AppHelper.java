/*
 * Gathers unrelated static helpers that share no state: a row measure pass that sizes unweighted
 * children, shares the leftover main-axis space among weighted ones and hands the sizes to
 * measureScope for positioning; a walk up a ContextWrapper chain to the Application; and a
 * reflective loader that creates an instance of a class named by a string. measureWeightedRow
 * writes every measured child back into the caller's placeables array, so that array must hold at
 * least measurablesCount slots, with the measurables list in the same order.
 */
package app.internal.utils;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import app.myheart.worker.StringUtils;
import layout.Arrangement;
import layout.MeasureResult;
import layout.Measurable;
import layout.Placeable;
import rowcolumn.MeasureScope;
import rowcolumn.ParentData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Cannot be instantiated itself; apart from the static helpers it only offers two getters that
 * subclasses may override.
 */
public abstract class AppHelper {
    /**
     * Returns null unless a subclass overrides it; getHint below has the same default.
     */
    public String getLabel() {
        return null;
    }
    public String getHint() {
        return null;
    }


    // Measures the children without weight first, then splits the space left among the weighted ones.
    public static MeasureResult measureWeightedRow(MeasureScope measureScope,
                        int mainAxisMin,
                        int crossAxisMin,
                        int mainAxisMax,
                        int crossAxisMax,
                        int arrangementSpacingPx,
                        Arrangement arrangement,
                        List measurables,
                        Placeable[] placeables,
                        int measurablesCount) {
        // Widened to long so that multiplying it by the weighted child count further down is done
        // in long and cannot overflow int.
        long arrangementSpacing = (long) arrangementSpacingPx;

        // Main-axis size of each child by index, filled by both measuring passes and read when
        // positions are computed.
        int[] mainAxisSpace = new int[measurablesCount];
        int occupiedSpace = 0;
        // Running main-axis total of the unweighted children plus the spacing added after each of
        // them.
        int fixedSpace = 0;
        float totalWeight = 0;
        int crossAxisSpace = 0;
        int weightChildrenCount = 0;
        // Spacing added after the most recent unweighted child, kept so it can be taken back when
        // no weighted child follows.
        int arrangementSpacingTotal = 0;

        int index;
        for (index = 0; index < measurablesCount; ++index) {
            Measurable child = (Measurable) measurables.get(index);
            ParentData childParentData = LayoutWeights.getParentData(child);
            float weight = LayoutWeights.getWeight(childParentData);
            // Weighted children are only counted here; they are measured in the second pass, once
            // the fixed space is known.
            if (weight > 0) {
                totalWeight += weight;
                ++weightChildrenCount;
            } else {
                int remainingMainAxisSpace = mainAxisMax - fixedSpace;
                Placeable placeable = placeables[index];
                // A placeable already supplied by the caller is reused instead of measuring the
                // child again.
                if (placeable == null) {
                    // An unbounded parent leaves the child unbounded; otherwise the child may take
                    // at most the space not yet used, never less than zero.
                    int maxChildMainAxis = mainAxisMax == Integer.MAX_VALUE ? Integer.MAX_VALUE : (
                            remainingMainAxisSpace < 0 ? 0 : remainingMainAxisSpace);
                    placeable = child.measure(measureScope.createConstraints(0, maxChildMainAxis, crossAxisMax, false));
                }

                int size = measureScope.mainAxisSize(placeable);
                int crossSize = measureScope.crossAxisSize(placeable);
                mainAxisSpace[index] = size;
                remainingMainAxisSpace -= size;
                // Despite its name, this holds the space still free after this child, clamped at
                // zero.
                occupiedSpace = remainingMainAxisSpace < 0 ? 0 : remainingMainAxisSpace;
                // Spacing is capped by the free space, so it never pushes fixedSpace past
                // mainAxisMax: with mainAxisMax 100, spacing 8 and children of 30 and 60,
                // fixedSpace goes to 38, then 38 + 60 + 2 = 100.
                arrangementSpacingTotal = Math.min(arrangementSpacingPx, occupiedSpace);
                fixedSpace += size + arrangementSpacingTotal;
                crossAxisSpace = Math.max(crossAxisSpace, crossSize);
                placeables[index] = placeable;
            }
        }

        int remainingToTarget;
        if (weightChildrenCount == 0) {
            // With no weighted child every child was measured above, so the spacing after the last
            // one is removed.
            fixedSpace -= arrangementSpacingTotal;
            remainingToTarget = 0;
        } else {
            // Weighted children fill up to mainAxisMax; when the row is unbounded they can only
            // fill up to mainAxisMin.
            int rawTotalTargetSize = mainAxisMax != Integer.MAX_VALUE ? mainAxisMax : mainAxisMin;
            long totalArrangementSpacing = arrangementSpacing * (long) (weightChildrenCount - 1);
            // Space for the weighted children once fixed space and the gaps between weighted
            // children are taken out, floored at zero.
            long remainingToTargetMax = RangeUtils.coerceAtLeast(rawTotalTargetSize - fixedSpace - totalArrangementSpacing, 0L);
            float weightUnitSpace = (float) remainingToTargetMax / totalWeight;
            // remainder tracks rounding error: after each child's rounded share is subtracted it
            // holds the pixels still to hand out or take back; with 75 px over two weights of 1,
            // each share rounds 37.5 up to 38 and remainder ends at -1.
            long remainder = remainingToTargetMax;

            for (int weightIndex = 0; weightIndex < measurablesCount; ++weightIndex) {
                ParentData itemParentData = LayoutWeights.getParentData((Measurable) measurables.get(weightIndex));
                float itemWeight = LayoutWeights.getWeight(itemParentData);
                float weightedSize = weightUnitSpace * itemWeight;

                // Any IllegalArgumentException here is rethrown with the sizing inputs appended to
                // its message and the original kept as its cause.
                try {
                    remainder -= (long) Math.round(weightedSize);
                } catch (IllegalArgumentException e) {
                    throw (IllegalArgumentException) new IllegalArgumentException(StringUtils.startDebugMessage(
                    "This log indicates a hard-to-reproduce Compose issue, " +
                    "modified with additional debugging details. " +
                    "Please help us by adding your experiences to the bug link provided. " +
                    "Thank you for helping us improve Compose. " +
                    "https://issuetracker.google.com/issues/297974033 " +
                    "mainAxisMax ", mainAxisMax, "mainAxisMin ", mainAxisMin, "targetSpace ")
                    .append(rawTotalTargetSize).append("arrangementSpacingPx ").append(arrangementSpacing)
                    .append("weightChildrenCount ").append(weightChildrenCount).append("fixedSpace ").append(fixedSpace)
                    .append("arrangementSpacingTotal ").append(totalArrangementSpacing)
                    .append("remainingToTarget ").append(remainingToTargetMax)
                    .append("totalWeight ").append(totalWeight).append("weightUnitSpace ").append(weightUnitSpace)
                    .append("itemWeight ").append(itemWeight).append("weightedSize ").append(weightedSize)
                    .toString()).initCause(e);
                }
            }

            remainingToTarget = 0;

            int i;
            // Only weighted children can still be null here, because the first pass stored a
            // placeable for every unweighted one.
            for (i = 0; i < measurablesCount; ++i) {
                if (placeables[i] == null) {
                    Measurable childMeasurable = (Measurable) measurables.get(i);
                    ParentData parentData = LayoutWeights.getParentData(childMeasurable);
                    float weight = LayoutWeights.getWeight(parentData);
                    if (!(weight > 0.0F)) {
                        throw (new IllegalStateException("All weights <= 0 should have placeables".toString()));
                    }

                    // Moves one pixel of rounding error per child toward zero: in the example the
                    // first child gets 38 - 1 = 37 and the second 38, so the shares add up to
                    // exactly 75.
                    int remainderUnit = Long.signum(remainder);
                    remainder -= remainderUnit;

                    float weightSize = weightUnitSpace * weight;
                    int childMainAxisSize = Math.max(0, Math.round(weightSize) + remainderUnit);
                    // Children without parent data fill by default; a filling child gets its share
                    // as both minimum and maximum, a non-filling child only as maximum.
                    boolean fill = parentData != null ? parentData.fill : true;
                    int minChildMainAxisSize = fill && childMainAxisSize != Integer.MAX_VALUE ? childMainAxisSize : 0;

                    long childConstraints;
                    try {
                        // A failure to build constraints is rethrown with the same context plus
                        // this child's weight, share, rounding unit and size.
                        childConstraints = measureScope.createConstraints(minChildMainAxisSize, childMainAxisSize, crossAxisMax, true);
                    } catch (IllegalArgumentException cause) {
                        throw (IllegalArgumentException) new IllegalArgumentException(StringUtils.startDebugMessage(
                        "This log indicates a hard-to-reproduce Compose issue, " +
                        "modified with additional debugging details. " +
                        "Please help us by adding your experiences to the bug link provided. " +
                        "Thank you for helping us improve Compose. " + "https://issuetracker.google.com/issues/300280216 " +
                        "mainAxisMax ", mainAxisMax, "mainAxisMin ", mainAxisMin, "targetSpace ")
                        .append(rawTotalTargetSize).append("arrangementSpacingPx ").append(arrangementSpacing)
                        .append("weightChildrenCount ").append(weightChildrenCount).append("fixedSpace ").append(fixedSpace)
                        .append("arrangementSpacingTotal ").append(totalArrangementSpacing)
                        .append("remainingToTarget ").append(remainingToTargetMax)
                        .append("totalWeight ").append(totalWeight).append("weightUnitSpace ").append(weightUnitSpace)
                        .append("weight ").append(weight).append("weightedSize ").append(weightSize)
                        .append("crossAxisDesiredSize nullremainderUnit ").append(remainderUnit)
                        .append("childMainAxisSize ").append(childMainAxisSize).toString()).initCause(cause);
                    }

                    Placeable placeable = childMeasurable.measure(childConstraints);
                    int widthOfElementInRow = measureScope.mainAxisSize(placeable);
                    int crossAxisPlaceableSize = measureScope.crossAxisSize(placeable);
                    mainAxisSpace[i] = widthOfElementInRow;
                    // Sums the actual sizes of the weighted children, which can be smaller than
                    // their shares when they don't fill.
                    remainingToTarget += widthOfElementInRow;
                    crossAxisSpace = Math.max(crossAxisSpace, crossAxisPlaceableSize);
                    placeables[i] = placeable;
                }
            }

            // Adds the gaps between weighted children and clamps so that fixed plus weighted space
            // never exceeds mainAxisMax; the long sum is cast to int before clamping.
            remainingToTarget = RangeUtils.coerceIn((int) (remainingToTarget + totalArrangementSpacing), 0, mainAxisMax - fixedSpace);
        }

        int i = fixedSpace + remainingToTarget;
        // The row is never negative and never narrower than mainAxisMin.
        i = Math.max(i < 0 ? 0 : i, mainAxisMin);
        int mainAxisLayoutSize = i;
        // Cross size is the largest child cross size, raised to crossAxisMin when that is larger;
        // a negative minimum counts as zero.
        int crossAxisDesiredSize = Math.max(crossAxisSpace, Math.max(crossAxisMin, 0));
        int[] childrenMainAxisSize = new int[measurablesCount];

        for (index = 0; index < measurablesCount; ++index) {
            childrenMainAxisSize[index] = 0;
        }

        // The zeroed array goes to populateMainAxisPositions together with the measured sizes, and
        // placeHelper then receives that same array along with the placeables and the final row
        // sizes.
        measureScope.populateMainAxisPositions(mainAxisLayoutSize, mainAxisSpace, childrenMainAxisSize, arrangement);
        return measureScope.placeHelper(placeables, arrangement, childrenMainAxisSize, mainAxisLayoutSize, crossAxisDesiredSize);
    }

    /**
     * Returns context itself if it is an Application, else follows getBaseContext through
     * ContextWrapper layers until one is; a null context, or a chain that reaches a non-wrapper
     * first, throws IllegalStateException naming the starting context.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        } else {
            Context base = context;

            do {
                if (!(base instanceof ContextWrapper)) {
                    throw new IllegalStateException("Could not find an Application in the given context: " + context);
                }

                base = ((ContextWrapper) base).getBaseContext();
            } while (!(base instanceof Application));

            return (Application) base;
        }
    }

    /**
     * Always throws, wrapping the reflective failure together with the class that could not be
     * created.
     */
    public static void throwModuleInstantiationError(Class type, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + type, e);
    }


    // Always ends in an exception: even a created instance is rejected.
    public static void loadGlideModule(String moduleInfo) {
        Class clazz;
        try {
            // A class that cannot be found becomes an IllegalArgumentException with the lookup
            // failure as its cause.
            clazz = Class.forName(moduleInfo);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module = null;

        try {
            // The null parameter list selects the no-argument constructor; getDeclaredConstructor
            // also finds non-public ones, and calling one that is not accessible lands in the
            // IllegalAccessException branch.
            Constructor<?> constructor = clazz.getDeclaredConstructor(null);
            module = constructor.newInstance(null);
        } catch (InstantiationException e) {
            throwModuleInstantiationError(clazz, e);
            // Never reached, because the call above always throws; it lets the compiler see that
            // each catch block ends abruptly.
            throw null;
        } catch (IllegalAccessException e) {
            throwModuleInstantiationError(clazz, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwModuleInstantiationError(clazz, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwModuleInstantiationError(clazz, e);
            throw null;
        }

        // A successfully created instance only ends up in the message of this exception, which
        // X_2.h builds from the instance and the given prefix.
        throw new RuntimeException(androidx.datastore.preferences.protobuf.X_2.h(module,
                "Expected instanceof GlideModule, but found: "));
    }
}
