// Stand-in for the realtime database SDK's tree visitor (folds a value over tree nodes).
package dbutil;

import paths.DataPath;

public interface NodeVisitor {
    Object onNode(DataPath path, Object value, Object accumulator);
}
