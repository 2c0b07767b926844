package listeners;

import android.view.MenuItem;

import com.ralbenia.ralbenia.Activities.MainActivity;

import app.state.CallbackAdapter;
import data.Snapshot;
import main.NavItemHandler;
import navigation.NavBar;
import realtime.DataError;
import realtime.DataListener;

/**
 * Kind 14: the bottom navigation's listener, whose host is MainActivity; a selection runs through
 * the menu callback (CallbackAdapter.onItemSelected). Kind 15: hears the MonetagInterAd settings,
 * with a MonetagAdLoader as host, and handles them as CallbackAdapter kind 24 does.
 */
public final class ScarAdListenerWrapper extends NavItemHandler implements DataListener {
    public final CallbackAdapter callback;

    public ScarAdListenerWrapper(Object host, int kind) {
        super(host);
        this.callback = kind == 14 ? new CallbackAdapter(new NavBar(this), 14) : new CallbackAdapter(host, 24);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        ((MainActivity) host).selectedItemId = item.getItemId();
        // The menu callback returns false when the selection is not consumed, so the item shows
        // as selected.
        return !callback.onItemSelected(null, item);
    }

    @Override
    public void onData(Snapshot snapshot) {
        callback.onData(snapshot);
    }

    @Override
    public void onError(DataError error) {
        callback.onError(error);
    }
}
