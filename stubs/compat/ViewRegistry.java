// Stand-in for androidx core ViewCompat's static map of views to their animators.
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
