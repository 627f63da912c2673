/*
 * Shows a camera pairing QR code and moves on to the search step when asked. The constructor
 * stores the SSID, password and token. createQRCode() asks CameraQRCodeModel for a URL, and its
 * success callback hands that URL to createQRCode(String), which renders a bitmap and posts it to
 * the view on the UI thread. An empty SSID switches both the help-click event and the activation
 * route to the no-Wi-Fi QR mode.
 */
package com.calverex.smart.activator.device.guide.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.zxing.WriterException;
import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;
import com.calverex.smart.activator.device.guide.ui.activity.CameraConfigHelpActivity;
import com.calverex.smart.activator.device.guide.ui.contract.ICameraView;
import com.calverex.smart.activator.device.guide.ui.model.CameraQRCodeModel;
import com.calverex.smart.activator.device.guide.ui.model.ICameraQRCodeModel;
import com.calverex.smart.activator.ui.kit.analysis.ThingActivatorEventPointsUploadKit;
import com.calverex.smart.activator.ui.kit.route.RouterOperator;
import com.calverex.smart.activator.ui.kit.utils.QrCodeUtils;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.utils.DensityUtil;
import com.calverex.smart.utils.ToastUtil;

public class CameraQRCodeFragmentPresenter extends BaseQRCodePresenter {
    /**
     * This must be an Activity, because the constructor casts to it and createQRCode(String) needs
     * runOnUiThread.
     */
    private Activity context;

    private ICameraQRCodeModel mModel;
    private ICameraView mView;

    public IThingCameraDevActivator mThingActivator;
    private String mSsid;
    private String mPass;
    private String mToken;

    /**
     * Picks the mode reported by the help-click event: a null or empty SSID gives QC_NO_WIFI, and
     * anything else gives QC. startActivator makes the same choice inline, so both must change
     * together.
     */
    private int getCurrentLinkmode(){
        if(TextUtils.isEmpty(mSsid)){
            return ConfigModeEnum.QC_NO_WIFI.getType();
        }else{
            return ConfigModeEnum.QC.getType();
        }
    }

    public CameraQRCodeFragmentPresenter(Context context, ICameraView view,
                                         String ssid,String password,String token){
        this.mView = view;
        // A context that is not an Activity throws ClassCastException here.
        this.context = (Activity)context;
        this.mModel = new CameraQRCodeModel();
        this.mSsid=ssid;
        this.mPass=password;
        this.mToken=token;
    }

    @Override
    public void createQRCode() {
        mModel.createQRCodeUrl(  mSsid, mPass, mToken,new IResultResponse(){
            @Override
            public void onError(String errorCode, String errorMessage) {
                ToastUtil.showToast(context, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The model's success value must be the URL string, or this cast fails.
                String url = (String) data;
                createQRCode(url);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mThingActivator) {
            mThingActivator.onDestroy();
        }
    }


    @Override
    public void startActivator() {
        ConfigModeEnum mode = TextUtils.isEmpty(mSsid)?ConfigModeEnum.QC_NO_WIFI:ConfigModeEnum.QC;
        RouterOperator.INSTANCE.goToSearchResult(context,mode.getType(),mSsid,mPass,mToken,null);
    }

    public void createQRCode(String url){
        Bitmap bitmap = null;
        // Gives the QR side length in pixels as the display width less dip2px(context, 50). For
        // example, a width of 1080 and a dip2px result of 150 give 930.
        int width=(int) ((DensityUtil.getScreenDispalyWidth(context))-DensityUtil.dip2px(context,50.0F));
        try {
            bitmap = QrCodeUtils.createQRCode(url,width);
        } catch (WriterException e) {
            L.d("CameraQRCodeFragmentPresenter",e.getLocalizedMessage());
        }
        final Bitmap finaBitmap = bitmap;
        // The bitmap is built on whichever thread called this, which may be the model callback's.
        // Only the view update is moved onto the UI thread, and it is skipped if mView is null.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mView != null){
                    mView.showQRCode(finaBitmap);
                }
            }
        });
    }

    @Override
    public void gotoHelpActivity(Context context) {
        ThingActivatorEventPointsUploadKit.getInstance().clickQrcodePageHelp(getCurrentLinkmode());
        Intent intent = new Intent(context, CameraConfigHelpActivity.class);
        // This uses the passed-in context, not the stored activity. FLAG_ACTIVITY_NEW_TASK lets
        // the start succeed when that context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
