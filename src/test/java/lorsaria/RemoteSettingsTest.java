package lorsaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.state.AdConfig;
import app.state.CallbackAdapter;
import com.ralbenia.ralbenia.Activities.SplashActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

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

    private static void read(String path, DataListener listener) {
        RemoteDatabase.getInstance().getReference(path).addListener(listener);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void clear() {
        System.clearProperty("ralbenia.settings");
    }

    @Test
    public void rewrittenDocumentReachesTheSplashListeners() throws Exception {
        File file = doc("{\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"42\",\"isMonetagOpenAdEnabled\":false}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("42", AdConfig.monetagAppOpenAdUnit);

        Files.write(file.toPath(), "{\"MonetagOpenAd\":{\"monetagAppOpenAdUnit\":\"43\",\"isMonetagOpenAdEnabled\":false}}".getBytes("UTF-8"));
        // Some file systems keep modified times in whole seconds.
        file.setLastModified(file.lastModified() + 2000);
        for (int i = 0; i < 50 && !"43".equals(AdConfig.monetagAppOpenAdUnit); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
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
