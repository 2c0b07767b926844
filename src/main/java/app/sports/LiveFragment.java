/*
 * Shows a channel page in a WebView with two buttons that open separate channel activities.
 * onCreateView first creates the three ad helpers that ChannelClickListener reads on every tap,
 * and it attaches the Monetag loader, through an adapter, to the remote "MonetagAd" entry. It then
 * configures the WebView with caching turned off and chooses a URL: an http(s) intent URL, a saved
 * URL, or the channel URL resource. When no network is connected, the activity is finished and the
 * no-connection screen is started.
 */
package app.sports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.NoInternetConnectionActivity;
import com.ralbenia.ralbenia.R;

import app.state.CallbackAdapter;
import adhelper.InterstitialAdHelper;
import monetag.MonetagAdLoader;
import remote.RemoteDatabase;
import ui.ads.FullscreenVideoClient;
import ui.ads.PlainWebViewClient;
import unityads.UnityAdHelper;

public class LiveFragment
        extends Fragment {
    public WebView channelWebView;
    public LinearLayout mainChannelButton;
    public LinearLayout moreChannelsButton;
    /**
     * These helpers are read by ChannelClickListener on every tap. They are assigned in
     * onCreateView before the listeners are attached, so a click always finds them set.
     */
    public UnityAdHelper interstitialAd;
    public InterstitialAdHelper activityHelper;
    public MonetagAdLoader adLoader;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        activityHelper = new InterstitialAdHelper(this.requireActivity());
        interstitialAd = new UnityAdHelper(requireContext());
        adLoader = new MonetagAdLoader();
        // Adds a listener on the remote "MonetagAd" entry; its events pass through the adapter,
        // which wraps the loader.
        RemoteDatabase.getInstance().getReference("MonetagAd").addListener(new CallbackAdapter(adLoader, 24));

        // Initialize UI components
        mainChannelButton = view.findViewById(R.id.MainChannel);
        moreChannelsButton = view.findViewById(R.id.MoreChannels);

        channelWebView = view.findViewById(R.id.WebViewChannel);

        // Set click listeners for buttons
        mainChannelButton.setOnClickListener(new ChannelClickListener(this, 0));
        moreChannelsButton.setOnClickListener(new ChannelClickListener(this, 1));


        // Configure WebView settings
        WebSettings webSettings = channelWebView.getSettings();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(channelWebView, true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        MobileAds.registerWebView(channelWebView);
        // This dark color shows behind the page until its content paints.
        channelWebView.setBackgroundColor(Color.parseColor("#0E1330"));

        // Set WebViewClient and WebChromeClient
        PlainWebViewClient webViewClient = new PlainWebViewClient();
        channelWebView.setWebViewClient(webViewClient);
        FullscreenVideoClient webChromeClient = new FullscreenVideoClient(requireActivity());
        channelWebView.setWebChromeClient(webChromeClient);

        // Configure WebView settings
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Set up WebView OnKeyListener
        channelWebView.setOnKeyListener(new KeyListener(this, 2));

        // Clear cache and set cache mode
        channelWebView.clearCache(true);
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
        channelWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Load a URL passed in the launching intent
        Uri uri = requireActivity().getIntent().getData();
        String url = null;
        // Only http and https URIs from the intent are loaded. Any other scheme leaves url null,
        // which lets the default page be chosen below.
        if (uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            url = uri.toString();
            channelWebView.loadUrl(url);
        }

        // Check network availability
        ConnectivityManager connectivityManager = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

        // When offline, the activity is finished, but this method still goes on to load a URL and
        // return the view.
        if (!isNetworkAvailable) {
            Context context = ClientProperties.getApplicationContext();
            Intent intent = new Intent(context, NoInternetConnectionActivity.class);
            startActivity(intent);
            requireActivity().finish();
        }

        // If a state bundle exists, its URL is requested after any intent URL, so it wins. The
        // channel resource URL is loaded only when neither is present.
        if (savedInstanceState != null) {
            // Activity has been recreated, restore the WebView state
            String restoredUrl = savedInstanceState.getString("webview_url");
            channelWebView.loadUrl(restoredUrl);
        } else if (url == null) {

            channelWebView.loadUrl(this.getString(R.string.webViewChannel));

        }

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();


    }
}
