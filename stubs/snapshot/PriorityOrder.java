// Stand-in for the realtime database SDK's priority index: no priority, then numbers, then strings, then by key.
package snapshot;

public final class PriorityOrder implements NodeOrder {
    public static final PriorityOrder INSTANCE = new PriorityOrder();

    @Override
    public int compare(NamedChild a, NamedChild b) {
        Object pa = a.node.priority == null ? null : a.node.priority.value;
        Object pb = b.node.priority == null ? null : b.node.priority.value;
        int c = rank(pa) - rank(pb);
        if (c == 0 && pa instanceof Number) {
            c = Double.compare(((Number) pa).doubleValue(), ((Number) pb).doubleValue());
        } else if (c == 0 && pa != null) {
            c = String.valueOf(pa).compareTo(String.valueOf(pb));
        }
        return c != 0 ? c : a.name.compareTo(b.name);
    }

    private static int rank(Object priority) {
        return priority == null ? 0 : priority instanceof Number ? 1 : 2;
    }
}
