/*
 * Scales the red, green and blue channels of a packed ARGB pixel by per-channel factors while
 * keeping alpha.
 */
package com.daldevo.filter;

public class ColorAdjust {


    public float redScale;
    public float greenScale;
    public float blueScale;



    public ColorAdjust(float red, float green, float blue) {
        // Arguments are offsets from 1, so red 0.1 gives a factor of 1.1, and a channel value of
        // 200 becomes 220 before PixelUtils.clampChannel.
        redScale = 1.0f + red;
        greenScale = 1.0f + green;
        blueScale = 1.0f + blue;
    }



    public int adjustColor(final int x, final int y, final int pixel) {
        int alpha = (pixel & 0xFF000000);
        int red = (pixel & 0x00FF0000) >> 16;
        red = PixelUtils.clampChannel((int) (red * redScale));
        int green = (pixel & 0x0000FF00) >> 8;
        green = PixelUtils.clampChannel((int) (green * greenScale));
        int blue = (pixel & 0x000000FF);
        blue = PixelUtils.clampChannel((int) (blue * blueScale));
        return (alpha | (red << 16) | (green << 8) | blue);
    }


    public String toString() {
        return("Colors/Adjust RGB...");
    }
}
