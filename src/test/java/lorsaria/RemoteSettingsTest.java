package lorsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.state.AdConfig;
import app.state.CallbackAdapter;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import database.ValueListener;
import realtime.DataListener;
import remote.RemoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    private File doc(String json) throws Exception {
        File file = File.createTempFile("settings", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("ralbenia.settings", file.getPath());
        return file;
    }

    private static void read(String path, ValueListener listener) {
        RemoteDatabase.getInstance().getReference(path).addListener(listener);
        ShadowLooper.idleMainLooper();
    }

    private static void read(String path, DataListener listener) {
        RemoteDatabase.getInstance().getReference(path).addListener(listener);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clear() {
        System.clearProperty("ralbenia.settings");
    }

    @Test
    public void splashListenerGetsTheDocumentNodeAndLaterChanges() throws Exception {
        AdConfig.isMonetagOpenAdEnabled = true;
        File file = doc("{\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"42\",\"isMonetagOpenAdEnabled\":false}}");
        read("MonetagOpenAd", new SplashAdConfigListener(null));
        assertEquals("42", AdConfig.monetagAppOpenAdUnit);
        assertFalse(AdConfig.isMonetagOpenAdEnabled);

        Files.write(file.toPath(), "{\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"43\",\"isMonetagOpenAdEnabled\":false}}".getBytes("UTF-8"));
        read("MonetagOpenAd", new SplashAdConfigListener(null));
        assertEquals("43", AdConfig.monetagAppOpenAdUnit);

        // An absent path gives a snapshot that does not exist, so the settings stay as they are.
        read("Missing", new SplashAdConfigListener(null));
        assertEquals("43", AdConfig.monetagAppOpenAdUnit);
    }

    @Test
    public void badDocumentIsLoggedExceptByKind23() throws Exception {
        doc("{not json");
        ShadowLog.clear();
        read("MonetagAd", new CallbackAdapter(null, 23));
        assertTrue(ShadowLog.getLogsForTag("Monetag").isEmpty());

        read("MonetagAd", new CallbackAdapter(null, 24));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Monetag").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.throwable.getMessage().contains("Cannot read settings document"));
    }
}
