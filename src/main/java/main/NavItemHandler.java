package main;

import navigation.ItemSelectedListener;

/**
 * A selected-item listener that belongs to a host screen.
 */
public abstract class NavItemHandler implements ItemSelectedListener {
    public final Object host;

    protected NavItemHandler(Object host) {
        this.host = host;
    }
}
