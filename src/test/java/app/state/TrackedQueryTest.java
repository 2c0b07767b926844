/*
 * Checks kind 1 of CallbackAdapter over a SharedState. onNode copies each QueryRecord not yet
 * complete into state.queries under its id, marked complete, keeping its query spec, last use and
 * active flag. Records 1 and 3 have complete false and are saved. Record 2 is already complete and
 * is left out, so two entries remain.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import paths.DataPath;
import persistence.QueryRecord;

public class TrackedQueryTest {
    @Test
    public void onNodeSavesEveryIncompleteRecordAsComplete() {
        Map<Long, QueryRecord> records = new LinkedHashMap<>();
        records.put(1L, new QueryRecord(1, "/a", 10, false, true));
        records.put(2L, new QueryRecord(2, "/b", 20, true, false));
        records.put(3L, new QueryRecord(3, "/c", 30, false, false));
        SharedState state = new SharedState();
        new CallbackAdapter(state, 1).onNode(new DataPath(""), records, null);

        assertEquals(2, state.queries.size());
        for (long id : new long[] {1, 3}) {
            QueryRecord saved = state.queries.get(id);
            assertTrue(saved.complete);
            assertEquals(records.get(id).querySpec, saved.querySpec);
            assertEquals(records.get(id).lastUse, saved.lastUse);
            assertEquals(records.get(id).active, saved.active);
        }
    }
}
