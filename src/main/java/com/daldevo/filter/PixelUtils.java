package com.daldevo.filter;

final class PixelUtils {

	/**
	 * Clamps a channel value to 0..255.
	 */
	public static final int clampChannel(int value) {
		return Math.max(0, Math.min(255, value));
	}
}
