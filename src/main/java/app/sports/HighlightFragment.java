/*
 * Builds the tab's view on each onCreateView, hands the progress bar and refresh layout to the
 * WebViewClient, wires pull-to-refresh, then loads the page.
 */
package app.sports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbenia.ralbenia.R;

import ui.ads.AppWebViewClient;

/**
 * The Highlight tab: a WebView on highlightUrl with AppWebViewClient.
 */
public class HighlightFragment extends Fragment {
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_highlight, container, false);
      WebView webView = view.findViewById(R.id.webViewHighlight);
      ProgressBar progressBar = view.findViewById(R.id.progressBarHighlight);
      SwipeRefreshLayout swipeRefresh = view.findViewById(R.id.swipeContainer_highlight);
      // JavaScript and DOM storage are turned on before the first load, so the page's scripts work
      // from the start.
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setDomStorageEnabled(true);
      webView.setWebViewClient(new AppWebViewClient(progressBar, swipeRefresh));
      // A pull reloads whatever page is current, which may be one reached by a link rather than
      // highlightUrl.
      swipeRefresh.setOnRefreshListener(webView::reload);
      webView.loadUrl(getString(R.string.highlightUrl));
      return view;
   }
}
