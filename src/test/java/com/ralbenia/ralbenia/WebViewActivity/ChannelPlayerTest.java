package com.ralbenia.ralbenia.WebViewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import chrome.ChromeClient;
import ui.ads.FullscreenVideoClient;

/** J10: the channel players. */
@RunWith(RobolectricTestRunner.class)
public class ChannelPlayerTest {
    private static void back(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void channelOneRefreshesGoesBackPlaysFullscreenAndLeaves() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity_CN1.class)
                .setData(Uri.parse("https://channel-one.example/match/7"));
        WebViewActivity_CN1 cn1 = Robolectric.buildActivity(WebViewActivity_CN1.class, launch).setup().get();
        assertEquals(cn1.getString(R.string.channel1Url), shadowOf(cn1.webView).getLastLoadedUrl());
        cn1.onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, shadowOf(cn1.webView).getReloadInvocations());

        ChromeClient chrome = (ChromeClient) shadowOf(cn1.webView).getWebChromeClient();
        View video = new View(cn1);
        boolean[] hidden = {false};
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        FrameLayout box = chrome.controller.contentView;
        ViewGroup decor = (ViewGroup) cn1.getWindow().getDecorView();
        assertSame(box, video.getParent());
        assertSame(decor, box.getParent());
        // The system bars coming back put the video back to full size and full screen.
        ((FrameLayout.LayoutParams) box.getLayoutParams()).topMargin = 40;
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(0, ((FrameLayout.LayoutParams) box.getLayoutParams()).topMargin);
        assertEquals(4103, decor.getSystemUiVisibility());
        chrome.onHideCustomView();
        assertTrue(hidden[0]);
        assertNull(box.getParent());

        shadowOf(cn1.webView).pushEntryToHistory("https://channel-one.example/");
        shadowOf(cn1.webView).pushEntryToHistory("https://channel-one.example/2");
        back(cn1);
        assertEquals(1, shadowOf(cn1.webView).getGoBackInvocations());
        assertFalse(cn1.isFinishing());
        back(cn1);
        assertTrue(cn1.isFinishing());
        assertTrue(cn1.networkWaiter.ended);
    }

    @Test
    public void channelTwoShowsProgressWhileLoadingAndOpensNoInternetScreenWhenOffline() {
        WebViewActivity_CN2 cn2 = Robolectric.buildActivity(WebViewActivity_CN2.class).setup().get();
        assertEquals(cn2.getString(R.string.channel2Url), shadowOf(cn2.webView).getLastLoadedUrl());
        assertTrue(shadowOf(cn2.webView).getWebChromeClient() instanceof FullscreenVideoClient);
        shadowOf(cn2.webView).getWebViewClient().onPageStarted(cn2.webView, "https://channel-two.example/", null);
        assertEquals(View.VISIBLE, cn2.progressBar.getVisibility());
        shadowOf(cn2.webView).getWebViewClient().onPageFinished(cn2.webView, "https://channel-two.example/");
        assertEquals(View.GONE, cn2.progressBar.getVisibility());

        shadowOf(cn2.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cn2.onRefresh();
        assertEquals(NoInternetConnectionActivity.class.getName(),
                shadowOf(cn2).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cn2.isFinishing());
    }
}
