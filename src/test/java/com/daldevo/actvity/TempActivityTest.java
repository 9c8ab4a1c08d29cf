/*
 * Checks that TempActivity's layout holds exactly one PolygonImageView, laid out as a square
 * exactly as wide as the screen.
 */
package com.daldevo.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.daldevo.R;

import net.grobas.view.PolygonImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TempActivityTest {

    @Test
    public void showsOneScreenWideSquarePolygonPicture() {
        TempActivity activity = Robolectric.setupActivity(TempActivity.class);
        RelativeLayout layout = activity.findViewById(R.id.layout);

        assertEquals(1, layout.getChildCount());
        View picture = layout.getChildAt(0);
        assertTrue(picture instanceof PolygonImageView);
        // Both sides are compared with the screen width, so the check covers the square shape as
        // well as the width.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, picture.getWidth());
        assertEquals(screenWidth, picture.getHeight());
    }
}
