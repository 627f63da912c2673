// Stand-in for ExpectAnim's ScaleAnimExpectationValues (com.github.florent37:expectanim, not
// served): fixed horizontal and vertical scale factors.
package com.github.florent37.expectanim.core.scale;

import android.view.View;

public class ScaleAnimExpectationValues extends ScaleAnimExpectation {

    public final float sx;
    public final float sy;

    public ScaleAnimExpectationValues(float scaleX, float scaleY) {
        this.sx = scaleX;
        this.sy = scaleY;
    }

    @Override
    public Float scaleX(View view) {
        return sx;
    }

    @Override
    public Float scaleY(View view) {
        return sy;
    }
}
