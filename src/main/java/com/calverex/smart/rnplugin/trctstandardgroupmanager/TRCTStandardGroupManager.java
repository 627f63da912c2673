/*
 * React Native module that serves one device group panel to JS. initData reads the group id and
 * device id from the current activity's intent, looks up the cached GroupBean and builds an
 * RNGroupPanelPresenter. It runs from the constructor and again whenever a method finds mPresenter
 * null. getGroupDeviceList returns the group's devices and records their ids in currentIds. While
 * the module is subscribed, each GroupDataChangeEventModel emits "groupDataChange" and then
 * compares the cache with currentIds to emit "onDevicesAdd" and "onDevicesRemove". DP commands go
 * either through the presenter (publishDpCodes) or as a mesh multicast (publishDpIds), and
 * destroying the host unsubscribes from the event bus.
 */
package com.calverex.smart.rnplugin.trctstandardgroupmanager;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.panel.base.event.GroupDataChangeEventModel;
import com.calverex.smart.panel.base.presenter.RNGroupPanelPresenter;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.rnplugin.trctpanelmanager.view.IGroupDpCodeCountCallBack;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ReactModule(name = TRCTStandardGroupManager.TAG)
public class TRCTStandardGroupManager extends ReactContextBaseJavaModule implements ITRCTStandardGroupManagerSpec, LifecycleEventListener {
    @Override
    public String getName() {
        return "TYRCTStandardGroupManager";
    }

    public static final String TAG = "TRCTStandardGroupManager";
    /**
     * Intent extra keys that getGroupID and getDeviceID read from the current activity.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    public static final String EXTRA_DEVID = "devId";
    /**
     * Null until initData runs with a live activity, so each public method re-runs initData when
     * it finds this null.
     */
    private RNGroupPanelPresenter mPresenter;
    private String mDevId;
    private GroupBean mGroupBean;
    private long mGroupId;

    /**
     * Ids last reported to JS. checkGroupDevicesUpdate uses them as the baseline for its add and
     * remove events.
     */
    private List<String> currentIds = new ArrayList<>();

    public TRCTStandardGroupManager(ReactApplicationContext reactContext) {
        super(reactContext);
        initData();
    }

    /**
     * Returns early when there is no current activity and leaves every field unset. A missing
     * group extra makes mGroupId -1, and the cache lookup and presenter then use that value.
     */
    private void initData() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        mGroupId = getGroupID();
        mDevId = getDeviceID();

        mGroupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
        mPresenter = new RNGroupPanelPresenter(activity, mGroupId, mDevId);

    }

    /**
     * Gives -1 both when there is no activity and when the intent has no group id extra.
     */
    private long getGroupID() {
        if (getCurrentActivity() != null) {
            return getCurrentActivity().getIntent().getLongExtra(EXTRA_GROUP_ID, -1);
        }
        return -1;
    }

    private String getDeviceID() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            return activity.getIntent().getStringExtra(EXTRA_DEVID);
        } else {
            return null;
        }
    }


    /**
     * Returns without invoking the callback when there is no activity. currentIds is cleared and
     * refilled, so the baseline matches exactly the list sent to JS.
     */
    @ReactMethod
    @Override
    public void getGroupDeviceList(Callback callback) {


        if (getCurrentActivity() == null) {
            return;
        }

        if (mPresenter == null) {
            initData();
        }

        currentIds.clear();

        List<DeviceBean> dataList = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(mGroupId);
        WritableArray array = Arguments.createArray();
        // For a null or empty list the callback gets an empty array, and currentIds stays empty.
        if (dataList != null && !dataList.isEmpty()) {

            for (DeviceBean item : dataList) {
                array.pushMap(parseDeviceInfoToWritableMap(item));
                currentIds.add(item.getDevId());
            }
        }
        callback.invoke(array);

    }

    @ReactMethod
    @Override
    public void getGroupDeviceNum(Callback callback) {

        if (getCurrentActivity() == null) {
            return;
        }
        if (mPresenter == null) {
            initData();
        }
        // Relies on initData having built the presenter, because the activity was checked as
        // non-null just before.
        callback.invoke(mPresenter.getGroupDeviceNum());
    }

    @ReactMethod
    @Override
    public void getDeviceNumWithDpCode(String dpCode, Callback successcallback) {

        if (getCurrentActivity() == null) {
            return;
        }
        if (mPresenter == null) {
            initData();
        }
        // Errors are reported as 0 through the same callback, so JS receives the same value for a
        // failure and for zero matching devices.
        mPresenter.getDeviceNumWithDpCode(dpCode, new IGroupDpCodeCountCallBack() {
            @Override
            public void onSuccess(int num) {
                successcallback.invoke(num);
            }

            @Override
            public void onError(String s, String s1) {
                successcallback.invoke(0);
            }
        });
    }

    /**
     * Compares the cached device list with currentIds. For example, currentIds [a, b] and a cache
     * of [b, c] emit onDevicesAdd with c and onDevicesRemove with a, and leave currentIds as [b,
     * c]. A null list changes nothing and emits nothing. An empty list removes every current id.
     */
    private void checkGroupDevicesUpdate() {

        List<DeviceBean> dataList = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(mGroupId);
        List<DeviceBean> addDevices = new ArrayList<>();
        List<String> removeDeviceIds = new ArrayList<>();

        List<String> allIds = new ArrayList<>();

        if (dataList != null) {
            if (dataList.isEmpty()) {
                // remove all the devices from group.
                removeDeviceIds.addAll(currentIds);
            } else {

                for (DeviceBean bean : dataList) {

                    if (!currentIds.contains(bean.getDevId())) {
                        addDevices.add(bean);
                    }
                    allIds.add(bean.getDevId());
                }

                for (String oldId : currentIds) {

                    if (!allIds.contains(oldId)) {
                        removeDeviceIds.add(oldId);
                    }
                }
            }

            // The baseline is replaced whether the list was empty or not, because allIds stays
            // empty in the empty case and this clears currentIds.
            currentIds.clear();
            currentIds.addAll(allIds);


            if (!addDevices.isEmpty()) {
                this.onDevicesAdd(parseDeviceListToWritableArray(addDevices));
            }

            if (!removeDeviceIds.isEmpty()) {

                WritableArray array = Arguments.createArray();

                for (String itemId : removeDeviceIds) {
                    array.pushString(itemId);
                }
                this.onDevicesRemove(array);
            }
        }
    }

    private WritableArray parseDeviceListToWritableArray(List<DeviceBean> list) {
        WritableArray array = Arguments.createArray();
        for (DeviceBean item : list) {
            array.pushMap(parseDeviceInfoToWritableMap(item));
        }
        return array;
    }

    /**
     * Builds one device entry for JS. dps and schema are converted by TRCTCommonUtil, and the time
     * value is sent as a double named activeTime.
     */
    private WritableMap parseDeviceInfoToWritableMap(DeviceBean item) {
        WritableMap writableMap = Arguments.createMap();

        writableMap.putString("devId", item.getDevId());
        writableMap.putString("name", item.getName());
        writableMap.putString("iconUrl", item.getIconUrl());

        writableMap.putMap("dps", TRCTCommonUtil.parseToWritableMap(item.getDps()));
        writableMap.putArray("schema", TRCTCommonUtil.schemaParseToWritableArray(item.getSchemaMap()));
        writableMap.putBoolean("isOnline", item.getIsOnline());
        writableMap.putDouble("activeTime", item.getTime());
        writableMap.putString("nodeId", item.getNodeId());

        return writableMap;
    }


    /**
     * Reads the "command" submap and sends it through the presenter. Any exception, for example
     * from reading the map, goes to failedcallback with its message. Returns without any callback
     * when there is no activity.
     */
    @Override
    @ReactMethod
    public void publishDpCodes(ReadableMap map, final Callback successcallback, final Callback failedcallback) {

        if (getCurrentActivity() == null) {
            return;
        }
        try {
            ReadableMap dpdata = map.getMap("command");
            if (mPresenter == null) {
                initData();
            }

            // A one-element array gives the anonymous callback a counter it can change, so only
            // the first of onError or onSuccess reaches JS and any later call is ignored.
            final int[] result = {0};
            mPresenter.publishDpCodes(TRCTCommonUtil.parseToMap(dpdata), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    if (result[0]++ == 0) {
                        L.i("<==>", "Publish error：" + code + "|" + error);
                        failedcallback.invoke(TRCTCommonUtil.toErrorResult(error));
                    }
                }

                @Override
                public void onSuccess() {
                    if (result[0]++ == 0) {
                        L.i("<==>", "Publish success");
                        successcallback.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
                    }
                }
            });
        } catch (IllegalViewOperationException e) {
            failedcallback.invoke(TRCTCommonUtil.toErrorResult(e.getMessage()));
        } catch (Exception e) {
            failedcallback.invoke(TRCTCommonUtil.toErrorResult(e.getMessage()));
        }
    }


    @Override
    @ReactMethod
    public void publishDpIds(ReadableMap map, Callback callback, final Callback failedcallback) {

        if (getCurrentActivity() == null) {
            return;
        }
        if (mPresenter == null) {
            initData();
        }

        // The method returns without calling any callback when there is no group bean, the command
        // is empty, or no mesh plugin exists. On success the callback receives the result.
        if (mGroupBean == null) return;
        ReadableMap dpdata = map.getMap("command");
        Map<String, Object> sendMap = TRCTCommonUtil.parseToMap(dpdata);
        if (sendMap.isEmpty()) {
            return;
        }
        IThingBlueMeshPlugin plugin = PluginManager.service(IThingBlueMeshPlugin.class);

        if (plugin == null) {
            return;
        }

        // Multicasts to the group's mesh id and local id. The vendor id comes from the command's
        // dp keys and the group category. The payload is the command as JSON with null values
        // kept, because of WriteMapNullValue.
        plugin.newSigMeshDeviceInstance(mGroupBean.getMeshId()).multicastDps(mGroupBean.getLocalId(), getVenderIdFromDp(sendMap.keySet(), mGroupBean.getCategory()), JSON.toJSONString(TRCTCommonUtil.parseToMap(dpdata), SerializerFeature.WriteMapNullValue), new IResultCallback() {


            @Override
            public void onError(String code, String error) {
                L.e(TRCTStandardGroupManager.TAG, "rn send onError :" + code + "  " + error);
                failedcallback.invoke(TRCTCommonUtil.toErrorResult(error));
            }

            @Override
            public void onSuccess() {
                L.d(TRCTStandardGroupManager.TAG, "rn send onSuccess ");
                callback.invoke(TRCTCommonUtil.toResult("THING_SUCCESS"));
            }
        });

    }

    /**
     * Returns an empty string when no mesh plugin service exists. Otherwise the mesh instance
     * derives the id from the dp keys and category.
     */
    public static String getVenderIdFromDp(Set keys, String category) {

        IThingBlueMeshPlugin plugin = PluginManager.service(IThingBlueMeshPlugin.class);
        if (plugin == null) {
            return "";
        }

        return plugin.getMeshInstance().parseVenderIdFromDp(keys, category);
    }

    /**
     * Registers for host lifecycle events so that onHostDestroy can drop the event bus
     * subscription.
     */
    @Override
    public void initialize() {
        super.initialize();
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @ReactMethod
    @Override
    public void subscribeGroupDataChange() {
        // Registers this module, so the event bus delivers GroupDataChangeEventModel through
        // onEvent until unsubscribeGroupDataChange runs.
        ThingSmartSdk.getEventBus().register(this);
    }

    @ReactMethod
    @Override
    public void unsubscribeGroupDataChange() {
        ThingSmartSdk.getEventBus().unregister(this);
    }

    /**
     * The event's contents are ignored. Each event emits groupDataChange with a null map and then
     * runs the device comparison.
     */
    public void onEvent(GroupDataChangeEventModel model) {
        this.groupDataChange(null);
    }

    /**
     * Each emitter here sends its payload to JS listeners under the method's own name, and does so
     * only when the React context is non-null.
     */
    @Override
    public void onDpCodeChange(ReadableMap map) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onDpCodeChange", map);
        }
    }

    @Override
    public void onDevicesAdd(ReadableArray array) {

        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onDevicesAdd", array);
        }
    }

    @Override
    public void onDevicesRemove(ReadableArray array) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onDevicesRemove", array);
        }
    }

    /**
     * Emits first and then compares the device lists, and neither step runs without a React
     * context.
     */
    @Override
    public void groupDataChange(ReadableMap map) {

        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("groupDataChange", map);
            checkGroupDevicesUpdate();
        }

    }

    @Override
    public void dpDataChange(ReadableMap devDatas) {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    /**
     * Unsubscribing here keeps the event bus from holding this module after its host is gone.
     */
    @Override
    public void onHostDestroy() {
        unsubscribeGroupDataChange();
    }
}
