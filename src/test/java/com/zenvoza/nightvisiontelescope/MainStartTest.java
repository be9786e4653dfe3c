package com.zenvoza.nightvisiontelescope;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class MainStartTest {
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static String lastRequest(main activity) {
		return shadowOf(activity).getLastRequestedPermission().requestedPermissions[0];
	}

	@Test
	public void startLoadsTheLayoutAndAsksForPermissionsInTurn() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		int width = activity.layout.getWidth(), height = activity.layout.getHeight();
		assertEquals((int) (height - 0.4 * width), activity._button4.getTop());
		assertEquals((int) (320.0 * 2), activity._panel4.getWidth());
		assertEquals("Colour", activity._button1.getObject().getText().toString());
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, lastRequest(activity));
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
		idle();
		assertEquals(Manifest.permission.RECORD_AUDIO, lastRequest(activity));
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {0});
		idle();
		assertEquals(Manifest.permission.CAMERA, lastRequest(activity));
	}
}
