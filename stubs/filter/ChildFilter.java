// Stand-in for the realtime database SDK's node filter interface.
package filter;

import changes.ChangeCollector;
import paths.DataPath;
import snapshot.ChildName;
import snapshot.DataNode;
import snapshot.IndexedData;
import snapshot.NodeOrder;

public interface ChildFilter {
    IndexedData applyChild(IndexedData snap, ChildName key, DataNode newChild, DataPath affectedPath, ChildSource source, ChangeCollector collector);

    IndexedData applyFullNode(IndexedData oldSnap, IndexedData newSnap, ChangeCollector collector);

    IndexedData applyPriority(IndexedData snap, DataNode priority);

    boolean isFiltering();

    ChildFilter baseFilter();

    NodeOrder getOrder();
}
