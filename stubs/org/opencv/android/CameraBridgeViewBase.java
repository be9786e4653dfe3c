// Stand-in for OpenCV's Android camera view base: the listener and frame types and the view's
// switch on and off.
package org.opencv.android;

import android.content.Context;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends SurfaceView {
	public static final int CAMERA_ID_ANY = -1;
	protected CvCameraViewListener2 mListener;

	public interface CvCameraViewListener2 {
		void onCameraViewStarted(int width, int height);

		void onCameraViewStopped();

		Mat onCameraFrame(CvCameraViewFrame inputFrame);
	}

	public interface CvCameraViewFrame {
		Mat gray();

		Mat rgba();
	}

	/**
	 * cameraId is dropped; OpenCV's view keeps it to pick the camera.
	 */
	public CameraBridgeViewBase(Context context, int cameraId) {
		super(context);
	}

	public void setCvCameraViewListener(CvCameraViewListener2 listener) {
		mListener = listener;
	}

	public abstract void enableView();

	public abstract void disableView();
}
