// Stand-in for the realtime database SDK's node model: children in key order, a leaf value and a priority.
package snapshot;

import java.util.Iterator;
import java.util.Objects;
import java.util.TreeMap;

import paths.DataPath;

public final class DataNode implements Iterable<NamedChild> {
    public static final DataNode EMPTY = new DataNode(new TreeMap<>(), null, null);

    public final TreeMap<ChildName, DataNode> children;
    /** The leaf value; null for a node with children and for the empty node. */
    public final Object value;
    /** A leaf node, or null when there is none. */
    public final DataNode priority;

    private DataNode(TreeMap<ChildName, DataNode> children, Object value, DataNode priority) {
        this.children = children;
        this.value = value;
        this.priority = priority == null || priority.isEmpty() ? null : priority;
    }

    public static DataNode leaf(Object value) {
        return new DataNode(new TreeMap<>(), value, null);
    }

    public boolean isLeafNode() {
        return value != null;
    }

    public boolean isEmpty() {
        return value == null && children.isEmpty();
    }

    public boolean hasChild(ChildName key) {
        return children.containsKey(key);
    }

    public DataNode getImmediateChild(ChildName key) {
        return children.getOrDefault(key, EMPTY);
    }

    public DataNode getChild(DataPath path) {
        DataNode node = this;
        for (ChildName key : path.parts) {
            node = node.getImmediateChild(key);
        }
        return node;
    }

    public DataNode withPriority(DataNode newPriority) {
        return new DataNode(children, value, newPriority);
    }

    /** An empty child removes the key; a leaf given a child becomes a node with children. */
    public DataNode withChild(ChildName key, DataNode child) {
        if (isLeafNode() && child.isEmpty()) {
            return this;
        }
        TreeMap<ChildName, DataNode> map = new TreeMap<>(children);
        if (child.isEmpty()) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? EMPTY : new DataNode(map, null, priority);
    }

    @Override
    public Iterator<NamedChild> iterator() {
        return children.entrySet().stream().map(e -> new NamedChild(e.getKey(), e.getValue())).iterator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataNode && children.equals(((DataNode) o).children)
                && Objects.equals(value, ((DataNode) o).value) && Objects.equals(priority, ((DataNode) o).priority);
    }

    @Override
    public int hashCode() {
        return Objects.hash(children, value, priority);
    }
}
