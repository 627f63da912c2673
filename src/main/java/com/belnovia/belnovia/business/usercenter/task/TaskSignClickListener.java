/*
 * Handles taps on the sign-in fragment, with the constructor type picking the action. Type 0
 * closes the activity, type 1 signs in or loads lucky info, and type 2 opens the sign-in web page.
 * Types 3 and 4 and any other type record a daily health check analytics event and then open a
 * records web page.
 */
package com.belnovia.belnovia.business.usercenter.task;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class TaskSignClickListener implements View.OnClickListener {

    // selects which action this shared listener performs
    public final int type;
    public final TaskSignFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                fragment.activity.finish();
                return;
            case 1:
                fragment.showLoading();
                // Loading is shown first on both paths. Without a luckyValue the tap counts as a
                // sign-in: the current signInDays is tracked and sign gets a callback tied to the
                // fragment. Otherwise lucky info is requested with that value.
                if (TextUtils.isEmpty(fragment.luckyValue)) {
                    SensorsHelper helper = new SensorsHelper();
                    helper.add("sign_in_day", "" + fragment.signInDays);
                    helper.track2("SignIn");
                    fragment.taskCenterViewModel.sign(new TaskSignLoadMoreListener(fragment));
                } else {
                    fragment.taskCenterViewModel.loadLuckyInfo(fragment.luckyValue);
                }
                return;
            case 2:
                WebActivityJumpProxy.jump(fragment.activity, H5Path.TASK_SIGN);
                return;
            case 3: {
                SensorsHelper helper = new SensorsHelper();
                // The item name tells the shared dailyHealthCheck_Click event which record entry
                // was tapped.
                helper.add("item_name", "\u996e\u98df\u8bb0\u5f55\u6253\u5361");
                helper.track2("dailyHealthCheck_Click");
                WebActivityJumpProxy.jump(fragment.activity, H5Path.dietRecordsUrl + "?fromTask=1");
                return;
            }
            case 4: {
                SensorsHelper helper = new SensorsHelper();
                helper.add("item_name", "\u4f53\u91cd\u8bb0\u5f55\u6253\u5361");
                helper.track2("dailyHealthCheck_Click");
                // Type 4 and the default share the health records address and differ only in the
                // type query value, 1 or 2; all three record links add fromTask=1.
                WebActivityJumpProxy.jump(fragment.activity, H5Path.healthRecordsUrl + "?fromTask=1&type=1");
                return;
            }
            default: {
                SensorsHelper helper = new SensorsHelper();
                helper.add("item_name", "\u8eab\u4f53\u8bb0\u5f55\u6253\u5361");
                helper.track2("dailyHealthCheck_Click");
                WebActivityJumpProxy.jump(fragment.activity, H5Path.healthRecordsUrl + "?fromTask=1&type=2");
                return;
            }
        }
    }

    public TaskSignClickListener(TaskSignFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
