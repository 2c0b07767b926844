// Stand-in for the Google Mobile Ads client settings: d.c reads a flag's value.
package h3;

import com.google.android.gms.internal.ads.pe;

public final class q_2 {
    public static final q_2 d = new q_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(pe flag) {
            return flag.b;
        }
    }
}
