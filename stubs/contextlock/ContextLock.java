// Stand-in for the messaging SDK's lock object around its no-backup marker.
package contextlock;

public final class ContextLock {
    public static final Object LOCK = new Object();
}
