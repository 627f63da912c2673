// Stand-in for ExpectAnim's AlphaAnimExpectation (com.github.florent37:expectanim, not served):
// an expectation on the view's alpha.
package com.github.florent37.expectanim.core.alpha;

import com.github.florent37.expectanim.core.AnimExpectation;

public abstract class AlphaAnimExpectation extends AnimExpectation {

    /** The target alpha, or null to leave it. */
    public abstract Float c();
}
