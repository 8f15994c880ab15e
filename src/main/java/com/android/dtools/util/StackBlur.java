package com.android.dtools.util;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the mean of its neighbours within radius, weighted by
 * radius + 1 - distance, first along the rows, then along the columns. Kept as running sums, so
 * the cost does not grow with the radius.
 */
public class StackBlur {

	/**
	 * @param canReuseInBitmap blur src itself (it must be mutable) instead of a copy
	 */
	public static Bitmap blur(Bitmap src, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap ? src : src.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int y = 0; y < h; y++) {
			blurLine(pix, tmp, y * w, 1, w, radius);
		}
		for (int x = 0; x < w; x++) {
			blurLine(tmp, pix, x, w, h, radius);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** blurs the len pixels at start, start + step, ... of src into dst, channel by channel */
	private static void blurLine(int[] src, int[] dst, int start, int step, int len, int r) {
		int div = (r + 1) * (r + 1);
		for (int i = 0; i < len; i++) {
			dst[start + i * step] = 0;
		}
		for (int shift = 0; shift < 32; shift += 8) {
			long sum = 0, sumOut = 0, sumIn = 0;
			for (int i = -r; i <= r; i++) {
				int p = channel(src, start, step, len, i, shift);
				sum += (long) (r + 1 - Math.abs(i)) * p;
				if (i <= 0) {
					sumOut += p;
				} else {
					sumIn += p;
				}
			}
			for (int x = 0; x < len; x++) {
				dst[start + x * step] |= (int) (sum / div) << shift;
				sum -= sumOut;
				sumOut -= channel(src, start, step, len, x - r, shift);
				sumIn += channel(src, start, step, len, x + r + 1, shift);
				sum += sumIn;
				int next = channel(src, start, step, len, x + 1, shift);
				sumIn -= next;
				sumOut += next;
			}
		}
	}

	/** one channel of pixel i of the line, the edge pixels repeating beyond its ends */
	private static int channel(int[] src, int start, int step, int len, int i, int shift) {
		int k = i < 0 ? 0 : (i >= len ? len - 1 : i);
		return (src[start + k * step] >>> shift) & 0xff;
	}
}
