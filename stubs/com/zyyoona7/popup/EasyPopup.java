// Stand-in for EasyPopup (com.zyyoona7:EasyPopup, which no registry serves): a PopupWindow built from a
// layout and shown beside an anchor view. Written from the app's callers, with the member names they use.
package com.zyyoona7.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private final Context context;
    private PopupWindow window;
    /** Content view; inflated from {@link #e} by {@link #a()} when null. */
    public View d;
    /** Layout resource of the content. */
    public int e;
    /** Width and height of the window. */
    public int f = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int g = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Focusable, closing on a touch outside. */
    public boolean h;

    public EasyPopup(Context context) {
        this.context = context;
    }

    /** Builds the window from the settings above. */
    public EasyPopup a() {
        if (d == null && e != 0) {
            d = LayoutInflater.from(context).inflate(e, null);
        }
        window = new PopupWindow(d, f, g, h);
        window.setOutsideTouchable(h);
        return this;
    }

    /** The content view. */
    public View e() {
        return d;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Shows the window beside {@code anchor}. vertical: 0 centre, 1 above, 2 below, 3 top edges
     * aligned, 4 bottom edges aligned; horizontal: 0 centre, 1 to the left, 2 to the right, 3 left
     * edges aligned, 4 right edges aligned.
     */
    public void showAtAnchor(View anchor, int vertical, int horizontal) {
        if (window == null) {
            a();
        }
        View content = window.getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = f > 0 ? f : f == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : content.getMeasuredWidth();
            height = g > 0 ? g : content.getMeasuredHeight();
        }
        int x;
        switch (horizontal) {
            case 0: x = (anchor.getWidth() - width) / 2; break;
            case 1: x = -width; break;
            case 2: x = anchor.getWidth(); break;
            case 4: x = anchor.getWidth() - width; break;
            default: x = 0; break;
        }
        // Offsets are from the anchor's bottom edge, where the window drops down by default.
        int y;
        switch (vertical) {
            case 0: y = -(anchor.getHeight() + height) / 2; break;
            case 1: y = -(anchor.getHeight() + height); break;
            case 3: y = -anchor.getHeight(); break;
            case 4: y = -height; break;
            default: y = 0; break;
        }
        window.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }
}
