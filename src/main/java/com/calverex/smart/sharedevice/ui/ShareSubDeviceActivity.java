/*
 * Lets the user pick sub-devices of one gateway and hand the selection to sharing. actionStart
 * passes the gateway id as an intent extra. onCreate builds the toolbar first, then the list, then
 * the presenter. The presenter requests that gateway's sub-devices and returns them through
 * updateDevices. Toolbar setup must come first because the item listener writes to the confirm
 * button through updateConfirmView. The presenter must come last because its answer fills
 * mAdapter. Each tap toggles one bean and adjusts a running count shown on the confirm button,
 * which forwards to the presenter's gotoShare.
 */
package com.calverex.smart.sharedevice.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.sharedevice.R;
import com.calverex.smart.sharedevice.adapter.ShareSubDeviceAdapter;
import com.calverex.smart.sharedevice.bean.ShareSubDeviceBean;
import com.calverex.smart.sharedevice.presenter.ShareSubDevicePresenter;
import com.calverex.smart.sharedevice.view.IShareSubDeviceView;
import com.calverex.stencil.base.activity.BaseActivity;
import com.calverex.stencil.utils.BaseActivityUtils;

import java.util.List;

public class ShareSubDeviceActivity extends BaseActivity implements IShareSubDeviceView {
    public static final String GATEWAY_ID = "gateway_id";
    private ShareSubDeviceAdapter mAdapter;
    private ShareSubDevicePresenter mPresenter;
    private TextView confirm;
    /**
     * Kept by hand, one step per toggle in the item listener, and never recomputed from the
     * adapter's beans; it only drives the confirm label.
     */
    private int selectedItemCount = 0;

    /**
     * Does nothing for a null activity; gatewayId is stored under GATEWAY_ID as given, null
     * included.
     */
    public static void actionStart(Activity activity, String gatewayId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShareSubDeviceActivity.class);
        intent.putExtra(GATEWAY_ID, gatewayId);
        BaseActivityUtils.startActivity(activity, intent, 0,false);
    }

    /**
     * The activity serves as both context and view for the presenter; without a launch intent no
     * request is made, and a missing extra sends a null gateway id on unchanged.
     */
    private void initPresenter() {
        mPresenter = new ShareSubDevicePresenter(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            String gatewayId = intent.getStringExtra(GATEWAY_ID);
            mPresenter.getSubDeviceToShare(gatewayId);
        }
    }

    private void initView() {
        RecyclerView recycler = (RecyclerView) findViewById(R.id.rv_recycler_device);
        mAdapter = new ShareSubDeviceAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setReverseLayout(false);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(mAdapter);
        // Each tap flips the bean's flag, redraws the whole list and moves the count by one in the
        // matching direction. For example, selecting two devices and then deselecting one leaves
        // the count at 1.
        mAdapter.setOnItemClickListener(
                new ShareSubDeviceAdapter.OnItemClickListener() {
                    @Override
                    public void onItemSelected(ShareSubDeviceBean device) {
                        device.setSelected(!device.isSelected());
                        mAdapter.notifyDataSetChanged();

                        if(device.isSelected()) {
                            selectedItemCount++;
                        } else {
                            selectedItemCount--;
                        }

                        updateConfirmView();
                    }
                });
    }

    /**
     * With a count of 3 the "%s(%d)" format gives the add string followed by "(3)"; at zero or
     * below only the plain add string is shown.
     */
    private void updateConfirmView() {
        if (selectedItemCount > 0) {
            confirm.setText(String.format("%s(%d)",getResources().getString(R.string.add),selectedItemCount));
        } else {
            confirm.setText(getResources().getString(R.string.add));
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.thing_select_sub_device));

        // The TextView returned here is kept in confirm so updateConfirmView can relabel it later;
        // the click runs the share step before the tracking call.
        confirm = setDisplayRightRedSave(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mPresenter.gotoShare();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        confirm.setText(getResources().getString(R.string.add));

        // The left toolbar view is turned into a plain Cancel text in the theme colour; clearing
        // all four compound drawables removes any icon beside the text.
        TextView left = setDisplayLeftTitle(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        left.setText(getResources().getString(R.string.cancel));
        left.setTextColor(getResources().getColor(R.color.thing_theme_color_b2_n1));
        left.setCompoundDrawables(null,null,null,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedevice_activity_share_sub_device);
        initToolbar();
        initView();
        initPresenter();
    }

    /**
     * mPresenter is only null if onCreate never reached initPresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Replaces the adapter's data and redraws every row.
     */
    @Override
    public void updateDevices(List<ShareSubDeviceBean> deviceBeans) {
        mAdapter.setData(deviceBeans);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
