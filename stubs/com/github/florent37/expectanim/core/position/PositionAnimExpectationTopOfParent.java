// Stand-in for ExpectAnim's PositionAnimExpectationTopOfParent (com.github.florent37:expectanim,
// not served): the view's top at its parent's top plus the margin.
package com.github.florent37.expectanim.core.position;

import android.graphics.RectF;
import android.view.View;

public class PositionAnimExpectationTopOfParent extends PositionAnimExpectation {

    @Override
    public Float targetTop(View view, RectF finalRect) {
        return parentRect(view).top + marginPx(view);
    }
}
