package com.calverex.smart.jsbridge.core;

import com.calverex.smart.jsbridge.R;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.runtime.HybridContext;

/** Whether the page has not been reported shown yet; the first report turns it off. */
public class LifecycleStatusComponent implements INativeComponent {

    private boolean mFirstShow = true;

    @Override
    public Object doAction(HybridContext context, int actionId, Object params) {
        if (actionId == R.id.lifecycle_status_is_first_show_action) {
            return mFirstShow;
        }
        if (actionId == R.id.lifecycle_status_first_show_off_action) {
            mFirstShow = false;
        }
        return null;
    }

    @Override
    public int getId() {
        return R.id.lifecycle_status_component;
    }
}
