package navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The listener that a NavBar hands each selected item to.
 */
public interface ItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {
}
