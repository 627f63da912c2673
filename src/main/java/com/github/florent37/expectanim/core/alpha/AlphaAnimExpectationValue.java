/*
 * Alpha expectation whose target is always 0, so its manager always fades the view out.
 */
package com.github.florent37.expectanim.core.alpha;

public class AlphaAnimExpectationValue extends AlphaAnimExpectation {

    // Target alpha
    public final float b;

    public AlphaAnimExpectationValue() {
        this.b = 0.0f;
    }

    @Override
    public final Float c() {
        // Boxes the field, so the result is never null and the manager always takes it as a
        // target.
        return b;
    }
}
