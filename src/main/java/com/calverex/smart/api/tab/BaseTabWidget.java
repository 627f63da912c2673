/*
 * Base class for a tab page that holds its current fragment and an optional change listener. The
 * final onEnterEx and onLeaveEx methods first forward the tab id, or a plain enter or leave, to
 * the listener and then call the widget's own onEnter or onLeave hooks. Subclasses override those
 * hooks and the defaults for click handling, padding, immersion, fragment and callback flags.
 */
package com.calverex.smart.api.tab;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseTabWidget implements ITabGetter, ITabChangeListenerEx {

    public Fragment fragment;

    private ITabChangeListener mChangeListener;

    public void setChangeListener(ITabChangeListener changeListener) {
        mChangeListener= changeListener;
    }

    public void updateCurrentFragment(Fragment fr) {
        fragment = fr;
    }

    public Fragment getCurrentFragment() {
        return fragment;
    }
    /**
     *
     * @return true to process click by self
     *         false to use default implementation
     */
    public boolean onTabClick(View v) {
        // Returning false by default leaves click handling to the caller's default behaviour.
        return false;
    }

    /**
     * should be called after the page is shown
     */
    @Override
    public void onEnter() {
    }

    /**
     * should be called after the page is hidden
     */
    @Override
    public void onLeave() {
    }

    /**
     * Final so the listener-then-hook order cannot be changed; subclasses react through onEnter
     * instead.
     */
    @Override
    public final void onEnterEx(String id) {
        // Copying the field into a local means the type check and the call use the same listener
        // even if setChangeListener runs in between.
        ITabChangeListener listener = mChangeListener;
        // An extended listener receives the id; a plain listener gets onEnter without it; a null
        // listener is skipped, but onEnter still runs.
        if (listener instanceof ITabChangeListenerEx) {
            ((ITabChangeListenerEx) listener).onEnterEx(id);
        } else if (listener != null) {
            listener.onEnter();
        }
        onEnter();
    }

    @Override
    public final void onLeaveEx(String id) {
        // Same dispatch as onEnterEx, for leaving the tab.
        ITabChangeListener listener = mChangeListener;
        if (listener instanceof ITabChangeListenerEx) {
            ((ITabChangeListenerEx) listener).onLeaveEx(id);
        } else if (listener != null) {
            listener.onLeave();
        }
        onLeave();
    }

    @Override
    public boolean autoPadding() {
        return true;
    }

    @Override
    public boolean immersive() {
        return false;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public int getDeliveryCallbacks() {
        return 0;
    }
}
