/*
 * Checks the child change filter, CallbackAdapter built with no arguments, on indexed snapshots of
 * DataNode trees. A whole-node replacement, or a single child update, must give the right new
 * snapshot and the right ordered ChildChange events in a ChangeCollector. events writes each
 * change as its type, then the child name, then "<" and the previous value when there is one. So
 * "4c<3" is a type-4 change on child c whose previous value was 3.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import changes.ChangeCollector;
import events.ChildChange;
import org.junit.Test;
import paths.DataPath;
import snapshot.ChildName;
import snapshot.DataNode;
import snapshot.IndexedData;
import snapshot.StandardOrder;

public class ChildFilterTest {
    private final CallbackAdapter filter = new CallbackAdapter();

    /**
     * Every snapshot here uses the standard order as its index.
     */
    private static IndexedData snap(DataNode node) {
        return new IndexedData(node, StandardOrder.INSTANCE);
    }

    /**
     * Takes alternating name and value arguments and adds each value as a leaf child, starting
     * from EMPTY. An odd argument count throws ArrayIndexOutOfBoundsException.
     */
    private static DataNode node(Object... keyValues) {
        DataNode node = DataNode.EMPTY;
        for (int i = 0; i < keyValues.length; i += 2) {
            node = node.withChild(new ChildName((String) keyValues[i]), DataNode.leaf(keyValues[i + 1]));
        }
        return node;
    }

    private static String events(ChangeCollector collector) {
        StringBuilder text = new StringBuilder();
        for (ChildChange change : collector.changes) {
            text.append(change.type).append(change.name).append(change.previous == null ? "" : "<" + change.previous.node.value).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void fullNodeDiffReportsRemovedChangedAndAddedChildren() {
        // Going from a=1, b=2, c=3 to b=2, c=30, d=4 reports a removed (1a), c changed from 3
        // (4c<3) and d added (2d). Unchanged b is not reported, and the new snapshot itself is
        // returned.
        ChangeCollector collector = new ChangeCollector();
        IndexedData fresh = snap(node("b", 2, "c", 30, "d", 4));
        assertSame(fresh, filter.applyFullNode(snap(node("a", 1, "b", 2, "c", 3)), fresh, collector));
        assertEquals("1a 4c<3 2d", events(collector));

        // A leaf replacing children reports only the removals.
        collector = new ChangeCollector();
        filter.applyFullNode(snap(node("a", 1)), snap(DataNode.leaf("x")), collector);
        assertEquals("1a", events(collector));
    }

    @Test
    public void childUpdatesAndPriority() {
        ChangeCollector collector = new ChangeCollector();
        // Adding b reports 2b. Writing a's existing value returns the same snapshot with no event.
        // Writing EMPTY to a removes it and reports 1a.
        DataPath root = new DataPath("");
        IndexedData start = snap(node("a", 1));
        IndexedData added = filter.applyChild(start, new ChildName("b"), DataNode.leaf(2), root, null, collector);
        assertEquals(node("a", 1, "b", 2), added.node);
        assertSame(added, filter.applyChild(added, new ChildName("a"), DataNode.leaf(1), root, null, collector));
        IndexedData removed = filter.applyChild(added, new ChildName("a"), DataNode.EMPTY, root, null, collector);
        assertEquals(node("b", 2), removed.node);
        assertEquals("2b 1a", events(collector));

        // Removing a child that a leaf never had raises no event and keeps the leaf.
        IndexedData leaf = snap(DataNode.leaf("x"));
        assertSame(leaf, filter.applyChild(leaf, new ChildName("a"), DataNode.EMPTY, root, null, collector));
        assertEquals("2b 1a", events(collector));

        // applyPriority stores the given node as the snapshot node's priority.
        assertEquals(DataNode.leaf(5), filter.applyPriority(removed, DataNode.leaf(5)).node.priority);
    }
}
