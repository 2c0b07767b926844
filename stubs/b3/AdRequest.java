// Stand-in for the Google Mobile Ads AdRequest as the app-open loader builds it; a is the request handed to the loader.
package b3;

public class AdRequest extends com.google.android.gms.ads.AdRequest {
    public final com.google.android.gms.ads.AdRequest a;

    public AdRequest(Builder builder) {
        super(builder);
        this.a = this;
    }

    public static class Builder extends com.google.android.gms.ads.AdRequest.Builder {
    }
}
