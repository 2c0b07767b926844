/*
 * Holds a success flag and the value a resumed continuation delivered.
 */
package coroutine.bridge;

public final class ResumeResult {
    public final boolean success;
    public final Object value;

    public ResumeResult(boolean success, Object obj) {
        this.success = success;
        this.value = obj;
    }
}
