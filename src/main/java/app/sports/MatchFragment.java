/*
 * Shows a match page in a WebView with pull-to-refresh. The setup is like the league page, but
 * with zoom enabled, no caching and saved form data. The WebView is kept in a static field, so
 * every instance's callbacks use the view from the most recent onCreateView. Each resume also
 * starts an app open ad load with a callback bound to the activity. URL choice, the offline
 * redirect and the refresh delay run in the same order as in the league fragment.
 */
package app.sports;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.vl1;
import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.R;

import ui.ads.AdLoadCallback;
import ui.ads.AppWebViewClient;

public class MatchFragment
   extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {
   /**
    * Because this field is static, all instances share it, and it keeps its value after a fragment
    * goes away until the next onCreateView replaces it.
    */
   public static WebView matchWebView;
   public SwipeRefreshLayout swipeRefresh;
   public ProgressBar progressBar;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_match, container, false);
      matchWebView = view.findViewById(R.id.webViewMatch);
      progressBar = view.findViewById(R.id.progressBarMatch);
      swipeRefresh = view.findViewById(R.id.swipeContainer_match);

      WebSettings webSettings = matchWebView.getSettings();
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptThirdPartyCookies(matchWebView, true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setMediaPlaybackRequiresUserGesture(false);
      MobileAds.registerWebView(matchWebView);

      // The client is given the progress bar and refresh container so it can update them while
      // pages load.
      AppWebViewClient appWebViewClient = new AppWebViewClient(progressBar,
              swipeRefresh);
      matchWebView.setWebViewClient(appWebViewClient);
      swipeRefresh.setOnRefreshListener(this);

      // Scroll changes inside the container's tree reach onScrollChanged, which enables or
      // disables the swipe gesture.
      swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(this);



      // Configure WebView settings
      webSettings.setUseWideViewPort(true);
      webSettings.setSupportZoom(true);
      webSettings.setBuiltInZoomControls(true);
      webSettings.setDisplayZoomControls(false);

      // Set up WebView OnKeyListener
      matchWebView.setOnKeyListener(new KeyListener(this, 3));

      // Clear cache and set cache mode
      matchWebView.clearCache(true);
      webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

      // Additional WebSettings configurations
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

      // Set render priority
      webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

      // Enable database and set layout algorithm
      webSettings.setDatabaseEnabled(true);
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
      // Set WebView's password and form data
      webSettings.setSavePassword(true);
      webSettings.setSaveFormData(true);
      // Enable smooth transitions
      webSettings.setEnableSmoothTransition(true);
      matchWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
      // Load a URL passed in the launching intent
      Uri uri = requireActivity().getIntent().getData();
      String url = null;
      // Only http and https intent URIs are loaded; any other scheme leaves url null.
      if (uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
         url = uri.toString();
         matchWebView.loadUrl(url);
      }

      // When offline, the activity is finished and the no-connection screen opened, but the code
      // below still loads a URL and returns the view.
      if (!isNetworkAvailable()) {
         Context context = ClientProperties.getApplicationContext();
         Intent intent = new Intent(context, NoInternetConnectionActivity.class);
         startActivity(intent);
         requireActivity().finish();

      }

      // A saved URL is requested after the intent URL, so it is the last load issued. The match
      // resource URL is used only when neither exists.
      if (savedInstanceState != null) {
         // Activity has been recreated, restore the WebView state
         String restoredUrl = savedInstanceState.getString("webview_url");

         matchWebView.loadUrl(restoredUrl);
      } else if (url == null) {
         matchWebView.loadUrl(this.getString(R.string.matchUrl));
      }

      return view;
   }

   @Override
   public final void onPause() {
      super.onPause();
      if (matchWebView != null) {
         matchWebView.onPause();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      if (matchWebView != null) {
         matchWebView.onResume();
      }
      // This runs on every resume, so returning from another screen starts a fresh app open ad
      // request.
      FragmentActivity activity = requireActivity();
      // Builds a default request with no extra targeting.
      AdRequest initialRequestConfig = new AdRequest.Builder().build();

      // Load initial ad
      AppOpenAd.load(activity, vl1.appOpenAdId, initialRequestConfig,
              new AdLoadCallback(activity, 0));

   }

   /**
    * Returns true only for an active network that reports itself connected. A missing
    * ConnectivityManager counts as offline.
    */
   public final boolean isNetworkAvailable() {
      ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
      return networkInfo != null && networkInfo.isConnected();
   }

   @Override
   public final void onStop() {
      super.onStop();
      // The WebView is paused on stop as well, keeping it paused while the fragment is not
      // visible.
      if (matchWebView != null) {
         matchWebView.onPause();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // destroy releases the native resources of the WebView the static field points to. That view
      // must not be used afterwards.
      if (matchWebView != null) {
         matchWebView.destroy();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Uses the static WebView without a null check, so onCreateView must have run. The key
      // matches the one read when the view is created.
      outState.putString("webview_url", matchWebView.getUrl());
   }

   /**
    * Called when a transaction hides or shows this fragment; onPause does not run in that case.
    */
   @Override
   public final void onHiddenChanged(boolean isVisibleToUser) {

      // true pauses the WebView, false resumes it
      if (isVisibleToUser) {
         if (matchWebView != null) {
            matchWebView.onPause();
         }
      } else {
         if (matchWebView != null) {
            matchWebView.onResume();
         }
      }

   }

   @Override
   public final void onRefresh() {
      // Posts the reload to the main thread's looper with a delay of 2000 ms. When offline, the
      // no-connection screen replaces the activity instead.
      if (isNetworkAvailable()) {
         Handler handler = new Handler();
         Runnable refresh = new RefreshRunnable(this, 2);
         handler.postDelayed(refresh, 2000);
      } else {
         Context context = ClientProperties.getApplicationContext();
         Intent intent = new Intent(context, NoInternetConnectionActivity.class);
         startActivity(intent);
         requireActivity().finish();

      }
   }

   @Override
   public void onScrollChanged() {

      // A scrollY of 0 means the page is at its top, so pulling down refreshes. At any other
      // offset the gesture is disabled so the pull scrolls the page.
      if (matchWebView.getScrollY() == 0)
         swipeRefresh.setEnabled(true);
      else
         swipeRefresh.setEnabled(false);
   }

}
