/*
 * Checks many CallbackAdapter kinds, each chosen by its constructor arguments, against in-memory
 * fakes. The session tests share one AnalyticsRuntime, rt. After updateSession or
 * checkSessionStart they inspect its logged events, properties, config flags and store. The other
 * tests build their own adapter for each case: a one-shot task waiter, the clearing of restored
 * preferences, a cursor-to-map conversion, ad storage by placement, inset padding, a swipe
 * behaviour, a reward callback and a file channel.
 */
package app.state;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.collection.ArrayMap;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.*;
import adapters.AdAdapterBase;
import ads.AdPlacement;
import analytics.*;
import compat.WindowInsetsWrapper;
import layout.PaddingSpec;
import loading.AdLoadRequest;
import pending.LoadContext;
import rewarded.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterServicesTest {
    /**
     * Timestamp in milliseconds; the session id is this value in whole seconds, so 1234567890123
     * ms gives 1234567890.
     */
    private static final long T = 1234567890123L;
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AnalyticsRuntime rt = new AnalyticsRuntime(ctx);
    private final CallbackAdapter session = new CallbackAdapter(new AnalyticsHost(rt));

    @Test
    public void sessionStartsAfterTimeoutOnlyWithFlagsOff() {
        rt.store.prefs.edit().putString("first_referrer", "ref").commit();
        session.updateSession(T, true);
        Bundle s = rt.events.events.get("_s");
        assertEquals("1234567890 1234567890 false false 0 false", rt.events.properties.get("_sid") + " " + s.getLong("_sid") + " " + s.containsKey("_aib") + " "
                + rt.events.events.containsKey("_ssr") + " " + rt.events.newSessions + " " + rt.store.newSession.get());
        rt.events.events.clear();
        session.updateSession(T + 60_000, false);
        assertTrue(rt.events.events.isEmpty());
    }

    @Test
    public void sessionFlagsOn() {
        // With all three flags on, the session is counted, _s carries _aib as 1, and the stored
        // first_referrer goes out in an _ssr event as _ffr.
        rt.config.values.put(Flags.SESSION_REFRESH, true);
        rt.config.values.put(Flags.SESSION_BACKGROUND_PARAM, true);
        rt.config.values.put(Flags.SESSION_REFERRER, true);
        rt.store.prefs.edit().putString("first_referrer", "ref").commit();
        session.updateSession(T, true);
        assertEquals(1, rt.events.newSessions);
        assertEquals(1L, rt.events.events.get("_s").getLong("_aib"));
        assertEquals("ref", rt.events.events.get("_ssr").getString("_ffr"));
    }

    @Test
    public void disabledAnalyticsKeepsSessionMarked() {
        // With measurement_enabled false, nothing is logged and newSession stays set.
        rt.store.prefs.edit().putBoolean("measurement_enabled", false).commit();
        session.updateSession(T, false);
        assertTrue(rt.events.events.isEmpty());
        assertTrue(rt.store.newSession.get());
    }

    @Test
    public void checkSessionStartInForeground() {
        // Kind 5 wraps the shared session target. A last-active time of now leaves newSession
        // false, while a last-active time of 0 makes the check log _s.
        CallbackAdapter check = new CallbackAdapter(session.target, 5);
        rt.store.lastActive.setTime(System.currentTimeMillis());
        check.checkSessionStart();
        assertFalse(rt.store.newSession.get());
        rt.store.lastActive.setTime(0L);
        check.checkSessionStart();
        assertTrue(rt.events.events.containsKey("_s"));
    }

    /**
     * A CallbackAdapter(0) acts as a waiter: success, failure or cancel each let checkSessionStart
     * return. On a fresh waiter with the thread's interrupt flag set, the wait throws
     * InterruptedException. The timeout turns a hang into a failure instead of a blocked run.
     */
    @Test(timeout = 10000)
    public void taskOutcomesReleaseWaiter() {
        CallbackAdapter[] w = {new CallbackAdapter(0), new CallbackAdapter(0), new CallbackAdapter(0)};
        w[0].onSuccess("x");
        w[1].onFailure(new Exception());
        w[2].onCanceled();
        for (CallbackAdapter a : w) a.checkSessionStart();
        Thread.currentThread().interrupt();
        try {
            new CallbackAdapter(0).checkSessionStart();
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof InterruptedException);
        }
    }

    @Test
    public void restoredPreferencesClearedOnce() {
        // Only the first adapter built from a context clears this preferences file; a value
        // written afterwards survives a second construction.
        SharedPreferences p = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putString("k", "v").commit();
        new CallbackAdapter(ctx);
        assertTrue(p.getAll().isEmpty());
        p.edit().putString("k", "v").commit();
        new CallbackAdapter(ctx);
        assertEquals("v", p.getString("k", null));
    }

    /**
     * Provider whose query returns n rows of k<i> and v<i>, or null when n is negative. last keeps
     * the cursor so the test can check it was closed.
     */
    public static class Rows extends ContentProvider {
        static int n;
        static MatrixCursor last;

        public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            if (n < 0) return null;
            last = new MatrixCursor(cols);
            for (int i = 0; i < n; i++) last.addRow(new Object[] {"k" + i, "v" + i});
            return last;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void settingsCursorToMap() {
        // getAll builds a map from the cursor. 256 rows give an ArrayMap and close the cursor, and
        // 257 rows give a HashMap, so 256 is the most kept in an ArrayMap. A null cursor (n = -1)
        // and an empty one (n = 0) both give an empty map.
        Robolectric.buildContentProvider(Rows.class).create("cfg");
        CallbackAdapter a = new CallbackAdapter(new j3_2(ctx.getContentResolver(), Uri.parse("content://cfg")), 0);
        Rows.n = 256;
        Map m = (Map) a.getAll();
        assertTrue(m instanceof ArrayMap && "v255".equals(m.get("k255")) && Rows.last.isClosed());
        Rows.n = 257;
        m = (Map) a.getAll();
        assertTrue(m instanceof HashMap && m.size() == 257);
        for (Rows.n = -1; Rows.n <= 0; Rows.n++) assertTrue(((Map) a.getAll()).isEmpty());
    }

    @Test
    public void loadedAdsStoredByPlacement() {
        // Kinds 18 to 21 each store their ad in base.loadedAds under its placement id when
        // onAdLoaded fires. Kind 18 takes a LoadContext and the others take an AdLoadRequest.
        AdAdapterBase base = new AdAdapterBase();
        Object[] ads = {new adslot.SlotAd(), new adunit.UnitAd(), new adview.ViewAd(), new RewardedAd()};
        new CallbackAdapter(new LoadContext(base, new AdPlacement("p18"), ads[0]), 18).onAdLoaded();
        for (int k = 19; k <= 21; k++) {
            new CallbackAdapter(new AdLoadRequest(base, new AdPlacement("p" + k), ads[k - 18]), k).onAdLoaded();
        }
        for (int k = 18; k <= 21; k++) assertSame(ads[k - 18], base.loadedAds.get("p" + k));
    }

    @Test
    public void insetsPaddingLtrAndRtl() {
        // Insets are left 24, top 0, right 8, bottom 10, over a spec of 1, 2, 3, 4. In LTR, start
        // is 1+24 = 25, end is 3+8 = 11 and bottom padding is 4+10 = 14. In RTL the sides swap,
        // giving start 1+8 = 9 and end 3+24 = 27.
        WindowInsetsWrapper in = new WindowInsetsWrapper(new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(24, 0, 8, 10)).build());
        CallbackAdapter a = new CallbackAdapter(null, 0);
        View ltrView = new View(ctx);
        PaddingSpec ltr = new PaddingSpec(1, 2, 3, 4);
        a.onApplyInsets(ltrView, in, ltr);
        assertEquals("25 11 14", ltr.start + " " + ltr.end + " " + ltrView.getPaddingBottom());
        PaddingSpec rtl = new PaddingSpec(1, 2, 3, 4);
        a.onApplyInsets(new View(ctx) { public int getLayoutDirection() { return LAYOUT_DIRECTION_RTL; } }, in, rtl);
        assertEquals("9 27", rtl.start + " " + rtl.end);
    }

    @Test
    public void swipeRewardAndChannel() throws Exception {
        // Built with a SwipeDismissBehavior, the adapter sets alpha start 0.1, alpha end 0.6 and
        // swipe direction 0. A RewardedShowWrapper kind runs its callback on onUserEarnedReward. A
        // File kind opens a channel on the file, checked here on 5 bytes.
        SwipeDismissBehavior<View> b = new SwipeDismissBehavior<>();
        new CallbackAdapter(b);
        assertEquals("0.1 0.6 0", field(b, "alphaStartSwipeDistance") + " " + field(b, "alphaEndSwipeDistance") + " " + field(b, "swipeDirection"));
        boolean[] rewarded = {false};
        new CallbackAdapter(new RewardedShowWrapper(() -> rewarded[0] = true), 0).onUserEarnedReward();
        assertTrue(rewarded[0]);
        File file = File.createTempFile("chan", null);
        Files.write(file.toPath(), new byte[5]);
        try (FileChannel ch = new CallbackAdapter(file, 0).openChannel()) {
            assertEquals(5, ch.size());
        }
    }

    /**
     * These settings have no public getters, so the private fields are read by reflection.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = SwipeDismissBehavior.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
