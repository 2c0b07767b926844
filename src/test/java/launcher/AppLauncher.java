/*
 * Drives the splash screen into the activity it starts, then inspects and renders that activity in
 * a single Robolectric test. Each looper idle moves the paused main looper's clock forward, so
 * that delayed work posted by the previous step runs before the next one reads state.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.Activities.SplashActivity;
import com.ralbenia.ralbenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app in its host, Robolectric, as Android would: the application and the provider from
 * the manifest, then the launcher activity; lets the splash countdown run out, then reports the screen that shows
 * and writes it to target/screen.png. Run: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        // Android installs the providers that the manifest declares; this one feeds ProcessLifecycleOwner.
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class,
                "com.ralbenia.ralbenia.lifecycle-process");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by five seconds runs the splash's delayed tasks that fall due
        // in that span; a longer countdown would leave no started activity.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        // This is null when the splash started nothing, in which case the getComponent call below
        // throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is loaded by name from the intent's component, and the same intent is passed
        // on so the new activity sees its extras.
        android.app.Activity shown = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next)
                .setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        BottomNavigationView nav = shown.findViewById(R.id.bottom_Nav);
        WebView web = visibleWebView(shown.findViewById(R.id.fragment_container));
        System.out.println("Activity shown: " + shown.getClass().getName());
        System.out.println("Selected tab: " + nav.getMenu().findItem(nav.getSelectedItemId()).getTitle());
        System.out.println("WebView URL: " + (web == null ? null : shadowOf(web).getLastLoadedUrl()));
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and try-with-resources closes the stream
        // even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * Searches depth-first in child order and returns the first WebView whose isShown is true,
     * meaning it and its ancestors are visible and it is attached. Returns null when none is
     * found, including for a null view.
     */
    private static WebView visibleWebView(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = visibleWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
