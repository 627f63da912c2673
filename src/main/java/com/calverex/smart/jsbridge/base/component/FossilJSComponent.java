package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/**
 * A JS component of the older form: the page's call "name.action" comes to execute with the action
 * and the call's data as text; its answer is whether the action was taken.
 */
public abstract class FossilJSComponent extends JSComponent {

    public FossilJSComponent(HybridContext context) {
        super(context);
    }

    public abstract boolean execute(String action, String args);
}
