// Stand-in for the B4A runtime's Activity object: the activity's root layout.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends PanelWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void LoadLayout(String layout, BA ba) {
		LayoutBuilder.loadLayout(layout, ba, getObject());
	}

	public void Finish() {
		ba.activity.finish();
	}
}
