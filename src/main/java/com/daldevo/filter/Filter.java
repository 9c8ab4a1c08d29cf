/*
 * Named photo filters, each constant taking one of two paths. Constants built with true hand the
 * bitmap to the shared FilterProcessor with their matching effect. Those built with false run
 * prepare, then filterPixel on every pixel in row order, then finish. init must be called first to
 * set the context used for overlay resources and to create the processor. apply returns a filtered
 * copy by default or filters a mutable bitmap in place, and it returns its input unfiltered when
 * it cannot proceed.
 */
package com.daldevo.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.daldevo.R;

public enum Filter {
	/**
	 * For the four processor-backed constants only applyDirect runs, because applyFilter takes the
	 * direct path for them and never calls their per-pixel methods.
	 */
	CHARMING(true) {

		@Override
		protected void applyDirect(Bitmap b) {
			processor.applyEffect(b, FilterProcessor.Effect.CHARMING, true);
		}

		@Override
		protected int prepare(Bitmap b) {
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
								  int bl) {
			return 0;
		}

		@Override
		protected int finish() {
			return 0;
		}
	},

	DAZZLING(true) {

		@Override
		protected void applyDirect(Bitmap b) {
			processor.applyEffect(b, FilterProcessor.Effect.DAZZLING, true);
		}

		@Override
		protected int prepare(Bitmap b) {
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
								  int bl) {
			return 0;
		}

		@Override
		protected int finish() {
			return 0;
		}
	},

	DELIGHTFUL(true) {
		@Override
		protected void applyDirect(Bitmap b) {
			processor.applyEffect(b, FilterProcessor.Effect.DELIGHTFUL, true);
		}

		@Override
		protected int prepare(Bitmap b) {
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
								  int bl) {
			return 0;
		}

		@Override
		protected int finish() {
			return 0;
		}
	},

	PASSIONATE(true) {
		@Override
		protected void applyDirect(Bitmap b) {
			processor.applyEffect(b, FilterProcessor.Effect.PASSIONATE, true);
		}

		@Override
		protected int prepare(Bitmap b) {
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
								  int bl) {
			return 0;
		}

		@Override
		protected int finish() {
			return 0;
		}
	},

	MOMENTOUS(false) {

		// overlay and adjust live on the enum constant itself between prepare and finish, so two
		// applies on the same constant must not overlap.
		private Bitmap overlay;
		int red;
		int green;
		int blue;
		private ColorAdjust adjust;

		@Override
		protected int prepare(Bitmap b) {
			// Returns -1 if the overlay cannot be brought to the bitmap's exact size, and
			// applyFilter then leaves the pixels untouched.
			overlay = loadScaledResource(b, R.drawable.image1);
			if (overlay == null) {
				return -1;
			}
			// Red factor 1.1, green 1.0, blue 0.9, applied after the overlay blend.
			adjust = new ColorAdjust(0.1f, 0.0f, -0.1f);
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int color, int a, int r, int g,
				int bl) {
			int c = overlay.getPixel(x, y);
			red = c >> 16 & 0xff;
			green = c >> 8 & 0xff;
			blue = c & 0xff;

			// The photo channel is the overlay blend's src, so the photo decides between multiply
			// and screen for each channel.
			c = Color.argb(a, ColorMath.overlayChannel(r, red),
					ColorMath.overlayChannel(g, green),
					ColorMath.overlayChannel(bl, blue));

			return adjust.adjustColor(x, y, c);
		}

		@Override
		protected void applyDirect(Bitmap b) {
		}

		@Override
		protected int finish() {
			// Recycled once per apply after the pass; the next prepare loads a fresh one.
			overlay.recycle();
			overlay = null;
			return 0;
		}
	},


	SUNSET(false) {

		private Bitmap overlay;
		int red;
		int green;
		int blue;

		@Override
		protected int prepare(Bitmap b) {
			overlay = loadScaledResource(b, R.drawable.image2);
			if (overlay == null) {
				return -1;
			}
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int color, int a, int r, int g,
				int bl) {
			int c = overlay.getPixel(x, y);
			red = c >> 16 & 0xff;
			green = c >> 8 & 0xff;
			blue = c & 0xff;

			// Same overlay blend as MOMENTOUS, with no color adjustment afterwards.
			return Color.argb(a, ColorMath.overlayChannel(r, red),
					ColorMath.overlayChannel(g, green),
					ColorMath.overlayChannel(bl, blue));

		}

		@Override
		protected void applyDirect(Bitmap b) {
		}

		@Override
		protected int finish() {
			overlay.recycle();
			overlay = null;
			return 0;
		}
	},


	SUNSHINE(false) {
		private ColorAdjust adjust;
		int red;
		int green;
		int blue;

		@Override
		protected int prepare(Bitmap b) {
			// No overlay image is used here; blue is halved, so finish has nothing to recycle.
			adjust = new ColorAdjust(0.0f, 0.0f, -0.5f);
			return 0;
		}

		@Override
		protected void applyDirect(Bitmap b) {
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
				int bl) {
			int c = adjust.adjustColor(x, y, p);
			red = Color.red(c);
			green = Color.green(c);
			blue = Color.blue(c);

			// The adjusted pixel acts as src and the original as dst: pixel (100, 100, 200)
			// becomes (100, 100, 100) after adjustment, and the blend gives red 78, green 78, blue
			// 156.
			return Color.argb(a, ColorMath.overlayChannel(red, r),
					ColorMath.overlayChannel(green, g),
					ColorMath.overlayChannel(blue, bl));
		}

		@Override
		protected int finish() {
			return 0;
		}
	},

	DISCO(false) {

		private Bitmap overlay;
		int red;
		int green;
		int blue;

		@Override
		protected int prepare(Bitmap b) {
			overlay = loadScaledResource(b, R.drawable.image_disco);
			if (overlay == null) {
				return -1;
			}
			return 0;
		}

		@Override
		protected int filterPixel(int x, int y, int p, int a, int r, int g,
				int bl) {
			int c = overlay.getPixel(x, y);
			red = Color.red(c);
			green = Color.green(c);
			blue = Color.blue(c);

			// Soft light with the photo channel as src and the overlay channel as dst.
			red = ColorMath.softLightChannel(r, red);
			green = ColorMath.softLightChannel(g, green);
			blue = ColorMath.softLightChannel(bl, blue);

			// With amt 1.0, mix returns its first argument, so the soft-light result passes
			// through unchanged.
			red = ColorMath.mix(red, r, 1.0f);
			green = ColorMath.mix(green, g, 1.0f);
			blue = ColorMath.mix(blue, bl, 1.0f);

			return Color.argb(a, red, green, blue);

		}

		@Override
		protected void applyDirect(Bitmap b) {
		}

		@Override
		protected int finish() {
			overlay.recycle();
			overlay = null;
			return 0;
		}
	},
    SPACIE(false) {

        private Bitmap overlay;
        int red;
        int green;
        int blue;

        @Override
        protected int prepare(Bitmap b) {
            overlay = loadScaledResource(b, R.drawable.image_spacie);
            if (overlay == null) {
                return -1;
            }
            return 0;
        }

        @Override
        protected int filterPixel(int x, int y, int p, int a, int r, int g,
                                  int bl) {
            int c = overlay.getPixel(x, y);
            red = Color.red(c);
            green = Color.green(c);
            blue = Color.blue(c);

            red = ColorMath.softLightChannel(r, red);
            green = ColorMath.softLightChannel(g, green);
            blue = ColorMath.softLightChannel(bl, blue);

            red = ColorMath.mix(red, r, 1.0f);
            green = ColorMath.mix(green, g, 1.0f);
            blue = ColorMath.mix(blue, bl, 1.0f);

            return Color.argb(a, red, green, blue);

        }

        @Override
        protected void applyDirect(Bitmap b) {
        }

        @Override
        protected int finish() {
            overlay.recycle();
            overlay = null;
            return 0;
        }
    },
    UNIVERSE(false) {

        private Bitmap overlay;
        int red;
        int green;
        int blue;

        @Override
        protected int prepare(Bitmap b) {
            // Each overlay constant loads its own drawable; the rest of the pass matches DISCO.
            overlay = loadScaledResource(b, R.drawable.image_universe);
            if (overlay == null) {
                return -1;
            }
            return 0;
        }

        @Override
        protected int filterPixel(int x, int y, int p, int a, int r, int g,
                                  int bl) {

            int c = overlay.getPixel(x, y);
            red = Color.red(c);
            green = Color.green(c);
            blue = Color.blue(c);

            red = ColorMath.softLightChannel(r, red);
            green = ColorMath.softLightChannel(g, green);
            blue = ColorMath.softLightChannel(bl, blue);

            red = ColorMath.mix(red, r, 1.0f);
            green = ColorMath.mix(green, g, 1.0f);
            blue = ColorMath.mix(blue, bl, 1.0f);

            return Color.argb(a, red, green, blue);

        }

        @Override
        protected void applyDirect(Bitmap b) {
        }

        @Override
        protected int finish() {
            overlay.recycle();
            overlay = null;
            return 0;
        }
    };


	protected static FilterProcessor processor;
	private static Context appContext;
	/**
	 * Selects the processor path (true) or the per-pixel path (false) for this constant; apply's
	 * inPlace parameter is a separate choice about copying.
	 */
	private boolean inPlace;
	private static final String TAG = Filter.class.getSimpleName();
	Filter(boolean originalModifier) {
		this.inPlace = originalModifier;
	}
	public Bitmap apply(Bitmap bitmap) {
		return apply(bitmap, false);
	}


	public Bitmap apply(Bitmap bitmap, boolean inPlace) {

		// Without init there is no context for overlay resources, so the input is returned
		// unfiltered.
		if (appContext == null) {
			return bitmap;
		}


		if (bitmap == null) {
			return bitmap;
		}
		if (inPlace) {
			// An immutable bitmap cannot be written, so in-place mode returns it unfiltered.
			if (!bitmap.isMutable()) {
				return bitmap;
			}
		} else {
			try {
				// The copy is always a mutable ARGB_8888 bitmap, whatever the source config; if
				// memory runs out, the original comes back unfiltered.
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			} catch (OutOfMemoryError e) {

				return bitmap;
			}
		}
		applyFilter(bitmap);

		return bitmap;
	}

	private void applyFilter(Bitmap b) {
		if (inPlace) {
			applyDirect(b);
		} else {

			// A nonzero prepare result skips both the pixel pass and finish.
			if (prepare(b) != 0) {
				return;
			}
			applyPerPixel(b);
			finish();
		}
	}

	private void applyPerPixel(Bitmap b) {
		// Works one pixel at a time with getPixel and setPixel; the channels are split here so
		// that filterPixel receives them together with the packed value and the position.
		for (int y = 0; y < b.getHeight(); y++) {
			for (int x = 0; x < b.getWidth(); x++) {
				int p = b.getPixel(x, y);
				int a = Color.alpha(p);
				int r = Color.red(p);
				int g = Color.green(p);
				int bl = Color.blue(p);
				b.setPixel(x, y, filterPixel(x, y, p, a, r, g, bl));
			}
		}
	}

	protected abstract int prepare(Bitmap b);

	protected abstract void applyDirect(Bitmap b);

	protected abstract int filterPixel(int x, int y, int p, int a, int r,
			int g, int b);

	protected abstract int finish();

	private static Bitmap loadScaledResource(Bitmap b, int resId) {
		int w = b.getWidth();
		int h = b.getHeight();
		// Decoding with a sample size keeps the intermediate overlay small before it is scaled to
		// exactly w by h; a 2000x1500 overlay with a 1000x750 request decodes at sample size 2.
		Bitmap overlay = BitmapUtils.decodeSampledResource(appContext.getResources(), resId, w, h);
		overlay = Bitmap.createScaledBitmap(overlay, w, h, false);
		// Any size mismatch returns null, which prepare turns into -1.
		if (overlay.getWidth() != w || overlay.getHeight() != h) {
			return null;
		}
		return overlay;
	}


	/**
	 * Must run before any apply; this context serves the resource lookups of every later call and
	 * creates the shared processor.
	 */
	public static void init(Context context) {
		appContext = context;
		processor = new FilterProcessor(context);
	}
}
