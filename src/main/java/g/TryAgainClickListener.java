package g;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ralbenia.ralbenia.Activities.SplashActivity;

/**
 * Click listener; kind 7 (the only one in use) is Try again on the no-internet screen: when the
 * device is online the app starts again at the splash screen and this screen closes.
 */
public final class TryAgainClickListener implements View.OnClickListener {
    public final Object target;

    public TryAgainClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        Activity activity = (Activity) target;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            activity.startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
    }
}
