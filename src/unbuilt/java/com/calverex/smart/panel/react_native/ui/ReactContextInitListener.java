/*
 * Passes React Native's context-initialized event to a target object held as Object. The type
 * fixed at construction picks the static handler that receives the target and the new context.
 */
package com.calverex.smart.panel.react_native.ui;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;

public final class ReactContextInitListener implements ReactInstanceManager.ReactInstanceEventListener {
    public final int type;
    public final Object target;

    public ReactContextInitListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onReactContextInitialized(ReactContext reactContext) {
        // The type tells which kind of object the target is
        switch (this.type) {
            case 0:
                // Type 0 needs a ThingPanelContainerFragment$3 target, or this cast throws
                // ClassCastException.
                ThingPanelContainerFragment$3.notifyContextAttached((ThingPanelContainerFragment$3) this.target, reactContext);
                break;
            default:
                // Any type other than 0 casts the target to ThingReactFragment, so a target of
                // another class throws ClassCastException here.
                ThingReactFragment.handleReactContextInitialized((ThingReactFragment) this.target, reactContext);
                break;
        }
    }
}
