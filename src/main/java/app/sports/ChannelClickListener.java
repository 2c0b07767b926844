/*
 * Handles taps on the two channel buttons of a LiveFragment. Index 0 opens the first channel web
 * activity, and any other index opens the second. After opening the activity, every tap does the
 * same three ad steps through the fragment's helpers: it shows an interstitial, starts a Unity
 * interstitial load with the helper's listener, and shows a Monetag ad. onClick reads the
 * fragment's helper fields without null checks, so they must be set before a click can arrive.
 */
package app.sports;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN1;
import com.ralbenia.ralbenia.WebViewActivity.WebViewActivity_CN2;

import config.AdSettings;
import monetag.MonetagAdLoader;
import unityads.UnityAdHelper;

public final class ChannelClickListener implements View.OnClickListener {
   public final int index;
   public final LiveFragment fragment;

   @Override
   public final void onClick(View v) {

      int index = this.index;
      LiveFragment liveFragment = this.fragment;

      // Only 0 is matched explicitly, so 1, a negative value or any larger value all open the
      // second channel.
      switch (index) {
         case 0: {
            Context context = liveFragment.requireContext();
            Intent intent = new Intent(context, WebViewActivity_CN1.class);
            liveFragment.startActivity(intent);

            liveFragment.activityHelper.showAd(liveFragment.requireActivity());

            UnityAdHelper interstitialHelper = liveFragment.interstitialAd;
            Boolean adsEnabled = AdSettings.enabled;
            // This only loads the ad; the result goes to the helper's load listener, and a new
            // load is requested on every tap.
            UnityAds.load("Interstitial_Android", (IUnityAdsLoadListener) interstitialHelper.loadListener);

            MonetagAdLoader adLoader = liveFragment.adLoader;
            MonetagAdLoader.showAd();
            return;
         }
         default: {
            Context context = liveFragment.requireContext();
            Intent intent = new Intent(context, WebViewActivity_CN2.class);
            liveFragment.startActivity(intent);

            liveFragment.activityHelper.showAd(liveFragment.requireActivity());

            UnityAdHelper interstitialHelper = liveFragment.interstitialAd;
            Boolean adsEnabled = AdSettings.enabled;
            UnityAds.load("Interstitial_Android", (IUnityAdsLoadListener) interstitialHelper.loadListener);

            MonetagAdLoader adLoader = liveFragment.adLoader;
            MonetagAdLoader.showAd();
            return;
         }
      }

   }

   /**
    * index picks the branch in onClick. The fragment supplies the context and the ad helpers,
    * which LiveFragment creates in onCreateView before it attaches these listeners.
    */
   public ChannelClickListener(LiveFragment channelFragment, int index) {
      this.index = index;
      this.fragment = channelFragment;
   }
}
