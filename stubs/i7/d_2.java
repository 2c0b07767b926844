// Stand-in for the OneSignal entry point: a lazily made SDK instance.
package i7;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class d_2 {
    public static final Lazy a = LazyKt.lazy(com.onesignal.internal.c_2::new);
}
