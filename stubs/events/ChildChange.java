// Stand-in for the realtime database SDK's child event: type 1 removed, 2 added, 4 changed.
package events;

import snapshot.ChildName;
import snapshot.IndexedData;

public final class ChildChange {
    public final int type;
    public final IndexedData snap;
    public final ChildName name;
    public final IndexedData previous;

    public ChildChange(int type, IndexedData snap, ChildName name, IndexedData previous) {
        this.type = type;
        this.snap = snap;
        this.name = name;
        this.previous = previous;
    }
}
