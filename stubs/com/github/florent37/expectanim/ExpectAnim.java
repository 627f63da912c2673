// Stand-in for ExpectAnim (com.github.florent37:expectanim, not served): the entry point that
// the user centre's collapsing header drives. It holds the view expectations, builds one animator
// per animated property once the views are laid out, and seeks them to a progress from 0 to 1.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnim {

    private static final long DURATION = 300L;

    // Views and what each should end up as, in the order they were added
    public final List<ViewExpectation> a = new ArrayList<>();
    // The view whose layout tells that the targets can be worked out
    public View b;

    private List<Animator> animators;

    /**
     * Seeks every animation to the given fraction (0 = as laid out, 1 = all expectations met).
     * The targets are worked out on the first call after the views have been laid out.
     */
    public void setProgress(float progress) {
        if (animators == null) {
            if (b != null && (b.getWidth() == 0 && b.getHeight() == 0)) {
                return;
            }
            animators = build();
        }
        float fraction = Math.max(0f, Math.min(1f, progress));
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setCurrentPlayTime((long) (fraction * DURATION));
            }
        }
    }

    private List<Animator> build() {
        ViewCalculator calculator = new ViewCalculator();
        List<Animator> result = new ArrayList<>();
        for (ViewExpectation expectation : a) {
            result.addAll(expectation.buildAnimators(calculator));
        }
        for (Animator animator : result) {
            animator.setDuration(DURATION);
        }
        return result;
    }
}
