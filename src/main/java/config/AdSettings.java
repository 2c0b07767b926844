package config;

/** Ad switches read by the Live tab. */
public final class AdSettings {
    public static Boolean enabled = false;
}
