// Stand-in for the realtime database SDK's tracked-query record.
package persistence;

public final class QueryRecord {
    public final long id;
    /**
     * The query spec is a plain string here, unlike the SDK's query spec object.
     */
    public final String querySpec;
    public final long lastUse;
    public final boolean complete;
    public final boolean active;

    public QueryRecord(long id, String querySpec, long lastUse, boolean complete, boolean active) {
        this.id = id;
        this.querySpec = querySpec;
        this.lastUse = lastUse;
        this.complete = complete;
        this.active = active;
    }
}
