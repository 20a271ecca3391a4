package pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ralbelix.extras.ui.SwipeControlledViewPager;

public final class SafeSwipeViewPager extends SwipeControlledViewPager {
   /**
    * Hook method to intercept touch events and handle them if they are applicable. Use this method
    * to determine if the touch event is to be intercepted or not. An IllegalArgumentException
    * thrown by the parent is swallowed and the event is reported as not intercepted.
    *
    * @param event The touch event.
    * @return Whether to use this touch event or not.
    */
   @Override
    public final boolean onInterceptTouchEvent( MotionEvent event) {
      try {
         return super.onInterceptTouchEvent(event);
      } catch (IllegalArgumentException e) {
         return false;
      }
   }

   public SafeSwipeViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
   }
}
