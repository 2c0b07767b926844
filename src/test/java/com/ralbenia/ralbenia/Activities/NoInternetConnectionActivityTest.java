package com.ralbenia.ralbenia.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ralbenia.ralbenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: Try again on the no-internet screen. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetConnectionActivityTest {
    @Test
    public void tryAgainStaysWhileOfflineAndRestartsAtSplashOnceOnline() {
        NoInternetConnectionActivity screen = Robolectric.buildActivity(NoInternetConnectionActivity.class).setup().get();
        ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        View tryAgain = screen.findViewById(R.id.tryAgainBtn);
        shadowOf(cm).setActiveNetworkInfo(null);
        tryAgain.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        shadowOf(cm).setActiveNetworkInfo(online);
        tryAgain.performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
