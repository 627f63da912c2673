// Stand-in for ExpectAnim's PositionAnimExpectationLeftOfParent (com.github.florent37:expectanim,
// not served): the view's left at its parent's left plus the margin.
package com.github.florent37.expectanim.core.position;

import android.graphics.RectF;
import android.view.View;

public class PositionAnimExpectationLeftOfParent extends PositionAnimExpectation {

    @Override
    public Float targetLeft(View view, RectF finalRect) {
        return parentRect(view).left + marginPx(view);
    }
}
