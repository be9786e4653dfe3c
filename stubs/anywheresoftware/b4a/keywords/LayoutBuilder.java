// Stand-in for the B4A runtime's layout loader: inflates res/layout/NAME.xml, lets the designer
// script place its views, binds each view to the activity's field _name and hooks its events.
package anywheresoftware.b4a.keywords;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<View> vw;
	}

	/** The designer's auto scale rate; these scripts use no auto-scale call that reads it. */
	public static void setScaleRate(double rate) {
	}

	public static void loadLayout(String name, BA ba, ViewGroup parent) {
		String pkg = ba.context.getPackageName();
		// Layouts come from Android layout resources here, unlike B4A, which loads the designer's
		// .bal files from the app's assets.
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", pkg);
		int first = parent.getChildCount();
		LayoutInflater.from(ba.context).inflate(id, parent, true);
		LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = first; i < parent.getChildCount(); i++)
			collect(parent.getChildAt(i), map);
		try {
			Class.forName(pkg + ".designerscripts.LS_" + name)
					.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
					.invoke(null, map, parent.getWidth(), parent.getHeight(), Common.Density);
			for (String view : map.keySet()) {
				// a view the activity declares no field for still raises its events
				ViewWrapper<View> wrapper = map.get(view).vw;
				try {
					Field f = ba.activity.getClass().getDeclaredField("_" + view);
					@SuppressWarnings("unchecked")
					ViewWrapper<View> declared = (ViewWrapper<View>) f.get(ba.activity);
					declared.setObject(wrapper.getObject());
					wrapper = declared;
				} catch (NoSuchFieldException e) {
					// bound by its events alone
				}
				wrapper.innerInitialize(ba, view);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void collect(View v, LinkedHashMap<String, ViewWrapperAndAnchor> map) {
		ViewWrapperAndAnchor entry = new ViewWrapperAndAnchor();
		entry.vw = new ViewWrapper<View>();
		entry.vw.setObject(v);
		map.put(v.getResources().getResourceEntryName(v.getId()), entry);
		if (v instanceof BALayout) {
			for (int i = 0; i < ((BALayout) v).getChildCount(); i++)
				collect(((BALayout) v).getChildAt(i), map);
		}
	}
}
