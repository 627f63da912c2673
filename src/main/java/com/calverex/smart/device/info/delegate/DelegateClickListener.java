/*
 * A listener is created on every bind. It remembers the delegate, the item list and the bound
 * position, and forwards the click to DevInfoDelegate's static dispatch methods.
 */
package com.calverex.smart.device.info.delegate;

import android.view.View;

import java.util.List;

public final class DelegateClickListener implements View.OnClickListener {
    public final DevInfoDelegate delegate;
    public final List items;
    public final int position;
    public final int action;

    public DelegateClickListener(DevInfoDelegate delegate, List items, int position, int action){
        this.action = action;
        this.delegate = delegate;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 is the row itself. Every other value, such as the 1 used for the operation
        // label, goes to the operation handler.
        switch(action){
            //当点击的是item
            case 0:
                DevInfoDelegate.dispatchItemClick(delegate, items, position, v);
                return;

            //当点击的是运营位置
            default:
                DevInfoDelegate.dispatchOperationClick(delegate, items, position, v);
                return;
        }
    }
}
