/*
 * Drives SelectPhotoActvity under Robolectric by clicking its button, checking the gallery pick
 * request, then feeding a result back into onActivityResult and reading the ImageView. One test
 * writes a PNG four times the screen in each dimension and expects it shown at exactly screen
 * size. The other cancels the pick and expects no drawable.
 */
package com.daldevo.actvity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.daldevo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActvityTest {

    /**
     * JUnit builds a new test instance per test, so each test starts from a freshly set-up
     * activity with nothing shown.
     */
    private final SelectPhotoActvity activity = Robolectric.setupActivity(SelectPhotoActvity.class);
    private final ImageView imageView = activity.findViewById(R.id.image_view);

    /**
     * Returns the recorded startActivityForResult call, whose intent receiveResult later uses to
     * find the request code the activity asked with.
     */
    private ShadowActivity.IntentForResult pick() {
        activity.findViewById(R.id.button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void picksAPhotoAndShowsItDownSampledToTheScreen() throws IOException {
        ShadowActivity.IntentForResult request = pick();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        // 1280x1880 against a 320x470 screen: the shorter side gives round(1280 / 320) = 4.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the bounds-only decode sees exactly 4 × screen per side, the
            // sample size comes out as 4, and decoding divides each side by 4 back to the screen
            // size.
            Bitmap.createBitmap(screenWidth * 4, screenHeight * 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri is enough here because the activity opens the photo through the content
        // resolver.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));

        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // 4 × screenWidth divided by a sample size of 4 leaves no remainder, so an exact match is
        // expected.
        assertEquals(screenWidth, shown.getWidth());
        assertEquals(screenHeight, shown.getHeight());
    }

    @Test
    public void cancelledPickShowsNothing() {
        // RESULT_CANCELED with null data hits the early return, so setImageBitmap is never called.
        shadowOf(activity).receiveResult(pick().intent, Activity.RESULT_CANCELED, null);

        assertNull(imageView.getDrawable());
    }
}
