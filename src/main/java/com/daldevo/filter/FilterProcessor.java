package com.daldevo.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Applies the effects that Filter runs in one call, over the whole bitmap. Alpha is kept.
 */
public class FilterProcessor {

	public enum Effect {
		CHARMING, DAZZLING, DELIGHTFUL, PASSIONATE
	}

	public FilterProcessor(Context context) {
	}

	/**
	 * With inPlace the given bitmap, which must be mutable, is written; otherwise a mutable
	 * ARGB_8888 copy is, and the input stays as it was. The written bitmap is returned.
	 */
	public Bitmap applyEffect(Bitmap bitmap, Effect effect, boolean inPlace) {
		Bitmap target = inPlace ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
		int width = target.getWidth();
		int height = target.getHeight();
		int[] pixels = new int[width * height];
		target.getPixels(pixels, 0, width, 0, 0, width, height);

		int[] sharpened = null;
		if (effect == Effect.DAZZLING) {
			ConvolutionMatrix sharpen = new ConvolutionMatrix(3);
			sharpen.setKernel(new double[][] {{0, -1, 0}, {-1, 5, -1}, {0, -1, 0}});
			sharpen.offset = 0;
			sharpened = new int[width * height];
			ConvolutionMatrix.convolve(target, sharpen).getPixels(sharpened, 0, width, 0, 0, width, height);
		}
		ColorAdjust brighten = new ColorAdjust(0.2f, 0.2f, 0.2f);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int i = y * width + x;
				int p = pixels[i];
				switch (effect) {
					case CHARMING:
						// Soft light with a rose tone, rgb(255, 192, 203).
						pixels[i] = Color.argb(Color.alpha(p), ColorMath.softLightChannel(Color.red(p), 255),
								ColorMath.softLightChannel(Color.green(p), 192),
								ColorMath.softLightChannel(Color.blue(p), 203));
						break;
					case DAZZLING:
						// convolve leaves the one-pixel border unwritten, so it keeps its original pixels.
						if (x > 0 && y > 0 && x < width - 1 && y < height - 1) {
							pixels[i] = sharpened[i];
						}
						break;
					case DELIGHTFUL:
						pixels[i] = brighten.adjustColor(x, y, p);
						break;
					case PASSIONATE:
						// Overlay with pure red.
						pixels[i] = Color.argb(Color.alpha(p), ColorMath.overlayChannel(Color.red(p), 255),
								ColorMath.overlayChannel(Color.green(p), 0),
								ColorMath.overlayChannel(Color.blue(p), 0));
						break;
				}
			}
		}
		target.setPixels(pixels, 0, width, 0, 0, width, height);
		return target;
	}
}
