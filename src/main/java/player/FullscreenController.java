/*
 * Puts a given video view, stretched to fill, inside a black FrameLayout that is added on top of
 * the host activity's decor view, and later takes it away. enter saves the decor's system UI
 * visibility before applying its own flags, and exit writes the saved value back. Calls must
 * therefore pair as enter then exit: a second enter would save the fullscreen flags in place of
 * the original ones.
 */
package player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows a fullscreen video view in a black container over the host's window, and removes it. */
public final class FullscreenController {
    public final Activity host;
    public final FrameLayout contentView;
    /**
     * Decor visibility flags captured by enter; exit restores exactly this value.
     */
    public int savedUiVisibility;

    public FullscreenController(Activity host, Context context) {
        this.host = host;
        contentView = new FrameLayout(context);
        contentView.setBackgroundColor(Color.BLACK);
    }

    public void enter(View video) {
        View decor = host.getWindow().getDecorView();
        savedUiVisibility = decor.getSystemUiVisibility();
        // Both -1 values are MATCH_PARENT, so the video fills the black container, and the
        // container fills the decor.
        contentView.addView(video, new FrameLayout.LayoutParams(-1, -1));
        ((ViewGroup) decor).addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        decor.setSystemUiVisibility(4103);
    }

    public void exit() {
        View decor = host.getWindow().getDecorView();
        ((ViewGroup) decor).removeView(contentView);
        // Emptying the container detaches the video so it can be given a parent again; a view that
        // still has a parent can't be added to another one.
        contentView.removeAllViews();
        decor.setSystemUiVisibility(savedUiVisibility);
    }
}
