/*
 * ViewPager that reports a leftward swipe made on its last page to a SwipeOutListener, while still
 * passing every touch to the normal paging logic.
 */
package com.daldevo.actvity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TutorialViewPager extends ViewPager {
    float swipeStartX;
    SwipeOutListener swipeOutListener;

    public TutorialViewPager(Context context) {
        super(context);
    }

    public TutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipeOutListener(SwipeOutListener listener) {
        swipeOutListener = listener;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requires an adapter to be set; on any page but the last, the start point is reset so a
        // drag begun earlier cannot count.
        if (this.getCurrentItem() == this.getAdapter().getCount() - 1) {
            final int action = event.getAction();
            final float x = event.getX();
            switch (action & MotionEvent.ACTION_MASK)
            {
                case MotionEvent.ACTION_DOWN:
                    swipeStartX = x;
                    break;

                case MotionEvent.ACTION_UP:
                    // A negative difference means the finger moved left: down at x=400 and up at
                    // x=150 gives -250 and fires the listener, which must have been set by then.
                    final float xDiff = x - swipeStartX;
                    if (xDiff < 0) {
                        swipeOutListener.onSwipeOut();
                        break;
                    }
                    swipeStartX = 0;
                    break;

                default:
                    break;
            }
        }
        else {
            swipeStartX = 0;
        }
        // Always delegated, so normal paging still happens on the last page.
        return super.onTouchEvent(event);
    }
    public interface SwipeOutListener {
        public void onSwipeOut();
    }
}
