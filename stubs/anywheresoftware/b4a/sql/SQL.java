// Stand-in for the B4A SQL library's cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
