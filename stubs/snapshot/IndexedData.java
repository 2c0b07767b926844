// Stand-in for the realtime database SDK's indexed node: a node with its children sorted by an order.
package snapshot;

import java.util.ArrayList;
import java.util.List;

public final class IndexedData {
    public final DataNode node;
    public final NodeOrder order;
    public final List<NamedChild> indexed;

    /**
     * Sorts the children at once here, whereas the SDK's IndexedNode builds its sorted index only
     * on first use.
     */
    public IndexedData(DataNode node, NodeOrder order) {
        this(node, order, sorted(node, order));
    }

    public IndexedData(DataNode node, NodeOrder order, List<NamedChild> indexed) {
        this.node = node;
        this.order = order;
        this.indexed = indexed;
    }

    public IndexedData withChild(ChildName key, DataNode child) {
        return new IndexedData(node.withChild(key, child), order);
    }

    private static List<NamedChild> sorted(DataNode node, NodeOrder order) {
        List<NamedChild> list = new ArrayList<>();
        node.forEach(list::add);
        list.sort(order);
        return list;
    }
}
