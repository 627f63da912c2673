/*
 * Sends one statistics event per call, each under a fixed event tag, enriched with shared context:
 * device performance level, network type, product id, and UI id and version parsed from uiInfo.
 * Events go to a StatService, and crash details go to a ThingCrashService; both are looked up once
 * when the singleton is built. Most methods build or extend a parameter map, merge getBasicParams
 * into it and send it through reportMapString or reportMapObject. startLoadBundleJS and
 * loadSuccess share startLoadTime to measure load time, so they are meant to be called in that
 * order.
 */
package com.calverex.smart.panel.react_native;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.DataUtils;

import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.crashcaught.report.api.ThingCrashService;
import com.calverex.smart.panel.base.utils.PanelActivityParameterUtil;
import com.calverex.smart.panel.base.utils.PanelUtils;
import com.calverex.smart.panel.utils.NetworkStatusUtil;
import com.calverex.smart.panel.utils.PhoneDeviceUtils;
import com.calverex.smart.panel.utils.RNContext;
import com.calverex.smart.reactnative.util.IThingReactNativeReport;
import com.calverex.smart.reactnative.util.RNLog;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util2.CommonHelper;

public class StatePanelReport implements IThingReactNativeReport {

    private static String TAG = "StatePanelReport";

    /**
     * Cached by the first getBasicParams call; an unmatched level caches the empty string, so the
     * level is never queried again.
     */
    private String levelStr = null;

    private Map<String, String> getBasicParams(String pId, String uiInfo) {
        Map<String, String> result = new HashMap<>();
        if (levelStr == null) {
            PhoneDeviceUtils.LEVEL level = PhoneDeviceUtils.getLevel(RNContext.appContext);
            if (level == PhoneDeviceUtils.LEVEL.HIGH) {
                levelStr = "high";
            } else if (level == PhoneDeviceUtils.LEVEL.MIDDLE) {
                levelStr = "middle";
            } else if (level == PhoneDeviceUtils.LEVEL.LOW) {
                levelStr = "low";
            } else {
                levelStr = "";
            }
        }
        result.put("deviceLevel", levelStr);

        // Unlike the level, the network type is read fresh on every call.
        result.put("networkType", NetworkStatusUtil.getNetworkType(RNContext.appContext).getNetworkTypeValue());

        // pId goes out under rnPID only when it is non-empty.
        if (!TextUtils.isEmpty(pId)) {
            result.put("rnPID", pId);
        }
        if (!TextUtils.isEmpty(uiInfo)) {
            // uiInfo is split on underscores: "abc_1.2" gives uiId abc and uiVersion 1.2, text
            // without an underscore adds neither key, and any segments after the second are
            // dropped.
            String[] infoArray = uiInfo.split("_");
            if (infoArray.length > 1) {
                result.put("uiId", infoArray[0]);
                result.put("uiVersion", infoArray[1]);
            }
        }
        return result;
    }

    /**
     * Both services are resolved once, when the singleton is built; a null service turns the
     * matching reports into no-ops.
     */
    private final StatService statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    private final ThingCrashService crashService = (ThingCrashService) MicroContext.getServiceManager().findServiceByInterface(ThingCrashService.class.getName());


    /**
     * Object values let numeric fields such as result and loadTime go out without conversion.
     */
    private void reportMapObject(String eventTag, Map<String, Object> paramsMap) {
        if (statService == null) {
            return;
        }
        RNLog.d(TAG, "eventTag=" + eventTag + ",params=" + paramsMap);
        statService.eventObjectMap(eventTag, paramsMap);
    }

    private void reportMapString(String eventTag, Map<String, String> paramsMap) {
        if (statService == null) {
            return;
        }
        RNLog.d(TAG, "eventTag=" + eventTag + ",params=" + paramsMap);
        statService.event(eventTag, paramsMap);
    }

    @Override
    public void eventLaunchOption(Bundle rnLauncherOptions) {

    }

    @Override
    public void eventI18NFileLoadError(String pId, String uiInfo, HashMap<String, String> params) {
        // Writes into the caller's map; basic keys replace any caller entries that have the same
        // name.
        params.putAll(getBasicParams(pId, uiInfo));
        reportMapString("thing_i5682j0xaxtgpkexaeycdcdc4n25a7ma", params);
    }

    private static final String EVENT_LOADING_TIMEOUT = "865dbc3a2bcdedf78365ebcdaabd26ed";

    public void eventLoadingTimeoutResult(String pId, String uiInfo, String errorMessage) {
        Map<String, Object> paramsMap = DataUtils.hashMapOf(
                "pid", pId,
                "errorMessage", errorMessage);
        // Basic params are merged last, so pid and errorMessage sit beside rnPID, which repeats
        // pid whenever pid is non-empty.
        paramsMap.putAll(getBasicParams(pId, uiInfo));
        reportMapObject(EVENT_LOADING_TIMEOUT, paramsMap);
    }

    @Override
    public void eventPanelLoadResult(Bundle launchOptions, String pId, String uiInfo, int result, String errorMessage) {
        Map<String, Object> paramsMap = DataUtils.singletonHashMap("pid", pId);
        paramsMap.put("result", result);
        paramsMap.put("errorMessage", errorMessage);
        paramsMap.putAll(getBasicParams(pId, uiInfo));
        reportMapObject("742c2814469d440408f453f8b91e8cbd", paramsMap);
    }

    @Override
    public void eventPanelLoadTracker(String eventType, HashMap<String, String> params) {
        // Mutates the caller's map; the timestamp is in epoch milliseconds, taken at report time.
        params.put("rn_event_type", eventType);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // With no pId or uiInfo, only deviceLevel and networkType are added.
        params.putAll(getBasicParams(null, null));
        reportMapString("thing_2z393ksdz2cvniwv661eo44puo558t64", params);
    }

    private static final String EVENT_STORAGE_TIMEOUT = "dff594edfd6edf7ab3cd48765a4d26ed";

    @Override
    public void eventPanelLoadTracker(String eventType, String uiInfo, HashMap<String, String> params) {
        params.put("rn_event_type", eventType);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Same event tag as the overload above, with UI id and version added when uiInfo splits
        // into two or more parts.
        params.putAll(getBasicParams(null, uiInfo));
        reportMapString("thing_2z393ksdz2cvniwv661eo44puo558t64", params);
    }

    @Override
    public void eventReportJavaException(Context context, HashMap<String, Object> params, String message) {
        if (crashService == null) {
            return;
        }
        crashService.reportJavaCrashForRn(context, message, params);
    }

    @Override
    public void eventReportRNPageStart(Bundle launchOptions, Map<String, String> params) {
        // This check also gates the stat report below, so without a crash service neither report
        // is sent.
        if (crashService == null) {
            return;
        }
        reportMapString("3e37eb7af82e97c76e89a22050650af1", params);

        // The same params go to the crash service as global params, serialized as JSON.
        JSONObject jsonObject = new JSONObject(params);
        crashService.reportGlobalParams(jsonObject.toString());
    }

    /**
     * Epoch milliseconds set by startLoadBundleJS and read by loadSuccess; zero until the first
     * start call.
     */
    private long startLoadTime;

    @Override
    public void eventReportReactInstanceLoaded(Bundle launchOptions, HashMap<String, String> params) {
        String devId = PanelActivityParameterUtil.getPanelDeviceID(launchOptions);
        params.put("uiId", PanelActivityParameterUtil.getUIID(launchOptions));
        params.put("uiVersion", PanelActivityParameterUtil.getUIVersion(launchOptions));
        params.put("devId", devId);
        params.put("mode", "0");

        long groupId = PanelActivityParameterUtil.getGroupId(launchOptions);
        DeviceBean deviceBean = null;
        if (!TextUtils.isEmpty(devId)) {
            // -1 marks a launch without a group, in which case the device is looked up directly by
            // devId.
            if (groupId == -1) {
                deviceBean = CommonHelper.findDeviceBean(devId);
            } else {
                GroupBean groupBean = g_2.d(groupId);
                // Only group types 0, 2 and 4 produce a device bean; any other type leaves
                // rnVersion and pId unset.
                if (groupBean != null &&
                        (groupBean.getType() == 0 || groupBean.getType() == 2 || groupBean.getType() == 4)) {
                    deviceBean = PanelUtils.getDeviceBeanInstance(groupBean);
                }
            }
        }

        if (deviceBean != null) {
            params.put("rnVersion", deviceBean.getAppRnVersion());
            params.put("pId", deviceBean.getProductId());
        }
        // The pId found above feeds rnPID; when no bean was found, any pId already in the caller's
        // map is used instead.
        params.putAll(getBasicParams(params.get("pId"), null));
        reportMapString("25a34577024c0354260420d454760c63", params);
    }

    @Override
    public void eventReportReactViewLoaded(Bundle launchOptions, HashMap<String, String> params) {
        // Same enrichment as eventReportReactInstanceLoaded, sent under a different event tag.
        String devId = PanelActivityParameterUtil.getPanelDeviceID(launchOptions);
        params.put("uiId", PanelActivityParameterUtil.getUIID(launchOptions));
        params.put("uiVersion", PanelActivityParameterUtil.getUIVersion(launchOptions));
        params.put("devId", devId);
        params.put("mode", "0");

        long groupId = PanelActivityParameterUtil.getGroupId(launchOptions);
        DeviceBean deviceBean = null;
        if (!TextUtils.isEmpty(devId)) {
            if (groupId == -1) {
                deviceBean = CommonHelper.findDeviceBean(devId);
            } else {
                GroupBean groupBean = g_2.d(groupId);
                if (groupBean != null &&
                        (groupBean.getType() == 0 || groupBean.getType() == 2 || groupBean.getType() == 4)) {
                    deviceBean = PanelUtils.getDeviceBeanInstance(groupBean);
                }
            }
        }

        if (deviceBean != null) {
            params.put("rnVersion", deviceBean.getAppRnVersion());
            params.put("pId", deviceBean.getProductId());
        }
        params.putAll(getBasicParams(params.get("pId"), null));
        reportMapString("4dE5EKaIZlxiUDzhSnryl", params);
    }

    public void loadSuccess(String pId, String uiInfo) {
        long loadTime = System.currentTimeMillis() - startLoadTime;
        Map<String, Object> paramsMap = new HashMap<>();
        // Only durations between 0 and 10000 ms are kept: 2500 ms is sent, while 12000 ms, or an
        // epoch-sized value when startLoadBundleJS never ran, leaves loadTime out.
        if (loadTime > 0 && loadTime < 10000) {
            paramsMap.put("loadTime", loadTime);
        }
        paramsMap.putAll(getBasicParams(pId, uiInfo));
        reportMapObject("857f8524cf3e976572f6820af1daf06f", paramsMap);
    }

    /**
     * This and the stage methods below send the basic params under their own tags, and the error
     * variants also add msg.
     */
    public void loadBundleJSSuccess(String pId, String uiInfo) {
        reportMapString("1cb8b3ec74d826b5afb1b4a07ec86888", getBasicParams(pId, uiInfo));
    }

    public void prepareI18NError(String pId, String uiInfo, String msg) {
        Map<String, String> paramsMap = getBasicParams(pId, uiInfo);
        paramsMap.put("msg", msg);
        reportMapString("2f8f6d310dcd82f9940a615cfec1467b", paramsMap);
    }

    public void prepareI18NSuccess(String pId, String uiInfo) {
        reportMapString("b4cd539e010433c9cd6785681d60a3c9", getBasicParams(pId, uiInfo));
    }

    public void prepareRNPkgError(String pId, String uiInfo, String msg) {
        Map<String, String> paramsMap = getBasicParams(pId, uiInfo);
        paramsMap.put("msg", msg);
        reportMapString("c4f0ca19b57fd9c28f3fb6c25a4d004b", paramsMap);
    }

    public void prepareRNPkgSuccess(String pId, String uiInfo) {
        reportMapString("7ed9eb3ba99103f5c8c237eaf02ffbce", getBasicParams(pId, uiInfo));
    }

    public void requestUIInfoError(String pId, String uiInfo) {
        reportMapString("81e9e0d79ffb432f47e94776a30d21c0", getBasicParams(pId, uiInfo));
    }

    public void requestUIInfoSuccess(String pId, String uiInfo) {
        reportMapString("46403587201c480f017978563c1d9872", getBasicParams(pId, uiInfo));
    }

    public void startLoadBundleJS(String pId, String uiInfo) {
        // Stamps the start time before reporting, for loadSuccess to measure against.
        startLoadTime = System.currentTimeMillis();
        reportMapString("5048a65c62fa286c74f1d215ced338e3", getBasicParams(pId, uiInfo));
    }

    public void startPrepareAssets(String pId, String uiInfo) {
        reportMapString("b281f455ee449b4cf29bdeb51979358a", getBasicParams(pId, uiInfo));
    }

    public void startPrepareI18N(String pId, String uiInfo) {
        reportMapString("6e46632662d86e597faa87dfd1a0835b", getBasicParams(pId, uiInfo));
    }

    public void startPrepareRNPkg(String pId, String uiInfo) {
        reportMapString("9c932f64ec83f3fd854988d9d2e2bbdb", getBasicParams(pId, uiInfo));
    }

    public void startRequestUIInfo(String pId, String uiInfo) {
        reportMapString("f4e5e194dc7721446ec4ee5a80c74b3c", getBasicParams(pId, uiInfo));
    }

    private StatePanelReport() {

    }

    public static StatePanelReport getInstance() {
        return Holder.INSTANCE;
    }

    public static class Holder {
        /**
         * Built when Holder is first loaded, on the first getInstance call, which is also when
         * both services are resolved.
         */
        public static final StatePanelReport INSTANCE = new StatePanelReport();
    }
}
