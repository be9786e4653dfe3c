// Stand-in for the Reflection library: the current activity, the context and static calls.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object GetActivity(BA ba) {
		return ba.sharedProcessBA.activityBA.get().activity;
	}

	public Context GetContext(BA ba) {
		return ba.context;
	}

	/** Calls the static method whose parameter types are given by class name. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		Class<?>[] params = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			params[i] = Class.forName(types[i]);
		return Class.forName(className).getMethod(method, params).invoke(null, args);
	}
}
