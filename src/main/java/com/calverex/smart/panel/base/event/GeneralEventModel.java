package com.calverex.smart.panel.base.event;

import android.os.BaseBundle;

/**
 * An event posted on the SDK event bus for pages of other modules, its content in a bundle whose
 * "action" says what happened (for example a family member added).
 */
public class GeneralEventModel {
    private final BaseBundle bundle;

    public GeneralEventModel(BaseBundle bundle) {
        this.bundle = bundle;
    }

    public BaseBundle getBundle() {
        return bundle;
    }
}
