// Stand-in for the OneSignal entry point: a lazily made SDK instance.
package com.onesignal;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.onesignal.internal.OneSignalImp;

public final class OneSignal {
    public static final Lazy oneSignal = LazyKt.lazy(OneSignalImp::new);
}
