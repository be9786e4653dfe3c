// Stand-in for OpenCV's JavaCameraView, a camera device stand-in: a SurfaceView over
// android.hardware.Camera whose NV21 preview frames reach the listener as gray and RGBA Mats.
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

@SuppressWarnings("deprecation")
public class JavaCameraView extends CameraBridgeViewBase implements Camera.PreviewCallback {
	protected Camera mCamera;
	private int width, height;

	public JavaCameraView(Context context, int cameraId) {
		super(context, cameraId);
	}

	/** Opens the camera, reports the preview size and starts the preview. */
	@Override
	public void enableView() {
		if (mCamera != null)
			return;
		// Opens the default back-facing camera whatever cameraId was; OpenCV honours cameraId.
		mCamera = Camera.open();
		Camera.Size size = mCamera.getParameters().getPreviewSize();
		width = size.width;
		height = size.height;
		if (mListener != null)
			mListener.onCameraViewStarted(width, height);
		mCamera.setPreviewCallback(this);
		mCamera.startPreview();
	}

	@Override
	public void disableView() {
		if (mCamera == null)
			return;
		mCamera.setPreviewCallback(null);
		mCamera.stopPreview();
		mCamera.release();
		mCamera = null;
		if (mListener != null)
			mListener.onCameraViewStopped();
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		final Mat yuv = new Mat(height + height / 2, width, CvType.CV_8UC1);
		yuv.put(0, 0, data);
		if (mListener != null) {
			// The returned Mat is dropped; OpenCV draws it on the view.
			mListener.onCameraFrame(new CvCameraViewFrame() {
				public Mat gray() {
					return yuv.submat(0, height, 0, width).clone();
				}

				public Mat rgba() {
					Mat rgba = new Mat();
					Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21);
					return rgba;
				}
			});
		}
	}
}
