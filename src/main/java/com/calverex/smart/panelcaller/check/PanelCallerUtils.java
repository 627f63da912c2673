/*
 * Helpers that decide whether a product's translation files need refreshing, start downloads of
 * translations and panel UI bundles, and open device panels as H5 pages, React Native screens or a
 * device-less universal panel. The i18n check combines an on-disk file test, a test for the
 * current language's region in that file, and a per-language flag kept in secure preferences,
 * which setLangExsitStatus writes and the check reads. Each goto method packs a Bundle of launch
 * extras and then either hands it to the given IPanelCallerCallback or, when that callback is
 * null, routes to a panel screen through UrlRouter. gotoRNActivity does its work 100 ms later on
 * the UI thread, so its effects happen after it returns.
 */
package com.calverex.smart.panelcaller.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.baidu.a.l;
import com.calverex.smart.android.common.utils.MD5Util;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.panelcaller.api.IPanelCallerCallback;
import com.calverex.smart.panelcaller.bean.PanelBean;
import com.calverex.smart.panelcaller.event.EventSender;
import com.calverex.smart.panelcaller.utils.ConfigUtil;
import com.calverex.smart.panelcaller.utils.DeviceCoreProxy;
import com.calverex.smart.panelcaller.utils.FileUtil;
import com.calverex.smart.panelcaller.utils.RNLog;
import com.calverex.smart.panelcaller.utils.StatePanelReportPre;
import com.calverex.smart.sdk.bean.BlueMeshBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.stencil.global.model.I18nUpdateModel;
import com.calverex.stencil.global.model.ThingUIDownloadManager;
import com.calverex.stencil.utils.StorageUtil;
import com.calverex.stencil.utils.ThingRCTFileUtil;

import java.io.File;
import java.util.List;

/**
 * 一些跳转面板的操作
 */
public final class PanelCallerUtils {

    /**
     * Prefix of the plain text that is hashed into the per-product, per-language preference key
     * read by getLangExsitStatus and written by setLangExsitStatus.
     */
    private static final String I18N_DOWNLOADED_ONCE = "i18n_downloaded_";
    private static final String TAG = "PanelCallerUtils";

    private PanelCallerUtils() {
    }

    /**
     * Null-safe: a missing panel bean counts as not using an extra UI, so callers keep the
     * product's own UiInfo.
     */
    public static boolean isExtraUi(PanelBean panelBean) {
        return panelBean != null && panelBean.isExtraPanelUi();
    }

    public static boolean needUpdateI18n(DeviceBean deviceBean) {
        // Expects a non-null device; the product id, version and i18n timestamp are all taken from
        // it.
        return needUpdateI18n(deviceBean.getProductId(), deviceBean.getProductVer(), deviceBean.getI18nTime());
    }

    public static boolean needUpdateI18n(String productId, long i18nTime) {
        return needUpdateI18n(productId, "", i18nTime);
    }

    public static boolean needUpdateI18n(String productId, String productVer, long i18nTime) {
        // Without a product id no file or key can be built, so the answer is no update, after
        // logging.
        if (TextUtils.isEmpty(productId)) {
            RNLog.e(TAG, "error: -- ProductId is Null!! : " + productId);
            return false;
        }

        // A timestamp of 0 or below never triggers an update.
        if (i18nTime <= 0) {
            return false;
        } else {
            // If the translation file for this product, version and timestamp is not on disk, an
            // update is needed right away.
            if (!ThingRCTFileUtil.isI18nExists(productId, productVer, i18nTime)) {
                return true;
            } else {
                // With the file present, an update is needed only when the current language's
                // region is missing from the file and the preference flag for this language was
                // never set. Example: region missing (a = true) but flag set earlier by
                // setLangExsitStatus (b = false) gives false, so that language is not fetched
                // again.
                boolean a = !existI18nRegions(productId, productVer, i18nTime);
                boolean b = !getLangExsitStatus(productId, productVer, i18nTime);
                RNLog.i(RNLog.TAG_PRE, "i18nTime  a = " + a + ", b = " + b);
                return a && b;
            }
        }
    }

    public static boolean existI18nRegions(@NonNull DeviceBean deviceBean) {
        return existI18nRegions(deviceBean.getProductId(), deviceBean.getProductVer(), deviceBean.getI18nTime());
    }

    public static boolean existI18nRegions(String productId, long i18nTime) {
        return existI18nRegions(productId, "", i18nTime);
    }

    public static boolean existI18nRegions(String productId, String productVer, long i18nTime) {
        // Looks up the current app language inside the translation file named from product id,
        // version and timestamp.
        return FileUtil.isLangJsonRegionExists(ThingRCTFileUtil.getI18nFileName(productId, productVer, i18nTime),
                ThingUtil.getLang(MicroContext.getApplication()));
    }

    private static boolean getLangExsitStatus(String productId, String productVer, long i18nTime) {
        // The key is the Base64 MD5 of prefix + product key + timestamp, with the language
        // appended after the hash, so each language of the same product and timestamp has its own
        // flag; setLangExsitStatus builds the identical key and both must stay in step.
        String key = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + ThingRCTFileUtil.getProductKey(productId, productVer)
                + i18nTime) + ThingUtil.getLang(MicroContext.getApplication());
        return ThingSecurityPreferenceGlobalUtil.getBoolean(key);
    }

    public static void setLangExsitStatus(DeviceBean deviceBean, boolean exists) {
        setLangExsitStatus(deviceBean.getProductId(), deviceBean.getProductVer(), deviceBean.getI18nTime(), exists);
    }

    public static void setLangExsitStatus(String productId, long i18nTime, boolean exists) {
        setLangExsitStatus(productId, "", i18nTime, exists);
    }

    public static void setLangExsitStatus(String productId, String productVer, long i18nTime, boolean exists) {
        String key = MD5Util.md5AsBase64(I18N_DOWNLOADED_ONCE + ThingRCTFileUtil.getProductKey(productId, productVer)
                + i18nTime) + ThingUtil.getLang(MicroContext.getApplication());
        // The stored value is what getLangExsitStatus later reads; writing true stops
        // needUpdateI18n from asking for a download while the file exists.
        ThingSecurityPreferenceGlobalUtil.set(key, exists);
    }

    /**
     * The activity is not used; this overload only forwards to the activity-free version.
     */
    public static I18nUpdateModel updateI18n(Activity activity, String productId, long i18nTime) {
        return updateI18n(productId, i18nTime);
    }

    public static I18nUpdateModel updateI18n(Activity activity, String productId, String productVer, long i18nTime) {
        return updateI18n(productId, productVer, i18nTime);
    }

    public static I18nUpdateModel updateI18n(String productId, long i18nTime) {
        // A new model is made per call, updateI18nFromServer is started on it, and it is returned
        // to the caller.
        I18nUpdateModel i18NUpdateModel = new I18nUpdateModel();
        i18NUpdateModel.updateI18nFromServer(productId, i18nTime);
        return i18NUpdateModel;
    }

    public static I18nUpdateModel updateI18n(String productId, String productVer, long i18nTime) {
        I18nUpdateModel i18NUpdateModel = new I18nUpdateModel();
        i18NUpdateModel.updateI18nFromServer(productId, productVer, i18nTime);
        return i18NUpdateModel;
    }

    public static void updateUi(DeviceBean deviceBean, long timeStamp, String uiId, String uiVersion) {
        // Takes the ui id and version as arguments; the UiInfo overloads below derive them
        // instead.
        ThingUIDownloadManager.getInstance().startDownloader(deviceBean, timeStamp, 1, uiId, uiVersion);
    }

    public static void updateUi(UiInfo uiInfo) {
        // A null UiInfo, or one without a UI entry, starts no download.
        if (uiInfo == null || uiInfo.getUi() == null) return;
        // ConfigUtil.getUiInfos yields the ui id as first and the ui version as second; it is
        // called once per part.
        String uiid = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVER = ConfigUtil.getUiInfos(uiInfo).second;
        ThingUIDownloadManager.getInstance().startDownloader(1, uiid, uiVER, uiInfo.getAppRnVersion(),
                uiInfo.getType(), uiInfo.getPhase());
    }

    /**
     * Same as the UiInfo overload but also passes the product id and timestamp to the downloader.
     */
    public static void updateUi(String productId, long timeStamp, UiInfo uiInfo) {
        if (uiInfo == null || uiInfo.getUi() == null) return;
        String uiid = ConfigUtil.getUiInfos(uiInfo).first;
        String uiVER = ConfigUtil.getUiInfos(uiInfo).second;
        ThingUIDownloadManager.getInstance().startDownloader(productId, timeStamp, 1, uiid, uiVER,
                uiInfo.getAppRnVersion(), uiInfo.getType(), uiInfo.getPhase());
    }


    public static void gotoH5Activity(Activity activity,
                                      DeviceBean deviceBean,
                                      String productId,
                                      String h5Name,
                                      long groupId, IPanelCallerCallback callbak) {
        RNLog.i(TAG, "gotoH5Activity");
        // The panel-open event goes out before the bundle is built, whether the caller later
        // routes or uses its callback.
        EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);
        String devId = deviceBean.getDevId();
        Bundle bundle = new Bundle();
        bundle.putString("Title", deviceBean.getName());
        bundle.putBoolean("Refresh", false);
        bundle.putBoolean("Toolbar", true);
        bundle.putBoolean("from_pannel", true);
        // Both gwId and devId carry the device id.
        bundle.putString("gwId", devId);
        bundle.putString("devId", devId);
        bundle.putString("version", deviceBean.getVerSw());
        bundle.putBoolean("supportGroup", deviceBean.isSupportGroup());
        bundle.putString("productId", productId);
        bundle.putBoolean("share", deviceBean.getIsShare());
        bundle.putString("Uri", "file://" + StorageUtil.getThingDeletableCacheDirectory()
                + "/h5/" + h5Name + File.separator + "index.html");
        // -1 marks no group, so the group id extra is added only for a real group.
        if (-1L != groupId) {
            bundle.putLong("extra_group_id", groupId);
        }
        // A callback takes over navigation: it receives the H5 type and the bundle, and no screen
        // is started here.
        if (callbak != null) {
            callbak.onSuccess(IPanelCallerCallback.PanelType.H5, bundle);
        } else {
            UrlRouter.execute(UrlRouter.makeBuilder(activity, "panel_h5").putExtras(bundle));
        }
    }

    public static void gotoRNActivity(final Activity activity,
                                      DeviceBean deviceBean,
                                      long groupId,
                                      @Nullable PanelBean panel,
                                      Bundle transmissionBundle,
                                      IPanelCallerCallback callback) {

        RNLog.i(TAG, "gotoH5Activity delay time = 100");
        // Work is posted to the UI thread with a 100 ms delay; the device bean, panel and bundles
        // are read when it runs, not when this method is called.
        ThreadEnv.ui().executeDelay(() -> {
            PanelBean panelBean = panel;
            RNLog.i(TAG, "i18nTime = " + deviceBean.getI18nTime());
            EventSender.notifyPanelOpen(deviceBean.getDevId(), groupId);

            // Without a panel bean one is built from the device; a given one is re-bound to this
            // device before its UiInfo is read.
            if (panelBean == null) {
                panelBean = new PanelBean(deviceBean, null);
            } else {
                panelBean.setDeviceBean(deviceBean);
            }

            UiInfo uiInfo = panelBean.revealUiInfo();
            String uiid = "";
            String uiVER = "";

            // If the ui id and version cannot be derived, the panel is not opened at all; the
            // error is only logged.
            try {
                uiid = ConfigUtil.getUiInfos(uiInfo).first;
                uiVER = ConfigUtil.getUiInfos(uiInfo).second;
            } catch (Exception e) {
                RNLog.e(RNLog.TAG_PRE, "gotoRNActivity error = " + e);
                return;
            }

            Bundle bundle = new Bundle();
            // Caller extras are copied first, so the keys put below overwrite any same-named
            // entries.
            if (transmissionBundle != null) {
                bundle.putAll(transmissionBundle);
            }

            bundle.putString("gwId", deviceBean.getDevId());
            bundle.putString("devId", deviceBean.getDevId());
            // uiPath names the local RN bundle directory built from ui id, ui version and the RN
            // version in the UiInfo.
            bundle.putString("uiPath", ThingRCTFileUtil.generateRNFileDirName(uiid, uiVER, uiInfo.getAppRnVersion()));
            bundle.putBoolean("share", deviceBean.getIsShare());
            bundle.putString("uiid", uiid);
            bundle.putString("uiVERSION", uiVER);
            bundle.putString("extra_panel_pid", panelBean.revealPid());
            bundle.putString("extra_panel_pidVer", panelBean.revealPver());
            RNLog.i(RNLog.TAG_PRE, "gotoRNActivity 11 i18nTime = " + panelBean.reveralI18nTime());
            bundle.putLong("extra_panel_i18time", panelBean.reveralI18nTime());
            bundle.putSerializable("extra_panel_uiinfo", uiInfo);
            // Bluetooth devices also get their uuid as the ble address.
            if (deviceBean.isBluetooth()) {
                bundle.putString("ble_address", deviceBean.getUuid());
            }

            if (-1L != groupId) {
                bundle.putLong("extra_group_id", groupId);
            }
            IRelationService relationService = (AbsRelationService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsRelationService.class.getName());

            // When the current gid is 0 the method returns here, so neither the callback nor the
            // router is reached and no report is sent.
            if (relationService.getCurrentGid() == 0L) return;
            long gid = relationService.getCurrentGid();
            List<BlueMeshBean> blueMeshBeans = DeviceCoreProxy.getInjectorEntrance()
                    .getRelationCacheByGid().getMeshListByGid(gid);
            // Only the first mesh of the current gid is passed on; a null or empty list adds no
            // meshId.
            if (blueMeshBeans != null && !blueMeshBeans.isEmpty()) {
                bundle.putString("meshId", blueMeshBeans.get(0).getMeshId());
            }
            // Camera devices get needCamera plus the RN_IPC type or the camera panel route; all
            // others use the plain RN panel.
            if (isIPC(deviceBean)) {
                bundle.putBoolean("needCamera", true);
                if (callback != null) {
                    callback.onSuccess(IPanelCallerCallback.PanelType.RN_IPC, bundle);
                } else {
                    UrlRouter.execute(UrlRouter.makeBuilder(activity,
                            "rn_camera_panel").putExtras(bundle));
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(IPanelCallerCallback.PanelType.RN, bundle);
                } else {
                    UrlRouter.execute(UrlRouter.makeBuilder(activity, "panel_rn").putExtras(bundle));
                }
            }
            // The open report is sent after the panel is dispatched, using the ui id chosen above.
            StatePanelReportPre.getInstance().eventDevicePanelOpen(l.c(gid, ""), deviceBean.devId, groupId, null, uiid, deviceBean.getProductBean());
        }, 100L);
    }

    private static boolean isIPC(DeviceBean deviceBean) {
        // If the camera service is not registered, no device counts as a camera.
        CameraRCTPackageCallerService service = (CameraRCTPackageCallerService) MicroServiceManager.getInstance().findServiceByInterface(CameraRCTPackageCallerService.class.getName());
        return service != null && service.isIPCCategory(deviceBean.devId);
    }

    /**
     * Opens a panel from product data alone, without a device; uiInfo must be non-null because its
     * RN version is read directly.
     */
    public static void gotoUniversalRNActivity(Context context, String productId, long i18nTime, UiInfo uiInfo, Bundle extraData, IPanelCallerCallback callback) {
        RNLog.i(TAG, "gotoUniversalRNActivity");

        Pair<String, String> uiInfos = ConfigUtil.getUiInfos(uiInfo);
        String uiid = uiInfos.first;
        String uiVER = uiInfos.second;

        Bundle bundle = new Bundle();
        if (extraData != null) {
            bundle.putAll(extraData);
        }

        bundle.putString("uiPath", ThingRCTFileUtil.generateRNFileDirName(uiid, uiVER, uiInfo.getAppRnVersion()));
        bundle.putString("uiid", uiid);
        bundle.putString("uiVERSION", uiVER);
        bundle.putString("uiInfo", JSON.toJSONString(uiInfo));
        // Product id and i18n time are each stored under two keys (productId and extra_panel_pid,
        // lang_timestamp and extra_panel_i18time), and the UiInfo both as JSON text and as a
        // Serializable.
        bundle.putString("productId", productId);
        bundle.putLong("lang_timestamp", i18nTime);
        bundle.putString("extra_panel_pid", productId);
        bundle.putLong("extra_panel_i18time", i18nTime);
        bundle.putSerializable("extra_panel_uiinfo", uiInfo);
        // As in the other goto methods, a callback replaces routing; the panel_rn route is shared
        // with device RN panels.
        if (callback != null) {
            callback.onSuccess(IPanelCallerCallback.PanelType.UNIVERSAL_PANEL, bundle);
        } else {
            UrlRouter.execute(UrlRouter.makeBuilder(context, "panel_rn").putExtras(bundle));
        }
    }
}
