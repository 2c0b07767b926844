// Stand-in for the realtime database SDK's index: the order children are sorted in.
package snapshot;

import java.util.Comparator;

public interface NodeOrder extends Comparator<NamedChild> {
}
