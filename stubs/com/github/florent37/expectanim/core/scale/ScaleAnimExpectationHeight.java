// Stand-in for ExpectAnim's ScaleAnimExpectationHeight (com.github.florent37:expectanim, not
// served): scales the view vertically until it is the given height in pixels.
package com.github.florent37.expectanim.core.scale;

import android.view.View;

public class ScaleAnimExpectationHeight extends ScaleAnimExpectation {

    public final float height;

    public ScaleAnimExpectationHeight(float heightPx) {
        this.height = heightPx;
    }

    @Override
    public Float scaleX(View view) {
        return null;
    }

    @Override
    public Float scaleY(View view) {
        return view.getHeight() > 0 ? height / view.getHeight() : null;
    }
}
