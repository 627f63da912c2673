// Stand-in for ExpectAnim's PositionAnimExpectationRightOfParent (com.github.florent37:expectanim,
// not served): the view's right edge at its parent's right less the margin.
package com.github.florent37.expectanim.core.position;

import android.graphics.RectF;
import android.view.View;

public class PositionAnimExpectationRightOfParent extends PositionAnimExpectation {

    @Override
    public Float targetLeft(View view, RectF finalRect) {
        return parentRect(view).right - marginPx(view) - finalRect.width();
    }
}
