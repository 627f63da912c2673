package com.calverex.netdiagnosis.panel.bean;

import android.content.Context;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.usecase.panelmore.bean.RssiExtremityBean;
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a device network check and the cloud's signal threshold. The rows handed out last
 * are kept, so the result of the check that ends is the rows it finished.
 */
public class NetworkCheckModel implements INetworkCheck.INetworkCheckModelView {
    /** The threshold asked for is the Wi-Fi signal's. */
    private static final int RSSI_TYPE_WIFI = 1;

    private final Context mContext;
    private final PanelMoreBusiness mBusiness = new PanelMoreBusiness();
    private final List<NetworkCheckBean> mRows = new ArrayList<>();

    public NetworkCheckModel(Context context) {
        mContext = context;
    }

    @Override
    public List<NetworkCheckBean> getCheckData() {
        List<NetworkCheckBean> rows = new ArrayList<>();
        rows.add(row(R.string.thing_dndr_check_lan_device));
        rows.add(row(R.string.thing_dndr_check_device_signal));
        rows.add(row(R.string.thing_dndr_check_cloud_connect));
        mRows.clear();
        mRows.addAll(rows);
        return rows;
    }

    private NetworkCheckBean row(int nameRes) {
        NetworkCheckBean bean = new NetworkCheckBean();
        bean.setCheckName(mContext.getString(nameRes));
        bean.setResultCheckName("");
        bean.setCheckTips("");
        bean.setResId(R.drawable.panel_check_success);
        return bean;
    }

    @Override
    public void getRssiExtremity(String devId, final INetworkCheck.GetRssiExtremityCallback callback) {
        mBusiness.getRssiExtremity(RSSI_TYPE_WIFI, devId, new com.calverex.smart.android.network.Business.ResultListener<RssiExtremityBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RssiExtremityBean bizResult, String apiName) {
                if (callback != null) callback.getRssiExtremityFailure();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RssiExtremityBean bizResult, String apiName) {
                if (callback != null) callback.getRssiExtremitySuccess(bizResult);
            }
        });
    }

    @Override
    public void getCheckResultData(String devId, INetworkCheck.CheckResultCallback callback) {
        List<NetworkCheckBean> finished = new ArrayList<>();
        for (NetworkCheckBean bean : mRows) {
            if (bean.isFinishedCheck()) {
                finished.add(bean);
            }
        }
        if (finished.isEmpty()) {
            callback.onGetCheckResultFailure();
        } else {
            callback.onGetCheckResultSuccess(finished);
        }
    }
}
