/*
 * Feeds one still image to main as a camera frame and saves a PNG of the window. The image file is
 * scaled to the camera's preview size and converted to NV21. The window is then drawn into an ARGB
 * bitmap and written as PNG. Without a frame property the frame step is skipped, so the picture
 * shows main with no camera frame. Log lines under the B4A tag, which BA.LogInfo writes, are
 * printed after the screen is saved.
 */
package com.zenvoza.nightvisiontelescope;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would, with its permissions granted, hands the camera
 * the picture given by -Dframe=path as a preview frame, saves a picture of the screen and prints the
 * app's log. Run by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		main activity = AppRun.start();
		String frame = System.getProperty("frame");
		if (frame != null) {
			Camera.Size size = AppRun.camera().getParameters().getPreviewSize();
			// The image is scaled to the preview size first, so an image of any size works.
			shadowOf(AppRun.camera()).invokePreviewCallback(nv21(BitmapFactory.decodeFile(frame), size.width, size.height));
			AppRun.idle();
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Defaults to target/screen.png under the working directory unless -Dscreenshot gives
		// another path.
		File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println("B4A: " + item.msg);
		System.out.println("Screen: " + png);
	}

	/** The picture scaled to the preview size, as the camera's NV21 bytes: the Y plane, then V and U interleaved. */
	static byte[] nv21(Bitmap picture, int width, int height) {
		Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);
		byte[] out = new byte[width * height * 3 / 2];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int c = scaled.getPixel(x, y), r = Color.red(c), g = Color.green(c), b = Color.blue(c);
				// Integer BT.601 luma in the 16 to 235 range: white gives (220 * 255 + 128) >> 8 =
				// 219, plus 16 = 235, and black gives 16.
				out[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				// One chroma pair per 2x2 block, taken from the block's top-left pixel.
				if (y % 2 == 0 && x % 2 == 0) {
					// Row y / 2 of the half-height chroma plane at even column x: pixel (2, 2) of
					// a 640-wide frame lands at 307200 + 640 + 2.
					int i = width * height + y / 2 * width + x;
					// V (Cr) comes first and U (Cb) follows at i + 1, the NV21 order. A grey pixel
					// gives 128 for both, since each set of weights sums to zero.
					out[i] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					out[i + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return out;
	}
}
