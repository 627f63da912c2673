/*
 * Serves three unrelated click targets, with type deciding both the action and the class that
 * target is cast to. Type 0 opens the health records page for a HealthHomeFragment. Type 1 follows
 * the notice link of the fragment reachable through the observer's fragment field. Any other type
 * dismisses a HomeGuideDialogFragment.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * 多个控件点击
 *
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * The target's class depends on type: 0 HealthHomeFragment, 1 the notice observer
     * OldPlatformHomeFragment$12, anything else HomeGuideDialogFragment.
     */
    public final Object target;
    public final int type;

    /**
     * The target must be an instance of the class its type expects, or onClick throws
     * ClassCastException.
     */
    public MultiActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        if (this.type == 0) {
            final HealthHomeFragment that = (HealthHomeFragment) this.target;
            WebActivityJumpProxy.startWebActivity(that.activity, H5Path.healthRecordsUrl);
        } else if (this.type == 1) {
            final OldPlatformHomeFragment$12 that = (OldPlatformHomeFragment$12) this.target;
            // With an empty or null notice URL the click does nothing, and no NoticeClick event is
            // tracked either.
            if (!TextUtils.isEmpty(that.fragment.noticeJumpUrl)) {
                ActivityJumpProxy.startActivityByUrl(that.fragment.activity, that.fragment.noticeJumpUrl, "");
                SensorsHelper helper3 = new SensorsHelper();
                helper3.add("notice_click", "箭头");
                helper3.track2("NoticeClick");
            }
        } else {
            final HomeGuideDialogFragment dialogFragment = (HomeGuideDialogFragment) this.target;
            dialogFragment.dismiss();
        }
    }
}
