package app.state;

import java.util.HashMap;
import java.util.Map;

import persistence.QueryRecord;

/**
 * Monetag settings read from the remote database, and the tracked-query records saved by
 * CallbackAdapter.onNode.
 */
public final class SharedState {
    public static Boolean monetagEnabled = false;
    public static String monetagInterAdId;
    public static String monetagAppOpenAdId;

    /** Records by query id; saving a record replaces the one with the same id. */
    public final Map<Long, QueryRecord> queries = new HashMap<>();

    public void saveQuery(QueryRecord record) {
        queries.put(record.id, record);
    }
}
