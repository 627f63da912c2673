// Stand-in for ExpectAnim's scale manager (com.github.florent37:expectanim, not served): turns the
// scale expectations of one view into scale animators and records the view's final size.
package com.github.florent37.expectanim.core.scale;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimScaleManager extends ExpectAnimManager {

    public ExpectAnimScaleManager(List<AnimExpectation> expectations, View view, ViewCalculator calculator) {
        super(expectations, view, calculator);
    }

    // Later expectations win; the pivot comes from the last one that sets a scale.
    public final List<Animator> b() {
        Float scaleX = null;
        Float scaleY = null;
        ScaleAnimExpectation last = null;
        for (AnimExpectation expectation : a) {
            if (expectation instanceof ScaleAnimExpectation) {
                ScaleAnimExpectation scale = (ScaleAnimExpectation) expectation;
                Float x = scale.scaleX(b);
                Float y = scale.scaleY(b);
                if (x != null) {
                    scaleX = x;
                }
                if (y != null) {
                    scaleY = y;
                }
                if (x != null || y != null) {
                    last = scale;
                }
            }
        }
        List<Animator> animators = new ArrayList<>();
        if (last == null) {
            return animators;
        }
        float pivotX = last.pivotX(b);
        float pivotY = last.pivotY(b);
        b.setPivotX(pivotX);
        b.setPivotY(pivotY);
        if (scaleX != null) {
            animators.add(ObjectAnimator.ofFloat(b, View.SCALE_X, scaleX));
        }
        if (scaleY != null) {
            animators.add(ObjectAnimator.ofFloat(b, View.SCALE_Y, scaleY));
        }
        c.setFinalScale(b, scaleX != null ? scaleX : b.getScaleX(), scaleY != null ? scaleY : b.getScaleY(), pivotX, pivotY);
        return animators;
    }
}
