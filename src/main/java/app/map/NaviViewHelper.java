/*
 * Provides a static entry point for attaching a navigation view, and that entry point performs no
 * work.
 */
package app.map;

import com.calverex.smart.map.mvp.view.INaviView;

public final class NaviViewHelper {
    // Intentionally does nothing.
    public static void attachNaviView(INaviView iNaviView) {
    }
}
