package lorsaria;

import android.view.View;

import com.ralbenia.ralbenia.Activities.MainActivity;

/**
 * One listener class serves two buttons. Action 0 closes the exit dialog, and any other value calls
 * finishAfterBack.
 */
public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.exitDialog.dismiss();
                return;
            default:
                MainActivity.finishAfterBack(activity);
                return;
        }
    }
}
