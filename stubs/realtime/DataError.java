// Stand-in for the realtime database SDK's error under its second name: the same error as DatabaseFailure.
package realtime;

import database.DatabaseFailure;

public class DataError extends DatabaseFailure {
    public DataError(String message, Throwable cause) {
        super(message, cause);
    }
}
