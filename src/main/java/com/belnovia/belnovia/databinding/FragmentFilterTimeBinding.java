/*
 * Wraps a single ConstraintLayout as a ViewBinding: the constructor stores it in a final field and
 * getRoot returns that same instance, exposing no child views.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentFilterTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public FragmentFilterTimeBinding(@NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
