package network;

/** Wait for the network on a channel screen; ended when the screen is left. */
public final class NetworkWaiter {
    public boolean ended;

    public void endEffects() {
        ended = true;
    }
}
