package com.zenvoza.nightvisiontelescope;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would, with its permissions granted, saves a picture
 * of the screen and prints the app's log. Run by name: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		main activity = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File png = new File(System.getProperty("screenshot", "target/screen.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
			System.out.println("B4A: " + item.msg);
		System.out.println("Screen: " + png);
	}
}
