// Stand-in for the Google Mobile Ads initialization status: names the app that started the SDK.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
    public final String packageName;

    public InitializationStatus(String packageName) {
        this.packageName = packageName;
    }
}
