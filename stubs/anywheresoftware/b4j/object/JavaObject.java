// Stand-in for b4j's JavaObject: reaches any class, constructor, method or field by name through
// reflection, and turns an interface's calls into events (CreateEvent).
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	private static final java.util.List<Class<?>> PRIMITIVES = Arrays.<Class<?>>asList(boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class);
	private static final java.util.List<Class<?>> BOXES = Arrays.<Class<?>>asList(Boolean.class, Byte.class, Character.class, Short.class, Integer.class, Long.class, Float.class, Double.class);

	/** A class by its Java name; nested classes may be written with dots (a.b.Outer.Inner). */
	static Class<?> classFor(String name) throws ClassNotFoundException {
		String n = name;
		while (true) {
			try {
				return Class.forName(n, true, JavaObject.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new ClassNotFoundException(name);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		setObject(classFor(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : classFor(className).getConstructors()) {
			if (matches(c.getParameterTypes(), a)) {
				setObject(invoke(c, null, a));
				return this;
			}
		}
		throw new NoSuchMethodException(className + " has no constructor for " + Arrays.toString(a));
	}

	/** The wrapped class for a static object, else the object's class. */
	private Class<?> target() {
		return getObject() instanceof Class ? (Class<?>) getObject() : getObject().getClass();
	}

	private Object instance() {
		return getObject() instanceof Class ? null : getObject();
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] == null) {
				if (types[i].isPrimitive())
					return false;
			} else if (types[i].isPrimitive()) {
				if (BOXES.indexOf(args[i].getClass()) != PRIMITIVES.indexOf(types[i]))
					return false;
			} else if (!types[i].isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Object invoke(Object member, Object target, Object[] args) throws Exception {
		try {
			if (member instanceof Constructor)
				return ((Constructor<?>) member).newInstance(args);
			Method m = (Method) member;
			try {
				m.setAccessible(true);
			} catch (RuntimeException e) {
				// a public method of a class this code can't open: invoked as it is
			}
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	/** Runs a static or instance method; the overload is chosen by the arguments' types. */
	public Object RunMethod(String method, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Class<?> c = target();
		ArrayList<Method> methods = new ArrayList<Method>(Arrays.asList(c.getMethods()));
		for (Class<?> k = c; k != null; k = k.getSuperclass())
			methods.addAll(Arrays.asList(k.getDeclaredMethods()));
		for (Method m : methods) {
			if (m.getName().equals(method) && matches(m.getParameterTypes(), a))
				return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : instance(), a);
		}
		throw new NoSuchMethodException(c.getName() + "." + method + Arrays.toString(a));
	}

	public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
		return ConvertToWrapper(new JavaObject(), RunMethod(method, args));
	}

	/** A public field, or a non-public one of the class or a superclass. */
	public Object GetField(String field) throws Exception {
		Class<?> c = target();
		try {
			return c.getField(field).get(instance());
		} catch (NoSuchFieldException e) {
			for (Class<?> k = c; k != null; k = k.getSuperclass()) {
				try {
					Field f = k.getDeclaredField(field);
					f.setAccessible(true);
					return f.get(instance());
				} catch (NoSuchFieldException next) {
					// look in the superclass
				}
			}
			throw e;
		}
	}

	public JavaObject GetFieldJO(String field) throws Exception {
		return ConvertToWrapper(new JavaObject(), GetField(field));
	}

	/**
	 * An implementation of the interface whose calls raise eventname_event(methodName, args) and
	 * return its result, or defaultReturn when that is null.
	 */
	public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws ClassNotFoundException {
		final String event = eventName.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {classFor(interfaceName)}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getDeclaringClass() == Object.class) {
					if (method.getName().equals("equals"))
						return proxy == args[0];
					return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : event;
				}
				Object res = ba.raiseEvent2(proxy, true, event, false, method.getName(), args == null ? new Object[0] : args);
				return res == null ? defaultReturn : res;
			}
		});
	}
}
