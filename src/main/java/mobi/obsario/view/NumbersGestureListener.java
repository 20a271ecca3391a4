package mobi.obsario.view;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cc.k_2;
import cc.x_2;

import E.c_2;
import Ld.f_2;
import M1.e_2;

public final class NumbersGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final HorizontalPickerView.NumbersView view;

    public NumbersGestureListener(HorizontalPickerView.NumbersView numbersView) {
        this.view = numbersView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        e_2 flingAnimation;
        ValueAnimator valueAnimator;
        k_2.f(motionEvent, "e");
        // A touch stops any running fling and snap first, so the finger takes over from an
        // animation that is still in motion.
        flingAnimation = this.view.flingTracker;
        if (flingAnimation != null) {
            flingAnimation.a();
        }
        valueAnimator = this.view.snapAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.view.setFlinging$horizontalpicker_release(false);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        c_2 property;
        ValueAnimator valueAnimator;
        e_2 flingAnimation;
        e_2 newFlingAnimation;
        float flingFriction;
        k_2.f(motionEvent2, "e2");
        // The direction is recorded before the velocity check, so even a rejected fling updates
        // flingRight.
        this.view.flingRight = velocityX > 0.0f;
        // Flings slower than the minimum velocity are ignored
        if (Math.abs(velocityX) < this.view.minFlingVelocity) {
            return false;
        }
        property = new c_2(4);
        final x_2 valueRef = new x_2();
        // Any previous snap and fling are stopped before the new fling starts, so two animations
        // never drive numberOffset at once.
        valueAnimator = this.view.snapAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        flingAnimation = this.view.flingTracker;
        if (flingAnimation != null) {
            flingAnimation.a();
        }
        newFlingAnimation = new e_2(property);
        newFlingAnimation.a = velocityX;
        flingFriction = this.view.flingFriction;
        // Friction must be positive, because it is negated into the deceleration. For example,
        // friction 1 gives -4.2.
        if (flingFriction <= 0.0F) {
            throw new IllegalArgumentException("Friction must be positive");
        }
        newFlingAnimation.l.a = flingFriction * -4.2F;
        f_2 updateListener = new f_2(valueRef, this.view);
        // The listener has to be attached before d() starts the animation. Adding it while running
        // throws, and a duplicate listener is not added twice.
        if (newFlingAnimation.e) throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
        if (!newFlingAnimation.k.contains(updateListener)) newFlingAnimation.k.add(updateListener);
        newFlingAnimation.d();
        this.view.flingTracker = newFlingAnimation;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        k_2.f(motionEvent2, "e2");
        // Dragging left gives a positive distanceX, which moves the offset left. The numbers are
        // laid out again at once.
        this.view.numberOffset = this.view.numberOffset - distanceX;
        this.view.layoutNumbers();
        return true;
    }
}
