/*
 * Shows a league web page in a WebView wrapped in a pull-to-refresh container. onCreateView
 * configures the WebView, then picks what to load: an http(s) URL from the activity's launching
 * intent, a URL saved in the instance state, or the league URL resource. If no network is
 * connected, it sends the user to the no-connection screen. The swipe gesture is enabled only
 * while the page is at its top. A refresh posts a delayed runnable after a connectivity check. The
 * lifecycle callbacks pause, resume and destroy the WebView so its page work follows the
 * fragment's state.
 */
package app.sports;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.R;

import ui.ads.AppWebViewClient;
import ui.ads.FullscreenVideoClient;
import viewmodel.EmptyViewModelExtras;
import viewmodel.ViewModelExtras;

public class LeagueFragment
   extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {
   public static final String[] storagePermissions = new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" };
   public WebView webView;
   public SwipeRefreshLayout swipeRefresh;
   public ProgressBar progressBar;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_league, container, false);
      webView = view.findViewById(R.id.webViewLeagueFrag);
      progressBar = view.findViewById(R.id.progressBar_League);

      swipeRefresh = view.findViewById(R.id.swipeContainer_league);
      swipeRefresh.setOnRefreshListener(this);

      // The listener is added to the refresh container's tree observer, which reports scroll
      // changes inside that tree, including the WebView's. onScrollChanged can then toggle the
      // swipe gesture.
      swipeRefresh.getViewTreeObserver().addOnScrollChangedListener(this);

      WebSettings webSettings = webView.getSettings();
      CookieManager cookieManager = CookieManager.getInstance();
      // Third-party cookie acceptance is a per-WebView setting, so it is enabled here so that
      // frames from other domains can keep their cookies.
      cookieManager.setAcceptThirdPartyCookies(webView, true);
      webSettings.setJavaScriptEnabled(true);
      webSettings.setDomStorageEnabled(true);
      webSettings.setMediaPlaybackRequiresUserGesture(false);
      // Registers this WebView with the Mobile Ads SDK so that ads shown inside its pages are
      // linked to the app.
      MobileAds.registerWebView(webView);


      // Set user agent (for example, Mozilla User Agent)
      String newUA = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Mobile Safari/537.36 SPWAndroid";
      webSettings.setUserAgentString(newUA);

      webSettings.setSaveFormData(false);
      webSettings.setSupportZoom(false);

      webSettings.setGeolocationEnabled(true);


      // Enable support for web file access
      webSettings.setAllowFileAccess(true);
      // Plain file URLs can still be opened, but scripts running in a file URL cannot read other
      // file URLs or content from other origins.
      webSettings.setAllowFileAccessFromFileURLs(false);
      webSettings.setAllowUniversalAccessFromFileURLs(false);


      webSettings.setUseWideViewPort(true); // Use wide viewport
      MobileAds.registerWebView(webView);
      webView.setHapticFeedbackEnabled(false);

      // Allow mixed content
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

      // Renders the WebView on a hardware layer.
      webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

      // Hide Vertical Scrollbar
      webView.setVerticalScrollBarEnabled(false);

      // Set Geolocation Database Path
      webView.getSettings().setGeolocationDatabasePath(requireActivity().getFilesDir().getPath());

      // The client is given the progress bar and the refresh container so that it can update both
      // while pages load.
      AppWebViewClient appWebViewClient = new AppWebViewClient(progressBar,
              swipeRefresh);
      webView.setWebViewClient(appWebViewClient);

      FullscreenVideoClient webChromeClient = new FullscreenVideoClient(
         requireActivity());

      webView.setWebChromeClient(webChromeClient);

      // Download requests and key presses go to listeners that keep a reference to this fragment.
      webView.setDownloadListener(new DownloadListener(this));

      webView.setOnKeyListener(new KeyListener(this, 1));

      // Load a URL passed in the launching intent
      Uri uri = requireActivity().getIntent().getData();
      String url = null;
      // Only http and https URIs are loaded. Any other scheme, or no data at all, leaves url null
      // so that the default page can be chosen below.
      if (uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
         url = uri.toString();
         webView.loadUrl(url);
      }

      // When both exist, the saved URL is requested after the intent URL, so it is the last load
      // issued. If the bundle lacks the "webview_url" key, getString returns null.
      if (savedInstanceState != null) {
         // Activity has been recreated, restore the WebView state
         String restoredUrl = savedInstanceState.getString("webview_url");

         webView.loadUrl(restoredUrl);
      } else if (url == null) {
         webView.loadUrl(this.getString(R.string.leagueUrl));
      }

      // The check runs after loading has begun. When offline, the no-connection screen is started
      // and the host activity finished, yet this method still returns the view.
      if (!isNetworkAvailable()) {
         Context context = ClientProperties.getApplicationContext();
         Intent intent = new Intent(context, NoInternetConnectionActivity.class);
         startActivity(intent);
         requireActivity().finish();

      }
      return view;
   }

   /**
    * Returns true only when there is an active network that reports itself connected. A missing
    * ConnectivityManager or no active network both count as offline.
    */
   public final boolean isNetworkAvailable() {
      ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
      return networkInfo != null && networkInfo.isConnected();
   }

   @Override
   public final void onPause() {
      super.onPause();
      // The null check covers calls that can arrive before onCreateView has assigned the WebView.
      if (webView != null) {
         webView.onPause();
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      if (webView != null) {
         webView.onResume();
      }

   }

   @Override
   public final void onStop() {
      // Pauses the WebView again on stop, so it stays paused while the fragment cannot be seen.
      super.onStop();
      if (webView != null) {
         webView.onPause();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // destroy releases the WebView's native resources. The view must not be used after this
      // call.
      if (webView != null) {
         webView.destroy();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Reads webView without a null check, so it relies on onCreateView having run. The key must
      // match the one read in onCreateView for the page to be restored.
      outState.putString("webview_url", webView.getUrl());

   }

   /**
    * Called when a fragment transaction shows or hides this fragment. This lets a hidden page stop
    * its work even though onPause is not called in that case.
    */
   @Override
   public final void onHiddenChanged(boolean isVisibleToUser) {

      // true pauses the WebView, false resumes it
      if (isVisibleToUser) {
         if (webView != null) {
            webView.onPause();
         }
      } else {
         if (webView != null) {
            webView.onResume();
         }
      }

   }

   @Override
   public final void onRefresh() {
      // new Handler() binds to the current thread's looper, here the main thread. The reload
      // therefore runs on the UI thread 2000 ms after the pull.
      if (isNetworkAvailable()) {
         Handler handler = new Handler();
         Runnable refresh = new RefreshRunnable(this, 1);

         handler.postDelayed(refresh, 2000);
      } else {
         Context context = ClientProperties.getApplicationContext();
         Intent intent = new Intent(context, NoInternetConnectionActivity.class);
         startActivity(intent);
         requireActivity().finish();

      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // Only request codes 99 (location) and 101 (audio) are handled; any other code is ignored.
      // The first grant result is checked only when the array is not empty.
      switch (requestCode) {
         case 99:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION");
            }
            break;
         case 101:
            Log.d("WebView", "PERMISSION FOR AUDIO");
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.RECORD_AUDIO");
            }
            break;
      }

   }

   /**
    * Returns one shared empty extras object, so ViewModels created for this fragment receive no
    * creation arguments.
    */
   public final ViewModelExtras getDefaultViewModelCreationExtras() {
      return EmptyViewModelExtras.INSTANCE;
   }

   @Override
   public void onScrollChanged() {

      // A scrollY of 0 means the page is at its top, so a downward pull should trigger a refresh.
      // At any other offset, such as 240, the gesture is disabled so the pull scrolls the page
      // instead.
      if (webView.getScrollY() == 0)
         swipeRefresh.setEnabled(true);
      else
         swipeRefresh.setEnabled(false);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
   }
}
