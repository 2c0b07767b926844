// Stand-in for the realtime database SDK's read error.
package database;

public class DatabaseFailure {
    public final String message;
    public final Throwable cause;

    public DatabaseFailure(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public RuntimeException toException() {
        return new RuntimeException(message, cause);
    }
}
