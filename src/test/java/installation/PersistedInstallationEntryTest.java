/*
 * Checks the value behaviour of PersistedInstallationEntry. Entries built from equal fields are
 * equal and hash alike, and changing any one of the six varied fields breaks both. toString lists
 * the seven fields in constructor order, and all-null string fields still compare equal while a
 * set id does not.
 */
package installation;

import static org.junit.Assert.*;

import org.junit.Test;

public class PersistedInstallationEntryTest {
    /**
     * C is 2^32 + 5, so it differs from the 5L used below only above the low 32 bits. The hash
     * check on that pair fails if hashCode keeps only the lower half of the long, and toString
     * prints C as 4294967301.
     */
    private static final long C = 0x100000005L;

    /**
     * Every entry built here has status ATTEMPT_MIGRATION, so that field is never varied.
     */
    private static PersistedInstallationEntry e(String id, String auth, String refresh, long exp, long created, String err) {
        return new PersistedInstallationEntry(id, RegistrationStatus.ATTEMPT_MIGRATION, auth, refresh, exp, created, err);
    }

    @Test
    public void equalityHashAndText() {
        PersistedInstallationEntry x = e("id", "a", "r", 3600L, C, "bad");
        PersistedInstallationEntry same = e("id", "a", "r", 3600L, C, "bad");
        assertTrue(x.equals(same) && x.hashCode() == same.hashCode());
        PersistedInstallationEntry[] others = {e("id2", "a", "r", 3600L, C, "bad"),
            e("id", "b", "r", 3600L, C, "bad"), e("id", "a", "s", 3600L, C, "bad"),
            e("id", "a", "r", 3601L, C, "bad"), e("id", "a", "r", 3600L, 5L, "bad"),
            e("id", "a", "r", 3600L, C, "ok")};
        for (PersistedInstallationEntry o : others) assertFalse(x.equals(o) || x.hashCode() == o.hashCode());
        assertEquals("PersistedInstallationEntry{firebaseInstallationId=id, registrationStatus=ATTEMPT_MIGRATION, authToken=a, "
                + "refreshToken=r, expiresInSecs=3600, tokenCreationEpochInSecs=4294967301, fisError=bad}", x.toString());
    }

    @Test
    public void nullStringsCompareAndHash() {
        PersistedInstallationEntry n = e(null, null, null, 0L, 0L, null), m = e(null, null, null, 0L, 0L, null), x = e("id", null, null, 0L, 0L, null);
        assertTrue(n.equals(m) && n.hashCode() == m.hashCode());
        assertFalse(n.equals(x) || x.equals(n));
    }
}
