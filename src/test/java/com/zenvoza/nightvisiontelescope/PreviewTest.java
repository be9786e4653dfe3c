/*
 * Checks how main turns a camera frame into the picture on panel1. Levels are stretched so the
 * darkest luma shows black and the brightest shows full intensity. The colour mode picks the
 * channel, the quality modes blend with the previous frame, and a HUD line is drawn near the top.
 * It also checks how the exposure bar maps to the camera's exposure compensation and how the torch
 * toggles. Results come from panel1's bitmap, main's statics, toasts and the shadow camera's
 * parameters.
 */
package com.zenvoza.nightvisiontelescope;

import static com.zenvoza.nightvisiontelescope.AppRun.camera;
import static com.zenvoza.nightvisiontelescope.AppRun.click;
import static com.zenvoza.nightvisiontelescope.AppRun.frame;
import static com.zenvoza.nightvisiontelescope.AppRun.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
	@Test
	public void frameIsEqualizedIntoTheRedChannelWithTheHud() {
		main activity = AppRun.start();
		// One click of button1 gives Red and one of button2 gives Normal mode, which the toast
		// confirms.
		click(activity._button1.getObject());
		click(activity._button2.getObject());
		assertEquals("Normal mode", ShadowToast.getTextOfLatestToast());
		frame(50, 100);
		Bitmap shown = shown(activity);
		// Luma 50 on the left half and 100 on the right become black and full red, the two ends of
		// the stretched range.
		assertEquals(Color.rgb(0, 0, 0), shown.getPixel(10, 400));
		assertEquals(Color.rgb(255, 0, 0), shown.getPixel(630, 400));
		// in red mode only the magenta HUD text, centred near the top, has blue in it
		int hud = 0;
		for (int x = 0; x < 640; x++)
			for (int y = 0; y < 480; y++)
				hud += Color.blue(shown.getPixel(x, y)) > 100 ? (y < 40 && x > 200 && x < 440 ? 1 : 1000) : 0;
		assertTrue(hud > 0 && hud < 1000);
	}

	@Test
	public void qualityModesBlendWithThePreviousFrame() {
		main activity = AppRun.start();
		click(activity._button1.getObject());
		frame(100, 100);
		frame(200, 200);
		// Uniform frames of 100 then 200 show 130 in this mode, so the earlier frame still counts.
		assertEquals(130, Color.red(shown(activity).getPixel(10, 400)));
		click(activity._button2.getObject());
		click(activity._button2.getObject());
		assertEquals("High-Quality mode (fast)", ShadowToast.getTextOfLatestToast());
		frame(100, 100);
		frame(200, 200);
		// The fast high-quality mode, two more clicks of button2 away, shows 170 for the same pair
		// of frames.
		assertEquals(170, Color.red(shown(activity).getPixel(10, 400)));
	}

	@Test
	public void colourModeCyclesAndPicksTheChannel() {
		main activity = AppRun.start();
		String[] names = {"Red", "Green", "Blue", "Color"};
		int[] masks = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFFFF};
		// Clicks one to four give Red, Green, Blue and Color, with _colormode 0 to 3.
		for (int i = 0; i < 4; i++) {
			click(activity._button1.getObject());
			assertEquals(names[i], ShadowToast.getTextOfLatestToast());
			assertEquals(i, main._colormode);
		}
		// Two more clicks wrap past Color to Red and then Green, index 1 of masks.
		click(activity._button1.getObject());
		click(activity._button1.getObject());
		frame(100, 100);
		// No bit outside the green channel may be set.
		assertEquals(0, shown(activity).getPixel(10, 400) & 0xFFFFFF & ~masks[1]);
	}

	@Test
	public void exposureBarIsOffsetByTheMinimumAndClamped() {
		main activity = AppRun.start();
		SeekBar bar = activity._seekbar1.getObject();
		// Twelve steps which, by the results below, span -6 to 6.
		assertEquals(12, bar.getMax());
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// User progress 9 maps to 9 - 6 = 3.
		listener.onProgressChanged(bar, 9, true);
		assertEquals(3, camera().getParameters().getExposureCompensation());
		// Progress 15, beyond the maximum, is clamped to 6.
		listener.onProgressChanged(bar, 15, true);
		assertEquals(6, camera().getParameters().getExposureCompensation());
		// A change not made by the user leaves the exposure at 6.
		activity._seekbar1.setValue(2);
		assertEquals(6, camera().getParameters().getExposureCompensation());
	}

	@Test
	public void lightButtonTogglesTheTorch() {
		main activity = AppRun.start();
		click(activity._button3.getObject());
		// The first click sets the flash mode to off, the second to torch with a Light On toast,
		// and the third to off again.
		assertEquals("off", camera().getParameters().getFlashMode());
		click(activity._button3.getObject());
		assertEquals("torch", camera().getParameters().getFlashMode());
		assertEquals("Light On", ShadowToast.getTextOfLatestToast());
		click(activity._button3.getObject());
		assertEquals("off", camera().getParameters().getFlashMode());
	}

	@Test
	public void cameraWithoutFlashDisablesTheLightButtonAlone() {
		// The shadow camera keeps these parameters across Camera.open, so removing the flash keys
		// here is what main finds when it opens the camera.
		Camera.Parameters parameters = Camera.open(0).getParameters();
		parameters.remove("flash-mode-values");
		parameters.remove("flash-mode");
		main activity = AppRun.start();
		// Only the light button is disabled; recording stays available.
		assertFalse(activity._button3.getObject().isEnabled());
		assertTrue(activity._button4.getObject().isEnabled());
	}
}
