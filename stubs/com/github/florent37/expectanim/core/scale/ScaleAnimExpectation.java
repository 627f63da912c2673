// Stand-in for ExpectAnim's ScaleAnimExpectation (com.github.florent37:expectanim, not served):
// the view's final scale, pivoting on the gravity edges given in b (horizontal) and c (vertical).
package com.github.florent37.expectanim.core.scale;

import android.view.Gravity;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class ScaleAnimExpectation extends AnimExpectation {

    // Horizontal pivot gravity (START, END or CENTER_HORIZONTAL); START by default
    public int b = Gravity.START;
    // Vertical pivot gravity (TOP, BOTTOM or CENTER_VERTICAL); TOP by default
    public int c = Gravity.TOP;

    /** Target horizontal scale, or null to leave it. */
    public abstract Float scaleX(View view);

    /** Target vertical scale, or null to leave it. */
    public abstract Float scaleY(View view);

    public float pivotX(View view) {
        int horizontal = Gravity.getAbsoluteGravity(b, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.RIGHT) {
            return view.getWidth();
        }
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            return view.getWidth() / 2f;
        }
        return 0f;
    }

    public float pivotY(View view) {
        int vertical = c & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.BOTTOM) {
            return view.getHeight();
        }
        if (vertical == Gravity.CENTER_VERTICAL) {
            return view.getHeight() / 2f;
        }
        return 0f;
    }
}
