/*
 * Help screen for a device that cannot be shared: it explains why and, when home management is
 * supported, offers a link to add a home member instead. initView shows or hides the link and the
 * other-method texts using FamilyConfigUtil, binding the link to a home id taken from the intent
 * or from the helper. It then picks the reason text from the device named by the intent_devid
 * extra, and leaves the layout's text in place if there is no such device.
 */
package com.calverex.smart.sharedevice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.commonbiz.api.family.FamilyConfigUtil;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.business.ShareActionBusiness;
import com.calverex.smart.sharedevice.utils.DeviceShareDataHelper;
import com.calverex.stencil.base.activity.BaseActivity;

public class NotSupportShareHelpActivity extends BaseActivity {

    private static final String TAG = "NotSupportShareHelpActivity";

    /**
     * Shown only when home management is supported; its click opens adding a family member for the
     * chosen home.
     */
    private TextView mGotoFamilyView;

    private TextView mTvShareFailTip;
    private TextView mTvShareMethods;
    private TextView mTvShareMethodsTip;

    private ShareActionBusiness mShareActionBusiness;

    /**
     * init menu
     */
    private void initMenu() {
        setTitle(getString(R.string.ipc_qrpair_help));
        setDisplayHomeAsUpEnabled();
    }

    private void initView() {
        mShareActionBusiness = new ShareActionBusiness();
        mGotoFamilyView = (TextView) findViewById(R.id.action_goto_family);
        mTvShareFailTip = (TextView) findViewById(R.id.tv_share_fail_tip);
        mTvShareMethods = (TextView) findViewById(R.id.tv_no_share_othermethods);
        mTvShareMethodsTip = (TextView) findViewById(R.id.tv_no_share_othermethods_tip);

        if (FamilyConfigUtil.isSupportHomeManager()) {
            mGotoFamilyView.setVisibility(View.VISIBLE);
            mTvShareMethods.setVisibility(View.VISIBLE);
            mTvShareMethodsTip.setVisibility(View.VISIBLE);
            // A missing extra gives -1, which falls back to the helper's current relation id; the
            // value is copied into a final local so the click listener can capture it.
            long currentRelationId = getIntent().getLongExtra("current_home_id", -1);
            if (-1 == currentRelationId) {
                currentRelationId = DeviceShareDataHelper.getCurrentRelationId();
            }
            final long finalHomeId = currentRelationId;
            mGotoFamilyView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    mShareActionBusiness.gotoFamilyAdMember(NotSupportShareHelpActivity.this, finalHomeId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            mGotoFamilyView.setVisibility(View.GONE);
            mTvShareMethods.setVisibility(View.GONE);
            mTvShareMethodsTip.setVisibility(View.GONE);
        }

        // The id may be missing or unknown; in either case getDeviceBean yields null and the
        // method stops with the layout's default tip.
        String devid = getIntent().getStringExtra("intent_devid");
        DeviceBean deviceBean = DeviceShareDataHelper.getDeviceBean(devid);
        if (null == deviceBean) {
            return;
        }

        // The gateway reason is used when the protocol attribute is above zero or the device is
        // infrared or SIG mesh Wi-Fi; for example a protocol attribute of 0 with neither flag gets
        // the generic reason.
        if (deviceBean.getProtocolAttribute() > 0 || deviceBean.isInfraredWifi() || deviceBean.isSigMeshWifi()) {
            mTvShareFailTip.setText(R.string.thing_sharedevice_cant_share_reason_gateway);
        } else {
            mTvShareFailTip.setText(R.string.thing_sharedevice_cant_share_reason);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set before initView, whose findViewById calls need it.
        setContentView(R.layout.sharedevice_activity_not_support_share_help);
        initToolbar();
        initMenu();
        initView();
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
