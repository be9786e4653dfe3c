// Stand-in for the B4A runtime's Canvas, Bitmap and Rect objects.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	private Canvas canvas;

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	/** Draws straight into the bitmap. */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	/** The text size is scaled with the device, as view text sizes are. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		paint.setColor(color);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
	}
}
