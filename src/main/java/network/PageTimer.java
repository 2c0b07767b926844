package network;

/** Page timer of the channel screens; the screens only create it. */
public final class PageTimer {
}
