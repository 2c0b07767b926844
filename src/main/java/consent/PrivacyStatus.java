package consent;

/** Stored by name under privacy_options_requirement_status. */
public enum PrivacyStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
