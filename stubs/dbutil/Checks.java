// Stand-in for the realtime database SDK's internal assertion helper.
package dbutil;

public final class Checks {
    public static void hardAssert(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
