package network;

/** Wait for the network on a channel screen; the screens end it when they are left. */
public final class NetworkWaiter {
    public void endEffects() {
    }
}
