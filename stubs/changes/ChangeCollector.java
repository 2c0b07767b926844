// Stand-in for the realtime database SDK's child-change accumulator.
package changes;

import java.util.ArrayList;
import java.util.List;

import events.ChildChange;

public final class ChangeCollector {
    public final List<ChildChange> changes = new ArrayList<>();

    public void add(ChildChange change) {
        changes.add(change);
    }
}
