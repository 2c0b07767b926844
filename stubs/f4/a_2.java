// Stand-in for the Google Mobile Ads preconditions: m() a null check, h() a main-thread check.
package f4;

import android.os.Looper;

public final class a_2 {
    public static void m(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void h(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
