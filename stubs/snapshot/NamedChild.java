// Stand-in for the realtime database SDK's (key, node) pair.
package snapshot;

public final class NamedChild {
    public final ChildName name;
    public final DataNode node;

    public NamedChild(ChildName name, DataNode node) {
        this.name = name;
        this.node = node;
    }
}
