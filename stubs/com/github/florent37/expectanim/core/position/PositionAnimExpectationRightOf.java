// Stand-in for ExpectAnim's PositionAnimExpectationRightOf (com.github.florent37:expectanim, not
// served): the view's left just after another view's final right edge, plus the margin.
package com.github.florent37.expectanim.core.position;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PositionAnimExpectationRightOf extends PositionAnimExpectation {

    public final View other;

    public PositionAnimExpectationRightOf(View other) {
        this.other = other;
    }

    @Override
    public List<View> a() {
        List<View> views = new ArrayList<>();
        views.add(other);
        return views;
    }

    @Override
    public Float targetLeft(View view, RectF finalRect) {
        return a.finalRect(other).right + marginPx(view);
    }
}
