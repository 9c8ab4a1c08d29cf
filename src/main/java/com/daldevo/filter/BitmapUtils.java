/*
 * Decodes a resource at reduced size in two passes: first bounds only, then with a sample size
 * computed from the requested dimensions.
 */
package com.daldevo.filter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
	public static final int calculateSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				// The ratio comes from the smaller side: a 4000x3000 image with a 1000x750 request
				// gives round(3000/750) = 4. Rounding can yield 0, which BitmapFactory treats like
				// 1.
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	public static final Bitmap decodeSampledResource(Resources res, int resId,
			int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
        
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
