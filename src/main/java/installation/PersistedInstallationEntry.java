/*
 * An immutable record of one installation: its ID, registration status, auth and refresh tokens,
 * token lifetime and creation time in seconds, and an error string. equals and hashCode use the
 * same seven fields, so two entries that are equal also hash the same and can serve as map or set
 * keys. Null strings are allowed and match only other nulls, but registrationStatus is
 * dereferenced directly, so it must be non-null. The static initializer runs once, when the class
 * is first loaded.
 */
package installation;

import androidx.appcompat.widget.InstallationEntryBuilder;

import com.google.android.gms.internal.ads.pb1;

public final class PersistedInstallationEntry {
    public static final int DEFAULT_VALUE = 0;
    public final String authToken;
    public final String firebaseInstallationId;
    public final String fisError;
    public final long expiresInSecs;
    public final RegistrationStatus registrationStatus;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;

    /**
     * The parameter order differs from the field declaration order, so callers must pass the ID,
     * then the status, then the auth and refresh tokens, then the two longs and the error last.
     */
    public PersistedInstallationEntry(String firebaseInstallationId, RegistrationStatus registrationStatus, String authToken, String refreshToken, long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.firebaseInstallationId = firebaseInstallationId;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof PersistedInstallationEntry) {
            PersistedInstallationEntry persistedInstallationEntry = (PersistedInstallationEntry) obj;
            String otherId = persistedInstallationEntry.firebaseInstallationId;
            String id = this.firebaseInstallationId;
            // Comparison stops at the first differing field; a null registrationStatus on this
            // side throws NullPointerException instead of returning false.
            if ((id == null ? otherId == null : id.equals(otherId)) && this.registrationStatus.equals(persistedInstallationEntry.registrationStatus)) {
                String otherAuthToken = persistedInstallationEntry.authToken;
                String authToken = this.authToken;
                if (authToken == null ? otherAuthToken == null : authToken.equals(otherAuthToken)) {
                    String otherRefreshToken = persistedInstallationEntry.refreshToken;
                    String refreshToken = this.refreshToken;
                    if ((refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) && this.expiresInSecs == persistedInstallationEntry.expiresInSecs && this.tokenCreationEpochInSecs == persistedInstallationEntry.tokenCreationEpochInSecs) {
                        String otherFisError = persistedInstallationEntry.fisError;
                        String fisError = this.fisError;
                        if (fisError == null ? otherFisError == null : fisError.equals(otherFisError)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String id = this.firebaseInstallationId;
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash, so
        // swapping two field values changes the result; null strings contribute 0.
        int hashCode = (((id == null ? 0 : id.hashCode()) ^ 1000003) * 1000003) ^ this.registrationStatus.hashCode();
        String authToken = this.authToken;
        int hashCode2 = (hashCode * 1000003) ^ (authToken == null ? 0 : authToken.hashCode());
        String refreshToken = this.refreshToken;
        int hashCode3 = (hashCode2 * 1000003) ^ (refreshToken == null ? 0 : refreshToken.hashCode());
        long expires = this.expiresInSecs;
        long created = this.tokenCreationEpochInSecs;
        // Each long is folded by XORing its high and low 32-bit halves before the int cast, so no
        // bits are simply dropped: expires = 3600 gives 3600, while 4294967301 (2^32 + 5) gives 5
        // ^ 1 = 4.
        int combined = (((hashCode3 * 1000003) ^ ((int) (expires ^ (expires >>> 32)))) * 1000003) ^ ((int) (created ^ (created >>> 32)));
        String fisError = this.fisError;
        return (combined * 1000003) ^ (fisError != null ? fisError.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text lists every field by name in declaration-independent order, tokens included,
        // ending with fisError and the closing brace passed to pb1.appendClosing.
        return pb1.appendClosing(new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(this.firebaseInstallationId)
                .append(", registrationStatus=").append(this.registrationStatus).append(", authToken=").append(this.authToken)
                .append(", refreshToken=").append(this.refreshToken).append(", expiresInSecs=").append(this.expiresInSecs)
                .append(", tokenCreationEpochInSecs=").append(this.tokenCreationEpochInSecs)
                .append(", fisError="), this.fisError, "}");
    }

    static {
        InstallationEntryBuilder builder = new InstallationEntryBuilder(10);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(RegistrationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.build();
    }
}
