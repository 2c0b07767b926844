// Stand-in for the Google Mobile Ads banner AdView: a blank view holding the banner's place.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
