/*
 * Shared click listener for ActivatorListFragment. The selector fixed at construction picks the
 * handler: 0 calls handleLeftClick and any other value calls handleRightClick, each given the
 * fragment and the clicked view.
 */
package com.calverex.smart.activator.activation.ui.fragment;

import android.view.View;

public final class ActivatorListClickListener implements View.OnClickListener {
    public final int selector;
    public final ActivatorListFragment fragment;

    public ActivatorListClickListener(ActivatorListFragment activatorListFragment, int i) {
        this.selector = i;
        this.fragment = activatorListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ActivatorListFragment.handleLeftClick(this.fragment, view);
                return;
            default:
                ActivatorListFragment.handleRightClick(this.fragment, view);
                return;
        }
    }
}
