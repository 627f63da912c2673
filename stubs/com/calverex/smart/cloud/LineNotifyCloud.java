package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the smart-home cloud's LINE notify calls (beside SmartCloudStandIn, which creates
 * it). Binding LINE happens in LINE's own authorize page, which can't be reached here, so the user
 * is never bound unless a test says so; the state values handed out for binding are kept. The
 * devices whose alarms go to LINE are kept as the app saves them.
 */
public final class LineNotifyCloud {

    private volatile boolean mBound;
    private final List<String> mStates = new ArrayList<>();
    private final Set<String> mPushed = new LinkedHashSet<>();

    LineNotifyCloud(SmartCloudStandIn cloud) {
        cloud.on("thing.m.line.notify.status.get", data -> mBound);
        cloud.on("thing.m.line.notify.state.get", data -> {
            String state = UUID.randomUUID().toString();
            synchronized (mStates) {
                mStates.add(state);
            }
            return state;
        });
        cloud.on("thing.m.line.notify.close", data -> {
            mBound = false;
            return true;
        });
        cloud.on("thing.m.line.notify.device.list", data -> {
            JSONObject home = cloud.findHome(data.getLongValue("homeId"));
            JSONArray devices = new JSONArray();
            JSONArray deviceList = home == null ? null : home.getJSONArray("deviceList");
            for (int i = 0; deviceList != null && i < deviceList.size(); i++) {
                devices.add(device(deviceList.getJSONObject(i)));
            }
            return devices;
        });
        cloud.on("thing.m.line.notify.device.pushed.list", data -> {
            JSONArray devices = new JSONArray();
            for (String devId : pushed()) {
                JSONObject device = cloud.findDevice(devId);
                if (device != null) devices.add(device(device));
            }
            return devices;
        });
        cloud.on("thing.m.line.notify.device.save", data -> {
            String devIds = data.getString("devIds");
            synchronized (mPushed) {
                mPushed.clear();
                if (devIds != null && !devIds.isEmpty()) mPushed.addAll(Arrays.asList(devIds.split(",")));
            }
            return true;
        });
    }

    private JSONObject device(JSONObject device) {
        JSONObject bean = new JSONObject();
        bean.put("devId", device.getString("devId"));
        bean.put("name", device.getString("name"));
        bean.put("icon", device.getString("iconUrl"));
        bean.put("checked", pushed().contains(device.getString("devId")));
        return bean;
    }

    /** LINE bound for this user (as if its authorize page had answered). */
    public void bind() {
        mBound = true;
    }

    public boolean isBound() {
        return mBound;
    }

    /** The state values handed out for binding, oldest first. */
    public List<String> states() {
        synchronized (mStates) {
            return new ArrayList<>(mStates);
        }
    }

    /** The ids of the devices whose alarms go to LINE. */
    public List<String> pushed() {
        synchronized (mPushed) {
            return new ArrayList<>(mPushed);
        }
    }
}
