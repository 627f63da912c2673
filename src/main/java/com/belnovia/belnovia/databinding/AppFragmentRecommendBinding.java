/*
 * Binds a fragment layout whose root view is itself a ChildRecyclerView, with a second
 * ChildRecyclerView kept alongside it; getRoot returns the first.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.belnovia.belnovia.widget.nestrecyclerview.ChildRecyclerView;

public final class AppFragmentRecommendBinding implements ViewBinding {
    @NonNull
    public final ChildRecyclerView rootView;

    @NonNull
    public final ChildRecyclerView secondRecyclerView;

    /**
     * Both lists are stored exactly as passed, and nothing here stops the same instance from being
     * given for both parameters.
     */
    public AppFragmentRecommendBinding(@NonNull ChildRecyclerView rootView,
                                       @NonNull ChildRecyclerView secondRecyclerView) {
        this.rootView = rootView;
        this.secondRecyclerView = secondRecyclerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
