// Stand-in for the realtime database SDK's key index: children sorted by key.
package snapshot;

public final class StandardOrder implements NodeOrder {
    public static final StandardOrder INSTANCE = new StandardOrder();

    @Override
    public int compare(NamedChild a, NamedChild b) {
        return a.name.compareTo(b.name);
    }
}
