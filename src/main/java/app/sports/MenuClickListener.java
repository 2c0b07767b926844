/*
 * Handles taps on the menu rows of a MoreFragment, with one listener per row chosen by an index.
 * Index 0 opens a share chooser with a store link to this app, and 1 and 2 open the app's store
 * page. Indexes 3 to 5, and any index the switch does not name, open web pages in a custom tab
 * through MainActivity. Index 6 drives the privacy options flow: it reads the consent state and
 * form loader from the activity's consent component. Each outcome is reported to a
 * ConsentDismissedListener through a DismissRunnable with a distinct code, posted to the main
 * thread.
 */
package app.sports;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.services.core.properties.ClientProperties;
import com.ralbenia.ralbenia.Activities.MainActivity;
import com.ralbenia.ralbenia.R;


import app.state.CallbackAdapter;
import app.state.ConsentComponent;
import app.state.ConsentFormLoader;
import app.state.ConsentManager;
import app.state.ConsentState;
import app.state.DismissRunnable;
import app.state.LoadedConsentForm;
import app.state.MainThread;
import consent.PrivacyStatus;
import consent.RequestParams;
import helpers.ConsentDismissedListener;
import jobs.UpdateJob;
import workers.TaskRunner;

public final class MenuClickListener implements View.OnClickListener {
   public final int index;
   public final MoreFragment host;

   @Override
   public final void onClick(View v) {
      switch (index) {
         case 0: {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Check out this cool app!");
            intent.putExtra("android.intent.extra.TEXT",
                    "Download the awesome app at: https://play.google.com/store/apps/details?id="
                    + host.requireActivity().getPackageName());
            // The chooser is shown on every tap, even if the user has set a default sharing app.
            host.startActivity(Intent.createChooser(intent, "Share via"));
            return;
         }
         case 1: {
            Intent intent = new Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + host.requireActivity().getPackageName()));
            // Prefer the Play Store app, fall back to any handler of the link
            try {
               // A copy carries the store package, leaving the original intent unrestricted. If
               // the store app is absent, startActivity throws ActivityNotFoundException, and the
               // plain intent then opens the link in any handler, such as a browser.
               host.startActivity(new Intent(intent).setPackage("com.android.vending"));
            } catch (ActivityNotFoundException e) {
               host.startActivity(intent);
            }
            return;
         }
         case 2: {
            Intent intent = new Intent("android.intent.action.VIEW")
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + host.requireActivity().getPackageName()));
            try {
               // Same store-first fallback as index 1.
               host.startActivity(new Intent(intent).setPackage("com.android.vending"));
            } catch (ActivityNotFoundException e) {
               host.startActivity(intent);
            }
            return;
         }
         case 3: {
            // MainActivity.getInstance() must return a live activity here; openCustomTab receives
            // the URL from a string resource.
            MainActivity.getInstance().openCustomTab(host.getString(R.string.contactUsWebpage));
            return;
         }
         case 4: {
            MainActivity.getInstance().openCustomTab(host.getString(R.string.termOfUserUrl));
            return;
         }
         case 5: {
            MainActivity.getInstance().openCustomTab(host.getString(R.string.privacyPolicyUrl));
            return;
         }
         case 6: {
            // Show the privacy options form, or request consent info again when none is loaded
            ConsentManager consentManager = ConsentManager.getInstance(ClientProperties.getApplicationContext());
            FragmentActivity activity = host.requireActivity();
            ConsentDismissedListener dismissedListener = new ConsentDismissedListener(host, 1);
            ConsentFormLoader formLoader = (ConsentFormLoader) ConsentComponent.get(activity).formLoaderProvider.get();
            MainThread.ensureMainThread();
            ConsentState consentState = (ConsentState) ConsentComponent.get(activity).consentStateProvider.get();
            // With no consent state yet, the listener gets code 0 and nothing else is attempted.
            if (consentState == null) {
               MainThread.handler.post(new DismissRunnable(dismissedListener, 0));
            } else {
               // A form counts as loaded when the dispatcher's reference holds one.
               boolean formLoaded = consentState.dispatcher.formRef.get() != null;
               PrivacyStatus notRequired = PrivacyStatus.NOT_REQUIRED;
               // Runs when no form is loaded while privacy options may be required. The listener
               // gets code 1, and a background retry of the consent info update may be started.
               if (!formLoaded && consentState.getPrivacyOptionsStatus() != notRequired) {
                  MainThread.handler.post(new DismissRunnable(dismissedListener, 1));
                  // The retry runs only after an earlier update and while isConsentGiven is false.
                  // setConsentGiven(true) comes before the job is submitted, so a second tap takes
                  // the warning branch and starts no second job.
                  if (consentState.isInitialized() && !consentState.isConsentGiven()) {
                     consentState.setConsentGiven(true);
                     RequestParams requestParams = consentState.pendingInfo;
                     CallbackAdapter successCallback = new CallbackAdapter(consentState, 0);
                     ConsentManager failureCallback = new ConsentManager(consentState);
                     TaskRunner requester = consentState.executor;
                     // The job receives the activity and the pending request parameters. It also
                     // gets a success callback wrapping the state and a ConsentManager built
                     // around the state as the failure callback.
                     requester.backgroundExecutor.execute(
                             new UpdateJob(requester, activity, requestParams, successCallback, failureCallback));
                  } else {
                     Log.w("UserMessagingPlatform",
                             "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + consentState.isInitialized()
                             + ", retryRequestIsInProgress=" + consentState.isConsentGiven());
                  }
               } else {
                  boolean updated;
                  synchronized (consentState.stateLock) {
                     updated = consentState.initialized;
                  }
                  // Before any update has completed, the status is taken as UNKNOWN rather than
                  // read from preferences. For example, a stored "NOT_REQUIRED" gives code 2,
                  // while a missing key gives UNKNOWN and goes on to the form. valueOf throws
                  // IllegalArgumentException for a stored name that is not a constant of the enum.
                  if ((!updated ? PrivacyStatus.UNKNOWN
                          : PrivacyStatus.valueOf(consentState.storage.prefs.getString("privacy_options_requirement_status", "UNKNOWN")))
                          == notRequired) {
                     MainThread.handler.post(new DismissRunnable(dismissedListener, 2));
                  } else {
                     LoadedConsentForm form = (LoadedConsentForm) formLoader.currentForm.get();
                     if (form == null) {
                        // Status requires options, but the loader holds no form: the listener gets
                        // code 3.
                        MainThread.handler.post(new DismissRunnable(dismissedListener, 3));
                     } else {
                        // The form is shown first, and the listener is notified when it is
                        // dismissed. Afterwards a reload task with argument 20 is queued on the
                        // loader's own executor.
                        form.show(activity, dismissedListener);
                        androidx.activity.ConsentFormReload afterShow = new androidx.activity.ConsentFormReload(formLoader, 20);
                        formLoader.executor.execute(afterShow);
                     }
                  }
               }
            }
            return;
         }
         default: {
            // Reached for index 7 and above, and for negative indexes, all of which open the
            // disclaimer page.
            MainActivity.getInstance().openCustomTab(host.getString(R.string.disclaimerUrl));
            return;
         }
      }

   }


   /**
    * index selects the branch in onClick; host supplies the activity, the string resources and the
    * consent listener.
    */
   public MenuClickListener(MoreFragment host, int index) {
      this.index = index;
      this.host = host;
   }
}
