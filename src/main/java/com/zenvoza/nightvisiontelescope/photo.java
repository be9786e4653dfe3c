/*
 * Runs a full-screen B4A activity that either decodes the image file at _filepath into imageview1
 * or plays the video at that path in a box fitted to its aspect ratio, with one button to share
 * the file by its URI and one to close. onCreate builds a paused process BA whose subs are this
 * class's _-prefixed static methods, then polls until the layout has a size. Only then does
 * afterFirstLayout build the activity BA, run the globals sub and raise activity_create. Events
 * reach the subs only from that point until the next onPause, and mostCurrent names the instance
 * the static subs act on.
 */
package com.zenvoza.nightvisiontelescope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Shows a picked photo, or plays a picked video, full screen. main sets the process globals
 * _fileuri, _filepath, _isphoto, _videowidth and _videoheight before it starts this activity.
 */
public class photo extends Activity {
	/**
	 * The instance the static subs act on; onPause clears it so a paused instance is not reached,
	 * and onCreate and onResume set it again.
	 */
	public static photo mostCurrent;
	/**
	 * Cleared by every onCreate so a recreated activity raises create again once its new layout is
	 * measured.
	 */
	static boolean afterFirstLayout;
	/**
	 * Shared by all instances in the process and built only when null, so the sub table loaded
	 * from this class is loaded once.
	 */
	public static BA processBA;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.zenvoza.nightvisiontelescope", "com.zenvoza.nightvisiontelescope.photo");
			processBA.loadHtSubs(this.getClass());
		}
		// Paused from the start so no event reaches a sub before the views and globals exist.
		processBA.setActivityPaused(true);
		// A window feature must be requested before setContentView adds content, or Android
		// throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The layout has no width until Android measures it, so creation is finished from the
		// handler rather than here.
		BA.handler.postDelayed(new WaitForLayout(), 5);
	}
	/** Polls every 5 ms until the layout has a width, then raises the create event once. */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops polling once create has run or when no instance is current, as after onPause.
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Set before the call so a poll still queued cannot raise create a second time.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.zenvoza.nightvisiontelescope", "com.zenvoza.nightvisiontelescope.photo");
		// The shared state holds this BA weakly; BA.startActivityForResult reaches the current
		// activity through it.
		processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
		_activity = new ActivityWrapper(activityBA, "activity");
		// main's process globals are initialised before this module's globals sub creates the view
		// wrappers that activity_create uses.
		main.initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
		BA.LogInfo("** Activity (photo) Create **");
		// allowDuringPause is true because dispatch is still paused here; the last true is
		// _firsttime.
		processBA.raiseEvent2(null, true, "activity_create", false, true);
		processBA.setActivityPaused(false);
	}
	@Override
	public void onPause() {
		super.onPause();
		// An older instance pausing after a newer one became current must not pause dispatch for
		// the newer one.
		if (this != mostCurrent)
			return;
		processBA.setActivityPaused(true);
		mostCurrent = null;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
		// Before the first layout activityBA is null and dispatch stays paused; afterFirstLayout
		// unpauses it instead.
		if (activityBA != null)
			processBA.setActivityPaused(false);
	}
	public static Class<?> getObject() {
		return photo.class;
	}

public static String _fileuri = "";
public static String _filepath = "";
public static boolean _isphoto = false;
public static int _videowidth = 0;
public static int _videoheight = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public static String  _process_globals() throws Exception{
_fileuri = "";
_filepath = "";
_isphoto = anywheresoftware.b4a.keywords.Common.True;
_videowidth = 0;
_videoheight = 0;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Shows the photo at _filepath in imageview1, or plays the video at _filepath in a view that keeps
 * the video's aspect ratio inside the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
int _h = 0;
VideoView _videoview = null;
mostCurrent._activity.LoadLayout("photo",mostCurrent.activityBA);
if (_isphoto) {
mostCurrent._imageview1.setBitmap(BitmapFactory.decodeFile(_filepath));
}else {
_w = mostCurrent._activity.getObject().getWidth();
_h = mostCurrent._activity.getObject().getHeight();
// The box is fitted only when both video sizes are known: on a 1280x720 activity a 640x480 video
// gives w = min(1280, 720*640/480 = 960) = 960, then h = min(720, 960*480/640 = 720) = 720.
// Otherwise the view fills the activity.
if (_videowidth>0 && _videoheight>0) {
_w = Math.min(_w,(int) ((double) _h*_videowidth/_videoheight));
_h = Math.min(_h,(int) ((double) _w*_videoheight/_videowidth));
}
_videoview = new VideoView(mostCurrent);
// Centred by halving the spare room: (1280 - 960) / 2 = 160 from the left and 0 from the top in
// the example above.
mostCurrent._activity.AddView(_videoview,(int) ((mostCurrent._activity.getObject().getWidth()-_w)/2.0),(int) ((mostCurrent._activity.getObject().getHeight()-_h)/2.0),_w,_h);
// the buttons stay on top of the video
mostCurrent._button1.getObject().bringToFront();
mostCurrent._button2.getObject().bringToFront();
_videoview.setVideoPath(_filepath);
_videoview.start();
}
return "";
}
/** Shares the shown file through the system's chooser. */
public static String  _button1_click() throws Exception{
Intent _send = new Intent(Intent.ACTION_SEND);
// The wildcard MIME type follows _isphoto, so the chooser offers apps for the kind of file shown.
_send.setType(_isphoto ? "image/*" : "video/*");
// The stream is _fileuri, not _filepath, so sharing needs main to have set the URI as well as the
// path.
_send.putExtra(Intent.EXTRA_STREAM,Uri.parse(_fileuri));
mostCurrent.startActivity(Intent.createChooser(_send,"Share"));
return "";
}
public static String  _button2_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
}
