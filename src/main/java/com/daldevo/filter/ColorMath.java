/*
 * Per-channel blend helpers on 0–255 values, used by Filter: weighted mix, multiply, overlay and
 * soft light. A 256 by 256 overlay table is filled once when the class loads.
 */
package com.daldevo.filter;

final class ColorMath {
	private static int[][] lookupTable = null;

	public static final int mix(int dst, int src, float amt) {
		// amt weights dst, so amt 1.0 returns dst and 0.5 averages the two.
		return (int) (dst * amt + (1 - amt) * src);
	}

	// Rounded approximation of src * dst / 255.
	public static final int multiplyChannel(int src, int dst) {
		int t = src * dst + 128;
		return ((t >> 8) + t) >> 8;
	}

	public static final int overlayChannel(int src, int dst) {

		// A dark src multiplies and a light src screens: src 64 with dst 200 gives 2 * 50 = 100.
		if (src < 128) {
			return multiplyChannel(src, dst) * 2;
		} else {
			return 255 - 2 * multiplyChannel(255 - src, 255 - dst);
		}
	}
	
	

	public static final int softLightChannel(int src, int dst) {
		int product = multiplyChannel(dst, src);
		return product + multiplyChannel(src, 255 - multiplyChannel(255 - src, 255 - dst) - product);
	}

	private static final int initTable() {
		lookupTable = new int[256][256];
		for (int i = 0; i < 256; i++) {
			for (int j = 0; j < 256; j++) {
				lookupTable[i][j] = overlayChannel(i, j);
			}
		}
		return 0;
	}

	static {

		initTable();
	}
}
