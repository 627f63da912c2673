package com.github.florent37.expectanim.core;

import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimExpectation {

    public ViewCalculator a; //set at runtime

    // Views this expectation depends on; none by default.
    public List<View> a() {
        // A new list on every call, so callers may change it without affecting later calls.
        return new ArrayList<>();
    }

    // Sets the calculator used to compute target values.
    public void b(ViewCalculator calculator) {
        // Replaces any earlier calculator; subclasses read it through field a.
        this.a = calculator;
    }
}
