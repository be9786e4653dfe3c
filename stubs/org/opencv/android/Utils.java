// Stand-in for OpenCV's Android Utils: copies a Mat's pixels into a Bitmap of the same size.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.Mat;

public class Utils {
	/** The Mat is 8-bit gray, RGB or RGBA. */
	public static void matToBitmap(Mat mat, Bitmap bitmap) {
		// Depth goes unchecked and a size mismatch throws IllegalArgumentException; OpenCV asserts
		// 8-bit input, throwing CvException.
		int w = mat.cols(), h = mat.rows(), ch = mat.channels();
		if (w != bitmap.getWidth() || h != bitmap.getHeight())
			throw new IllegalArgumentException("Mat " + w + "x" + h + " and bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " differ");
		byte[] data = new byte[w * h * ch];
		mat.get(0, 0, data);
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			int p = i * ch;
			int r = data[p] & 0xff;
			int g = ch < 3 ? r : data[p + 1] & 0xff;
			int b = ch < 3 ? r : data[p + 2] & 0xff;
			pixels[i] = Color.argb(ch == 4 ? data[p + 3] & 0xff : 255, r, g, b);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}
}
