/*
 * Applies a 3x3 weighted kernel to every interior pixel of a bitmap and writes the clamped result
 * into a new bitmap of the same size and config.
 */
package com.daldevo.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ConvolutionMatrix {

	public double[][] kernel;

	public double offset = 1;

	public double divisor = 1;

	public ConvolutionMatrix(int size) {

		kernel = new double[size][size];
	}


	public void setKernel(double[][] kernel) {
		// Copies only the top-left 3x3 block, so both matrices need at least three rows and
		// columns.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				this.kernel[i][j] = kernel[i][j];
			}
		}
	}


	public static Bitmap convolve(Bitmap bmpIn, ConvolutionMatrix cM) {
		int width = bmpIn.getWidth();
		int height = bmpIn.getHeight();

		int pixels[][] = new int[3][3];

		Bitmap out = Bitmap.createBitmap(width, height, bmpIn.getConfig());
		int A, R, G, B;
		// The window's top-left corner stops two short of each edge, and the result goes to its
		// center, so the outer one-pixel border is never written.
		for (int i = 0; i < height - 2; i++) {
			for (int j = 0; j < width - 2; j++) {

				for (int i2 = 0; i2 < 3; i2++) {
					for (int j2 = 0; j2 < 3; j2++) {

						// The first index is the x offset and the second the y offset, so
						// kernel[a][b] weights column a, row b.
						pixels[i2][j2] = bmpIn.getPixel(j + i2, i + j2);
					}
				}
				A = Color.alpha(pixels[1][1]);

				int sumR = 0;
				int sumG = 0;
				int sumB = 0;

				for (int i2 = 0; i2 < 3; i2++) {
					for (int j2 = 0; j2 < 3; j2++) {

						// Compound assignment to an int truncates the running sum after each added
						// term.
						sumR += Color.red(pixels[i2][j2]) * cM.kernel[i2][j2];
					
						sumG += Color.green(pixels[i2][j2]) * cM.kernel[i2][j2];
					
						sumB += Color.blue(pixels[i2][j2]) * cM.kernel[i2][j2];
					
					}
				}

				// Example: a kernel of all 1s with divisor 9 and offset 0 on a flat red of 90
				// gives 810 / 9 + 0 = 90; results are clamped to 0..255 and alpha comes from the
				// center pixel.
				R = (int) (sumR / cM.divisor + cM.offset);
				if (R < 0) {
					R = 0;
				} else if (R > 255) {
					R = 255;
				}

			
				G = (int) (sumG / cM.divisor + cM.offset);
				if (G < 0) {
					G = 0;
				} else if (G > 255) {
					G = 255;
				}

				B = (int) (sumB / cM.divisor + cM.offset);
				if (B < 0) {
					B = 0;
				} else if (B > 255) {
					B = 255;
				}

				out.setPixel(j + 1, i + 1, Color.argb(A, R, G, B));
			}
		}
		return out;
	}

}
