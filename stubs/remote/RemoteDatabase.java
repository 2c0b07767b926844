// Stand-in for the realtime database SDK entry point and its server: serves one JSON document read from a file.
package remote;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import data.Snapshot;
import database.ValueListener;
import realtime.DataError;
import realtime.DataListener;

/**
 * The document is the file named by the system property {@code ralbenia.settings} (default
 * {@code stubs/remote/settings.json}). Each addListener reads it afresh, so a listener added after
 * the file changed sees the change.
 */
public final class RemoteDatabase {
    private static RemoteDatabase instance;

    public static synchronized RemoteDatabase getInstance() {
        if (instance == null) {
            instance = new RemoteDatabase();
        }
        return instance;
    }

    public Reference getReference(String path) {
        return new Reference(path);
    }

    public static final class Reference {
        public final String path;

        Reference(String path) {
            this.path = path;
        }

        public void addListener(ValueListener listener) {
            Object result = read();
            post(() -> {
                if (result instanceof DataError) {
                    listener.onCancelled((DataError) result);
                } else {
                    listener.onDataChange((Snapshot) result);
                }
            });
        }

        public void addListener(DataListener listener) {
            Object result = read();
            post(() -> {
                if (result instanceof DataError) {
                    listener.onError((DataError) result);
                } else {
                    listener.onData((Snapshot) result);
                }
            });
        }

        /** The snapshot at the path (absent nodes give a snapshot that does not exist), or the error. */
        private Object read() {
            String file = System.getProperty("ralbenia.settings", "stubs/remote/settings.json");
            try {
                Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                for (String name : path.split("/")) {
                    if (!name.isEmpty()) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                    }
                }
                return new Snapshot(node);
            } catch (Exception e) {
                return new DataError("Cannot read settings document " + file, e);
            }
        }

        private static void post(Runnable delivery) {
            new Handler(Looper.getMainLooper()).post(delivery);
        }
    }
}
