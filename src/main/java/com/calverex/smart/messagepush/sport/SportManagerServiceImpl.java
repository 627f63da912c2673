/*
 * Runs a phone-side sport session that streams live figures to a device and reports the session to
 * the cloud. onCreate prepares the service intent, the cloud helpers and, when activity
 * recognition is allowed, a step counter. It also registers this instance on the SDK event bus.
 * startRunning sets mRequest, mDevId and the session flags, starts SportService and, for sessions
 * with sportInitiator other than 1, a one-second timer that pushes mLocationEvent to the device.
 * onEvent stores each incoming SportLocationEvent and feeds it to pace tracking, trend reports and
 * location upload. An event with statusType 2 closes the session. The timer thread and the event
 * handler share mLocationEvent, mStep, isPause and mRequest, so startRunning must run before any
 * pause, continue, end or event handling.
 */
package com.calverex.smart.messagepush.sport;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.HexUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.messagepush.api.SportManagerService;
import com.calverex.smart.messagepush.api.bean.HealthUserInfo;
import com.calverex.smart.messagepush.api.bean.SportBean;
import com.calverex.smart.messagepush.api.bean.SportEndCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationCallback;
import com.calverex.smart.messagepush.api.bean.SportLocationEvent;
import com.calverex.smart.messagepush.api.bean.SportRequest;
import com.calverex.smart.messagepush.api.bean.SportStartCallback;
import com.calverex.smart.messagepush.api.bean.SportStartEnum;
import com.calverex.smart.messagepush.api.bean.SportStatusEnum;
import com.calverex.smart.messagepush.api.bean.SportStatusEvent;
import com.calverex.smart.messagepush.api.bean.SportTrendBean;
import com.calverex.smart.messagepush.api.bean.SportTrendPaceBean;
import com.calverex.smart.messagepush.atop.HealthUserAtop;
import com.calverex.smart.messagepush.atop.LocationAtop;
import com.calverex.smart.messagepush.impl.ExerciseType;
import com.calverex.smart.messagepush.impl.SportTrendCode;
import com.calverex.smart.messagepush.utils.PermissionsUtils;
import com.calverex.smart.messagepush.utils.SportUtils;
import com.calverex.smart.messagepush.utils.Utils;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A manager for handling location-based sports data.
 * This service is responsible for receiving location data, counting steps, and reporting sports data to the cloud.
 */
@ThingService("com.calverex.smart.messagepush.api.SportManagerService")
public class SportManagerServiceImpl extends SportManagerService {

    /**
     * Holds location payloads whose upload failed, from either publishBusiness path.
     * publishFailLocationUp flushes them in one batch, but only when a device-bound session passes
     * the limits in publishEnd. startRunning empties the list.
     */
    private final List<JSONObject> failLocationUpList = new ArrayList();

    /**
     * Device of the current session, set by startRunning. The timer publishes to it, and the
     * end-of-session status call uses it before onEvent clears it.
     */
    @Nullable
    private String mDevId = null;

    /**
     * Latest location event of the running session, or null before the first event and after a
     * pause, end or new start. The timer does nothing while this is null, and isSporting and
     * startRunning read it to decide whether a session is active.
     */
    @Nullable
    private SportLocationEvent mLocationEvent = null;

    /**
     * True between pauseRunning and continueRunning or endRunning. It keeps the timer idle and
     * makes startRunning refuse a new session.
     */
    private boolean isPause = false;
    /**
     * Run on the timer thread on every tick with the current event. The list is emptied when an
     * ending event arrives.
     */
    private final ArrayList<SportLocationCallback> locationCallbacks = new ArrayList<>();
    /**
     * A copy-on-write list, so the loop in postSportStatus walks a snapshot and a callback may add
     * or remove status callbacks without breaking the iteration.
     */
    private final List<SportLocationCallback> sportStatusCallbacks =
            new CopyOnWriteArrayList<>();
    /**
     * Filled by endRunning. These run only when onEvent later receives an event with statusType 2,
     * and are then cleared.
     */
    private final ArrayList<SportEndCallback> endCallbacks = new ArrayList<>();
    /**
     * Built once in onCreate. The same intent carries the request JSON to SportService and is
     * later passed to stopService.
     */
    private Intent intent;
    private LocationAtop locationAtop;
    private HealthUserAtop healthUserAtop;
    /**
     * Live-push timer. A new one replaces any old one on each device-driven start, and endRunning
     * and onDestroy cancel it.
     */
    private Timer pushDataToDevice;
    /**
     * Latest count reported by StepManager through onStepChanged, reset to 0 on each start.
     */
    private int mStep = 0;
    /**
     * Null unless one of the activity recognition permissions exists, so every use is
     * null-checked.
     */
    private StepManager stepManager;
    /**
     * True only while the step counter drives step, calorie, mileage and rate. endRunning sets it
     * back to false.
     */
    private boolean isStepManager = false;

    /**
     * Null until the first startRunning. onEvent, postSportStatus and the timer read exerciseType,
     * height and weight from it.
     */
    private SportRequest mRequest;

    /**
     * Created anew on each start and dropped on end or destroy, so pace data never carries over
     * between sessions.
     */
    private SportPaceFactory sportPaceFactory;

    /**
     * Tells the cloud the session state for a device. startRunning sends 1 and the ending event
     * sends 0. An empty devId sends nothing, and both outcomes are only logged.
     */
    private void controlSportStatus(String devId, int status) {
        L.i("MessagePush_TAG", "controlSportStatus devId:" + devId + ", status:" + status);
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        locationAtop.controlSportStatus(devId, status, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                L.e("MessagePush_TAG", new StringBuilder("controlSportStatus onFailure errorCode:").append(bizResponse.getErrorCode()).append(", errorMsg:").append(bizResponse.getErrorMsg()).toString());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                L.i("MessagePush_TAG", "controlSportStatus onSuccess result:" + result);
            }
        });
    }

    /**
     * Runs only after the device-free startRunning overload. On success it overwrites
     * mRequest.height, parsed from a string, and mRequest.weight, truncated to int, for example
     * 70.8 becomes 70, when each is positive. Until the answer arrives the request keeps its own
     * defaults.
     */
    private void fetchHealthUserInfo() {
            HealthUserAtop  healthUserAtop1 = healthUserAtop;
           if (healthUserAtop1 != null){
            healthUserAtop1.getHealthUserInfo(new Business.ResultListener<HealthUserInfo>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, HealthUserInfo userInfo, String errorMessage) {
                    L.e("MessagePush_TAG", new StringBuilder("startRunning getHealthUserInfo onFailure errorCode:").append(bizResponse.getErrorCode()).append(", errorMsg:").append(bizResponse.getErrorMsg()).toString());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, HealthUserInfo userInfo, String errorMessage) {
                    L.i("MessagePush_TAG", new StringBuilder("startRunning getHealthUserInfo onSuccess HealthUserInfo:").append(JSON.toJSONString(userInfo)).toString());
                    if (!TextUtils.isEmpty(userInfo.height) && Integer.parseInt(userInfo.height) > 0) {
                        mRequest.height = Integer.parseInt(userInfo.height);
                    }
                    if (userInfo.weight > 0) {
                        mRequest.weight = (int) userInfo.weight;
                    }
                }
            });
        }
    }

    /**
     * Registered with StepManager in startRunning. It stores the new count for the timer,
     * postSportStatus and onEvent.
     */
    public void onStepChanged(int step) {
        L.i("MessagePush_TAG", new StringBuilder("step:").append(mStep).toString());
        this.mStep = step;
    }

    /**
     * Stamps the bean with the current time, not with the time the sample was taken.
     */
    private SportTrendBean newSportTrendBean(String code, float value) {
        SportTrendBean sportTrendBean = new SportTrendBean();
        sportTrendBean.code = code;
        sportTrendBean.value = value;
        sportTrendBean.time = System.currentTimeMillis();
        return sportTrendBean;
    }

    /**
     * Builds the status snapshot handed to sportStatusCallbacks. startRunning passes null and gets
     * a fresh event. Heart-rate summaries come from the static SportDpsParse values. statusType is
     * 1 on start and continue, 2 on end and 3 on pause.
     */
    private void postSportStatus(@Nullable SportLocationEvent sportLocationEvent, int statusType) {
        if (sportLocationEvent == null) {
            L.w("MessagePush_TAG", "postSportStatus sportLocationEvent is null, statusType:" + statusType);
            sportLocationEvent = new SportLocationEvent();
        }

        sportLocationEvent.heart_rate_avg = SportDpsParse.avgRate;
        sportLocationEvent.heart_rate_max = SportDpsParse.maxRate;
        sportLocationEvent.heart_rate_min = SportDpsParse.minRate;
        // Trend codes are added only for data that exists: blood oxygen when any sample was
        // recorded, steps when any count is present, heart rate when the average map has entries.
        if (SportDpsParse.bloodOxygenMap.size() > 0) {
            sportLocationEvent.sport_trend_code.add(SportTrendCode.BLOOD_OXYGEN.getCode());
        }
        // mRequest must already be set. Cycling sessions always report zero steps, and the other
        // types may take their figures from the step counter.
        if (!ExerciseType.OUTDOOR_CYCLING.getForPanel().equals(mRequest.exerciseType)) {
            if (mStep > 0 || sportLocationEvent.step > 0) {
                sportLocationEvent.sport_trend_code.add(SportTrendCode.STEPS.getCode());
            }
            // Derives all figures from the counted steps. Calorie uses height and weight, steps
            // become a distance, the distance becomes mileage, and the distance over elapsed
            // seconds gives the rate.
            if (isStepManager) {
                sportLocationEvent.step = mStep;
                sportLocationEvent.calorie = SportUtils.getCalorie(mStep, mRequest.height, mRequest.weight);
                int stepToDistance = SportUtils.getStepToDistance(mStep, mRequest.height);
                sportLocationEvent.mileage = SportUtils.getMileage(stepToDistance);
                sportLocationEvent.rate = SportUtils.getRate(stepToDistance, sportLocationEvent.locationTime / 1000);
            }
        } else {
            sportLocationEvent.step = 0;
        }
        if (SportDpsParse.avgRateMap.size() > 0) {
            sportLocationEvent.sport_trend_code.add(SportTrendCode.HEART_RATE.getCode());
        }
        sportLocationEvent.statusType = statusType;

        // Only pace records marked as reported contribute their time to pace_list. If none are
        // marked, the field is left unset.
        if (sportPaceFactory != null) {
            List<Integer> paceList = new ArrayList<>();
            for (SportTrendPaceBean bean : sportPaceFactory.getPaceRecord()) {
                if (bean.isReport()) {
                    paceList.add(bean.time);
                }
            }
            if (paceList.size() > 0) {
                sportLocationEvent.pace_list = paceList.toArray(new Integer[0]);
                L.i("MessagePush_TAG", new StringBuilder("pace_list:").append(JSON.toJSONString(sportLocationEvent.pace_list)).toString());
            }
        }

        L.i("MessagePush_TAG", new StringBuilder("postSportStatus postData:").append(JSON.toJSONString(sportLocationEvent)).append(", statusType:").append(statusType).toString());
        for (SportLocationCallback callback : sportStatusCallbacks) {
            callback.run(sportLocationEvent);
        }
    }

    /**
     * Uploads one location point in WGS84. An event with a devId goes to addLocation with the
     * device's productId, which stays empty when the device is unknown. An event without one goes
     * to addUidLocation with coordinates only. A failed upload queues the payload in
     * failLocationUpList, but nothing is queued when the data instance is missing.
     */
    private void publishBusiness(@Nullable SportLocationEvent sportLocationEvent) {
        if (sportLocationEvent == null) {
            L.e("MessagePush_TAG", "sportLocationEvent is null");
            return;
        }
        if (Utils.getDataInstance() == null) {
            L.e("MessagePush_TAG", "getDataInstance is null");
            return;
        }
        DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(sportLocationEvent.devId);
        String productId = "";
        if (deviceBean != null) {
            productId = deviceBean.getProductId();
        }

        JSONObject payload = new JSONObject();
        payload.put("lat", sportLocationEvent.latitude);
        payload.put("lon", sportLocationEvent.longitude);
        payload.put("coordinate", "WGS84");
        if (!TextUtils.isEmpty(sportLocationEvent.devId)) {
            // Only start (1) and end (2) set the start flag. A pause or any other status omits the
            // key.
            if (sportLocationEvent.statusType == 1) {
                payload.put("start", true);
            } else if (sportLocationEvent.statusType == 2) {
                payload.put("start", false);
            }
            // Speed and mileage are sent only for sessions not started with sportInitiator 1.
            if (sportLocationEvent.sportInitiator != 1) {
                payload.put("speed", sportLocationEvent.rate);
                payload.put("mileage", sportLocationEvent.mileage);
            }

            // The string is taken before reportTime is added. The live upload omits reportTime,
            // while the copy kept for retry in failLocationUpList carries it.
            String payloadString = JSON.toJSONString(payload);
            payload.put("reportTime", new Date().getTime());
            L.i("MessagePush_TAG", payloadString);
            if (locationAtop != null) {
                locationAtop.addLocation(sportLocationEvent.devId, productId, payloadString, new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, String linkId, String errorMessage) {
                        L.e("MessagePush_TAG", new StringBuilder("addLocation onFailure:").append(bizResponse.getErrorMsg()).toString());
                        failLocationUpList.add(payload);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, String is, String errorMessage) {
                        L.i("MessagePush_TAG", new StringBuilder("addLocation onSuccess:").append(bizResponse.isSuccess()).toString());
                    }
                });
            }
        } else {
            String payloadString = JSON.toJSONString(payload);
            payload.put("reportTime", new Date().getTime());
            if (locationAtop != null) {
                locationAtop.addUidLocation(payloadString, new Business.ResultListener<String>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, String linkId, String errorMessage) {
                        L.e("MessagePush_TAG", new StringBuilder("addUidLocation onFailure:").append(bizResponse.getErrorMsg()).toString());
                        failLocationUpList.add(payload);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, String is, String errorMessage) {
                        L.i("MessagePush_TAG", new StringBuilder("addUidLocation onSuccess:").append(bizResponse.isSuccess()).toString());
                    }
                });
            }
        }
    }

    /**
     * Creates a device handle per call, queues the command publish and releases the handle right
     * after the call returns. The publish result is only logged, and an empty devId or missing
     * device sends nothing.
     */
    private static void publishDp(@Nullable String devId, Map<String, Object> dps) {
        if (TextUtils.isEmpty(devId)) {
            L.e("MessagePush_TAG", "devId is null");
            return;
        }
        IThingDevice thingDevice = ThingOSDevice.newDeviceInstance(devId);
        if (thingDevice == null) {
            L.e("MessagePush_TAG", "thingDevice is null");
            return;
        }
        thingDevice.publishCommands(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.e("MessagePush_TAG", "publishDp is onError:" + error);
            }

            @Override
            public void onSuccess() {
                L.i("MessagePush_TAG", "publishDp is onSuccess");
            }
        });
        thingDevice.onDestroy();
    }

    /**
     * Reports the finished session if it meets the mileage and time limits.
     */
    private void publishEnd(SportLocationEvent sportLocationEvent) {
        // Limits are checked first. With the default limits of 0.1 for mileage and 120000 ms for
        // time, a 0.08 mileage or a 90000 ms run is not reported. An early return leaves
        // failLocationUpList and the SportDpsParse heart-rate values untouched.
        L.i("MessagePush_TAG", "publishEnd");
        if (sportLocationEvent.mileage < mRequest.mileageLimit || sportLocationEvent.locationTime < mRequest.timeLimit) {
            L.e("MessagePush_TAG", new StringBuilder("Data is not up to standard mileage:").append(sportLocationEvent.mileage).append(", time:").append(sportLocationEvent.locationTime).toString());
            return;
        }

        // For a device session, the hex record string is converted to bytes and Base64-encoded
        // with the default flags. It is sent as a dp report after the queued failed locations are
        // flushed.
        if (!TextUtils.isEmpty(sportLocationEvent.devId)) {
            String exerciseRecordData = SportUtils.getExerciseRecordData(sportLocationEvent, System.currentTimeMillis());
            if (exerciseRecordData == null) {
                L.e("MessagePush_TAG", "getExerciseRecordData is null");
                return;
            }
            publishFailLocationUp(sportLocationEvent.devId);
            HashMap<String, Object> map = new HashMap<>();
            String record = Base64.encodeToString(HexUtil.hexStringToBytes(exerciseRecordData), 0);
            L.i("MessagePush_TAG", record);
            map.put("19", record);
            if (locationAtop != null) {
                locationAtop.sdtSportDpsReport(sportLocationEvent.devId, JSON.toJSONString(map), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                        L.e("MessagePush_TAG", new StringBuilder("sdtSportDpsReport onFailure:").append(bizResponse.getErrorMsg()).toString());
                        // Heart-rate values are reset on either outcome, so the next session
                        // starts with fresh statistics.
                        SportDpsParse.resetHartRate();
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                        L.i("MessagePush_TAG", new StringBuilder("sdtSportDpsReport onSuccess:").append(bizResponse.isSuccess()).toString());
                        SportDpsParse.resetHartRate();
                    }
                });
            }
        } else {
            // A session without a device is saved as a cloud report. An exercise type with no
            // match gives a null sport_type. Duration is locationTime divided by 1000, and mileage
            // is multiplied by 1000, so 1.5 becomes 1500.0.
            ExerciseType typeByForPanel = ExerciseType.getTypeByForPanel(sportLocationEvent.exerciseType);
            String typeByForCloud = typeByForPanel == null ? null : typeByForPanel.getForCloud();
            HashMap<String, Object> map = new HashMap<>();
            map.put("duration", sportLocationEvent.locationTime / 1000);
            map.put("start_time", sportLocationEvent.startTime);
            map.put("gps_tag", 1);
            map.put("calorie", sportLocationEvent.calorie);
            map.put("end_time", System.currentTimeMillis());
            map.put("step", sportLocationEvent.step);
            map.put("mileage", sportLocationEvent.mileage * 1000);
            map.put("sport_type", typeByForCloud);
            if (locationAtop != null) {
                locationAtop.saveSportReport(JSON.toJSONString(map), typeByForCloud, new Business.ResultListener<Boolean>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                        L.e("MessagePush_TAG", new StringBuilder("saveSportReport onFailure:").append(bizResponse.getErrorMsg()).toString());
                        SportDpsParse.resetHartRate();
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                        L.i("MessagePush_TAG", new StringBuilder("saveSportReport onSuccess:").append(bizResponse.isSuccess()).toString());
                        SportDpsParse.resetHartRate();
                    }
                });
            }
        }
    }

    /**
     * Sends every queued failed payload as one JSON array under the given device. The list is
     * cleared before the request, so a failed batch is logged and dropped, not queued again.
     */
    private void publishFailLocationUp(String devId) {
        L.i("MessagePush_TAG", "publishFailLocationUp(devId" + devId + ")");
        if (failLocationUpList.size() == 0) {
            L.i("MessagePush_TAG", "publishFailLocationUp(devId" + devId + ") failLocationUpList is empty");
            return;
        }


        String productId = "";
        if (Utils.getDataInstance() != null) {
            DeviceBean deviceBean = Utils.getDataInstance().getDeviceBean(devId);
            if (deviceBean != null) {
                productId = deviceBean.getProductId();
            }
        }
        String payloads = JSON.toJSONString(failLocationUpList);
        failLocationUpList.clear();
        L.i("MessagePush_TAG", "publishFailLocationUp(devId" + devId + ") payloads:" + payloads);
        if (locationAtop != null) {
            locationAtop.saveBatchLocation(devId, productId, payloads, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    L.w("MessagePush_TAG", new StringBuilder("publishFailLocationUp(devId").append(devId).append(") saveBatchLocation onFailure").toString());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    L.i("MessagePush_TAG", new StringBuilder("publishFailLocationUp(devId").append(devId).append(") saveBatchLocation onSuccess").append(" bizResult:").append(result).toString());
                }
            });
        }
    }

    /**
     * Sends the latest live samples for a device session. Heart rate and blood oxygen are sent
     * only when the entry from Utils.getTail has a timestamp key within the last 5000 ms. A sample
     * 3000 ms old is sent, one 6000 ms old is not.
     */
    private void reportSportTrend(@Nullable SportLocationEvent sportLocationEvent, int step) {
        if (locationAtop == null || sportLocationEvent == null || TextUtils.isEmpty(sportLocationEvent.devId)) {
            return;
        }
        List<SportTrendBean> sportTrendBeanList = new ArrayList<>();
        LinkedHashMap<Long, Integer> heartRateMap = SportDpsParse.avgRateMap;
        if (heartRateMap.size() > 0) {
            Map.Entry<Long, Integer> tail = Utils.getTail(heartRateMap);
            if (tail.getKey() >= System.currentTimeMillis() - 5000) {
                SportTrendBean bean = newSportTrendBean(SportTrendCode.HEART_RATE.getCode(), tail.getValue());
                sportTrendBeanList.add(bean);
            }
        }
        LinkedHashMap<Long, Integer> bloodOxygenMap = SportDpsParse.bloodOxygenMap;
        if (bloodOxygenMap.size() > 0) {
            Map.Entry<Long, Integer> tail = Utils.getTail(bloodOxygenMap);
            if (tail.getKey() >= System.currentTimeMillis() - 5000) {
                SportTrendBean bean = newSportTrendBean(SportTrendCode.BLOOD_OXYGEN.getCode(), tail.getValue());
                sportTrendBeanList.add(bean);
            }
        }

        // Steps are skipped for cycling. Otherwise the step argument is used when positive, and
        // when it is zero a count is estimated from the last location's distance and the user's
        // height.
        if (!ExerciseType.OUTDOOR_CYCLING.getForPanel().equals(sportLocationEvent.exerciseType)) {
            if (step > 0) {
                SportTrendBean bean = newSportTrendBean(SportTrendCode.STEPS.getCode(), step);
                sportTrendBeanList.add(bean);
            } else {
                if (sportLocationEvent.getLocations().size() > 0) {
                    SportBean sportBean = sportLocationEvent.getLocations().get(sportLocationEvent.getLocations().size() - 1);
                    int distance = (int) sportBean.distance;
                    int locationStep = SportUtils.getStepCount(distance, mRequest.height);
                    if (locationStep > 0) {
                        SportTrendBean bean = newSportTrendBean(SportTrendCode.STEPS.getCode(), locationStep);
                        sportTrendBeanList.add(bean);
                    }
                }
            }
        }

        // No request is made when no sample qualified.
        if (sportTrendBeanList.size() > 0) {
            locationAtop.reportSportTrend(sportLocationEvent.devId, sportTrendBeanList, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    L.e("MessagePush_TAG", new StringBuilder("reportSportTrend onFailure errorCode:").append(bizResponse.getErrorCode()).append(", errorMsg:").append(bizResponse.getErrorMsg()).toString());
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                    L.i("MessagePush_TAG", "reportSportTrend onSuccess result:" + result);
                }
            });
        }
    }

    /**
     * Sends the per-kilometre pace entries the pace factory hands out. It sends nothing for
     * device-free sessions, after the factory is dropped, or when the list is empty.
     */
    private void reportSportTrendPace(@Nullable SportLocationEvent sportLocationEvent) {
        if (locationAtop == null || sportLocationEvent == null || sportPaceFactory == null || TextUtils.isEmpty(sportLocationEvent.devId)) {
            return;
        }
        List<SportTrendPaceBean> sportTrendPaceBeanList = sportPaceFactory.plunderPerKilometerPace();
        if (sportTrendPaceBeanList.size() == 0) {
            return;
        }
        locationAtop.reportSportTrendPace(sportLocationEvent.devId, sportTrendPaceBeanList, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                L.e("MessagePush_TAG", new StringBuilder("reportSportTrendPace onFailure errorCode:").append(bizResponse.getErrorCode()).append(", errorMsg:").append(bizResponse.getErrorMsg()).toString());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                L.i("MessagePush_TAG", "reportSportTrendPace onSuccess result:" + result);
            }
        });
    }

    /**
     * Null is ignored and duplicates, found by equals, are kept once. These callbacks run on the
     * timer thread on every tick.
     */
    @Override
    public void addCallback(SportLocationCallback callback) {
        L.i("MessagePush_TAG", "addCallback");
        if (callback != null) {
            if (locationCallbacks.contains(callback)) {
                L.w("MessagePush_TAG", new StringBuilder("locationCallbacks already contains:").append(callback.toString()).toString());
            } else {
                L.i("MessagePush_TAG", new StringBuilder("locationCallbacks addCallback:").append(callback.toString()).toString());
                locationCallbacks.add(callback);
            }
        }
    }

    /**
     * Same duplicate and null handling as addCallback, but for the status snapshots from
     * postSportStatus.
     */
    @Override
    public void addSportStatusCallback(SportLocationCallback callback) {
        L.i("MessagePush_TAG", "addSportStatusCallback");
        if (callback != null) {
            if (sportStatusCallbacks.contains(callback)) {
                L.w("MessagePush_TAG", "addSportStatusCallback locationCallbacks already");
            } else {
                L.i("MessagePush_TAG", "addSportStatusCallback locationCallbacks success");
                sportStatusCallbacks.add(callback);
            }
        }
    }

    /**
     * Clears the pause flag and posts CONTINUE on the event bus. Status callbacks get a snapshot
     * with status 1 and the step counter resumes. mLocationEvent stays null from the pause, so the
     * timer stays idle until the next location event arrives.
     */
    @Override
    public void continueRunning(String s) {
        L.i("MessagePush_TAG", "continueRunning devId:" + s);
        this.isPause = false;
        ThingSmartSdk.getEventBus().post(new SportStatusEvent(s, SportStatusEnum.CONTINUE));
        postSportStatus(SportLocationManager.getInstance().getSportLocationEvent(), 1);
        if (this.stepManager != null) {
            this.stepManager.onContinue();
        }
    }

    /**
     * Stops the session's local work at once: step counting, the SportService, the timer and the
     * pace factory. The end callback is not run here. It waits for onEvent to receive an event
     * with statusType 2, and by then the pace factory is already gone.
     */
    @Override
    public void endRunning(String devId, SportEndCallback callback) {
        L.i("MessagePush_TAG", "endRunning devId:" + devId);

        if (callback != null) {
            endCallbacks.add(callback);
        }
        if (this.stepManager != null) {
            this.isStepManager = false;
            this.stepManager.onEnd();
        }
        this.isPause = false;
        postSportStatus(SportLocationManager.getInstance().getSportLocationEvent(), 2);
        MicroContext.getApplication().stopService(this.intent);
        if (pushDataToDevice != null) {
            pushDataToDevice.cancel();
            pushDataToDevice = null;
        }
        if (sportPaceFactory != null) {
            sportPaceFactory = null;
        }
        this.mLocationEvent = null;
    }

    /**
     * Ends the session only when the request did not ask to keep it through a disconnect. The
     * device-free startRunning overload always sets that flag to false.
     */
    @Override
    public void notifyDeviceOffline(String devId) {
        L.i("MessagePush_TAG", "endRunningForOffline devId:" + devId);

        if (this.mRequest != null) {
            L.i("MessagePush_TAG", new StringBuilder("endRunningForOffline keepSportWhenBleDisconnect:").append(this.mRequest.keepSportWhenBleDisconnect).toString());

            if (!this.mRequest.keepSportWhenBleDisconnect) {
                endRunning(devId, null);
            }
        } else {
            L.i("MessagePush_TAG", "endRunningForOffline mRequest is null");
        }
    }

    /**
     * Must run before startRunning, which uses the intent and the cloud helpers created here. The
     * step counter is created when either the platform or the Play services activity recognition
     * permission is present.
     */
    @Override
    public void onCreate() {
        L.i("MessagePush_TAG", "SportManagerServiceImpl onCreate");
        intent = new Intent(MicroContext.getApplication(), SportService.class);
        locationAtop = new LocationAtop();
        healthUserAtop = new HealthUserAtop();
        if (PermissionsUtils.isPermissionExist("android.permission.ACTIVITY_RECOGNITION") || PermissionsUtils.isPermissionExist("com.google.android.gms.permission.ACTIVITY_RECOGNITION")) {
            stepManager = new StepManager(MicroContext.getApplication());
        }
        ThingSmartSdk.getEventBus().register(this);
    }

    @Override
    public void onDestroy() {
        L.i("MessagePush_TAG", "SportManagerServiceImpl onDestroy");

        // Unregisters first so no location event arrives while the state below is torn down.
        ThingSmartSdk.getEventBus().unregister(this);

        locationCallbacks.clear();
        sportStatusCallbacks.clear();
        endCallbacks.clear();
        SportLocationManager.getInstance().end(mDevId);
        mDevId = null;
        mLocationEvent = null;
        if (pushDataToDevice != null) {
            pushDataToDevice.cancel();
            pushDataToDevice = null;
        }
        if (locationAtop != null) {
            locationAtop.onDestroy();
        }
        if (healthUserAtop != null) {
            healthUserAtop.onDestroy();
        }
        if (sportPaceFactory != null) {
            sportPaceFactory = null;
        }
    }

    /**
     * Handles each location event from the bus. The event becomes mLocationEvent and its latest
     * segment feeds pace tracking. For sessions not started with sportInitiator 1, live trends and
     * pace are reported. Every event is uploaded as a location point.
     */
    @SuppressWarnings("unused")
    public void onEvent(@Nullable SportLocationEvent sportLocationEvent) {
        if (sportLocationEvent == null) {
            L.e("MessagePush_TAG", "locationEvent is null");
            return;
        }
        mLocationEvent = sportLocationEvent;
        L.i("MessagePush_TAG", "sportLocationEvent:" + sportLocationEvent);
        if (sportPaceFactory != null && sportLocationEvent.getLocations().size() > 0) {
            SportBean sportBean = sportLocationEvent.getLocations().get(sportLocationEvent.getLocations().size() - 1);
            // The pace factory gets the last segment's distance and time interval, the current
            // step count and the user's height.
            sportPaceFactory.putSportData(sportLocationEvent.exerciseType, (int) sportBean.distance, sportBean.timeInterval, mStep, mRequest.height);
        }
        if (sportLocationEvent.sportInitiator != 1) {
            // getAndClearPreStep hands out the steps gathered since the last report and resets
            // them, so each step count is reported once.
            reportSportTrend(sportLocationEvent, sportPaceFactory != null ? sportPaceFactory.getAndClearPreStep() : 0);
            reportSportTrendPace(sportLocationEvent);
        }
        publishBusiness(mLocationEvent);

        // An ending event finalises the figures with the same step-based formula as the timer,
        // forces zero steps for cycling, and for sessions not started with sportInitiator 1
        // reports the summary and sends status 0.
        if (sportLocationEvent.statusType == 2) {
            if (isStepManager && !mRequest.exerciseType.equals(ExerciseType.OUTDOOR_CYCLING.getForPanel())) {
                sportLocationEvent.step = mStep;
                sportLocationEvent.calorie = SportUtils.getCalorie(mStep, mRequest.height, mRequest.weight);
                int stepToDistance = SportUtils.getStepToDistance(mStep, mRequest.height);
                sportLocationEvent.mileage = SportUtils.getMileage(stepToDistance);
                sportLocationEvent.rate = SportUtils.getRate(stepToDistance, sportLocationEvent.locationTime / 1000);
                L.i("MessagePush_TAG", new StringBuilder("StepManager step:").append(sportLocationEvent.step).toString());
            }

            if (ExerciseType.OUTDOOR_CYCLING.getForPanel().equals(mRequest.exerciseType)) {
                sportLocationEvent.step = 0;
            }
            if (sportLocationEvent.sportInitiator != 1) {
                publishEnd(sportLocationEvent);
                // mDevId is still set here. It is cleared only after the end callbacks run.
                controlSportStatus(mDevId, 0);
            }
            // End callbacks get the finished event. Then all three callback lists are emptied, so
            // a new session must register its callbacks again.
            for (SportEndCallback callback : endCallbacks) {
                if (callback != null) {
                    callback.run(sportLocationEvent);
                }
            }
            locationCallbacks.clear();
            sportStatusCallbacks.clear();
            endCallbacks.clear();
            mDevId = null;
        }
    }

    /**
     * Pausing also clears mLocationEvent, which stops the timer's work. isPause keeps startRunning
     * from accepting a new session until continueRunning or endRunning.
     */
    @Override
    public void pauseRunning(String s) {
        L.i("MessagePush_TAG", "pauseRunning devId:" + s);
        this.isPause = true;
        this.mLocationEvent = null;
        ThingSmartSdk.getEventBus().post(new SportStatusEvent(s, SportStatusEnum.PAUSE));
        postSportStatus(SportLocationManager.getInstance().getSportLocationEvent(), 3);
        if (this.stepManager != null) {
            this.stepManager.onPause();
        }
    }

    /**
     * Removal uses equals and ignores null.
     */
    @Override
    public void removeCallback(SportLocationCallback callback) {
        L.w("MessagePush_TAG", "removeCallback");
        if (callback != null) {
            locationCallbacks.remove(callback);
        }
    }

    @Override
    public void removeSportStatusCallback(SportLocationCallback callback) {
        L.i("MessagePush_TAG", "removeSportStatusCallback");
        if (callback != null) {
            L.i("MessagePush_TAG", "removeSportStatusCallback locationCallbacks success");
            sportStatusCallbacks.remove(callback);
        }
    }

    /**
     * The GPS permission is checked before the request, so a missing permission is reported even
     * when the request is null. Each failure goes to the callback with the matching SportStartEnum
     * name.
     */
    @Override
    public void startRunning(SportRequest sportRequest, SportStartCallback sportStartCallback) {
        L.i("MessagePush_TAG", new StringBuilder("startRunning request:").append(JSON.toJSONString(sportRequest)).toString());
        if (!PermissionsUtils.isGpsPermission(MicroContext.getApplication())) {
            L.e("MessagePush_TAG", "NOT_LOCATION");
            if (sportStartCallback != null) {
                sportStartCallback.onFailure(SportStartEnum.NOT_LOCATION.name());
            }
            return;
        }
        if (sportRequest == null) {
            L.e("MessagePush_TAG", "request is null");
            if (sportStartCallback != null) {
                sportStartCallback.onFailure(SportStartEnum.NOT_REQUEST.name());
            }
            return;
        }
        // A session is treated as active while it is paused, or while the last event exists and
        // has not ended (statusType 2).
        if (this.isPause || (this.mLocationEvent != null && this.mLocationEvent.statusType != 2)) {
            L.w("MessagePush_TAG", "Positioning has already started");
            if (sportStartCallback != null) {
                sportStartCallback.onFailure(SportStartEnum.ALREADY_POSITIONING.name());
            }
            return;
        }

        // Per-session state is reset before the service starts. A zero limit in the request is
        // replaced by the defaults below.
        this.failLocationUpList.clear();
        this.mRequest = sportRequest;
        if (mRequest.mileageLimit == 0) {
            // minimum 0.1KM
            mRequest.mileageLimit = 0.1;
        }
        if (mRequest.timeLimit == 0) {
            // minimum 2 minutes
            mRequest.timeLimit = 2 * 60 * 1000;
        }
        this.mDevId = sportRequest.devId;
        this.isPause = false;
        L.i("MessagePush_TAG", "startRunning");
        this.mLocationEvent = null;
        this.mStep = 0;
        // The service starts as a foreground service on API 26 and above. On API 34 and above this
        // happens only when both foreground service permissions exist, otherwise a plain start is
        // used. An exception is only logged, and success is still reported below.
        try {
            intent.putExtra("sportRequest", JSON.toJSONString(sportRequest));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    if (PermissionsUtils.isPermissionExist("android.permission.FOREGROUND_SERVICE") && PermissionsUtils.isPermissionExist("android.permission.FOREGROUND_SERVICE_LOCATION")) {
                        MicroContext.getApplication().startForegroundService(this.intent);
                    } else {
                        L.w("MessagePush_TAG", "Android 14 must have FOREGROUND_SERVICE_LOCATION and FOREGROUND_SERVICE permission");
                        MicroContext.getApplication().startService(this.intent);
                    }
                } else {
                    MicroContext.getApplication().startForegroundService(this.intent);
                }
            } else {
                MicroContext.getApplication().startService(this.intent);
            }
        } catch (Exception e) {
            L.e("MessagePush_TAG", "SportManagerServiceImpl startForegroundService:" + e.getMessage());
        }
        // Sessions started with sportInitiator 1 do not send the cloud status call.
        if (sportRequest.sportInitiator != 1) {
            controlSportStatus(sportRequest.devId, 1);
        }
        if (sportStartCallback != null) {
            sportStartCallback.onSuccess();
        }
        sportPaceFactory = new SportPaceFactory();

        // The step counter is used only when it is supported, the type is not cycling and the
        // session was not started with sportInitiator 1.
        if (stepManager != null && stepManager.isStepSupport() && !mRequest.exerciseType.equals(ExerciseType.OUTDOOR_CYCLING.getForPanel()) && mRequest.sportInitiator != 1) {
            L.i("MessagePush_TAG", new StringBuilder("StepManager is ok:").append(mRequest.exerciseType).toString());
            isStepManager = true;
            stepManager.onStart();
            stepManager.addCallback(this::onStepChanged);
        }
        if (this.pushDataToDevice != null) {
            this.pushDataToDevice.cancel();
            this.pushDataToDevice = null;
        }
        // The start snapshot is built from a fresh event because no location has arrived yet.
        postSportStatus(null, 1);
        // Sessions started with sportInitiator 1 get no live-push timer.
        if (sportRequest.sportInitiator == 1) {
            return;
        }
        // The task runs on the Timer's own thread, first after 50 ms and then every 1000 ms. It
        // reads state that the main paths change.
        this.pushDataToDevice = new Timer();
        this.pushDataToDevice.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mLocationEvent == null) {
                    return;
                }
                if (isPause) {
                    return;
                }
                L.w("MessagePush_TAG", "pushDataToDevice run");
                // Elapsed time excludes pauses. With startTime 1000000, pauseTime 30000 and now
                // 1200000, locationTime is 170000 ms, or 170 s.
                mLocationEvent.locationTime = System.currentTimeMillis() - mLocationEvent.startTime - mLocationEvent.pauseTime;
                L.e("SportManagerServiceImpl", new StringBuilder("locationTime").append(mLocationEvent.locationTime / 1000).toString());
                mLocationEvent.heart_rate = SportDpsParse.curRate;
                mLocationEvent.heart_rate_avg = SportDpsParse.avgRate;
                if (isStepManager && !mRequest.exerciseType.equals(ExerciseType.OUTDOOR_CYCLING.getForPanel())) {
                    mLocationEvent.step = mStep;
                    mLocationEvent.calorie = SportUtils.getCalorie(mStep, mRequest.height, mRequest.weight);
                    int stepToDistance = SportUtils.getStepToDistance(mStep, mRequest.height);
                    mLocationEvent.mileage = SportUtils.getMileage(stepToDistance);
                    mLocationEvent.rate = SportUtils.getRate(stepToDistance, mLocationEvent.locationTime / 1000);
                    L.i("MessagePush_TAG", new StringBuilder("StepManager step:").append(mLocationEvent.step).toString());
                }
                HashMap<String, Object> dps = new HashMap<>();
                // The realtime record is rebuilt from the updated event on each tick and published
                // to the session device.
                dps.put("exercise_realtime", SportUtils.getExerciseRealtimeData(mLocationEvent));
                publishDp(mDevId, dps);

                for (SportLocationCallback callback : locationCallbacks) {
                    if (callback != null) {
                        callback.run(mLocationEvent);
                    }
                }

            }
        }, 50, 1000);
    }

    /**
     * Starts a session with sportInitiator 1, no start callback and keepSportWhenBleDisconnect
     * false. The health profile is fetched even when the start was refused, and then it updates
     * whichever request is current.
     */
    @Override
    public void startRunning(String devId, String exerciseType) {
        L.i("MessagePush_TAG", "startRunning devId:" + devId + ", exerciseType:" + exerciseType);

        SportRequest sportRequest = new SportRequest();
        sportRequest.devId = devId;
        sportRequest.exerciseType = exerciseType;
        sportRequest.sportInitiator = 1;
        sportRequest.keepSportWhenBleDisconnect = false;
        startRunning(sportRequest, null);
        fetchHealthUserInfo();
    }

    /**
     * The argument is ignored. The result comes from SportLocationManager, not from
     * mLocationEvent.
     */
    @Nullable
    @Override
    public SportLocationEvent getCurrentSportData(String s) {
        return SportLocationManager.getInstance().getSportLocationEvent();
    }

    /**
     * Uses the same test startRunning uses to refuse a second session. It is false after
     * endRunning until a new start.
     */
    @Override
    public boolean isSporting() {
        return isPause || (mLocationEvent != null && mLocationEvent.statusType != 2);
    }

}
