// Replaces the SyncObjectIO library: tagged objects kept in one file with Java serialization.
package couk.Adamki11s.IO.Objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class SyncObjectIO {
	private final File file;
	private HashMap<String, Object> objects = new HashMap<String, Object>();

	public SyncObjectIO(File file) {
		this.file = file;
	}

	public void add(String tag, Object object) {
		objects.put(tag, object);
	}

	public void write() {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(objects);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void read() {
		if (!file.exists()) {
			return;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			objects = (HashMap<String, Object>) in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean doesObjectExist(String tag) {
		return objects.containsKey(tag);
	}

	public Object getObject(String tag) {
		return objects.get(tag);
	}
}
