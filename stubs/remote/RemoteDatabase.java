// Stand-in for the realtime database SDK entry point and its server: serves one JSON document read from a file.
package remote;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import data.Snapshot;
import database.ValueListener;
import realtime.DataError;
import realtime.DataListener;

/**
 * The document is the file named by the system property {@code ralbenia.settings} (default
 * {@code stubs/remote/settings.json}) when a listener is added. Each addListener reads it afresh;
 * a daemon thread checks its modified time once a second and, when it changed, reads it again and
 * delivers the path's new snapshot (or the error) to the listener on the main thread, only when it
 * differs from what that listener was last sent.
 */
public final class RemoteDatabase {
    private static RemoteDatabase instance;
    private final List<Watch> watches = new ArrayList<>();

    public static synchronized RemoteDatabase getInstance() {
        if (instance == null) {
            instance = new RemoteDatabase();
            Thread watcher = new Thread(instance::watch, "settings-watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
        return instance;
    }

    public Reference getReference(String path) {
        return new Reference(path);
    }

    private void watch() {
        while (true) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (watches) {
                for (Watch watch : watches) {
                    if (new File(watch.file).lastModified() != watch.modified) {
                        watch.deliver(false);
                    }
                }
            }
        }
    }

    public final class Reference {
        public final String path;

        Reference(String path) {
            this.path = path;
        }

        public void addListener(ValueListener listener) {
            add(result -> {
                if (result instanceof DataError) {
                    listener.onCancelled((DataError) result);
                } else {
                    listener.onDataChange((Snapshot) result);
                }
            });
        }

        public void addListener(DataListener listener) {
            add(result -> {
                if (result instanceof DataError) {
                    listener.onError((DataError) result);
                } else {
                    listener.onData((Snapshot) result);
                }
            });
        }

        private void add(Consumer<Object> listener) {
            synchronized (watches) {
                Watch watch = new Watch(path, listener);
                watches.add(watch);
                watch.deliver(true);
            }
        }
    }

    /**
     * A listener of a path in the document, with the modified time of the document it last read and
     * what it was last sent: the node's JSON text, or null after an error.
     */
    private static final class Watch {
        final String file = System.getProperty("ralbenia.settings", "stubs/remote/settings.json");
        final String path;
        final Consumer<Object> listener;
        long modified;
        String sent;

        Watch(String path, Consumer<Object> listener) {
            this.path = path;
            this.listener = listener;
        }

        void deliver(boolean first) {
            modified = new File(file).lastModified();
            Object node = read();
            String text = node instanceof DataError ? null : new JSONArray().put(node).toString();
            if (first || !Objects.equals(text, sent)) {
                sent = text;
                Object result = node instanceof DataError ? node : new Snapshot(node);
                new Handler(Looper.getMainLooper()).post(() -> listener.accept(result));
            }
        }

        /** The node at the path (null when absent), or the error. */
        private Object read() {
            try {
                Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                for (String name : path.split("/")) {
                    if (!name.isEmpty()) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                    }
                }
                return node;
            } catch (Exception e) {
                return new DataError("Cannot read settings document " + file, e);
            }
        }
    }
}
