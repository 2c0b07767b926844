package app.state;

/** The MonetagOpenAd settings that SplashAdConfigListener stores. */
public final class AdConfig {
    public static Boolean isMonetagOpenAdEnabled = false;
    public static String monetagAppOpenAdUnit;
}
