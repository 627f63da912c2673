// Stand-in for the Flutter embedding's view helpers (io.flutter is not served): a visitor asked,
// view by view, whether a view is the one looked for.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewVisitor {
        boolean c(View view);
    }
}
