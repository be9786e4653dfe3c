/*
 * Checks main's capture buttons end to end. button6 saves the current preview frame as a 640x480
 * JPEG named by a 14-digit timestamp under NightVisionPhoto and hands it to the media scanner.
 * button4 starts and stops a MediaRecorder set up for 640x480 MPEG-4 at 15 fps. Failures in either
 * path are reported or cleaned up. Each test starts main through AppRun, feeds frames with
 * AppRun.frame and reads results from main's static fields, the shadow toast and the shadow media
 * scanner.
 */
package com.zenvoza.nightvisiontelescope;

import static com.zenvoza.nightvisiontelescope.AppRun.click;
import static com.zenvoza.nightvisiontelescope.AppRun.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
	private static File saved(String name) {
		// main saves into this folder of external storage; an empty name gives the folder itself.
		return new File(Environment.getExternalStorageDirectory(), "NightVisionPhoto/" + name);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoButtonSavesTheFrameAsJpegAndScansIt() {
		main activity = AppRun.start();
		// A frame is sent first so there is a picture to save.
		frame(60, 120);
		click(activity._button6.getObject());
		// The name checked here is also the name of the file read back below.
		assertTrue(main._lastfilename.matches("\\d{14}\\.jpg"));
		File photo = saved(main._lastfilename);
		Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
		assertEquals(640, saved.getWidth());
		assertEquals(480, saved.getHeight());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(photo.getPath()));
		// The toast ends with the saved file's name.
		assertEquals("Take a photo to 'NightVisionPhoto' " + main._lastfilename, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void photoSaveFailureIsReported() {
		main activity = AppRun.start();
		File folder = saved("");
		// Relies on start having made the folder; emptying and removing it leaves the photo
		// nowhere to be written.
		for (File f : folder.listFiles())
			f.delete();
		folder.delete();
		click(activity._button6.getObject());
		assertEquals("Save photo error!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recordButtonStartsThenStopsTheRecorder() {
		main activity = AppRun.start();
		click(activity._button4.getObject());
		// The recorder main configured, read through its shadow to check each setting.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) main._mediarecorder.getObject());
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.getOutputFormat());
		assertEquals(MediaRecorder.VideoEncoder.H264, recorder.getVideoEncoder());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
		// 1048576 bits per second, which is 2^20.
		assertEquals(1048576, recorder.getVideoEncodingBitRate());
		assertEquals(15, recorder.getVideoFrameRate());
		assertEquals(640, recorder.getVideoWidth());
		assertEquals(480, recorder.getVideoHeight());
		assertTrue(main._lastfilename.matches("\\d{14}\\.mp4"));
		// The video goes into the same folder as photos, with an .mp4 name.
		assertEquals(saved(main._lastfilename).getPath(), recorder.getOutputPath());
		assertEquals(View.VISIBLE, activity._label1.getObject().getVisibility());
		assertEquals("Recording...", activity._label1.getObject().getText().toString());
		// A frame arrives while recording, before the second click stops it.
		frame(60, 120);
		click(activity._button4.getObject());
		assertEquals(View.GONE, activity._label1.getObject().getVisibility());
		assertEquals("Record a video to 'NightVisionPhoto' " + main._lastfilename, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved(main._lastfilename).getPath()));
	}

	/** A recorder whose start fails, as MediaRecorder's does when the device can't record. */
	@Implements(MediaRecorder.class)
	public static class FailingRecorder extends ShadowMediaRecorder {
		/**
		 * Every start on a MediaRecorder throws under this shadow, so main's start-failure path
		 * runs.
		 */
		@Implementation
		protected void start() {
			throw new IllegalStateException("start failed");
		}
	}

	@Test
	@Config(shadows = FailingRecorder.class)
	public void recorderThatFailsToStartIsReleasedAndNotRecording() {
		main activity = AppRun.start();
		click(activity._button4.getObject());
		// After the failure main is not recording, has released the recorder and has hidden the
		// recording label.
		assertFalse(main._isrecording);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf((MediaRecorder) main._mediarecorder.getObject()).getState());
		assertEquals(View.GONE, activity._label1.getObject().getVisibility());
	}
}
