/*
 * Exercises MainActivity's four-page TutorialViewPager with synthetic touches. A left swipe on the
 * last page stores "second" under "first" in the "setting" preferences and opens
 * SelectPhotoActvity. A left swipe on an earlier page neither writes nor starts anything. Only the
 * last page's button is visible.
 */
package com.daldevo.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.daldevo.R;
import com.daldevo.actvity.SelectPhotoActvity;
import com.daldevo.actvity.TutorialViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    private final TutorialViewPager pager = activity.findViewById(R.id.pager);
    private final SharedPreferences preferences =
            activity.getSharedPreferences("setting", Context.MODE_PRIVATE);

    /**
     * Jumps to the page without animation, then sends a down at x 200 and an up at x 50 on the
     * same y, 100 ms apart: a 150 px drag to the left.
     */
    private void swipeLeftOn(int page) {
        pager.setCurrentItem(page, false);
        long time = SystemClock.uptimeMillis();
        pager.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 100, 0));
        pager.onTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    @Test
    public void swipeLeftOnTheLastOfFourPagesOpensPhotoSelection() {
        assertEquals(4, pager.getAdapter().getCount());

        swipeLeftOn(3);

        assertEquals("second", preferences.getString("first", null));
        assertEquals(SelectPhotoActvity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTheLastPageShowsItsButton() {
        // On page 0 the pager holds only nearby pages, and none of them is the last, so no button
        // is visible.
        assertEquals(0, visibleButtons());

        pager.setCurrentItem(3, false);

        assertEquals(1, visibleButtons());
    }

    /**
     * Counts only the pager's current children, which are the pages it keeps near the current one,
     * not all four.
     */
    private int visibleButtons() {
        int count = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.button).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void swipeLeftOnAnEarlierPageOnlyPages() {
        swipeLeftOn(2);

        // A still-null preference shows the swipe wrote nothing.
        assertNull(preferences.getString("first", null));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
