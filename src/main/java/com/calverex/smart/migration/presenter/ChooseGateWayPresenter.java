package com.calverex.smart.migration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.migration.bean.GatewayBean;
import com.calverex.smart.migration.view.IChooseGatewayView;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The target gateway picker: the gateways named by the extra enableIds (those the cloud lets the
 * sub-devices move to), one of which the user picks; save hands its id back to the code page as
 * selectedDevCode.
 */
public class ChooseGateWayPresenter extends BasePresenter {
    private final Context mContext;
    private final IChooseGatewayView mView;
    private final ArrayList<String> mEnableIds;
    private final List<GatewayBean> mGateways = new ArrayList<>();

    public ChooseGateWayPresenter(Context context, IChooseGatewayView view, Intent intent) {
        super(context);
        mContext = context;
        mView = view;
        mEnableIds = intent.getStringArrayListExtra("enableIds");
    }

    public void initData() {
        mGateways.clear();
        if (mEnableIds != null) {
            for (String devId : mEnableIds) {
                DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                if (device != null) {
                    mGateways.add(new GatewayBean(devId, device.getName(), device.getIconUrl()));
                }
            }
        }
        mView.showRecyclerView(mGateways);
    }

    /** The tapped gateway becomes the only one picked. */
    public void onItemClick(GatewayBean bean) {
        for (GatewayBean gateway : mGateways) {
            gateway.setSelected(gateway == bean);
        }
        mView.showRecyclerView(mGateways);
    }

    /** Hands the picked gateway's id back and closes the picker; with none picked it stays. */
    public void save() {
        for (GatewayBean gateway : mGateways) {
            if (gateway.isSelected()) {
                Intent data = new Intent();
                data.putExtra("selectedDevCode", gateway.getDevId());
                ((Activity) mContext).setResult(SubDeviceMigrationPresenter.resultCode, data);
                ((Activity) mContext).finish();
                return;
            }
        }
    }
}
