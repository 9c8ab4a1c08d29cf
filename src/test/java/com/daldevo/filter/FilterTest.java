/*
 * Checks Filter's effects pixel by pixel on a 3x3 ARGB_8888 bitmap, building the expected colours
 * from ColorMath's blend channels. Image filters are expected to blend every pixel with the colour
 * at (0, 0) of their drawable. Tone filters use a fixed colour or a per-channel scale. The file
 * also tests DAZZLING's border handling, in-place and null input, ConvolutionMatrix's kernel order
 * and BitmapUtils' sample size.
 */
package com.daldevo.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.daldevo.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Nine opaque colours, including black and white, with 0x80 and 0x7f on either side of the
     * overlay's 128 threshold.
     */
    private static final int[] PIXELS = {
            0xff102030, 0xff405060, 0xff708090,
            0xffa0b0c0, 0xffd0e0f0, 0xff000000,
            0xffffffff, 0xff808080, 0xff7f7f7f};

    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /**
     * Maps one input pixel to the pixel a filter is expected to produce from it.
     */
    private interface Rule {
        int expected(int pixel);
    }

    @Before
    public void init() {
        // Runs before each test, so every Filter is initialised with the application context
        // before apply is called.
        Filter.init(RuntimeEnvironment.getApplication());
    }

    private static Bitmap source(int[] pixels) {
        // A bitmap built from an int array is immutable, so a filter must work on a copy and leave
        // it unchanged.
        return Bitmap.createBitmap(pixels, 3, 3, Bitmap.Config.ARGB_8888);
    }

    /** Each output pixel follows the rule, and the input stays as it was. */
    private static void assertFilters(Filter filter, Rule rule) {
        Bitmap input = source(PIXELS);
        Bitmap output = filter.apply(input);
        for (int i = 0; i < PIXELS.length; i++) {
            // i % 3 and i / 3 turn the row-major index into (x, y). The second check confirms the
            // input bitmap was not written.
            assertEquals(filter + " pixel " + i, rule.expected(PIXELS[i]), output.getPixel(i % 3, i / 3));
            assertEquals(PIXELS[i], input.getPixel(i % 3, i / 3));
        }
    }

    private int colorOf(int drawable) {
        // Only the top-left pixel is taken as the drawable's colour.
        return BitmapFactory.decodeResource(resources, drawable).getPixel(0, 0);
    }

    /**
     * Per channel, with the pixel as base and c as the blend colour. Alpha comes from the pixel.
     */
    private static int overlay(int p, int c) {
        return Color.argb(Color.alpha(p), ColorMath.overlayChannel(Color.red(p), Color.red(c)),
                ColorMath.overlayChannel(Color.green(p), Color.green(c)),
                ColorMath.overlayChannel(Color.blue(p), Color.blue(c)));
    }

    private static int softLight(int p, int c) {
        return Color.argb(Color.alpha(p), ColorMath.softLightChannel(Color.red(p), Color.red(c)),
                ColorMath.softLightChannel(Color.green(p), Color.green(c)),
                ColorMath.softLightChannel(Color.blue(p), Color.blue(c)));
    }

    /**
     * Each product is truncated to int, then capped. For example, blue 0xf0 at 1.2 gives 288,
     * which becomes 255.
     */
    private static int scale(int p, float red, float green, float blue) {
        return Color.argb(Color.alpha(p), Math.min(255, (int) (Color.red(p) * red)),
                Math.min(255, (int) (Color.green(p) * green)), Math.min(255, (int) (Color.blue(p) * blue)));
    }

    @Test
    public void overlayImageFiltersBlendEachPixelWithTheirImage() {
        int image1 = colorOf(R.drawable.image1);
        // MOMENTOUS is expected to overlay first, then scale red by 1.1 and blue by 0.9.
        assertFilters(Filter.MOMENTOUS, p -> scale(overlay(p, image1), 1.1f, 1f, 0.9f));
        int image2 = colorOf(R.drawable.image2);
        assertFilters(Filter.SUNSET, p -> overlay(p, image2));
        int disco = colorOf(R.drawable.image_disco);
        assertFilters(Filter.DISCO, p -> softLight(p, disco));
        int spacie = colorOf(R.drawable.image_spacie);
        assertFilters(Filter.SPACIE, p -> softLight(p, spacie));
        int universe = colorOf(R.drawable.image_universe);
        assertFilters(Filter.UNIVERSE, p -> softLight(p, universe));
    }

    @Test
    public void toneFiltersBlendEachPixelWithTheirTone() {
        assertFilters(Filter.CHARMING, p -> softLight(p, Color.rgb(255, 192, 203)));
        assertFilters(Filter.PASSIONATE, p -> overlay(p, Color.RED));
        assertFilters(Filter.DELIGHTFUL, p -> scale(p, 1.2f, 1.2f, 1.2f));
        // Blue halved, then overlaid onto the original.
        assertFilters(Filter.SUNSHINE, p -> overlay(scale(p, 1f, 1f, 0.5f), p));
    }

    @Test
    public void dazzlingSharpensTheInsideAndKeepsTheBorder() {
        int[] pixels = new int[9];
        Arrays.fill(pixels, 0xff40281e);
        pixels[4] = 0xff605028;
        // With offset 0, only the centre changes. The eight border pixels must keep 0xff40281e,
        // because DAZZLING copies the sharpened values only inside the one-pixel border.
        Bitmap output = Filter.DAZZLING.apply(source(pixels));
        for (int i = 0; i < pixels.length; i++) {
            // 5 * centre - 4 * neighbour: (480 - 256, 400 - 160, 200 - 120).
            assertEquals(i == 4 ? 0xffe0f050 : pixels[i], output.getPixel(i % 3, i / 3));
        }
    }

    @Test
    public void applyInPlaceWritesOnlyAMutableBitmap() {
        // copy(..., true) gives a mutable bitmap, which in-place mode must return as the same
        // object with its pixels changed.
        Bitmap mutable = source(PIXELS).copy(Bitmap.Config.ARGB_8888, true);
        assertSame(mutable, Filter.PASSIONATE.apply(mutable, true));
        assertEquals(overlay(PIXELS[0], Color.RED), mutable.getPixel(0, 0));

        Bitmap immutable = source(PIXELS);
        // On an immutable bitmap, in-place mode is expected to return the same object with its
        // pixels unchanged.
        assertSame(immutable, Filter.PASSIONATE.apply(immutable, true));
        assertEquals(PIXELS[0], immutable.getPixel(0, 0));
        // A null bitmap is expected to give null rather than throw.
        assertNull(Filter.SUNSET.apply(null));
    }

    @Test
    public void blendChannelsFollowTheirFormulas() {
        // Below 128 twice the product, otherwise the screen.
        assertEquals(64, ColorMath.overlayChannel(64, 128));
        // Screen branch: 255 − 2 × 55 × 155 / 255 = 255 − 66 = 189, with integer division.
        assertEquals(189, ColorMath.overlayChannel(200, 100));
        assertEquals(134, ColorMath.softLightChannel(100, 200));
    }

    @Test
    public void convolveReadsItsKernelByColumnThenRow() {
        ConvolutionMatrix matrix = new ConvolutionMatrix(3);
        double[][] kernel = new double[3][3];
        // Column 1, row 2: the pixel below the centre, plus the default offset of 1.
        kernel[1][2] = 1;
        matrix.setKernel(kernel);
        Bitmap output = ConvolutionMatrix.convolve(source(PIXELS), matrix);
        // The pixel below the centre is 0xff808080, so each channel is 0x80 + 1 = 0x81 and alpha
        // stays 0xff.
        assertEquals(0xff818181, output.getPixel(1, 1));
        // convolve leaves the border unwritten, so a corner reads as 0.
        assertEquals(0, output.getPixel(0, 0));
    }

    @Test
    public void sampleSizeFollowsTheShorterSide() {
        // Only outWidth and outHeight are set, as a bounds-only decode would leave them.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000x3000 against 1000x1000: the shorter side gives 3000 / 1000 = 3, not 4.
        assertEquals(3, BitmapUtils.calculateSampleSize(options, 1000, 1000));
        options.outWidth = 1000;
        options.outHeight = 2000;
        // 1000x2000 against 500x500: 1000 / 500 = 2.
        assertEquals(2, BitmapUtils.calculateSampleSize(options, 500, 500));
        // A request equal to the image size gives 1, which means no down-sampling.
        assertEquals(1, BitmapUtils.calculateSampleSize(options, 1000, 2000));

        // The 64-pixel placeholder at a quarter of its size.
        assertEquals(16, BitmapUtils.decodeSampledResource(resources, R.drawable.image1, 16, 16).getWidth());
    }
}
