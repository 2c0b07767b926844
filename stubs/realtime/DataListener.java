// Stand-in for the realtime database SDK's data listener (the second name of its value listener).
package realtime;

import data.Snapshot;

public interface DataListener {
    void onData(Snapshot snapshot);

    void onError(DataError error);
}
