/*
 * Whenever the system UI visibility changes, resets the controller's content view to zero margins
 * with -1 width and height. It then reapplies a fixed flag value to the host window's decor view,
 * so that value is restored each time the system changes the visibility.
 */
package ui.ads;

import android.view.View;
import android.widget.FrameLayout;

import player.FullscreenController;

public final class FullscreenUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final FullscreenController container;

    public FullscreenUiListener(FullscreenController controller) {
        this.container = controller;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int systemUiVisibility) {
        FullscreenController controller = this.container;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) controller.contentView.getLayoutParams();
        layoutParams.bottomMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        layoutParams.height = -1;
        layoutParams.width = -1;
        controller.contentView.setLayoutParams(layoutParams);
        controller.host.getWindow().getDecorView().setSystemUiVisibility(4103);
    }
}
