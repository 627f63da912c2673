/*
 * Routes a click to the owning MessageFragment by a fixed type code: type 0 starts edit mode
 * through startEdit, and any other value deletes the checked items through deleteChecked.
 */
package com.calverex.smart.message.base.activity.message;

import android.view.View;

public final class MessageFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final MessageFragment fragment;

    public MessageFragmentClickListener(MessageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                fragment.startEdit();
                return;
            default:
                fragment.deleteChecked();
                return;
        }
    }
}
