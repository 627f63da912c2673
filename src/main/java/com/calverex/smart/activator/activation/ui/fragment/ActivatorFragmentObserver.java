/*
 * A single LiveData Observer class serving several observations of an ActivatorFragment. The
 * selector fixed at construction picks which static handler on the fragment gets each value and
 * the type the value is cast to. Selectors 0, 1 and 2 take a Triple, a String and an Integer, and
 * any other selector takes a Boolean.
 */
package com.calverex.smart.activator.activation.ui.fragment;

import androidx.lifecycle.Observer;

import kotlin.Triple;

public final class ActivatorFragmentObserver implements Observer {
    public final int selector;
    public final ActivatorFragment fragment;

    public ActivatorFragmentObserver(ActivatorFragment activatorFragment, int i) {
        this.selector = i;
        this.fragment = activatorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of the wrong type for the selector fails with ClassCastException.
        switch (selector) {
            case 0:
                ActivatorFragment.handleTriple(this.fragment, (Triple) obj);
                return;
            case 1:
                ActivatorFragment.handleString(this.fragment, (String) obj);
                return;
            case 2:
                ActivatorFragment.handleInteger(this.fragment, (Integer) obj);
                return;
            default:
                ActivatorFragment.handleBoolean(this.fragment, (Boolean) obj);
                return;
        }
    }
}
