// Stand-in for ExpectAnim's ViewCalculator (com.github.florent37:expectanim, not served): where a
// view sits as laid out, and where the views already worked out will end up, in the coordinates
// of the view hierarchy's root.
package com.github.florent37.expectanim;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.Map;

public class ViewCalculator {

    private final Map<View, RectF> finalRects = new HashMap<>();
    private final Map<View, float[]> finalScales = new HashMap<>();

    /** The view's rectangle as laid out (no translation or scale), in root coordinates. */
    public RectF layoutRect(View view) {
        float left = 0f;
        float top = 0f;
        View current = view;
        while (true) {
            left += current.getLeft();
            top += current.getTop();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            current = (View) parent;
            left -= current.getScrollX();
            top -= current.getScrollY();
        }
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    /** Where the view will end up: its worked-out rectangle, else as laid out. */
    public RectF finalRect(View view) {
        RectF rect = finalRects.get(view);
        return rect != null ? new RectF(rect) : layoutRect(view);
    }

    public void setFinalRect(View view, RectF rect) {
        finalRects.put(view, new RectF(rect));
    }

    /** The view's final scale and pivot: {scaleX, scaleY, pivotX, pivotY}. */
    public float[] finalScale(View view) {
        float[] scale = finalScales.get(view);
        return scale != null ? scale.clone() : new float[]{view.getScaleX(), view.getScaleY(), view.getPivotX(), view.getPivotY()};
    }

    public void setFinalScale(View view, float scaleX, float scaleY, float pivotX, float pivotY) {
        finalScales.put(view, new float[]{scaleX, scaleY, pivotX, pivotY});
        RectF layout = layoutRect(view);
        float left = layout.left + pivotX * (1 - scaleX);
        float top = layout.top + pivotY * (1 - scaleY);
        setFinalRect(view, new RectF(left, top, left + view.getWidth() * scaleX, top + view.getHeight() * scaleY));
    }
}
