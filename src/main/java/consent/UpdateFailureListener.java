package consent;

import com.google.android.gms.internal.ads.ym0;

public interface UpdateFailureListener {
    void onUpdateFailure(ym0 error);
}
