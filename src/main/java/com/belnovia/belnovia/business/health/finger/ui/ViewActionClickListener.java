package com.belnovia.belnovia.business.health.finger.ui;

import android.app.Activity;
import android.view.View;

import com.aldetec.hanwei.common.widgets.IconEditText;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * Click listener that acts on a text field of its screen; mode picks the action. Mode 22 is the
 * environment screen's H5 debug button: it opens the address typed in the field in the app's H5
 * container.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final IconEditText editText;
    public final int mode;

    public ViewActionClickListener(Activity activity, IconEditText editText, int mode) {
        this.activity = activity;
        this.editText = editText;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 22:
                // An empty field opens nothing (WebActivityJumpProxy ignores an empty address).
                WebActivityJumpProxy.startWebActivity(activity, editText.getText().trim());
                break;
        }
    }
}
