package navigation;

/**
 * The bottom navigation's menu side: its menu callback (CallbackAdapter) reads the selected-item
 * listener from here.
 */
public final class NavBar {
    public ItemSelectedListener selectedListener;

    public NavBar(ItemSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }
}
