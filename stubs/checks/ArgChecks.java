// Stand-in for Play services' argument checks (Preconditions).
package checks;

public final class ArgChecks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
