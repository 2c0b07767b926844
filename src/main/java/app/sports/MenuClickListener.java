package app.sports;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.R;

import java.util.concurrent.Executor;

import app.state.CallbackAdapter;
import app.state.ConsentComponent;
import app.state.ConsentFormLoader;
import app.state.ConsentManager;
import app.state.ConsentState;
import app.state.DismissRunnable;
import app.state.LoadedConsentForm;
import app.state.MainThread;
import consent.ConsentRequestParams;
import consent.PrivacyOptionsStatus;
import helpers.ConsentDismissedListener;
import requests.ConsentRequester;
import tasks.ConsentRequestTask;

public final class MenuClickListener implements View.OnClickListener {
   public final int index;
   public final FragmentNavigation host;

   @Override
   public final void onClick(View v) {
      int index = this.index;
      Fragment host = this.host;
      switch (index) {
         case 0: {
            int flag = FragmentNavigation.menuFlag;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Check out this cool app!");
            intent.putExtra("android.intent.extra.TEXT",
                    "Download the awesome app at: https://play.google.com/store/apps/details?id="
                    + host.requireActivity().getPackageName());
            host.startActivity(Intent.createChooser(intent, "Share via"));
            return;
         }
         case 1: {
            int flag = FragmentNavigation.menuFlag;
            Intent intent = new Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + host.requireActivity().getPackageName()));
            // Prefer the Play Store app, fall back to any handler of the link
            try {
               host.startActivity(new Intent(intent).setPackage("com.android.vending"));
            } catch (ActivityNotFoundException e) {
               host.startActivity(intent);
            }
            return;
         }
         case 2: {
            int flag = FragmentNavigation.menuFlag;
            Intent intent = new Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + host.requireActivity().getPackageName()));
            try {
               host.startActivity(new Intent(intent).setPackage("com.android.vending"));
            } catch (ActivityNotFoundException e) {
               host.startActivity(intent);
            }
            return;
         }
         case 3: {
            int flag = FragmentNavigation.menuFlag;
            MainActivity.getInstance().openCustomTab(host.getString(R.string.contactUsWebpage));
            return;
         }
         case 4: {
            int flag = FragmentNavigation.menuFlag;
            MainActivity.getInstance().openCustomTab(host.getString(R.string.termOfUserUrl));
            return;
         }
         case 5: {
            int flag = FragmentNavigation.menuFlag;
            MainActivity.getInstance().openCustomTab(host.getString(R.string.privacyPolicyUrl));
            return;
         }
         case 6: {
            int flag = FragmentNavigation.menuFlag;
            // Show the privacy options form, or request consent info again when none is loaded
            ConsentManager consentManager = ConsentManager.getInstance(ClientProperties.getApplicationContext());
            FragmentActivity activity = host.j();
            ConsentDismissedListener dismissedListener = new ConsentDismissedListener(host, 1);
            ConsentFormLoader formLoader = (ConsentFormLoader) ConsentComponent.get(activity).formLoaderProvider.get();
            MainThread.ensureMainThread();
            ConsentState consentState = (ConsentState) ConsentComponent.get(activity).consentStateProvider.get();
            if (consentState == null) {
               MainThread.handler.post(new DismissRunnable(dismissedListener, 0));
            } else {
               boolean formLoaded = consentState.formCache.formRef.get() != null;
               PrivacyOptionsStatus notRequired = PrivacyOptionsStatus.NOT_REQUIRED;
               if (!formLoaded && consentState.getPrivacyStatus() != notRequired) {
                  MainThread.handler.post(new DismissRunnable(dismissedListener, 1));
                  if (consentState.isUpdateRequested() && !consentState.isRetryInProgress()) {
                     consentState.setRetryInProgress(true);
                     ConsentRequestParams requestParams = consentState.requestParams;
                     CallbackAdapter successCallback = new CallbackAdapter(consentState, 0);
                     ConsentManager failureCallback = new ConsentManager(consentState);
                     ConsentRequester requester = consentState.requester;
                     ((Executor) requester.executor).execute(
                             new ConsentRequestTask(requester, activity, requestParams, successCallback, failureCallback));
                  } else {
                     Log.w("UserMessagingPlatform",
                             "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentState.isUpdateRequested()
                             + ", retryRequestIsInProgress=" + consentState.isRetryInProgress());
                  }
               } else {
                  boolean updated;
                  synchronized (consentState.lock) {
                     updated = consentState.updated;
                  }
                  if ((!updated ? PrivacyOptionsStatus.UNKNOWN
                          : PrivacyOptionsStatus.valueOf(consentState.store.preferences.getString("privacy_options_requirement_status", "UNKNOWN")))
                          == notRequired) {
                     MainThread.handler.post(new DismissRunnable(dismissedListener, 2));
                  } else {
                     LoadedConsentForm form = (LoadedConsentForm) formLoader.currentForm.get();
                     if (form == null) {
                        MainThread.handler.post(new DismissRunnable(dismissedListener, 3));
                     } else {
                        form.show(activity, dismissedListener);
                        androidx.activity.f_2 afterShow = new androidx.activity.f_2(formLoader, 20);
                        formLoader.executor.execute(afterShow);
                     }
                  }
               }
            }
            return;
         }
         default: {
            int flag = FragmentNavigation.menuFlag;
            MainActivity.getInstance().openCustomTab(host.getString(R.string.disclaimerUrl));
            return;
         }
      }

   }


   public MenuClickListener(FragmentNavigation navigation, int index) {
      this.index = index;
      this.host = navigation;
   }
}
