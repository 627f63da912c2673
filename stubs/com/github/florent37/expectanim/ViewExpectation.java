// Stand-in for ExpectAnim's ViewExpectation (com.github.florent37:expectanim, not served): one
// view and the expectations (position, scale, alpha) it should meet at the end of the animation.
package com.github.florent37.expectanim;

import android.animation.Animator;
import android.view.View;

import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.alpha.ExpectAnimAlphaManager;
import com.github.florent37.expectanim.core.position.ExpectAnimPositionManager;
import com.github.florent37.expectanim.core.scale.ExpectAnimScaleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ViewExpectation {

    // The animation this expectation belongs to
    public final ExpectAnim a;
    public final View view;
    public final List<AnimExpectation> expectations = new ArrayList<>();

    public ViewExpectation(ExpectAnim anim, View view) {
        this.a = anim;
        this.view = view;
    }

    /** Starts the expectation of another view in the same animation. */
    public ViewExpectation a(View other) {
        ViewExpectation next = new ViewExpectation(a, other);
        a.a.add(next);
        return next;
    }

    /** Adds what this view should become. */
    public ViewExpectation b(AnimExpectation[] list) {
        expectations.addAll(Arrays.asList(list));
        return this;
    }

    // Scale first, so the position sees the view's final size; alpha last.
    List<Animator> buildAnimators(ViewCalculator calculator) {
        for (AnimExpectation expectation : expectations) {
            expectation.b(calculator);
        }
        List<Animator> result = new ArrayList<>();
        result.addAll(new ExpectAnimScaleManager(expectations, view, calculator).b());
        result.addAll(new ExpectAnimPositionManager(expectations, view, calculator).b());
        result.addAll(new ExpectAnimAlphaManager(expectations, view, calculator).b());
        return result;
    }
}
