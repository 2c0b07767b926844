// Stand-in for material's ViewUtils.OnApplyWindowInsetsListener: insets applied against a view's saved padding.
package insets;

import android.view.View;

import compat.WindowInsetsWrapper;
import layout.PaddingSpec;

public interface InsetsCallback {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, PaddingSpec padding);
}
