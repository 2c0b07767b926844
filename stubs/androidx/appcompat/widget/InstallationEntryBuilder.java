// Stand-in for the installations SDK's PersistedInstallationEntry builder; no appcompat class.
package androidx.appcompat.widget;

import installation.PersistedInstallationEntry;
import installation.RegistrationStatus;

public final class InstallationEntryBuilder {
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    /**
     * Null until set, unlike the installations SDK builder's ATTEMPT_MIGRATION default.
     */
    private RegistrationStatus status;

    public InstallationEntryBuilder(int kind) {
    }

    public void setRegistrationStatus(RegistrationStatus status) {
        this.status = status;
    }

    public PersistedInstallationEntry build() {
        return new PersistedInstallationEntry(null, status, null, null, expiresInSecs, tokenCreationEpochInSecs, null);
    }
}
