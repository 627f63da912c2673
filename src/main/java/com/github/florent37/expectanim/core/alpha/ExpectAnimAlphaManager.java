/*
 * Turns alpha expectations into at most one ObjectAnimator for a view's alpha, with visibility
 * changes tied to the fade. Resolving scans the list and keeps the last non-null target; building
 * the animators runs that scan first, then picks a case by target: 0 hides the view at the end, 1
 * shows it at the start, and any other value shows it at the start.
 */
package com.github.florent37.expectanim.core.alpha;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.github.florent37.expectanim.ViewCalculator;
import com.github.florent37.expectanim.core.AnimExpectation;
import com.github.florent37.expectanim.core.ExpectAnimManager;

import java.util.ArrayList;
import java.util.List;

public class ExpectAnimAlphaManager extends ExpectAnimManager {

    // Target alpha taken from the last alpha expectation that sets one
    public Float d = null;

    public ExpectAnimAlphaManager(List<AnimExpectation> expectations, View view, ViewCalculator calculator) {
        super(expectations, view, calculator);
    }

    // Resolves the target alpha from the expectations.
    public final void a() {
        // Later expectations override earlier ones: targets 0.5, null, 0.2 in that order leave d
        // at 0.2.
        for (final AnimExpectation expectation : a) {
            if (expectation instanceof AlphaAnimExpectation) {
                final Float alpha = ((AlphaAnimExpectation) expectation).c();
                // The field is never reset to null here, so a value from an earlier call survives
                // if no expectation now supplies one.
                if (alpha != null) {
                    this.d = alpha;
                }
            }
        }
    }

    // Builds the alpha animators, toggling visibility when fading fully out or in.
    public final List<Animator> b() {
        final List<Animator> animators = new ArrayList<>();
        // Resolving first keeps the target current with the expectation list.
        a();
        if (d != null) {
            // Animates from the view's current alpha to the target; when a case below skips it,
            // the animator is simply dropped.
            final Animator animator = ObjectAnimator.ofFloat(b, View.ALPHA, d);
            // Unboxes d and compares it with 0 as a float, so 0.0f takes this branch.
            if (this.d == 0) {
                // A view that is already transparent gets no animator, and the returned list stays
                // empty.
                if (b.getAlpha() != 0.0f) {
                    animators.add(animator);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Hiding only after the fade ends keeps the fade visible while it
                            // runs.
                            b.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            } else if (this.d == 1) {
                // Fading in to full opacity is skipped if the view is already fully opaque.
                if (b.getAlpha() != 1.0f) {
                    animators.add(animator);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The view must be visible when the fade starts or the fade-in would
                            // not be seen.
                            b.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                // Partial targets always animate, even when the alpha already equals the target.
                animators.add(animator);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        b.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
        // Holds at most one animator, and is empty when d is null or the view already has alpha 0
        // or 1 matching the target.
        return animators;
    }

}
