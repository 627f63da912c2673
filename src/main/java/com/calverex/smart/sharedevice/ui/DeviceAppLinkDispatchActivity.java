package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;

import com.calverex.smart.sharedevice.applink.AbsIntentFlow;
import com.calverex.smart.sharedevice.applink.AppLinkLogicFlow;
import com.calverex.smart.sharedevice.applink.DeviceInvitationLogicFlow;
import com.calverex.smart.sharedevice.R;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * Opened by a device share link (route share_link with a share code, or the link itself): the first flow that takes
 * the intent handles it; when none does, the page closes.
 */
public class DeviceAppLinkDispatchActivity extends BaseActivity {

    private static final String TAG = "DeviceAppLinkDispatchActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The invitation card is shown in page_container (SharedDeviceInvitationDialog).
        setContentView(R.layout.sharedevice_activity_app_link_dispatch);
        AbsIntentFlow[] flows = {new DeviceInvitationLogicFlow(getIntent(), this), new AppLinkLogicFlow(getIntent(), this)};
        for (AbsIntentFlow flow : flows) {
            if (flow.isConsume()) {
                flow.handle(getIntent());
                return;
            }
        }
        finish();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
