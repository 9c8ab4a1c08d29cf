package com.daldevo.actvity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.daldevo.R;
import com.daldevo.filter.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick a photo from the gallery and shows it, down-sampled to about the screen's
 * size.
 */
public class SelectPhotoActvity extends Activity {

    private static final int PICK_PHOTO = 1;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        imageView = findViewById(R.id.image_view);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the screen as it was.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        try {
            // The first pass reads only the bounds, so the sample size is known before the pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(data.getData(), options);
            options.inSampleSize = BitmapUtils.calculateSampleSize(options, metrics.widthPixels, metrics.heightPixels);
            options.inJustDecodeBounds = false;
            imageView.setImageBitmap(decode(data.getData(), options));
        } catch (IOException e) {
            // An unreadable image leaves the screen as it was too.
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
