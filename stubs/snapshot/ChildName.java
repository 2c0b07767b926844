// Stand-in for the realtime database SDK's child key.
package snapshot;

public final class ChildName implements Comparable<ChildName> {
    public final String name;

    public ChildName(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(ChildName other) {
        // This stub uses plain string order, so "10" sorts before "9", unlike the SDK, which puts
        // integer keys first in numeric order.
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChildName && name.equals(((ChildName) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
