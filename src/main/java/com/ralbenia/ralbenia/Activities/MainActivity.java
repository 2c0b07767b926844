/*
 * Hosts the five sports tabs behind a bottom navigation bar, with a banner slot, remote-configured
 * Monetag ads and an exit dialog that carries a native ad. onCreate builds the banner view,
 * subscribes to the remote "MonetagInterAd" entry, optionally starts app-open auto-show with the
 * loader held by SplashActivity, then creates the tab fragments and selects the match tab. The
 * selected tab id is saved and restored under the key "selected_item". A static weak reference
 * lets other code reach the live instance through getInstance without keeping it from being
 * collected.
 */
package com.ralbenia.ralbenia.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import co.dorvobex.appopen.DorvobexAppOpen;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralbenia.ralbenia.R;

import listeners.ScarAdListenerWrapper;

import lorsaria.MainActivityClickListener;

import adhelper.InterstitialAdHelper;

import monetag.MonetagAdLoader;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import app.sports.LeagueFragment;
import app.sports.LiveFragment;
import app.sports.MatchFragment;
import app.sports.HighlightFragment;
import app.sports.MoreFragment;

import remote.RemoteDatabase;

import java.lang.ref.WeakReference;

import app.state.AdConfig;

public class MainActivity extends AppCompatActivity {

    // The five tabs
    public LeagueFragment leagueFragment;
    public LiveFragment liveFragment;
    public MatchFragment matchFragment;
    public HighlightFragment highlightFragment;
    public MoreFragment moreFragment;
    /**
     * Starts as the match tab and is only replaced by the value restored in
     * onRestoreInstanceState.
     */
    public int selectedItemId =  R.id.nav_match;
    public InterstitialAdHelper bannerAdManager;
    public AlertDialog exitDialog;
    /**
     * Null until the first onCreate runs, so getInstance must not be called before any
     * MainActivity has been created.
     */
    public static WeakReference<MainActivity> activityRef;

    /**
     * A single listener instance serves both registrations on the bottom navigation bar in
     * onCreate.
     */
    public final ScarAdListenerWrapper navigationListener = new ScarAdListenerWrapper(this, 14);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Replaced on each creation, so getInstance returns the most recently created instance
        // while it is still alive.
        activityRef = new WeakReference<>(this);
        bannerAdManager = new InterstitialAdHelper(this);
        // The container has to be set before the banner view is added to it below.
        bannerAdManager.adContainer = findViewById(R.id.adContainerView);
        // Create the banner view once, otherwise just show the existing one
        if (bannerAdManager.adView == null) {
            bannerAdManager.adView = new com.google.android.gms.ads.AdView(InterstitialAdHelper.context);
            bannerAdManager.adContainer.addView(bannerAdManager.adView);
            bannerAdManager.adView.setVisibility(View.VISIBLE);
        } else {
            bannerAdManager.adView.setVisibility(View.VISIBLE);
        }

        MonetagAdLoader interAdLoader = new MonetagAdLoader();
        // The interstitial loader is wrapped in the listener that receives the remote
        // "MonetagInterAd" entry.
        RemoteDatabase.getInstance().getReference("MonetagInterAd").addListener(new ScarAdListenerWrapper(interAdLoader, 15));
        if(AdConfig.isMonetagOpenAdEnabled){
            // The loader is read from SplashActivity's static field, so it must already be
            // assigned when the flag is true.
            DorvobexAppOpen.Companion.startAutoShow(SplashActivity.appOpenLoader);
        }else{
            Log.d("Monetag OpenAd","not loaded");
        }

        BottomNavigationView bottomNav = findViewById(R.id.bottom_Nav);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        leagueFragment = new LeagueFragment();
        liveFragment = new LiveFragment();
        matchFragment = new MatchFragment();
        highlightFragment = new HighlightFragment();
        // The fragments are created before the selection below, so they exist when the navigation
        // listener runs.
        moreFragment = new MoreFragment();

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_Nav);
        if (bottomNavigation != null) {
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
            // Selecting the match tab through the bar fires navigationListener, which is what
            // shows the first tab on launch.
            bottomNavigation.setSelectedItemId(R.id.nav_match);
        }
    }
    public static void finishAfterBack(MainActivity activity) {
        // Runs the default back handling that onBackPressed overrides here, so the activity
        // actually leaves instead of opening the exit dialog again.
        activity.superOnBackPressed();
        activity.finish();
    }

    @Override
    public final void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog_native_ad, null);
        builder.setView(dialogView);
        exitDialog = builder.create();
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown first because its content views are only installed by show(), so the
        // findViewById calls below would otherwise get null.
        exitDialog.show();

        TextView dialogNo = exitDialog.findViewById(R.id.dialog_No);
        TextView dialogYes = exitDialog.findViewById(R.id.dialog_Yes);
        dialogNo.setOnClickListener(new MainActivityClickListener(this, 0));
        // The two listeners differ only in their second argument, so one click listener class
        // serves both labels.
        dialogYes.setOnClickListener(new MainActivityClickListener(this, 1));

        TemplateView nativeAdTemplate = exitDialog.findViewById(R.id.exit_dialog_native_ad_id);
        bannerAdManager = new InterstitialAdHelper(this);
        // A new helper replaces the field each time the dialog opens and loads the native ad into
        // the dialog's template.
        bannerAdManager.loadNativeAd(nativeAdTemplate);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps only the night-mode bits of uiMode, so the comparison below ignores the other UI
        // mode flags.
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;

        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            Log.d("MainActivity", "Dark mode activated");
            setTheme(R.style.AppTheme_Dark);
            getDelegate().applyDayNight();

        } else {
            Log.d("MainActivity", "Light mode activated");
            setTheme(R.style.AppTheme_Dark);
            getDelegate().applyDayNight();

        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the id written by onSaveInstanceState; getInt gives 0 if the key is missing.
        selectedItemId = savedInstanceState.getInt("selected_item");
        ((BottomNavigationView) findViewById(R.id.bottom_Nav)).setSelectedItemId(selectedItemId);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Only fragments that are currently attached get the call; liveFragment and moreFragment
        // are not included.
        if (leagueFragment != null && leagueFragment.isAdded()) {
            leagueFragment.onResume();
        }
        if (matchFragment != null && matchFragment.isAdded()) {
            matchFragment.onResume();
        }
        if (highlightFragment != null && highlightFragment.isAdded()) {
            highlightFragment.onResume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (leagueFragment != null && leagueFragment.isAdded()) {
            leagueFragment.onResume();
        }
        if (matchFragment != null && matchFragment.isAdded()) {
            matchFragment.onResume();
        }
        if (highlightFragment != null && highlightFragment.isAdded()) {
            highlightFragment.onResume();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (leagueFragment != null && leagueFragment.isAdded()) {
            leagueFragment.onResume();
        }
        if (matchFragment != null && matchFragment.isAdded()) {
            matchFragment.onResume();
        }
        if (highlightFragment != null && highlightFragment.isAdded()) {
            highlightFragment.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onRestoreInstanceState.
        outState.putInt("selected_item", selectedItemId);
        super.onSaveInstanceState(outState);
    }

    public final void openCustomTab(String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The decoded bitmap is used as the close icon of the Custom Tab toolbar.
        Bitmap closeButtonSrc = BitmapFactory.decodeResource(getResources(), R.drawable.back_arrow_white);
        CustomTabsIntent customTabsIntent = builder.build();
        Intent intent = customTabsIntent.intent;
        // Extras are put straight onto the built intent by their raw string keys instead of
        // through the builder.
        intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", closeButtonSrc);

        intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);

        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", CustomTabsIntent.SHOW_PAGE_TITLE);

        intent.putExtra("android.intent.extra.REFERRER", Uri.parse("android-app://" + getPackageName()));
        // The url string is passed to Uri.parse unchanged.
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    public static MainActivity getInstance() {
        // Returns null once the referenced activity has been collected.
        return activityRef.get();
    }

    /**
     * Lets the static finishAfterBack reach the superclass back handling, bypassing the exit
     * dialog override.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
