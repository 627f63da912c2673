package com.calverex.smart.activator.scan.qrcode.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.activator.scan.qrcode.bean.ScanBean;
import com.calverex.smart.activator.scan.qrcode.model.ScanModel;
import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.multimedia.qrcode.ScanQRCodeManager;
import com.calverex.smart.scan.R;
import com.calverex.smart.uispecs.component.toast.ThingToast;

/**
 * What a code read by the scan page (route "scan") leads to: the cloud parses it (ScanModel); a
 * pairing code goes to the pairing of its device (route scan_parse_qrcode_device_bind), a code the
 * cloud knows opens its own link, a web address the cloud does not know opens in the web container
 * (route thingweb). Otherwise the page tells why and scans again.
 */
public class ScanPresenter extends BasePresenter {
    private Activity mActivity;
    private ScanModel mScanModel;
    private String mSource;

    public void dealDecodeMsg(Activity activity, String code, String gwId, String source) {
        if (TextUtils.isEmpty(code)) {
            ThingToast.show(activity, activity.getString(R.string.scan_qrcode_unrecognized));
            ScanQRCodeManager.INSTANCE.restartScan();
            return;
        }
        if (mScanModel != null) {
            mScanModel.onDestroy();
        }
        mActivity = activity;
        mSource = source;
        mScanModel = new ScanModel(activity, mHandler);
        mScanModel.parseScanResult(code);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Result<?> result = (Result<?>) msg.obj;
        switch (msg.what) {
            case ScanModel.WHAT_SCAN_PARSE_SUCCESS: {
                ScanBean scanBean = (ScanBean) result.getObj();
                Bundle bundle = new Bundle();
                bundle.putString("action_name", scanBean.getActionName());
                bundle.putString("action_data", JSON.toJSONString(scanBean.getActionData()));
                bundle.putString("source_from", mSource);
                UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "scan_parse_qrcode_device_bind", bundle));
                return true;
            }
            case ScanModel.WHAT_SCAN_ACTION_NAME_UPDATE:
                UrlRouter.execute(mActivity, (String) result.getObj());
                mActivity.finish();
                return true;
            case ScanModel.WHAT_SCAN_PARSE_ERROR: {
                String code = (String) result.getObj();
                if (code.startsWith("http://") || code.startsWith("https://")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", code);
                    UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "thingweb", bundle));
                    mActivity.finish();
                } else {
                    ThingToast.show(mActivity, mActivity.getString(R.string.scan_qrcode_unrecognized));
                    ScanQRCodeManager.INSTANCE.restartScan();
                }
                return true;
            }
            case ScanModel.WHAT_SCAN_PARSE_FAILURE:
                ThingToast.show(mActivity, result.getError());
                ScanQRCodeManager.INSTANCE.restartScan();
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mScanModel != null) {
            mScanModel.onDestroy();
        }
    }
}
