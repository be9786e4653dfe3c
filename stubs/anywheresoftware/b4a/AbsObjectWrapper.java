// Stand-in for the B4A runtime's wrapper of one Android or Java object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object object) {
		((AbsObjectWrapper<Object>) wrapper).setObject(object);
		return wrapper;
	}
}
