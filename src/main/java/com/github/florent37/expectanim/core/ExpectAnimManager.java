/*
 * Base for managers that turn a list of expectations into animators for one view, keeping the
 * list, the view and the calculator together for subclasses.
 */
package com.github.florent37.expectanim.core;

import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.List;

public abstract class ExpectAnimManager {

    // Expectations to apply
    public final List<AnimExpectation> a;
    // Animated view
    public final View b;
    /**
     * Calculator given at construction for subclasses to use when computing targets.
     */
    public final ViewCalculator c;

    public ExpectAnimManager(List<AnimExpectation> expectations, View view, ViewCalculator calculator) {
        this.a = expectations;
        this.b = view;
        this.c = calculator;
    }
}
