package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.model.UploadLogBusiness;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.netdiagnosis.util.FileManagerUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.rpc.model.UploadFileModel;

import java.io.File;

/**
 * Uploads a device's log: the device's own file when one came, else the panel log; the file goes
 * to the cloud's storage and its place is saved for the device. The state of the device log's
 * receiving is sent as the log's source.
 */
public class UploadLogPresenter extends BasePresenter {
    private static final String TAG = "DEVICE_LOG";
    private static final String BIZ_TYPE = "DEVICE_LOG";

    private final Context mContext;
    private final String mDevId;
    private INetworkCheck.INetworkCheckView mView;
    private final UploadLogBusiness mBusiness = new UploadLogBusiness();

    public UploadLogPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView view) {
        super(context);
        mContext = context;
        mDevId = intent.getStringExtra("devId");
        mView = view;
    }

    public void uploadLog(File deviceLogFile, final int receiveState) {
        File file = deviceLogFile;
        if (FileManagerUtils.fileIsEmpty(file)) {
            file = new File(FileManagerUtils.getPanelLogPath(mDevId));
        }
        if (FileManagerUtils.fileIsEmpty(file)) {
            showToast(mContext.getString(R.string.device_network_no_log));
            return;
        }
        if (mView != null) {
            mView.showUploadLoading(mContext.getString(R.string.device_network_uploading_log));
        }
        new UploadFileModel(mContext).upload(mDevId + "_" + file.getName(), file, "text", BIZ_TYPE,
                new Business.ResultListener<UploadFileModel.FileUploadData>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, UploadFileModel.FileUploadData bizResult, String apiName) {
                        L.i(TAG, "log upload failed: " + bizResponse.getErrorMsg());
                        showToast(mContext.getString(R.string.device_network_upload_failure));
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, UploadFileModel.FileUploadData bizResult, String apiName) {
                        saveUrl(bizResult.cloudKey, receiveState);
                    }
                });
    }

    private void saveUrl(String cloudKey, int receiveState) {
        mBusiness.saveUploadLogUrl(mDevId, cloudKey, receiveState, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                showToast(mContext.getString(R.string.device_network_upload_failure));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                showToast(mContext.getString(R.string.device_network_upload_success));
            }
        });
    }

    private void showToast(String text) {
        if (mView != null) {
            mView.showBizToast(text);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }
}
