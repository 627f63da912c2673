/*
 * Opens a QR scan screen through a scan service when this module is routed to. The action buttons
 * are built from the incoming bundle and from whether a Matter device plugin is present: a
 * manual-entry keyboard button in some cases, and a torch button every time. Each decoded string
 * goes to a ScanPresenter together with the bundle's "source" and "gwId" values. The scan service
 * and the presenter are cached in fields and reused on later route calls.
 */
package com.calverex.smart.activator.scan.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.activator.scan.qrcode.presenter.ScanPresenter;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.multimedia.qrcode.ScanQRCodeOptions;
import com.calverex.smart.multimedia.qrcode.api.ScanQRCodeService;
import com.calverex.smart.multimedia.qrcode.api.ScanResultListener;
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 描述 微服务app,设备接入可使用该app打开扫码页面
 */
@ThingRouter("scan")
public class ScanApp extends ModuleApp {
    /**
     * Created on the first decode callback and kept, so all later scans from any route call share
     * this one presenter.
     */
    private ScanPresenter scanPresenter = null;

    /**
     * Looked up from MicroServiceManager on the first route call only and reused after that.
     */
    private ScanQRCodeService scanQRCodeService = null;


    /**
     * Returns true only when PluginManager returns a non-null Matter plugin service, and logs a
     * warning when it does not.
     */
    private boolean hasMatterPlugin() {
        IThingMatterDevicePlugin matterService = PluginManager.service(IThingMatterDevicePlugin.class);
        if (matterService == null) {
            L.w("ScanApp", "dont have MatterPlugin");
            return false;
        }
        return true;
    }

    /**
     * The Matter plugin check comes first, so with no plugin the keyboard button is hidden
     * whatever the bundle says. A null bundle shows the button.
     */
    private boolean isShowKeyBoardItem(Bundle bundle) {
        // 判断是否有Matter库，要是没有库不显示手工录入入口
        if (!hasMatterPlugin()) {
            return false;
        }

        if (bundle == null) {
            return true;
        }

        // A missing flag defaults to true, so callers must pass false explicitly to hide the
        // button.
        boolean isShowKeyBoard = bundle.getBoolean("isShowKeyBoardItem", true);

        String source = bundle.getString("source");

        // A non-empty source other than "matter" hides the button even when the flag is true. For
        // example, source "ble" with the flag true gives false, and source "matter" with the flag
        // false gives false.
        if (!TextUtils.isEmpty(source) && !TextUtils.equals(source, "matter")) {
            return false;
        }

        return isShowKeyBoard;
    }

    @Override
    public void route(Context context, String path, final Bundle bundle, int flags) {
        if (null == scanQRCodeService) {
            scanQRCodeService = (ScanQRCodeService) MicroServiceManager.getInstance().findServiceByInterface(ScanQRCodeService.class.getName());
        }

        ScanQRCodeOptions scanQRCodeOptions = new ScanQRCodeOptions();
        ArrayList<ScanActionItem> actionItems = new ArrayList<>();
        if (isShowKeyBoardItem(bundle)) {
            actionItems.add(ScanActionItem.Builder.keyboardItem(new Function2<Context, ScanActionItem, Unit>() {
                @Override
                public Unit invoke(Context context, ScanActionItem scanActionItem) {
                    // The callback context is cast to Activity, and the manual-input page is
                    // opened with that activity's intent extras.
                    Activity activity = (Activity) context;
                    UrlRouter.execute(UrlRouter.makeBuilder(context, "manual_input_matter_device_info",
                            activity.getIntent().getExtras()));
                    return null;
                }
            }));
        }

        actionItems.add(ScanActionItem.Builder.torchItem());
        scanQRCodeOptions.setActionItems(actionItems);
        scanQRCodeOptions.setDisplayActionTitle(true);
        // The context passed to route must be an Activity, because it is cast here.
        scanQRCodeService.openScanWithOption((Activity) context, scanQRCodeOptions, bundle, new ScanResultListener() {
            @Override
            public void dealDecodeMsg(@NonNull Activity activity, @Nullable String s) {
                if (scanPresenter == null) {
                    scanPresenter = new ScanPresenter();
                }
                // With a null bundle the presenter receives null for both gwId and source.
                String gwId = null;
                String source = null;
                if (null != bundle) {
                    source = bundle.getString("source");
                    gwId = bundle.getString("gwId");
                }
                if (null != scanPresenter) {
                    scanPresenter.dealDecodeMsg(activity, s, gwId, source);
                }
            }
        });
    }
}
