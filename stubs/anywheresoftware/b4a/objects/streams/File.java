// Stand-in for the B4A runtime's File object: folders and output streams.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class File {
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws FileNotFoundException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}
}
