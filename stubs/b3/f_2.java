// Stand-in for the Google Mobile Ads banner AdView: a blank view holding the banner's place.
package b3;

import android.content.Context;
import android.widget.FrameLayout;

public class f_2 extends FrameLayout {
    public f_2(Context context) {
        super(context);
    }
}
