package menu;

import android.view.MenuItem;

/**
 * Hears the bottom navigation menu: an item selection and a change of menu mode.
 */
public interface MenuCallback {
    boolean onItemSelected(MenuModel menu, MenuItem menuItem);

    void onModeChange(MenuModel menu);
}
