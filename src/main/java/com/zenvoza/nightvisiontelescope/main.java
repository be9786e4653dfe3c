/*
 * Runs the night-vision camera screen: an Android activity that hosts the BA event runtime, passes
 * OpenCV camera frames through histogram equalization, optional blending with the previous frame
 * and single-channel tinting, and shows the result in a panel with a date, time and GPS overlay.
 * The lifecycle callbacks create processBA once per process and wait for the first layout. They
 * then raise globals, activity_create and activity_resume in that order, and the handlers below
 * run from those events. Camera, recorder, frame and mode state lives in static fields shared by
 * every handler, while view wrappers live on the instance reached through mostCurrent. Photos are
 * saved from the last processed bitmap, and videos are recorded by drawing each processed frame
 * onto a MediaRecorder surface. Picked files are handed to the photo activity.
 */
package com.zenvoza.nightvisiontelescope;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.oslibrary.OSLibrary;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem before
 * onCreateOptionsMenu turns them into Android menu items.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static handlers reach the view
	 * wrappers through it, so it is null between a pause and the next resume.
	 */
	public static main mostCurrent;
	/**
	 * Reset in every onCreate, so each new instance waits for its own first layout before
	 * WaitForLayout lets afterFirstLayout run.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process; it is passed as FirstTime and
	 * cleared right after that event.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its initializers once per process, not once per activity
     * instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * The last instance that paused without finishing; a newer instance finishes it in onCreate so
     * two copies of this screen do not live side by side.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached subExists results, looked up on the first key event and reused afterwards; null means
     * the lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so it outlives activity recreation. It is built once per process
        // from the application context, and the hook subs are loaded only then.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.zenvoza.nightvisiontelescope", "com.zenvoza.nightvisiontelescope.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises resume, so early events are
        // not delivered as if the screen were running.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must be called before setContentView adds content, which is why the title
		// and full-screen settings come before the layout below.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Drops the old instance's activity BA; afterFirstLayout installs the one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Views have zero size until the first layout pass, so building the activity BA and
        // raising events is deferred to WaitForLayout; when startFromActivity returns true the
        // poll is posted here after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on BA.handler until the layout has a nonzero width, then pins the layout
	 * params to the measured size and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// If the instance paused before its layout arrived, mostCurrent is null and the poll
			// stops here.
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured height and width are written into the layout params, so the layout
			// keeps exactly that size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA around the layout, then raises globals, activity_create and
	 * activity_resume in that order; both checks against mostCurrent stop it when another instance
	 * has taken over in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.zenvoza.nightvisiontelescope", "com.zenvoza.nightvisiontelescope.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter for the new view tree of this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {

			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.zenvoza.nightvisiontelescope.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first because _activity_create uses the static wrappers they
        // create, such as _channellist, _cameraview and _uitimer; _globals then gives this
        // instance new view wrappers for LoadLayout.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create runs _activity_create with isFirst as FirstTime; the GPS object is
        // initialized only when it is true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this activity or start another, and resume must not then be
		// raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection, only on API 11 and later, so the
        // menu is rebuilt from items added during create.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }

	@Override
	 public void addMenuItem(B4AMenuItem item) {
		// Created lazily, so an activity that adds no items keeps menuItems null, which makes
		// onCreateOptionsMenu return false and show no menu.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists;
            // reflection failures are printed and otherwise ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace(); 
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its event name lowercased with BA.cul plus "_click"; for example an
			// event name "Mnu" raises "mnu_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // android.R.id.home is the action bar home button enabled in onCreateOptionsMenu; any other
    // item goes to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		/**
		 * Passes the item title as the sender and always reports the click as consumed.
		 */
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns the class object; _getbajavaobject turns its string form into a class name, and
     * CallSubDelayed and StartActivity use it to address this activity.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the first chance, and a hook returning true consumes the key before
        // activity_keypress is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is posted to the handler and reported as consumed at once;
			// whether to finish is then decided later inside runDirectly.
			if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older APIs, run the handler synchronously, so its return
				// value decides whether the key falls through to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A result of true, or null when the handler returns nothing, consumes the key; false on
		 * Back finishes the activity and false on another key lets the system handle it.
		 * _activity_keypress returns true for Menu and Back, so both are consumed.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule for activity_keyup: true or null consumes the key, false passes it to the
			// default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent for later handlers.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises no pause event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event; isDismissing is cleared again
		// once pausing is done.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing tells a user close (Finish or Back) from a pause by the system; it becomes
        // UserClosed in _activity_pause, which destroys the banner only in that case.
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared only after the pause event, so _activity_pause can still reach the view wrappers
        // through mostCurrent.
        mostCurrent = null;

        // A paused but unfinished instance is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // activityBA is null on the first resume, whose resume event afterFirstLayout raises
        // instead; later resumes post ResumeMessage, so activity_resume runs after onResume
        // returns.
        if (activityBA != null) { 
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still
     * mostCurrent when the message runs, so a resume queued for an instance that paused again is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA, which hands them to the IOnActivityResult registered in
		// _startpickerintent and so to _ion_event.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raised on every activity create, so each instance gets fresh view wrappers from
		// _globals.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Raises one activity_permissionresult event per permission. granted is true when the result
	 * is PackageManager.PERMISSION_GRANTED. These events wake the WaitFor calls in
	 * ResumableSub_check_all.
	 */
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// permissions and grantResults are parallel arrays; for example one granted CAMERA request
		// raises one event with ["android.permission.CAMERA", true].
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

    /**
     * mostCurrent is set on resume and cleared on pause in this class, so the result is true while
     * either class has a current instance.
     */
    public static boolean isAnyActivityVisible() {
        return mostCurrent != null | photo.mostCurrent != null;
    }

    /**
     * Runs the process initializers of this class and of photo once per process; the flag is set
     * first so a reentrant call returns at once, and checked exceptions are rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                _process_globals();
                photo._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _cameraflag = false;
/**
 * Tint mode: 0 red, 1 green and 2 blue put the gray image into that channel, and 3 shows the
 * camera's colour frame; _button1_click steps through it.
 */
public static int _colormode = 0;
public static anywheresoftware.b4a.gps.GPS _gps = null;
public static anywheresoftware.b4a.gps.LocationWrapper _location = null;
public static boolean _opencvready = false;
public static boolean _permissionflag = false;
/**
 * True while the screen is paused; _ccvlfunc_event drops every frame while it is set, and
 * _process_globals starts it as true so frames before the first resume are dropped.
 */
public static boolean _ispaused = false;
/**
 * Bare name of the last saved photo or video, without folder, used for toasts and the media scan.
 */
public static String _lastfilename = "";
/**
 * Frame filter: 0 equalizes only, while 1 and 2 also blend with the previous frame, 2 keeping more
 * of it; _button2_click steps through it.
 */
public static int _qualitymode = 0;
public static int _unusedcounter = 0;
public static Object _ionhandle = null;
/**
 * Open picker: 0 none, 1 image, 2 video; _ion_event uses it to pick the path lookup and the viewer
 * mode.
 */
public static int _pickmode = 0;
public static boolean _isrecording = false;
public static anywheresoftware.b4a.objects.Timer _uitimer = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public static anywheresoftware.b4j.object.JavaObject _opencvcallback = null;
public static anywheresoftware.b4j.object.JavaObject _helperobject = null;
public static anywheresoftware.b4j.object.JavaObject _opencvloader = null;
public static anywheresoftware.b4j.object.JavaObject _inputframe = null;
public static anywheresoftware.b4j.object.JavaObject _grayframe = null;
/**
 * Last blended gray frame, cloned after each blend so the next frame mixes with it.
 */
public static anywheresoftware.b4j.object.JavaObject _previousframe = null;
public static anywheresoftware.b4j.object.JavaObject _rgbframe = null;
/**
 * All-zero single-channel Mat used for the dark channels of the tint modes, built once from the
 * first gray frame's size.
 */
public static anywheresoftware.b4j.object.JavaObject _blankmat = null;
public static anywheresoftware.b4a.objects.collections.List _channellist = null;
public static anywheresoftware.b4j.object.JavaObject _cameraview = null;
public static anywheresoftware.b4j.object.JavaObject _cameralistener = null;
/**
 * Bitmap that holds the processed frame with its HUD; sized in onCameraViewStarted and read when
 * saving photos and recording video.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _framebitmap = null;
public static int _framewidth = 0;
public static int _frameheight = 0;
/**
 * Frame width divided by height, used to fit panel1 on the screen.
 */
public static float _frameaspectratio = 0f;
public static anywheresoftware.b4j.object.JavaObject _opencvutils = null;
public static anywheresoftware.b4j.object.JavaObject _imgproc = null;
public static anywheresoftware.b4j.object.JavaObject _core = null;
public static anywheresoftware.b4j.object.JavaObject _video = null;
public static anywheresoftware.b4j.object.JavaObject _matclass = null;
public static anywheresoftware.b4j.object.JavaObject _scalar = null;
public static anywheresoftware.b4j.object.JavaObject _size = null;
public static anywheresoftware.b4j.object.JavaObject _cvtype = null;
public static anywheresoftware.b4j.object.JavaObject _camera = null;
public static anywheresoftware.b4j.object.JavaObject _cameraparams = null;
public static anywheresoftware.b4j.object.JavaObject _autofocuscallback = null;
/**
 * Zoom and exposure limits read from the camera in _camera_init and mapped onto the two seekbars.
 */
public static int _currentzoom = 0;
public static int _maxzoom = 0;
public static int _minexposure = 0;
public static int _maxexposure = 0;
public static int _currentexposure = 0;
public static anywheresoftware.b4j.object.JavaObject _recorderclass = null;
public static anywheresoftware.b4j.object.JavaObject _mediarecorder = null;
/**
 * Recorder input surface, set after prepare and cleared in _stoprecorder; the frame handler draws
 * into it only while it is set.
 */
public static anywheresoftware.b4j.object.JavaObject _recordersurface = null;
public static anywheresoftware.b4j.object.JavaObject _canvas = null;
public static anywheresoftware.b4j.object.JavaObject _mediaenums = null;
public static anywheresoftware.b4j.object.JavaObject _infolistener = null;
public static anywheresoftware.b4j.object.JavaObject _errorlistener = null;
/**
 * Set when Back showed an interstitial; _activity_resume then clears it and shows the exit dialog.
 */
public static boolean _exitafterad = false;
public static String _hudtext = "";
/**
 * Canvas over _framebitmap, so text drawn on it also lands in saved photos and recorded videos.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper hudCanvas = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button5 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button6 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button7 = null;
public anywheresoftware.b4j.object.JavaObject _mobileads = null;
public anywheresoftware.b4j.object.JavaObject _interstitialad = null;
public anywheresoftware.b4j.object.JavaObject _interstitialrequestbuilder = null;
public anywheresoftware.b4j.object.JavaObject _interstitialrequest = null;
public anywheresoftware.b4j.object.JavaObject _bannerad = null;
public anywheresoftware.b4j.object.JavaObject _bannerrequest = null;
public anywheresoftware.b4j.object.JavaObject _adsize = null;
public anywheresoftware.b4j.object.JavaObject _bannerrequestbuilder = null;
public anywheresoftware.b4j.object.JavaObject _adhelper = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4j.object.JavaObject _analytics = null;
public photo _photoactivity = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4j.object.JavaObject _surfaceviewclass = null;
_channellist.Initialize();
// The static handles give access to OpenCV classes by name, and they must be ready before the
// first frame reaches _ccvlfunc_event.
_cvtype.InitializeStatic("org.opencv.core.CvType");
_matclass.InitializeStatic("org.opencv.core.Mat");
_imgproc.InitializeStatic("org.opencv.imgproc.Imgproc");
_opencvutils.InitializeStatic("org.opencv.android.Utils");
_core.InitializeStatic("org.opencv.core.Core");
_video.InitializeStatic("org.opencv.video.Video");
_size.InitializeStatic("org.opencv.core.Size");
_size = _size.InitializeNewInstance("org.opencv.core.Size",new Object[]{10d,10d});
_scalar.InitializeStatic("org.opencv.core.Scalar");
_scalar = _scalar.InitializeNewInstance("org.opencv.core.Scalar",new Object[]{1d,1d,1d,1d});
_cameraview.InitializeStatic("org.opencv.android.JavaCameraView");
// JavaCameraView is built with the current activity and CAMERA_ID_ANY, which lets OpenCV choose
// the camera.
_cameraview = _cameraview.InitializeNewInstance("org.opencv.android.JavaCameraView",new Object[]{_getactivityobject(),_cameraview.GetField("CAMERA_ID_ANY")});
_surfaceviewclass = new anywheresoftware.b4j.object.JavaObject();
_surfaceviewclass.InitializeStatic("android.view.SurfaceView");
_cameraview.RunMethod("setVisibility",new Object[]{_surfaceviewclass.GetField("VISIBLE")});
// CvCameraViewListener2 callbacks are raised as CCVLfunc events, which reach _ccvlfunc_event with
// the method name and its arguments.
_cameralistener.setObject(_cameraview.CreateEvent(processBA,"org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2","CCVLfunc",anywheresoftware.b4a.keywords.Common.Null));
_cameraview.RunMethod("setCvCameraViewListener",new Object[]{_cameralistener.getObject()});
// The camera view is added first, at full screen, so the views loaded from layout "nvc" afterwards
// are drawn above it, including panel1, which shows the processed frames.
mostCurrent._activity.AddView((View)(_cameraview.getObject()),0,0,anywheresoftware.b4a.keywords.Common.PerXToCurrent(100,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._activity.LoadLayout("nvc",mostCurrent.activityBA);
// recording and video playback need API 21
if (new OSLibrary().getSDK()<android.os.Build.VERSION_CODES.LOLLIPOP) { 
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
}
// _initads adds the banner to panel4, which exists only after LoadLayout, so it runs here.
_initads();
_opencvloader.InitializeStatic("org.opencv.android.OpenCVLoader");
// _opencvready starts true in _process_globals, so initDebug loads the library in process; when it
// is false, the callback is created here and _activity_resume calls initAsync with it instead of
// enableView.
if (anywheresoftware.b4a.keywords.Common.Not(_opencvready)) { 
_opencvcallback.InitializeStatic("org.opencv.android.BaseLoaderCallback");
_opencvcallback.setObject(_opencvcallback.CreateEvent(processBA,"org.opencv.android.LoaderCallbackInterface","BLCfunc",anywheresoftware.b4a.keywords.Common.False));
}else if (BA.ObjectToBoolean(_opencvloader.RunMethod("initDebug",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
anywheresoftware.b4a.keywords.Common.Log("Load lib OK");
}else {
anywheresoftware.b4a.keywords.Common.Log("Load lib failure");
}
// Photos and videos are written into this folder; the save paths below are built from the storage
// root plus "/NightVisionPhoto/".
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"NightVisionPhoto");
// The analytics class may be absent; its failure is logged, and every later analytics call has its
// own try so it cannot break a handler.
try {
mostCurrent._analytics.InitializeStatic("com.umeng.analytics.MobclickAgent");
} 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("No UM");
 }
// Ticks _uitimer_tick every 100 ms; it is enabled in _activity_resume and disabled in
// _activity_pause.
_uitimer.Initialize(processBA,"UiTimer",100);
if (_firsttime) { 
// The GPS object is created once per process; later creates reuse it.
_gps.Initialize(processBA,"gps");
 };
// CallSubDelayed queues check_all, so the permission requests start after this handler has
// returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"check_all");
return "";
}
public static void  _check_all() throws Exception{
// Starts the resumable routine with a null parent; resume runs state 0 right away.
ResumableSub_check_all rsub = new ResumableSub_check_all(null);
rsub.resume(processBA, null);
}
/**
 * Requests storage, microphone and camera permissions one after another, then location, whose
 * refusal does not finish the activity. Each WaitFor suspends the routine and returns. The next
 * activity_permissionresult event calls resume with [permission, granted], and the switch
 * continues from the stored state.
 */
public static class ResumableSub_check_all extends BA.ResumableSub {
/**
 * parent is null when created from _check_all; parent._permissions and parent._permissionflag are
 * static fields, so Java resolves them through the class and never dereferences the null
 * reference.
 */
public ResumableSub_check_all(main parent) {
this.parent = parent;
}
main parent;
/**
 * Latest permission event result, kept across resumes so the state after each wait can test it.
 */
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then either breaks, so the loop runs that state, or
    // returns after WaitFor; "if (true) break" leaves only the switch, and state -1 ends the
    // routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Trace: 0 asks for storage and waits, 13 stores the answer, and 1 goes to 3 (Finish) on refusal
// or straight to 4; microphone uses 4, 14, 5 and 7, camera 8, 15, 9 and 11, and location 12 and
// 16.
this.state = 1;
// Check logs whether the permission is already granted before CheckAndRequest asks for it.
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(parent._permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE")));
parent._permissionflag = anywheresoftware.b4a.keywords.Common.True;
parent._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// WaitFor registers this routine for the next activity_permissionresult; state is set to 13 before
// returning, so the next resume continues there with result holding [permission, granted].
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 1;
// result[0] is the permission name and result[1] the Boolean granted flag, as raised by
// onRequestPermissionsResult.
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.Log(_permission+":"+BA.ObjectToString(_result));
 if (true) break;

case 1:
this.state = 4;
// The name check ties the refusal to this request; for example a refused storage permission leads
// to state 3, which finishes the activity.
if ((_permission.equals("android.permission.WRITE_EXTERNAL_STORAGE") && anywheresoftware.b4a.keywords.Common.Not(_result))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Finish does not end the routine; the next loop turn runs state 4 and asks for the microphone.
main.mostCurrent._activity.Finish();
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(parent._permissions.Check("android.permission.RECORD_AUDIO")));
parent._permissionflag = anywheresoftware.b4a.keywords.Common.True;
parent._permissions.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 14;
return;
case 14:
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.Log(_permission+":"+BA.ObjectToString(_result));
 if (true) break;

case 5:
this.state = 8;
// A refused microphone permission leads to state 7 and finishes the activity.
if ((_permission.equals("android.permission.RECORD_AUDIO") && anywheresoftware.b4a.keywords.Common.Not(_result))) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
main.mostCurrent._activity.Finish();
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(parent._permissions.Check("android.permission.CAMERA")));
parent._permissionflag = anywheresoftware.b4a.keywords.Common.True;
parent._permissions.CheckAndRequest(processBA,"android.permission.CAMERA");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 9;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.Log(_permission+":"+BA.ObjectToString(_result));
 if (true) break;

case 9:
this.state = 12;
// A refused camera permission leads to state 11 and finishes the activity.
if ((_permission.equals("android.permission.CAMERA") && anywheresoftware.b4a.keywords.Common.Not(_result))) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
main.mostCurrent._activity.Finish();
 if (true) break;

case 12:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(parent._permissions.Check("android.permission.ACCESS_FINE_LOCATION")));
parent._permissions.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
return;
case 16:
// -1 makes any further resume return at once.
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.Log(_permission+":"+BA.ObjectToString(_result));
// A refused location does not close the app: the HUD then shows date and time alone.
if (_result) { 
// GPS starts with a minimum time and distance of 0, so every fix the provider delivers reaches
// _gps_locationchanged; _activity_resume starts it again on later resumes.
parent._gps.Start(processBA,0,0);
}
parent._permissionflag = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

            }
        }
    }
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Returns true for Menu and Back, which consumes them in HandleKeyDelayed; every other key returns
 * false and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU) { 
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"menu_click"});
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
try {
// When the ads class is absent or any call throws, "No GP" is logged and the key is still
// consumed.
if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.RunMethod("loadAd",new Object[]{mostCurrent._interstitialrequest.getObject()});
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("No GP");
 }
return anywheresoftware.b4a.keywords.Common.True;
}else if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
try {
if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// the exit dialog is shown once the activity resumes after the ad
_exitafterad = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.RunMethod("loadAd",new Object[]{mostCurrent._interstitialrequest.getObject()});
// With no loaded ad the exit dialog is queued at once through CallSubDelayed, and a new ad load
// starts for a later press.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"showExit");
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("No GP");
 }
return anywheresoftware.b4a.keywords.Common.True;
}
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_ispaused = anywheresoftware.b4a.keywords.Common.True;
// The timer is stopped first so no tick runs while paused.
_uitimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// An active recording is stopped and the flag cleared, so the file is finished before the camera
// view is disabled.
if (_isrecording) { 
_stoprecorder();
_isrecording = anywheresoftware.b4a.keywords.Common.False;
 };
// disableView runs only when camera permission is granted, matching _activity_resume, which
// enables the view only then.
if (_permissions.Check("android.permission.CAMERA")) { 
anywheresoftware.b4a.keywords.Common.Log("disableview");
_cameraview.RunMethod("disableView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
_gps.Stop();
// Releases the screen wake lock taken by KeepAlive in _activity_resume.
Phone.PhoneWakeState.ReleaseKeepAlive();
mostCurrent._bannerad.RunMethod("pause",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The banner is destroyed only on a user close; a system pause only pauses it so _activity_resume
// can resume it.
if (_userclosed) { 
mostCurrent._bannerad.RunMethod("destroy",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 };
try {
mostCurrent._analytics.RunMethod("onPause",new Object[]{_getcontextobject().getObject()});
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4j.object.JavaObject _surfaceviewclass = null;
// KeepAlive with True keeps the screen on and bright while this screen is shown.
Phone.PhoneWakeState.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
if (_permissions.Check("android.permission.CAMERA")) { 
anywheresoftware.b4a.keywords.Common.Log("enableview");
_surfaceviewclass = new anywheresoftware.b4j.object.JavaObject();
_surfaceviewclass.InitializeStatic("android.view.SurfaceView");
_cameraview.RunMethod("setVisibility",new Object[]{_surfaceviewclass.GetField("VISIBLE")});
// With the library loaded, enableView starts the camera at once; otherwise initAsync loads it and
// _blcfunc_event enables the view on success.
if (_opencvready) { 
_cameraview.RunMethod("enableView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else {
_opencvloader.RunMethod("initAsync",new Object[]{_opencvloader.GetField("OPENCV_VERSION_2_4_3"),_getactivityobject(),_opencvcallback.getObject()});
 };
 };
if (_permissions.Check("android.permission.ACCESS_FINE_LOCATION")) { 
_gps.Start(processBA,0,0);
 };
mostCurrent._bannerad.RunMethod("resume",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
try {
mostCurrent._analytics.RunMethod("onResume",new Object[]{_getcontextobject().getObject()});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
_uitimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_ispaused = anywheresoftware.b4a.keywords.Common.False;
// Shows the exit dialog deferred from a Back press that displayed an interstitial.
if (_exitafterad) { 
_exitafterad = anywheresoftware.b4a.keywords.Common.False;
_showexit();
 };
return "";
}
public static Object  _afcbfunc_event(String _methodname,Object[] _args) throws Exception{
// Raised when an autoFocus request from _panel2_click completes; the success argument is not read.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Focus on"),anywheresoftware.b4a.keywords.Common.False);
return null;
}
public static Object  _blcfunc_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("BLC:"+_methodname);
// Only onManagerConnected is handled; other loader callbacks are just logged.
if ((_methodname).equals("onManagerConnected")) { 
// args[0] is the status code, compared with the callback's SUCCESS constant.
if (_args[0].equals(_opencvcallback.GetField("SUCCESS"))) { 
anywheresoftware.b4a.keywords.Common.Log("Success");
_cameraview.RunMethod("enableView",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// mCamera is read by name from the camera view; it is uninitialized when the view has no open
// camera.
_camera = _cameraview.GetFieldJO("mCamera");
if (anywheresoftware.b4a.keywords.Common.Not(_camera.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.Log("Camera lost!");
 }else {
_cameraparams = _camera.RunMethodJO("getParameters",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_autofocuscallback.setObject(_camera.CreateEvent(processBA,"android.hardware.Camera.AutoFocusCallback","afcbfunc",anywheresoftware.b4a.keywords.Common.Null));
_camera_init();
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Not success");
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Builds the date and time, plus coordinates once a GPS fix exists. The date and time formats are
 * global, so they are set again on every call; frames may come on another thread, so this and
 * _button6_click and _startrecorder each set and use their format under a lock on DateTime.
 */
public static String  _build_hud() throws Exception{
long _ts = 0L;
String _text = "";
// One timestamp feeds both date and time, so the two parts always describe the same moment.
_ts = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
synchronized (anywheresoftware.b4a.keywords.Common.DateTime) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// With the formats set above the line reads "yyyy/MM/dd HH:mm:ss".
_text = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ts)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_ts);
}
// Before the first GPS fix _location is the empty wrapper from _process_globals, so only date and
// time are shown.
if (_location.IsInitialized()) { 
_text = _text+" @ Lat:"+_location.ConvertToSeconds(_location.getLatitude());
_text = _text+" Long:"+_location.ConvertToSeconds(_location.getLongitude());
 };
// _ccvlfunc_event reads the stored text right after this call to draw it.
_hudtext = _text;
return "";
}
public static String  _button1_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"color_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
// Every control hides panel4, the panel that holds the banner ad.
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Steps 0, 1, 2, 3 and back to 0; for example 3 + 1 = 4 is above 3 and becomes 0, Red.
_colormode = _colormode+1;
if (_colormode>3) { 
_colormode = 0;
 };
_showcolormode(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _button2_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"option_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Steps 0, 1, 2 and back to 0.
_qualitymode = _qualitymode+1;
if (_qualitymode>2) { 
_qualitymode = 0;
 };
// switchObjectToInt gives the position among 1 and 2, or -1: mode 1 hits case 0 (fast), mode 2
// case 1 (slow), and mode 0 the default, which clears _previousframe so a later blending mode
// restarts from a fresh frame.
switch (BA.switchObjectToInt(_qualitymode,1,2)) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("High-Quality mode (fast)"),anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("High-Quality mode (slow)"),anywheresoftware.b4a.keywords.Common.False);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Normal mode"),anywheresoftware.b4a.keywords.Common.False);
_previousframe.setObject(anywheresoftware.b4a.keywords.Common.Null);
 break; }
}
;
return "";
}
public static String  _button3_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"light_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Off switches to torch; any other mode, torch included, switches to off.
if (_cameraparams.RunMethod("getFlashMode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals(_cameraparams.GetField("FLASH_MODE_OFF"))) { 
_cameraparams.RunMethod("setFlashMode",new Object[]{_cameraparams.GetField("FLASH_MODE_TORCH")});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Light On"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("light on");
 }else {
_cameraparams.RunMethod("setFlashMode",new Object[]{_cameraparams.GetField("FLASH_MODE_OFF")});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Light Off"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("light off");
 };
// The change takes effect only when _applycameraparameters passes the parameters to the camera.
_applycameraparameters();
return "";
}
public static String  _button4_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"takevideo_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Toggled first, and cleared again when the recorder fails to start. The frame handler draws to the
// recorder only while both this flag and the recorder surface are set.
_isrecording = anywheresoftware.b4a.keywords.Common.Not(_isrecording);
if (_isrecording) { 
// _startrecorder returns 0 only after start succeeded, so any failure leaves _isrecording false.
_isrecording = _startrecorder(mostCurrent._panel1)==0;
 }else {
_stoprecorder();
// _lastfilename was set by _startrecorder when this recording began.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Record a video to 'NightVisionPhoto' "+_lastfilename),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _button5_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"openvideo_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The picker is not opened while a recording runs.
if (anywheresoftware.b4a.keywords.Common.Not(_isrecording)) { 
_openvideopicker();
 };
return "";
}
public static String  _button6_click() throws Exception{
long _ts = 0L;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"takephoto_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_isrecording)) { 
try {
// The file name is the timestamp as yyyyMMddHHmmss, 14 digits, plus ".jpg".
_ts = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
synchronized (anywheresoftware.b4a.keywords.Common.DateTime) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmss");
_lastfilename = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ts)+".jpg";
}
// append False truncates any existing file with the same name.
_os = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/NightVisionPhoto/",_lastfilename,anywheresoftware.b4a.keywords.Common.False);
// Writes the latest processed frame, HUD included, as a quality 100 JPEG.
_framebitmap.WriteToStream(_os.getObject(),100,BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_os.Close();
// The scan makes the new photo show up in gallery apps.
_scanmediafile(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/NightVisionPhoto/",_lastfilename);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Take a photo to 'NightVisionPhoto' "+_lastfilename),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
// The stream opened for the file is closed on this path too.
if (_os != null) { 
try {
_os.Close();
 } 
       catch (Exception e24) {
			processBA.setLastException(e24); };
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Save photo error!"),anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static String  _button7_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"openphoto_click"});
 } 
       catch (Exception e4) {
			processBA.setLastException(e4); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.Not(_isrecording)) { 
_openimagepicker();
 };
return "";
}
public static String  _button8_click() throws Exception{
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"more_click"});
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
try {
    // The interstitial is shown only when already loaded; unlike Back and Menu, no load starts
    // here.
    if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) {
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
anywheresoftware.b4a.keywords.Common.Log("No GP");
 };
return "";
}
public static String  _button9_click() throws Exception{
try {
mostCurrent._analytics.RunMethod("onEvent",new Object[]{_getcontextobject().getObject(),"exit_click"});
 } 
       catch (Exception e3) {
			processBA.setLastException(e3); };
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Finish leads to onPause with isFinishing true, so _activity_pause sees UserClosed true and
// destroys the banner.
mostCurrent._activity.Finish();
return "";
}
/**
 * Needs _cameraparams from the open camera; _blcfunc_event and _init_static fetch them before
 * calling it.
 */
public static String  _camera_init() throws Exception{
if (BA.ObjectToBoolean(_cameraparams.RunMethod("isZoomSupported",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
// seekbar2 spans 0 to the maximum zoom index and starts at the current one.
_maxzoom = (int) (BA.ObjectToNumber(_cameraparams.RunMethod("getMaxZoom",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_currentzoom = (int) (BA.ObjectToNumber(_cameraparams.RunMethod("getZoom",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
mostCurrent._seekbar2.setMax(_maxzoom);
mostCurrent._seekbar2.setValue(_currentzoom);
 }else {
mostCurrent._seekbar2.setValue(0);
mostCurrent._seekbar2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// A null list of flash modes means the camera has no flash, so the light button is disabled.
if (_cameraparams.RunMethod("getSupportedFlashModes",(Object[])(anywheresoftware.b4a.keywords.Common.Null))== null) { 
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
_minexposure = (int) (BA.ObjectToNumber(_cameraparams.RunMethod("getMinExposureCompensation",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_maxexposure = (int) (BA.ObjectToNumber(_cameraparams.RunMethod("getMaxExposureCompensation",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_currentexposure = (int) (BA.ObjectToNumber(_cameraparams.RunMethod("getExposureCompensation",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// Seekbars start at 0, so exposure is shifted by its minimum; for example min -12, max 12 and
// current 0 give max 24 and value 12. A range of 0 disables the bar.
if (_maxexposure-_minexposure>0) { 
mostCurrent._seekbar1.setMax(_maxexposure-_minexposure);
mostCurrent._seekbar1.setValue(_currentexposure-_minexposure);
 }else {
mostCurrent._seekbar1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// Shows the colour mode without a toast, which also resets panel2 to transparent.
_showcolormode(anywheresoftware.b4a.keywords.Common.False);
_cameraparams.RunMethodJO("setRotation",new Object[]{90});
_applycameraparameters();
return "";
}
public static Object  _ccvlfunc_event(String _methodname,Object[] _args) throws Exception{
// frames are dropped while the activity is paused
if (_ispaused && _methodname.equals("onCameraFrame")) {
return null;
}
// switchObjectToInt maps the name to its position: 0 frame, 1 started, 2 stopped, and -1 for any
// other name, which returns null.
switch (BA.switchObjectToInt(_methodname,"onCameraFrame","onCameraViewStarted","onCameraViewStopped")) {
case 0: {
_inputframe.setObject(_args[0]);
// _framebitmap is initialized only in onCameraViewStarted with a positive size, so frames before
// that are logged as "NoFrame data".
if (_inputframe.IsInitialized() && _framebitmap.IsInitialized()) {
// gray() gives the frame's luminance as a single-channel Mat; a frame with zero rows or columns is
// skipped.
_grayframe = _inputframe.RunMethodJO("gray",(Object[])(Common.Null));
if (BA.ObjectToNumber(_grayframe.RunMethod("cols",(Object[])(Common.Null)))>0 && BA.ObjectToNumber(_grayframe.RunMethod("rows",(Object[])(Common.Null)))>0) {
switch (BA.switchObjectToInt(_qualitymode,0,1,2)) {
case 0: {
// equalizeHist spreads the gray levels over the full range in place, which brightens dark scenes.
_imgproc.RunMethod("equalizeHist",new Object[]{_grayframe.getObject(),_grayframe.getObject()});
break; }
case 1: {
_imgproc.RunMethod("equalizeHist",new Object[]{_grayframe.getObject(),_grayframe.getObject()});
if (Common.Not(_previousframe.IsInitialized())) {
Common.Log("init first");
// The first frame is cloned as its own previous frame, so the first blend leaves it unchanged.
_previousframe = _grayframe.RunMethodJO("clone",(Object[])(Common.Null));
}
// blend with the previous frame to smooth out noise
_core.RunMethod("addWeighted",new Object[]{_grayframe.getObject(),0.7,_previousframe.getObject(),0.3,0.0,_grayframe.getObject()});
// Example: a pixel at 200 now and 100 before gives 0.7 × 200 + 0.3 × 100 = 170; storing the blend
// as previous makes older frames fade out step by step.
_previousframe = _grayframe.RunMethodJO("clone",(Object[])(Common.Null));
break; }
case 2: {
_imgproc.RunMethod("equalizeHist",new Object[]{_grayframe.getObject(),_grayframe.getObject()});
if (Common.Not(_previousframe.IsInitialized())) {
Common.Log("init first");
_previousframe = _grayframe.RunMethodJO("clone",(Object[])(Common.Null));
}
// Weights swapped: the same pixels give 0.3 × 200 + 0.7 × 100 = 130, more smoothing and slower
// response to motion.
_core.RunMethod("addWeighted",new Object[]{_grayframe.getObject(),0.3,_previousframe.getObject(),0.7,0.0,_grayframe.getObject()});
_previousframe = _grayframe.RunMethodJO("clone",(Object[])(Common.Null));
break; }
default:
break;
}
// rgba() gives the camera's colour frame; modes 0 to 2 overwrite it through merge, and mode 3
// keeps it.
_rgbframe = _inputframe.RunMethodJO("rgba",(Object[])(Common.Null));
// the gray image goes into one colour channel, the others stay black
switch (BA.switchObjectToInt(_colormode,0,1,2,3)) {
case 0: {
// The blank channel is built once, with the first gray frame's rows and columns and the same
// single-channel 8-bit type, because merge needs all input channels to match in size and depth.
// zeros makes it black: a plain new Mat keeps whatever its memory held.
if (Common.Not(_blankmat.IsInitialized())) {
Common.Log("init first");
_blankmat.InitializeStatic("org.opencv.core.Mat");
_blankmat = _blankmat.RunMethodJO("zeros",new Object[]{_grayframe.RunMethod("rows",(Object[])(Common.Null)),_grayframe.RunMethod("cols",(Object[])(Common.Null)),_cvtype.GetField("CV_8UC1")});
}
// List order sets channel order: gray first fills the first (red) channel; the cases below put it
// second (green) and third (blue), matching the names in _showcolormode.
_channellist.Initialize2(Common.ArrayToList(new Object[]{_grayframe.getObject(),_blankmat.getObject(),_blankmat.getObject()}));
_core.RunMethod("merge",new Object[]{_channellist.getObject(),_rgbframe.getObject()});
// matToBitmap converts into the existing _framebitmap set up in onCameraViewStarted.
_opencvutils.RunMethod("matToBitmap",new Object[]{_rgbframe.getObject(),_framebitmap.getObject()});
break; }
case 1: {
if (Common.Not(_blankmat.IsInitialized())) {
Common.Log("init first");
_blankmat.InitializeStatic("org.opencv.core.Mat");
_blankmat = _blankmat.RunMethodJO("zeros",new Object[]{_grayframe.RunMethod("rows",(Object[])(Common.Null)),_grayframe.RunMethod("cols",(Object[])(Common.Null)),_cvtype.GetField("CV_8UC1")});
}
_channellist.Initialize2(Common.ArrayToList(new Object[]{_blankmat.getObject(),_grayframe.getObject(),_blankmat.getObject()}));
_core.RunMethod("merge",new Object[]{_channellist.getObject(),_rgbframe.getObject()});
_opencvutils.RunMethod("matToBitmap",new Object[]{_rgbframe.getObject(),_framebitmap.getObject()});
break; }
case 2: {
if (Common.Not(_blankmat.IsInitialized())) {
Common.Log("init first");
_blankmat.InitializeStatic("org.opencv.core.Mat");
_blankmat = _blankmat.RunMethodJO("zeros",new Object[]{_grayframe.RunMethod("rows",(Object[])(Common.Null)),_grayframe.RunMethod("cols",(Object[])(Common.Null)),_cvtype.GetField("CV_8UC1")});
}
_channellist.Initialize2(Common.ArrayToList(new Object[]{_blankmat.getObject(),_blankmat.getObject(),_grayframe.getObject()}));
_core.RunMethod("merge",new Object[]{_channellist.getObject(),_rgbframe.getObject()});
_opencvutils.RunMethod("matToBitmap",new Object[]{_rgbframe.getObject(),_framebitmap.getObject()});
break; }
case 3: {
// Mode 3 shows the colour frame; the equalized gray frame only feeds _previousframe here.
_opencvutils.RunMethod("matToBitmap",new Object[]{_rgbframe.getObject(),_framebitmap.getObject()});
break; }
default:
break;
}
// The HUD is rebuilt on every frame so the time keeps moving; the text is centred at half the
// width, 5% down, sized 1.5% of the height, for example x 320, y 24, size 7.2 on a 640 × 480
// frame.
_build_hud();
// magenta HUD text
mostCurrent.hudCanvas.DrawText(mostCurrent.activityBA,_hudtext,(float) (_framewidth*0.5),(float) (_frameheight*0.05),Common.Typeface.DEFAULT_BOLD,(float) (_frameheight*0.015),android.graphics.Color.MAGENTA,BA.getEnumFromString(Paint.Align.class,"CENTER"));
if (_recordersurface.IsInitialized() && _isrecording) {
// lockCanvas with null locks the whole surface; each lock must be paired with unlockCanvasAndPost,
// which hands the drawn frame to the encoder.
_canvas.setObject(_recordersurface.RunMethod("lockCanvas",new Object[]{Common.Null}));
CanvasWrapper.RectWrapper _dest = new CanvasWrapper.RectWrapper();
// The destination rect has the frame size, which _startrecorder also set as the video size, so the
// bitmap is drawn without scaling.
_dest.Initialize(0,0,_framewidth,_frameheight);
_canvas.RunMethod("drawBitmap",new Object[]{_framebitmap.getObject(),Common.Null,_dest.getObject(),Common.Null});
_recordersurface.RunMethod("unlockCanvasAndPost",new Object[]{_canvas.getObject()});
}
// panel1 shows the processed frame by taking the bitmap as its background each frame.
mostCurrent._panel1.SetBackgroundImageNew(_framebitmap.getObject());
}
} else {
Common.Log("NoFrame data");
}
return Common.Null; }
case 1: {
Common.Log("CameraStarted:"+BA.ObjectToString(_args[0])+" "+BA.ObjectToString(_args[1]));
// args[0] and args[1] are the frame width and height; a zero in either leaves bitmap, canvas and
// panels unchanged.
if (BA.ObjectToNumber(_args[0])>0 && BA.ObjectToNumber(_args[1])>0) {
_framebitmap.InitializeMutable((int) BA.ObjectToNumber(_args[0]),(int) BA.ObjectToNumber(_args[1]));
mostCurrent.hudCanvas.Initialize2(_framebitmap.getObject());
_framewidth = _framebitmap.getWidth();
_frameheight = _framebitmap.getHeight();
// Example: 640 × 480 gives 640 / 480 = 1.333.
_frameaspectratio = (float) ((double) _framewidth/_frameheight);
// fit the preview panel into the screen keeping the frame's aspect ratio
if (_frameaspectratio > (double) Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/Common.PerYToCurrent(100.0F,mostCurrent.activityBA)) {
mostCurrent._panel1.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._panel1.setHeight((int) ((double) Common.PerXToCurrent(100.0F,mostCurrent.activityBA)/_frameaspectratio));
mostCurrent._panel1.setLeft(0);
mostCurrent._panel1.setTop((int) ((Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._panel1.getHeight())/2.0));
// panel2 is laid exactly over panel1, so its tap-to-focus area covers the picture.
mostCurrent._panel2.setWidth(mostCurrent._panel1.getWidth());
mostCurrent._panel2.setHeight(mostCurrent._panel1.getHeight());
mostCurrent._panel2.setLeft(mostCurrent._panel1.getLeft());
mostCurrent._panel2.setTop(mostCurrent._panel1.getTop());
} else {
mostCurrent._panel1.setHeight(Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._panel1.setWidth((int) (_frameaspectratio*Common.PerYToCurrent(100.0F,mostCurrent.activityBA)));
mostCurrent._panel1.setLeft((int) ((Common.PerXToCurrent(100.0F,mostCurrent.activityBA)-mostCurrent._panel1.getWidth())/2.0));
mostCurrent._panel1.setTop(0);
mostCurrent._panel2.setWidth(mostCurrent._panel1.getWidth());
mostCurrent._panel2.setHeight(mostCurrent._panel1.getHeight());
mostCurrent._panel2.setLeft(mostCurrent._panel1.getLeft());
mostCurrent._panel2.setTop(mostCurrent._panel1.getTop());
}
// Reconnects the camera and reads its parameters now that the view has started it.
_init_static();
}
return Common.Null; }
case 2: {
Common.Log("CameraStop");
return Common.Null; }
default:
return null;
}
}
public static Object  _error_event(String _methodname,Object[] _args) throws Exception{
// Raised by the recorder's OnErrorListener set in _startrecorder; only the method name is logged.
anywheresoftware.b4a.keywords.Common.Log("Error:"+_methodname);
return null;
}
public static Object  _getactivityobject() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Returns the activity of processBA, used as the Context for the camera view, ads and the media
// picker.
return _r.GetActivity(processBA);
}
public static anywheresoftware.b4j.object.JavaObject  _getactivityjavaobject() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _r.GetActivity(processBA));
}
public static anywheresoftware.b4j.object.JavaObject  _getbajavaobject() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
String _classname = "";
_jo = new anywheresoftware.b4j.object.JavaObject();
_classname = BA.ObjectToString(getObject());
// strip the leading "class " from the class description
_classname = _classname.substring("class ".length());
// For example "class com.zenvoza.nightvisiontelescope.main" becomes
// "com.zenvoza.nightvisiontelescope.main", and its static processBA field is read next.
_jo.InitializeStatic(_classname);
return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.GetField("processBA"));
}
public static anywheresoftware.b4j.object.JavaObject  _getcontextobject() throws Exception{
// The context field of processBA is passed to the analytics and ads calls.
return AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getbajavaobject().GetField("context"));
}
public static String  _getrealpathimage(String _uri) throws Exception{
// A path starting with "/" is already a file path and is returned unchanged; content URIs are
// resolved to their _data column.
if (!_uri.startsWith("/")) {
ContentResolverWrapper.UriWrapper _contenturi = new ContentResolverWrapper.UriWrapper();
String[] _projection = {"_data"};
ContentResolverWrapper _resolver = new ContentResolverWrapper();
_resolver.Initialize("");
SQL.CursorWrapper _cursor;
if (_uri.startsWith("content://com.android.providers.media.documents")) {
// Example: an id part "image%3A42" yields "42", which is looked up as _id in the external images
// table.
String _id = _uri.substring(_uri.indexOf("%3A")+3);
_contenturi.Parse("content://media/external/images/media");
_cursor = _resolver.Query(_contenturi,_projection,"_id = ?",new String[]{_id},"");
} else {
// Ids from external storage are encoded paths relative to the storage root ("%2F" for "/"), so
// they are decoded and joined to it without a query.
if (_uri.startsWith("content://com.android.externalstorage.documents")) {
// Example: "primary%3ADCIM%2Fa.jpg" yields "DCIM/a.jpg", joined to the storage root.
String _relativepath = android.net.Uri.decode(_uri.substring(_uri.indexOf("%3A")+3));
_uri = Common.File.Combine(Common.File.getDirRootExternal(),_relativepath);
return _uri;
}
_contenturi.Parse(_uri);
// Any other content URI is queried directly with no selection, and its first row is read.
_cursor = _resolver.Query(_contenturi,_projection,"",(String[])(Common.Null),"");
}
// An empty cursor makes this throw; the cursor is still closed, and _ion_event catches the exception
// and logs it.
try {
_cursor.setPosition(0);
_uri = _cursor.GetString("_data");
} finally {
_cursor.Close();
}
Common.Log("Path:"+_uri);
}
return _uri;
}
public static String  _getrealpathvideo(String _uri) throws Exception{
// Same lookup as _getrealpathimage, but against the external video table and without logging the
// path.
if (!_uri.startsWith("/")) {
ContentResolverWrapper.UriWrapper _contenturi = new ContentResolverWrapper.UriWrapper();
String[] _projection = {"_data"};
ContentResolverWrapper _resolver = new ContentResolverWrapper();
_resolver.Initialize("");
SQL.CursorWrapper _cursor;
if (_uri.startsWith("content://com.android.providers.media.documents")) {
String _id = _uri.substring(_uri.indexOf("%3A")+3);
_contenturi.Parse("content://media/external/video/media");
_cursor = _resolver.Query(_contenturi,_projection,"_id = ?",new String[]{_id},"");
} else {
if (_uri.startsWith("content://com.android.externalstorage.documents")) {
String _relativepath = android.net.Uri.decode(_uri.substring(_uri.indexOf("%3A")+3));
_uri = Common.File.Combine(Common.File.getDirRootExternal(),_relativepath);
return _uri;
}
_contenturi.Parse(_uri);
_cursor = _resolver.Query(_contenturi,_projection,"",(String[])(Common.Null),"");
}
try {
_cursor.setPosition(0);
_uri = _cursor.GetString("_data");
} finally {
_cursor.Close();
}
}
return _uri;
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// Keeps the latest fix for _build_hud.
_location = _location1;
return "";
}
public static String  _globals() throws Exception{
// Called on every activity create, so each instance starts with new, empty wrappers that
// LoadLayout and the ad setup then fill.
mostCurrent.hudCanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._mobileads = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._interstitialad = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._interstitialrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._interstitialrequest = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._bannerad = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._bannerrequest = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._adsize = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._bannerrequestbuilder = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._adhelper = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._panel4 = new anywheresoftware.b4a.objects.PanelWrapper();
_hudtext = "";
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._analytics = new anywheresoftware.b4j.object.JavaObject();
return "";
}
public static String  _init_static() throws Exception{
// mCamera is read again because the camera view opens its own camera when it starts.
_camera = _cameraview.GetFieldJO("mCamera");
try {
if (anywheresoftware.b4a.keywords.Common.Not(_camera.IsInitialized())) { 
anywheresoftware.b4a.keywords.Common.Log("Camera lost!");
 }else {
// reconnect gives this process the camera again before its parameters are read; any failure is
// logged with its message.
_camera.RunMethod("reconnect",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_cameraparams = _camera.RunMethodJO("getParameters",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_autofocuscallback.setObject(_camera.CreateEvent(processBA,"android.hardware.Camera.AutoFocusCallback","afcbfunc",anywheresoftware.b4a.keywords.Common.Null));
_camera_init();
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log("Camera init failure:"+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
return "";
}
public static Object  _info_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Info:"+_methodname);
return null;
}
public static String  _initads() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("InitAD");
// Sets up a 320 × 160 banner in panel4 at the same size in dip, and preloads the interstitial used
// by Menu, Back and More.
mostCurrent._mobileads.InitializeStatic("com.google.android.gms.ads.MobileAds");
mostCurrent._mobileads.RunMethod("initialize",new Object[]{_getcontextobject().getObject(),"YOUR_ADMOB_APP_ID"});
mostCurrent._bannerad.InitializeNewInstance("com.google.android.gms.ads.NativeExpressAdView",new Object[]{_getactivityobject()});
mostCurrent._adsize = mostCurrent._adsize.InitializeNewInstance("com.google.android.gms.ads.AdSize",new Object[]{320,160});
mostCurrent._bannerad.RunMethod("setAdSize",new Object[]{mostCurrent._adsize.getObject()});
mostCurrent._bannerad.RunMethod("setAdUnitId",new Object[]{"YOUR_BANNER_AD_UNIT_ID"});
mostCurrent._bannerrequestbuilder.InitializeNewInstance("com.google.android.gms.ads.AdRequest.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._bannerrequest.setObject(mostCurrent._bannerrequestbuilder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._bannerad.RunMethod("loadAd",new Object[]{mostCurrent._bannerrequest.getObject()});
mostCurrent._panel4.AddView((android.view.View)(mostCurrent._bannerad.getObject()),0,0,anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(160));
mostCurrent._bannerad.RunMethod("setVisibility",new Object[]{mostCurrent._bannerad.GetField("VISIBLE")});
mostCurrent._interstitialad.InitializeNewInstance("com.google.android.gms.ads.InterstitialAd",new Object[]{_getactivityobject()});
mostCurrent._interstitialad.RunMethod("setAdUnitId",new Object[]{"YOUR_INTERSTITIAL_AD_UNIT_ID"});
mostCurrent._interstitialrequestbuilder.InitializeNewInstance("com.google.android.gms.ads.AdRequest.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._interstitialrequest.setObject(mostCurrent._interstitialrequestbuilder.RunMethod("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
mostCurrent._interstitialad.RunMethod("loadAd",new Object[]{mostCurrent._interstitialrequest.getObject()});
return "";
}
public static Object  _ion_event(String _methodname,Object[] _args) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
String _uri = "";
// args[0] is the result code and args[1] the returned intent; only an OK result with a picker open
// is handled, and on any other result nothing changes.
if (_args[0].equals(Activity.RESULT_OK) && _pickmode>0) { 
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_intent.setObject((android.content.Intent)(_args[1]));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_intent.getObject());
_uri = BA.ObjectToString(_jo.RunMethod("getData",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
if ((_uri)!= null) { 
anywheresoftware.b4a.keywords.Common.Log("uri:"+_uri);
// Path lookup failures, such as an empty cursor, are caught here and logged, and no viewer is
// started.
try {
if (_pickmode==1) { 
_playimage(_getrealpathimage(_uri),_uri);
 }else {
_playvideo(_getrealpathvideo(_uri),_uri);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
// The picker mode is cleared only after an OK result.
_pickmode = 0;
_permissionflag = anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _openimagepicker() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pickintent = null;
_pickintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pickintent.Initialize("android.intent.action.GET_CONTENT","");
_pickintent.SetType("image/*");
_pickintent.AddCategory("android.intent.category.OPENABLE");
_startpickerintent(_pickintent);
_pickmode = 1;
return "";
}
public static String  _openvideopicker() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _pickintent = null;
_pickintent = new anywheresoftware.b4a.objects.IntentWrapper();
_pickintent.Initialize("android.intent.action.GET_CONTENT","");
_pickintent.SetType("video/*");
_pickintent.AddCategory("android.intent.category.OPENABLE");
_startpickerintent(_pickintent);
_pickmode = 2;
return "";
}
public static String  _panel2_click() throws Exception{
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_camera.IsInitialized()) { 
// Any running focus is cancelled first, then a new one starts; its callback toasts in
// _afcbfunc_event.
_camera.RunMethod("cancelAutoFocus",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_camera.RunMethod("autoFocus",new Object[]{_autofocuscallback.getObject()});
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Try to Focus"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _playimage(String _path,String _uri) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("play image:"+_path);
// The file URI and path are handed over through the photo activity's fields before it starts;
// _isphoto selects image mode.
mostCurrent._photoactivity._fileuri = _uri;
mostCurrent._photoactivity._filepath = _path;
mostCurrent._photoactivity._isphoto = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,photo.getObject());
return "";
}
public static String  _playvideo(String _path,String _uri) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("play video:"+_path);
mostCurrent._photoactivity._fileuri = _uri;
mostCurrent._photoactivity._filepath = _path;
mostCurrent._photoactivity._isphoto = anywheresoftware.b4a.keywords.Common.False;
// The current frame size is passed on as the video size.
mostCurrent._photoactivity._videowidth = _framewidth;
mostCurrent._photoactivity._videoheight = _frameheight;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,photo.getObject());
return "";
}
public static String  _process_globals() throws Exception{
_cameraflag = false;
// Starts in colour mode 3 with quality 2, the strongest blend.
_colormode = 3;
_gps = new anywheresoftware.b4a.gps.GPS();
_location = new anywheresoftware.b4a.gps.LocationWrapper();
// True makes _activity_create use initDebug and _activity_resume call enableView directly.
_opencvready = anywheresoftware.b4a.keywords.Common.True;
_permissionflag = anywheresoftware.b4a.keywords.Common.True;
_ispaused = anywheresoftware.b4a.keywords.Common.True;
_lastfilename = "";
_qualitymode = 2;
_unusedcounter = 0;
_ionhandle = new Object();
_pickmode = 0;
_isrecording = anywheresoftware.b4a.keywords.Common.False;
_uitimer = new anywheresoftware.b4a.objects.Timer();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_opencvcallback = new anywheresoftware.b4j.object.JavaObject();
_helperobject = new anywheresoftware.b4j.object.JavaObject();
_opencvloader = new anywheresoftware.b4j.object.JavaObject();
_inputframe = new anywheresoftware.b4j.object.JavaObject();
_grayframe = new anywheresoftware.b4j.object.JavaObject();
_previousframe = new anywheresoftware.b4j.object.JavaObject();
_rgbframe = new anywheresoftware.b4j.object.JavaObject();
_blankmat = new anywheresoftware.b4j.object.JavaObject();
_channellist = new anywheresoftware.b4a.objects.collections.List();
_cameraview = new anywheresoftware.b4j.object.JavaObject();
_cameralistener = new anywheresoftware.b4j.object.JavaObject();
_framebitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_framewidth = 0;
_frameheight = 0;
_frameaspectratio = 0;
_opencvutils = new anywheresoftware.b4j.object.JavaObject();
_imgproc = new anywheresoftware.b4j.object.JavaObject();
_core = new anywheresoftware.b4j.object.JavaObject();
_video = new anywheresoftware.b4j.object.JavaObject();
_matclass = new anywheresoftware.b4j.object.JavaObject();
_scalar = new anywheresoftware.b4j.object.JavaObject();
_size = new anywheresoftware.b4j.object.JavaObject();
_cvtype = new anywheresoftware.b4j.object.JavaObject();
_camera = new anywheresoftware.b4j.object.JavaObject();
_cameraparams = new anywheresoftware.b4j.object.JavaObject();
_autofocuscallback = new anywheresoftware.b4j.object.JavaObject();
_currentzoom = 0;
_maxzoom = 0;
_minexposure = 0;
_maxexposure = 0;
_currentexposure = 0;
_recorderclass = new anywheresoftware.b4j.object.JavaObject();
_mediarecorder = new anywheresoftware.b4j.object.JavaObject();
_recordersurface = new anywheresoftware.b4j.object.JavaObject();
// Holds null, so IsInitialized is false and the frame handler draws nothing to a recorder until
// _startrecorder sets a surface.
_recordersurface.setObject(anywheresoftware.b4a.keywords.Common.Null);
_canvas = new anywheresoftware.b4j.object.JavaObject();
_mediaenums = new anywheresoftware.b4j.object.JavaObject();
_infolistener = new anywheresoftware.b4j.object.JavaObject();
_errorlistener = new anywheresoftware.b4j.object.JavaObject();
_exitafterad = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _scanmediafile(String _path,String _filename) throws Exception{
JavaObject _jo = null;
JavaObject _scanner = null;
String[] _files = null;
IntentWrapper _inew = null;
if (Phone.getSdkVersion()<android.os.Build.VERSION_CODES.KITKAT) { 
_inew = new IntentWrapper();
_inew.Initialize("android.intent.action.MEDIA_MOUNTED","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_path,_filename));
Phone.SendBroadcastIntent(_inew.getObject());
 }else {
_jo = new JavaObject();
// BA's static applicationContext is used as the scanner's Context.
_jo.setObject(_jo.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext"));
_files = new String[1];
_files[0] = anywheresoftware.b4a.keywords.Common.File.Combine(_path,_filename);
_scanner = new JavaObject();
_scanner.InitializeStatic("android.media.MediaScannerConnection");
_scanner.RunMethod("scanFile",new Object[]{_jo.getObject(),_files,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
public static String  _scanfileswithreflection(String[] _files) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The four parameter type names select the scanFile overload that takes a context, paths, MIME
// types and a completion listener.
_r.RunStaticMethod("android.media.MediaScannerConnection","scanFile",new Object[]{_r.GetContext(processBA),_files,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null},new String[]{"android.content.Context","[Ljava.lang.String;","[Ljava.lang.String;","android.media.MediaScannerConnection$OnScanCompletedListener"});
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_userchanged) { 
// Inverse of the _camera_init mapping: with min -12 a value of 12 gives 0; the result is capped at
// the maximum.
_currentexposure = _minexposure+_value;
if (_currentexposure>_maxexposure) { 
_currentexposure = _maxexposure;};
_cameraparams.RunMethodJO("setExposureCompensation",new Object[]{_currentexposure});
_applycameraparameters();
 };
return "";
}
public static String  _seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._panel4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_userchanged) { 
// Zoom values are capped at the maximum zoom index read in _camera_init.
_value = (int) (anywheresoftware.b4a.keywords.Common.Min(_value,_maxzoom));
_cameraparams.RunMethodJO("setZoom",new Object[]{_value});
_applycameraparameters();
 };
return "";
}
public static String  _showcolormode(boolean _showmessage) throws Exception{
switch (_colormode) {
case 0: {
if (_showmessage) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Red"),anywheresoftware.b4a.keywords.Common.False);};
 break; }
case 1: {
if (_showmessage) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Green"),anywheresoftware.b4a.keywords.Common.False);};
 break; }
case 2: {
if (_showmessage) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Blue"),anywheresoftware.b4a.keywords.Common.False);};
 break; }
case 3: {
if (_showmessage) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Color"),anywheresoftware.b4a.keywords.Common.False);};
 break; }
}
;
// panel2 is set to transparent, so it never tints the picture under it.
mostCurrent._panel2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
return "";
}
public static String  _showexit() throws Exception{
int _res = 0;
// Msgbox2 blocks until a button is pressed: "Yes" is positive, the empty cancel text leaves out a
// cancel button, and "More" is negative; dismissing the box matches neither branch.
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Exit the Night Vision? "),BA.ObjectToCharSequence("Exit"),"Yes","","More",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_res==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.Finish();
 }else if(_res==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
try {
if (BA.ObjectToBoolean(mostCurrent._interstitialad.RunMethod("isLoaded",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
anywheresoftware.b4a.keywords.Common.Log("ShowAD");
mostCurrent._interstitialad.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 }else {
anywheresoftware.b4a.keywords.Common.Log("LoadAD");
mostCurrent._interstitialad.RunMethod("loadAd",new Object[]{mostCurrent._interstitialrequest.getObject()});
 };
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.Log("No GP");
 };
 };
return "";
}
public static String  _startpickerintent(anywheresoftware.b4a.objects.IntentWrapper _pickintent) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = _getbajavaobject();
// Results come back as "ion" events to _ion_event; the handle is kept in _ionhandle.
_ionhandle = _jo.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null);
_jo.RunMethod("startActivityForResult",new Object[]{_ionhandle,_pickintent.getObject()});
return "";
}
/**
 * The MediaRecorder setters follow the recorder's required order: sources, then output format,
 * then encoders and sizes, then output file and prepare. getSurface is valid only after prepare
 * and only with VideoSource SURFACE, which needs API 21. Returns 0 once the recorder has started,
 * and 1 below API 21 or when a step fails; a failed recorder is released.
 */
public static int  _startrecorder(anywheresoftware.b4a.objects.PanelWrapper _panel) throws Exception{
int _err = 0;
long _ts = 0L;
// Starts as failure, and only a completed start sets it to 0.
_err = 1;
if (new OSLibrary().getSDK()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
try {
_recorderclass.InitializeStatic("android.media.MediaRecorder");
_mediarecorder = _recorderclass.InitializeNewInstance("android.media.MediaRecorder",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_mediaenums.InitializeStatic("android.media.MediaRecorder.AudioSource");
_mediarecorder.RunMethod("setAudioSource",new Object[]{_mediaenums.GetField("MIC")});
_mediaenums.InitializeStatic("android.media.MediaRecorder.VideoSource");
_mediarecorder.RunMethod("setVideoSource",new Object[]{_mediaenums.GetField("SURFACE")});
_mediaenums.InitializeStatic("android.media.MediaRecorder.OutputFormat");
_mediarecorder.RunMethod("setOutputFormat",new Object[]{_mediaenums.GetField("MPEG_4")});
_mediaenums.InitializeStatic("android.media.MediaRecorder.VideoEncoder");
_mediarecorder.RunMethod("setVideoEncoder",new Object[]{_mediaenums.GetField("H264")});
_mediaenums.InitializeStatic("android.media.MediaRecorder.AudioEncoder");
_mediarecorder.RunMethod("setAudioEncoder",new Object[]{_mediaenums.GetField("AMR_NB")});
// 1048576 bits per second is 1024 × 1024, encoded at 15 frames per second.
_mediarecorder.RunMethod("setVideoEncodingBitRate",new Object[]{1048576});
_mediarecorder.RunMethod("setVideoFrameRate",new Object[]{15});
// The video size equals the bitmap size, so the frame handler fills the surface 1:1.
_mediarecorder.RunMethod("setVideoSize",new Object[]{_framewidth,_frameheight});
_ts = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
synchronized (anywheresoftware.b4a.keywords.Common.DateTime) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmss");
_lastfilename = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ts)+".mp4";
}
// Saved in the photo folder; the name is the timestamp with ".mp4".
_mediarecorder.RunMethod("setOutputFile",new Object[]{anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/NightVisionPhoto/"+_lastfilename});
_mediarecorder.RunMethod("prepare",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// frames are drawn onto this surface while recording
_recordersurface.setObject(_mediarecorder.RunMethod("getSurface",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_infolistener.setObject(_mediarecorder.CreateEvent(processBA,"android.media.MediaRecorder.OnInfoListener","info",anywheresoftware.b4a.keywords.Common.False));
_mediarecorder.RunMethod("setOnInfoListener",new Object[]{_infolistener.getObject()});
_errorlistener.setObject(_mediarecorder.CreateEvent(processBA,"android.media.MediaRecorder.OnErrorListener","error",anywheresoftware.b4a.keywords.Common.False));
_mediarecorder.RunMethod("setOnErrorListener",new Object[]{_errorlistener.getObject()});
_mediarecorder.RunMethod("start",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.Log("Rec start");
_err = 0;
 } 
       catch (Exception e23) {
			processBA.setLastException(e23);
anywheresoftware.b4a.keywords.Common.Log("StartRecorder failure");
// A recorder created before the failing step is released.
if (_mediarecorder.IsInitialized()) { 
_mediarecorder.RunMethod("release",(Object[])(anywheresoftware.b4a.keywords.Common.Null));};
 };
 }else {
anywheresoftware.b4a.keywords.Common.Log("Rec start failure");
 };
return _err;
}
/**
 * Calls stop, reset and release in that order; reset and release run even when stop throws, as it
 * does for a recording stopped at once, and the scan is then skipped. A released recorder is not
 * reused; _startrecorder builds a new one each time. Clearing the surface stops the frame handler
 * from drawing to it.
 */
public static String  _stoprecorder() throws Exception{
try {
try {
_mediarecorder.RunMethod("stop",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
 } finally {
_mediarecorder.RunMethod("reset",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_mediarecorder.RunMethod("release",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_recordersurface.setObject(anywheresoftware.b4a.keywords.Common.Null);
 };
// The scan runs only after stop succeeded; a failed stop jumps straight to the log below.
_scanmediafile(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/NightVisionPhoto/",_lastfilename);
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.Log("StopRecorder failure");
 };
return "";
}
public static String  _uitimer_tick() throws Exception{
// The label is shown with "Recording..." on each 100 ms tick while recording and hidden otherwise.
if (mostCurrent._label1!= null) { 
if (_isrecording) { 
mostCurrent._label1.setText(BA.ObjectToCharSequence("Recording..."));
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _applycameraparameters() throws Exception{
try {
// Passes the changed parameters to the camera; on failure the exception is logged, and
// _cameraparams keeps the change for the next call.
_camera.RunMethod("setParameters",new Object[]{_cameraparams.getObject()});
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log("Error setting parameters.");
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
