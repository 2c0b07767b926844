// Stand-in for the realtime database SDK's value listener.
package database;

import data.Snapshot;

public interface ValueListener {
    void onDataChange(Snapshot snapshot);

    void onCancelled(DatabaseFailure failure);
}
