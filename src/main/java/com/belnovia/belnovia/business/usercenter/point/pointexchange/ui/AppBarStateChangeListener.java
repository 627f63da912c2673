package com.belnovia.belnovia.business.usercenter.point.pointexchange.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns an AppBarLayout's offset into expanded / collapsed / in-between states and reports only
 * the changes to onStateChanged.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(state);
        }
    }

    public abstract void onStateChanged(State state);
}
