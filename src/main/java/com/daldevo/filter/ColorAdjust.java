package com.daldevo.filter;

public class ColorAdjust {


    public float redScale;
    public float greenScale;
    public float blueScale;



    /**
     * Arguments are offsets from 1: 0.1 scales a channel by 1.1, and -0.5 halves it.
     */
    public ColorAdjust(float red, float green, float blue) {
        redScale = 1.0f + red;
        greenScale = 1.0f + green;
        blueScale = 1.0f + blue;
    }



    public int adjustColor(final int x, final int y, final int p0) {
        // Alpha is kept as is. Each channel is scaled, truncated to int, then clamped.
        int a1 = (p0 & 0xFF000000);
        int r1 = (p0 & 0x00FF0000) >> 16;
        r1 = PixelUtils.clampChannel((int) (r1 * redScale));
        int g1 = (p0 & 0x0000FF00) >> 8;
        g1 = PixelUtils.clampChannel((int) (g1 * greenScale));
        int b1 = (p0 & 0x000000FF);
        b1 = PixelUtils.clampChannel((int) (b1 * blueScale));
        return (a1 | (r1 << 16) | (g1 << 8) | b1);
    }


    public String toString() {
        return("Colors/Adjust RGB...");
    }
}
