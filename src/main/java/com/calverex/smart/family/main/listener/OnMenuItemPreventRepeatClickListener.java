/*
 * Passes a toolbar menu click to onMenuItemPreventRepeatClick only if more than a second has
 * passed since the last accepted click. Every click, accepted or dropped, is still reported to the
 * analytics auto-track helper.
 */
package com.calverex.smart.family.main.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class OnMenuItemPreventRepeatClickListener implements Toolbar.OnMenuItemClickListener {
    //两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_INTERVAL=1000;
    //最后一次点击的时间
    private long mLastClickTime;

    public OnMenuItemPreventRepeatClickListener(){
        mLastClickTime=0;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onMenuItemClick(MenuItem item) {
        long currentTime= System.currentTimeMillis();
        // The check is strictly greater and is measured from the last accepted click: after one at
        // 5000 ms, clicks at 5800 and 6000 are dropped and 6001 passes.
        if ((currentTime-mLastClickTime)>MIN_CLICK_INTERVAL){
            mLastClickTime=currentTime;
            boolean ret= onMenuItemPreventRepeatClick(item);
            SensorsDataAutoTrackHelper.trackMenuItem(item);
            return ret;
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        // A dropped click returns false, marking the item as not handled.
        return false;
    }

    public abstract boolean onMenuItemPreventRepeatClick(MenuItem item);
}
