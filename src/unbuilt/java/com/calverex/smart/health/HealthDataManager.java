/*
 * Acts as a static entry point for handling health data on the device. It has three paths, and
 * most of them move their work onto the `ThreadEnv.io()` executor. Device DP updates are decoded
 * from JSON, saved through `WatchDpManager` and `RopeDpManager`, and then stored by a store class
 * chosen from the pid. API requests are matched by URL against eight enum families, and a matching
 * request goes to the parser for its category, which answers through the `HealthCallback`. Bulk
 * data is pulled over the BLE data channel and handed to `StoreCommon`. The database itself is
 * reached only through `HealthDataBase.getInstance()`.
 */
package com.calverex.smart.health;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.ble.core.protocol.entity.ChannelDataDps;
import com.calverex.smart.android.ble.api.DataCustomChannelListener;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.health.api.BPGApiEnum;
import com.calverex.smart.health.api.CommonApiEnum;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.api.OxiApiEnum;
import com.calverex.smart.health.api.RopeApiEnum;
import com.calverex.smart.health.api.ScaleApiEnum;
import com.calverex.smart.health.api.UnitApiEnum;
import com.calverex.smart.health.api.UserApiEnum;
import com.calverex.smart.health.api.WatchApiEnum;
import com.calverex.smart.health.atop.bean.LocalConfigBean;
import com.calverex.smart.health.parse.CommonReportParse;
import com.calverex.smart.health.parse.UnitParse;
import com.calverex.smart.health.parse.UserParse;
import com.calverex.smart.health.parse.bpg.BpgReportParse;
import com.calverex.smart.health.parse.bpg.BpgUserParse;
import com.calverex.smart.health.parse.oxi.OxiReportParse;
import com.calverex.smart.health.parse.oxi.OxiUserParse;
import com.calverex.smart.health.parse.rope.RopeHonorParse;
import com.calverex.smart.health.parse.rope.RopeReportParse;
import com.calverex.smart.health.parse.rope.RopeUserParse;
import com.calverex.smart.health.parse.scale.ScaleDetailParse;
import com.calverex.smart.health.parse.scale.ScaleReportParse;
import com.calverex.smart.health.parse.watch.WatchReportParse;
import com.calverex.smart.health.parse.watch.WatchUserParse;
import com.calverex.smart.health.store.StoreCommon;
import com.calverex.smart.health.store.StoreTzc;
import com.calverex.smart.health.store.StoreXyj;
import com.calverex.smart.health.utils.LocalPidManager;
import com.calverex.smart.health.utils.RopeDpManager;
import com.calverex.smart.health.utils.Utils;
import com.calverex.smart.health.utils.WatchDpManager;
import com.calverex.smart.sdk.bean.DpsInfoBean;

import util2.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields besides `TAG`, so calls share state only through `HealthDataBase` and the store
 * and parse classes they reach.
 */
public class HealthDataManager {

    private static final String TAG = "health_data_center";

    public static int getApiVersion() {
        return Utils.getApiVersion();
    }

    public static void exportDataBase() {

    }

    public static void deleteVisitor() {
        L.d(TAG, "deleteVisitor");
        // Queues the deletion on the io executor and returns at once, so the caller gets no signal
        // when the rows are gone.
        ThreadEnv.io().execute(HealthDataManager::deleteVisitorData);
    }

    /**
     * Passes one fixed id string to the user, scale-day and scale-trend DAOs in turn; if one of
     * these calls throws, the later ones do not run, and nothing here catches the exception.
     */
    private static void deleteVisitorData() {
        HealthDataBase.getInstance().getUserDao().deleteUsers("999999999");
        HealthDataBase.getInstance().getScaleDayDao().deleteUser("999999999");
        HealthDataBase.getInstance().getScaleTrendDao().deleteUser("999999999");
    }

    /**
     * 返回产品是否是本地处理
     *
     * @param localCallback 回调
     */
    public synchronized static void isLocalDataDevice(String devId,
                                                      HealthDataService.LocalCallback localCallback) {
        // The device counts as local only when both this check and the `LocalPidManager` check
        // pass; the callback gets their AND, so a single false gives false.
        boolean isLocal = Utils.isLocalDataDevice(devId);
        boolean noWhiteCheck = LocalPidManager.getInstance().checkDeviceLocal(devId);
        L.i(TAG, "isLocalDataDevice devId: " + devId + ", isLocalDataDevice:" + isLocal + ", noWhiteDevice:" + noWhiteCheck);
        // Runs on the caller's thread under the class lock; with a null callback both checks still
        // run and are logged, but the result is dropped.
        if (localCallback != null) {
            localCallback.run(isLocal && noWhiteCheck);
        }
    }

    public static void importDataBase() {

    }

    private static void logRemoveDevice(String devId) {
        g_2.v("HealthDataManager removeDevice : ", devId, TAG);
    }

    /**
     * The class lock covers only handing the task to the io executor, so two updates can still be
     * resolved at the same time on different io threads.
     */
    public static synchronized void onDpUpdate(String productId,
                                               String pid,
                                               DpsInfoBean dpsInfoBean,
                                               LocalConfigBean localConfigBean) {
        ThreadEnv.io().execute(() -> resolveDpUpdate(dpsInfoBean, productId, pid, localConfigBean));
    }

    /**
     * Turns the raw DP JSON into a map keyed by dp code plus one timestamp, then passes both to
     * the store picked by pid; any exception is logged and swallowed, so the caller never learns
     * of a failed update.
     */
    private static void resolveDpUpdate(DpsInfoBean dpsInfoBean,
                                        String productId,
                                        String pid,
                                        LocalConfigBean localConfigBean) {
        try {
            // A null bean or a null DPS string makes the whole update a no-op, with no store call
            // and no log line.
            if (dpsInfoBean != null && dpsInfoBean.getDps() != null) {
                JSONObject dps = JSON.parseObject(dpsInfoBean.getDps());
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, Object> entry : dps.entrySet()) {
                    // Keys are converted from DP ids to dp codes; if two ids map to the same code,
                    // the entry read later overwrites the earlier one in `map`.
                    String dpCode = Utils.getDpToDpCode(productId, entry.getKey());
                    // 保存完整dp
                    WatchDpManager.saveDp(pid, productId, entry.getKey(), dpCode, String.valueOf(entry.getValue()));
                    // 保存跳绳完整dp
                    RopeDpManager.saveDp(pid, productId, entry.getKey(), dpCode, String.valueOf(entry.getValue()));
                    map.put(dpCode, entry.getValue());
                }
                // The timestamp becomes the largest positive value in `dpsTime`; for example, {a:
                // 100, b: 250, c: -1} gives 250, and a missing or all-non-positive map leaves 0.
                long timeStamp = 0;
                Map<String, Long> dpsTime = dpsInfoBean.getDpsTime();
                if (dpsTime != null) {
                    for (Map.Entry<String, Long> entry : dpsInfoBean.getDpsTime().entrySet()) {
                        if (entry != null && entry.getValue() != null && entry.getValue() > 0) {
                            if (entry.getValue() > timeStamp) {
                                timeStamp = entry.getValue();
                            }
                        }
                    }
                }
                // Switching on a null pid throws a `NullPointerException`, which the catch below
                // logs; "tzc" and "tzc1" share one store, and every other pid falls through to
                // `StoreCommon`, the only store that also gets the local config.
                switch (pid) {
                    case "xyj":
                        StoreXyj.resolve(productId, map, timeStamp);
                        break;
                    case "tzc":
                    case "tzc1":
                        StoreTzc.resolve(productId, map, timeStamp);
                        break;
                    default:
                        StoreCommon.resolve(productId, map, localConfigBean, timeStamp);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, e.getMessage());
        }
    }

    /**
     * Asks the BLE manager to start a data-channel transfer for one device; results arrive later
     * through the listener, not through a return value.
     */
    public static void postDataChannel(String productId, String devId) {
        L.d(TAG, "postDataChannel productId:" + productId + ", devId:" + devId);
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("command", "start");
        requestMap.put("type", 1);
        requestMap.put("devId", devId);
        // The request map is built before this check, but with no BLE manager the method returns
        // silently and none of the listener callbacks ever fire.
        if (Utils.getBleManager() == null) {
            return;
        }
        Utils.getBleManager().postDataChannel(requestMap, new DataCustomChannelListener() {
            @Override
            public void onDataFinish(Map<String, Object> data) {
                L.d(TAG, "getBigData:" + JSON.toJSONString(data));
                if (data != null) {
                    // Round-trips the "local_processing_dps_data" value through a JSON string so
                    // that fastjson can rebuild it as a typed `ChannelDataDps` list.
                    List<ChannelDataDps> channelDataList = JSON.parseArray(JSON.toJSONString(data.get("local_processing_dps_data")), ChannelDataDps.class);
                    // The local config is looked up by productId when the data arrives, not when
                    // the request is posted.
                    StoreCommon.resolveBigData(devId, channelDataList, Utils.getLocalConfigBean(productId));
                } else {
                    L.e(TAG, "postDataChannel data is null");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed transfer is only logged; no data reaches `StoreCommon` and no retry
                // happens here.
                g_2.j("getBigData onFail:", errorMsg, TAG);
            }

            @Override
            public void onProgress(int progress) {
                CommonHelper.logDebug("getBigData onProgress:", progress, TAG);
            }
        });
    }

    /**
     * Returns at once; the outcome arrives only through `healthCallback`, and only if some handler
     * below recognises the URL.
     */
    @SuppressLint("CheckResult")
    public static void requestApi(String url,
                                  String jsonObject,
                                  HealthDataService.HealthCallback healthCallback) {
        ThreadEnv.io().execute(() -> handleApiRequest(url, jsonObject, healthCallback));
    }

    private static void handleApiRequest(String api, String json, HealthDataService.HealthCallback healthCallback) {
        try {
            // Keeps everything after the first four characters and puts "thing" in front, so
            // "abcd.x.y" becomes "thing.x.y"; an api shorter than four characters, or a null one,
            // throws here and ends in `onFailure` with code -1.
            String url = "thing" + api.substring(4);
            L.i(TAG, url + ": " + json);
            // Each dispatcher looks the URL up in its own enum and returns when it finds no match;
            // all eight run in this order. A URL known to no enum therefore gets no callback at
            // all. An exception in one handler stops the ones after it and goes to the catch
            // below.
            requestUserApi(url, json, healthCallback);
            requestUnitApi(url, json, healthCallback);
            requestScaleApi(url, json, healthCallback);
            requestBPGApi(url, json, healthCallback);
            requestWatchApi(url, json, healthCallback);
            requestCommonApi(url, json, healthCallback);
            requestOxiApi(url, json, healthCallback);
            requestRopeApi(url, json, healthCallback);
        } catch (Exception e) {
            e.printStackTrace();
            L.e(TAG, e.getMessage());
            // The failure code is always -1, and the message is the exception's message, which may
            // be null.
            if (healthCallback != null) {
                healthCallback.onFailure(e.getMessage(), -1);
            }
            try {
                // Rebuilds the database only when the exception text contains this phrase; any
                // error thrown by the rebuild is printed and swallowed, so the callback has
                // already been told of the failure.
                if (e.toString().contains("file is not a database")) {
                    HealthDataBase.reInit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void removeDevice(String devId) {
        // Only logs the removal, on the io executor; no stored data is changed here.
        ThreadEnv.io().execute(() -> logRemoveDevice(devId));
    }

    /**
     * Several enum values share one handler, such as the three add variants and the two delete
     * variants; the list and get cases go to the parsers for different device families.
     */
    private static void requestUserApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        UserApiEnum item = UserApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case USER_ADD_BRAND:
            case USER_ADD_PRODUCT:
            case USER_ADD_OXI:
                UserParse.add(json, healthCallback);
                break;
            case USER_UPDATE:
                UserParse.update(json, healthCallback);
                break;
            case USER_LIST_BRAND:
                UserParse.getList(json, healthCallback);
                break;
            case USER_DELETE:
            case USER_DELETE_BPG:
                UserParse.delete(json, healthCallback);
                break;
            case USER_LIST_BPG:
                BpgUserParse.getList(json, healthCallback);
                break;
            case USER_ACCOUNT_GET:
                WatchUserParse.get(json, healthCallback);
                break;
            case USER_LIST_OXI:
                OxiUserParse.getList(json, healthCallback);
                break;
            case USER_INFO_GET:
                RopeUserParse.get(json, healthCallback);
                break;
            case USER_INFO_SAVE:
                RopeUserParse.save(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Covers only setting and reading the unit; values of `UnitApiEnum` not named here fall into
     * `default` and get no callback.
     */
    private static void requestUnitApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        UnitApiEnum item = UnitApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case UNIT_SET:
                UnitParse.set(json, healthCallback);
                break;
            case UNIT_GET:
                UnitParse.get(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Enabling and disabling visitor mode call the same method with true or false; the
     * visitor-mode check ignores the JSON and passes only the callback.
     */
    private static void requestScaleApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        ScaleApiEnum item = ScaleApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case SCALE_DATA_REPORT:
                ScaleReportParse.report(json, healthCallback);
                break;
            case SCALE_DATA_UNALLOCATED:
                ScaleReportParse.getUnallocated(json, healthCallback);
                break;
            case SCALE_DATA_DELETE:
                ScaleReportParse.delete(json, healthCallback);
                break;
            case SCALE_DATA_ALLOCATE:
                ScaleReportParse.allocate(json, healthCallback);
                break;
            case SCALE_VISITOR_MODE_ENABLE:
                ScaleReportParse.visitorModel(json, true, healthCallback);
                break;
            case SCALE_VISITOR_MODE_DISABLE:
                ScaleReportParse.visitorModel(json, false, healthCallback);
                break;
            case SCALE_VISITOR_MODE_CHECK:
                ScaleReportParse.getVisitorModel(healthCallback);
                break;
            case SCALE_VISITOR_REPORT:
                ScaleReportParse.visitorReport(json, healthCallback);
                break;
            case SCALE_DATA_LATEST_CHANGE:
                ScaleDetailParse.getChange(json, healthCallback);
                break;
            case SCALE_DATA_LATEST_DETAIL:
                ScaleDetailParse.getDetail(json, healthCallback);
                break;
            case SCALE_DATA_TREND_DAY:
                ScaleDetailParse.getTrendDay(json, healthCallback);
                break;
            case SCALE_DATA_TREND_WEEK:
                ScaleDetailParse.getTrendWeek(json, healthCallback);
                break;
            case SCALE_DATA_TREND_MONTH:
                ScaleDetailParse.getTrendMonth(json, healthCallback);
                break;
            case SCALE_DATA_HISTORY:
                ScaleDetailParse.getHistory(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Both delete variants, allocated and unallocated, go to the same `BpgReportParse.delete`;
     * other values have a method of their own each.
     */
    private static void requestBPGApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        BPGApiEnum item = BPGApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case BPG_DATA_ADD:
                BpgReportParse.add(json, healthCallback);
                break;
            case BPG_DATA_ALLOCATED:
                BpgReportParse.allocated(json, healthCallback);
                break;
            case BPG_DATA_DAYS:
                BpgReportParse.days(json, healthCallback);
                break;
            case BPG_DATA_REPORT:
                BpgReportParse.report(json, healthCallback);
                break;
            case BPG_DATA_DETAIL:
                BpgReportParse.detail(json, healthCallback);
                break;
            case BPG_DATA_LATEST:
                BpgReportParse.latest(json, healthCallback);
                break;
            case BPG_DATA_DELETE:
            case BPG_DATA_UNALLOCATED_DELETE:
                BpgReportParse.delete(json, healthCallback);
                break;
            case BPG_DATA_HISTORY:
                BpgReportParse.history(json, healthCallback);
                break;
            case BPG_DATA_REMARK:
                BpgReportParse.remark(json, healthCallback);
                break;
            case BPG_DATA_TREND:
                BpgReportParse.trend(json, healthCallback);
                break;
            case BPG_DATA_UNALLOCATED_LIST:
                BpgReportParse.unallocatedList(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Four list APIs share `getHistoryList`, so that method must tell them apart from the JSON
     * alone; the sport list takes no JSON.
     */
    private static void requestWatchApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        WatchApiEnum item = WatchApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case WATCH_TREND_GET:
            case WATCH_BO_LIST:
            case WATCH_RATE_LIST:
            case WATCH_TEMPERATURE_LIST:
                WatchReportParse.getHistoryList(json, healthCallback);
                break;
            case WATCH_BP_LIST:
                WatchReportParse.getBPList(json, healthCallback);
                break;
            case WATCH_DATA_TAB:
                WatchReportParse.getTabData(json, healthCallback);
                break;
            case WATCH_HOME_GET:
                WatchReportParse.getHomeSleep(json, healthCallback);
                break;
            case WATCH_SLEEP_GET:
                WatchReportParse.getSleep(json, healthCallback);
                break;
            case WATCH_TRAIN_LIST_RECENT:
                WatchReportParse.getTrainListRecent(json, healthCallback);
                break;
            case WATCH_SPORT_LIST:
                WatchReportParse.getSportList(healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Maps each `CommonApiEnum` value listed here one to one onto a `CommonReportParse` method,
     * passing the JSON and callback through unchanged.
     */
    private static void requestCommonApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        CommonApiEnum item = CommonApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case COMMON_DATA_DAY_HAS:
                CommonReportParse.getDataDayHas(json, healthCallback);
                break;
            case COMMON_DATA_QUERY:
                CommonReportParse.getDataQuery(json, healthCallback);
                break;
            case COMMON_COUNT_LIST:
                CommonReportParse.getCountList(json, healthCallback);
                break;
            case COMMON_COUNT_REPORT:
                CommonReportParse.getCountReport(json, healthCallback);
                break;
            case COMMON_DETAIL_LIST:
                CommonReportParse.getDetailList(json, healthCallback);
                break;
            case COMMON_DATA_DELETE:
                CommonReportParse.delete(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * Each oxi API listed here maps to exactly one `OxiReportParse` method; the latest-detail API
     * is served by `latest`.
     */
    private static void requestOxiApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        OxiApiEnum item = OxiApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case OXI_DATA_REPORT:
                OxiReportParse.report(json, healthCallback);
                break;
            case OXI_DATA_DETAIL:
                OxiReportParse.detail(json, healthCallback);
                break;
            case OXI_DATA_DELETE:
                OxiReportParse.delete(json, healthCallback);
                break;
            case OXI_DATA_EXPORT:
                OxiReportParse.export(json, healthCallback);
                break;
            case OXI_DATA_HIS_CHART:
                OxiReportParse.hisChart(json, healthCallback);
                break;
            case OXI_DATA_LATEST_DETAIL:
                OxiReportParse.latest(json, healthCallback);
                break;
            case OXI_DATA_LIST:
                OxiReportParse.getList(json, healthCallback);
                break;
            case OXI_DATA_TREND_CHART:
                OxiReportParse.trendChart(json, healthCallback);
                break;
            default:
                break;
        }
    }

    /**
     * The calculate and query APIs go to `RopeReportParse`, while the challenge report and honor
     * query go to `RopeHonorParse`.
     */
    private static void requestRopeApi(String api, String json, HealthDataService.HealthCallback healthCallback) {
        RopeApiEnum item = RopeApiEnum.getItem(api);
        if (item == null) {
            return;
        }
        switch (item) {
            case ROPE_CALCULATE:
                RopeReportParse.calculate(json, healthCallback);
                break;
            case ROPE_JUMP_DATA_QUERY:
                RopeReportParse.query(json, healthCallback);
                break;
            case ROPE_JUMP_CHALLENGE_REPORT:
                RopeHonorParse.report(json, healthCallback);
                break;
            case ROPE_JUMP_HONOR_DATA_QUERY:
                RopeHonorParse.query(json, healthCallback);
                break;
            default:
                break;
        }
    }

}
