// Stand-in for the Google native-ads TemplateView: a view from XML that stays hidden until a native ad is set.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setNativeAd(NativeAd ad) {
        setVisibility(ad != null ? VISIBLE : GONE);
    }
}
