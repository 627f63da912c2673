// Stand-in for ExpectAnim's position manager (com.github.florent37:expectanim, not served): turns
// the position expectations of one view into translation animators.
package com.github.florent37.expectanim.core.position;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.RectF;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimPositionManager extends ExpectAnimManager {

    public ExpectAnimPositionManager(List<AnimExpectation> expectations, View view, ViewCalculator calculator) {
        super(expectations, view, calculator);
    }

    // Later expectations win for the same edge.
    public final List<Animator> b() {
        RectF finalRect = c.finalRect(b);
        Float left = null;
        Float top = null;
        for (AnimExpectation expectation : a) {
            if (expectation instanceof PositionAnimExpectation) {
                PositionAnimExpectation position = (PositionAnimExpectation) expectation;
                Float x = position.targetLeft(b, finalRect);
                if (x != null) {
                    left = x;
                }
                Float y = position.targetTop(b, finalRect);
                if (y != null) {
                    top = y;
                }
            }
        }
        List<Animator> animators = new ArrayList<>();
        // The final rectangle already holds the scale; the translation moves it to the target.
        if (left != null) {
            float dx = left - finalRect.left;
            animators.add(ObjectAnimator.ofFloat(b, View.TRANSLATION_X, b.getTranslationX() + dx));
            finalRect.offset(dx, 0f);
        }
        if (top != null) {
            float dy = top - finalRect.top;
            animators.add(ObjectAnimator.ofFloat(b, View.TRANSLATION_Y, b.getTranslationY() + dy));
            finalRect.offset(0f, dy);
        }
        c.setFinalRect(b, finalRect);
        return animators;
    }
}
