/*
 * Drives a device information screen: it reads a device id from the launching Activity's intent,
 * has the model load that device's items, and passes results to the view. The model is built with
 * the base class's mHandler, and handleMessage turns message code 1 into an error tip and code 2
 * into a view update, then defers to the base. The other methods edit one loaded item, copy text
 * to the clipboard, or release the model.
 */
package com.calverex.smart.device.info.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.device.info.api.bean.BaseDeviceInfo;
import com.calverex.smart.device.info.api.bean.IThingItem;
import com.calverex.smart.device.info.model.DevInfoModel;
import com.calverex.smart.device.info.model.IDevInfoModel;
import com.calverex.smart.device.info.view.IDevInfoView;
import com.calverex.smart.network.error.api.NetworkErrorHandler;

import java.util.ArrayList;

public class DevInfoPresenter extends BasePresenter {

    private IDevInfoModel mModel;
    private Context mContext;
    private final IDevInfoView mView;

    public DevInfoPresenter(Context context,  IDevInfoView iDevInfoView) {
        this.mContext = context;
        mView = iDevInfoView;
        // The model gets mHandler so that its load results come back as messages to handleMessage.
        mModel = new DevInfoModel(mContext, mHandler);
    }

    /**
     * Scans the model's current items for the first BaseDeviceInfo whose target matches keyText,
     * sets its subtitle and stops. TextUtils.equals treats two nulls as a match. The whole list is
     * sent to the view even when nothing matched.
     */
    public void changeItemUI(String keyText, String text) {
        ArrayList<IThingItem> data = mModel.getItemData();
        for (int i = 0; i < data.size(); i++) {

            Object obj = data.get(i);

            if (obj instanceof BaseDeviceInfo) {
                BaseDeviceInfo info = (BaseDeviceInfo) obj;
                if (TextUtils.equals(info.target, keyText)) {
                    info.setSubTitle(text);
                    break;
                }
            }
        }
        mView.updateData(data);
    }

    public void clipDevInfo(String copyInfo) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Thing", copyInfo);
        // ClipDescription.setExtras needs API 24, so older systems copy the text without the
        // sensitive flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PersistableBundle extra = new PersistableBundle();
            extra.putBoolean("android.content.extra.IS_SENSITIVE", true);
            mClipData.getDescription().setExtras(extra);
        }
        clipboardManager.setPrimaryClip(mClipData);
    }

    public void getData() {
        // The cast assumes the presenter was created with an Activity context. An empty or missing
        // devId skips loading, so the view is never filled.
        Activity activity = (Activity) mContext;
        String devId = activity.getIntent().getStringExtra("intent_devid");
        if (!TextUtils.isEmpty(devId)) {
            mModel.getData(devId);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                NetworkErrorHandler.showErrorTip(mContext, ((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
            case 2:
                mView.updateData((ArrayList) ((Result) msg.obj).getObj());
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
