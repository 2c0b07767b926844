// Stand-in for the realtime database SDK's path: its keys from the root down.
package paths;

import java.util.ArrayList;
import java.util.List;

import snapshot.ChildName;

public final class DataPath {
    public final List<ChildName> parts = new ArrayList<>();

    /** "a/b" gives the keys a, b; "" is the root. */
    public DataPath(String path) {
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                parts.add(new ChildName(name));
            }
        }
    }
}
