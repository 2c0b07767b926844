// Stand-in for the installations SDK's PersistedInstallationEntry builder (kind 10); no appcompat class.
package androidx.appcompat.widget;

import installation.PersistedInstallationEntry;
import installation.RegistrationStatus;

public final class m4_2 {
    /** Expires-in seconds. */
    public long e;
    /** Token creation time in epoch seconds. */
    public long f;
    private RegistrationStatus status;

    public m4_2(int kind) {
    }

    public void j(RegistrationStatus status) {
        this.status = status;
    }

    public PersistedInstallationEntry h() {
        return new PersistedInstallationEntry(null, status, null, null, e, f, null);
    }
}
