package com.calverex.smart.personal.message.core.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * LINE notify as the cloud keeps it for the user: whether alarms go to LINE (the user binds LINE in
 * LINE's own authorize page, which hands the cloud the state value asked for here), and which
 * devices send their alarms there.
 */
public class LinePushDeviceManagerBusiness extends Business {

    private static final String THING_LINE_NOTIFY_STATUS = "thing.m.line.notify.status.get";
    private static final String THING_LINE_NOTIFY_STATE = "thing.m.line.notify.state.get";
    private static final String THING_LINE_NOTIFY_CLOSE = "thing.m.line.notify.close";
    private static final String THING_LINE_NOTIFY_DEVICE_LIST = "thing.m.line.notify.device.list";
    private static final String THING_LINE_NOTIFY_PUSHED_DEVICE_LIST = "thing.m.line.notify.device.pushed.list";
    private static final String THING_LINE_NOTIFY_DEVICE_SAVE = "thing.m.line.notify.device.save";

    /** Whether the user's alarms go to LINE. */
    public void getLineNotifyStatus(ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_STATUS, "1.0");
        params.setSessionRequire(true);
        asyncRequestBoolean(params, listener);
    }

    /** The encrypted state value that LINE's authorize page hands back to the cloud with the binding. */
    public void getEncryptUuid(String nativeUrl, int appId, ResultListener<String> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_STATE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("nativeUrl", nativeUrl);
        params.putPostData("appId", appId);
        asyncRequest(params, String.class, listener);
    }

    /** Stops sending alarms to LINE. */
    public void closeLineNotify(ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_CLOSE, "1.0");
        params.setSessionRequire(true);
        asyncRequestBoolean(params, listener);
    }

    /** The devices of a home, each checked when it already sends to LINE. */
    public void getPushDeviceList(long homeId, ResultListener<ArrayList<LinePushDeviceBean>> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_DEVICE_LIST, "1.0");
        params.setSessionRequire(true);
        params.putPostData("homeId", homeId);
        asyncArrayList(params, LinePushDeviceBean.class, listener);
    }

    /** The devices that send their alarms to LINE. */
    public void getPushedDeviceList(ResultListener<ArrayList<LinePushDeviceBean>> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_PUSHED_DEVICE_LIST, "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, LinePushDeviceBean.class, listener);
    }

    /** Makes these the devices that send to LINE. */
    public void savePushDeviceList(List<String> devIds, ResultListener<Boolean> listener) {
        ThingApiParams params = new ThingApiParams(THING_LINE_NOTIFY_DEVICE_SAVE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devIds", String.join(",", devIds));
        asyncRequestBoolean(params, listener);
    }
}
