// Stand-in for the ads SDK's string helper: appends the last value and the closing text, then returns the text.
package com.google.android.gms.internal.ads;

public final class pb1 {
    public static String appendClosing(StringBuilder builder, String value, String closing) {
        return builder.append(value).append(closing).toString();
    }
}
