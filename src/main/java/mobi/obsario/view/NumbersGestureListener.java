/*
 * Turns touch gestures into changes of the numbers view's numberOffset, each followed by
 * layoutNumbers. A touch-down stops any running fling and snap animation. A scroll shifts the
 * offset by the drag distance. A fast enough fling starts a FlingAnimation whose frames add to the
 * offset, and when it ends uncancelled the view snaps. The view's flingTracker, snapAnimator and
 * flinging flag are shared state with the view.
 */
package mobi.obsario.view;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.dynamicanimation.animation.FlingAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NumbersGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final HorizontalPickerView.NumbersView view;

    public NumbersGestureListener(HorizontalPickerView.NumbersView numbersView) {
        this.view = numbersView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        FlingAnimation flingAnimation;
        ValueAnimator valueAnimator;
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        flingAnimation = this.view.flingTracker;
        if (flingAnimation != null) {
            flingAnimation.cancel();
        }
        valueAnimator = this.view.snapAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.view.setFlinging(false);
        // Returning true claims the gesture, since GestureDetector reports no scroll or fling
        // after a false onDown.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        FloatValueHolder property;
        ValueAnimator valueAnimator;
        FlingAnimation flingAnimation;
        FlingAnimation newFlingAnimation;
        float flingFriction;
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // Set before the speed check, so even an ignored slow fling records its direction.
        this.view.flingRight = velocityX > 0.0f;
        // Flings slower than the minimum velocity are ignored
        if (Math.abs(velocityX) < this.view.minFlingVelocity) {
            return false;
        }
        // The fling animates a standalone float rather than a view property; valueRef holds the
        // previous frame's value.
        property = new FloatValueHolder();
        final Ref.ObjectRef<Float> valueRef = new Ref.ObjectRef<>();
        valueAnimator = this.view.snapAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        flingAnimation = this.view.flingTracker;
        if (flingAnimation != null) {
            flingAnimation.cancel();
        }
        newFlingAnimation = new FlingAnimation(property);
        newFlingAnimation.setStartVelocity(velocityX);
        flingFriction = this.view.flingFriction;
        // Zero or negative friction throws here, after the old animations were already cancelled.
        if (flingFriction <= 0.0F) {
            throw new IllegalArgumentException("Friction must be positive");
        }
        newFlingAnimation.setFriction(flingFriction);
        final HorizontalPickerView.NumbersView numbersView = this.view;
        // Each frame moves the scale by the change since the previous frame; before the first
        // frame the whole value counts as the change.
        newFlingAnimation.addUpdateListener((animation, value, velocity) -> {
            final Float last = valueRef.element;
            // Frames at 12 and then 30 add 12 and then 18, so the total moved equals the fling's
            // final value.
            numbersView.numberOffset = numbersView.numberOffset + (last != null ? value - last : value);
            valueRef.element = value;
            numbersView.layoutNumbers();
        });
        newFlingAnimation.addEndListener((animation, canceled, value, velocity) -> {
            numbersView.setFlinging(false);
            if (!canceled) {
                // A fling cancelled by onDown or by a newer fling skips snap, leaving control to
                // the new gesture.
                numbersView.snap();
            }
        });
        // The listeners have to be attached before start() starts the animation.
        newFlingAnimation.start();
        // Kept so a later onDown or onFling can cancel it.
        this.view.flingTracker = newFlingAnimation;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(motionEvent2, "e2");
        // distanceX is the previous x minus the current one, so dragging right raises
        // numberOffset.
        this.view.numberOffset = this.view.numberOffset - distanceX;
        this.view.layoutNumbers();
        return true;
    }
}
