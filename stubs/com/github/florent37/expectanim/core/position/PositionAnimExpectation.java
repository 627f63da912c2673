// Stand-in for ExpectAnim's PositionAnimExpectation (com.github.florent37:expectanim, not
// served): where the view's edges should end up, with a margin in dp.
package com.github.florent37.expectanim.core.position;

import android.graphics.RectF;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class PositionAnimExpectation extends AnimExpectation {

    // Margin in dp
    public float marginDp;

    /** Sets the margin, in dp. */
    public PositionAnimExpectation f(float margin) {
        this.marginDp = margin;
        return this;
    }

    public float marginPx(View view) {
        return marginDp * view.getResources().getDisplayMetrics().density;
    }

    /** Target left edge in root coordinates for a view of the given final rectangle, or null. */
    public Float targetLeft(View view, RectF finalRect) {
        return null;
    }

    /** Target top edge in root coordinates for a view of the given final rectangle, or null. */
    public Float targetTop(View view, RectF finalRect) {
        return null;
    }

    public RectF parentRect(View view) {
        return a.layoutRect((View) view.getParent());
    }
}
