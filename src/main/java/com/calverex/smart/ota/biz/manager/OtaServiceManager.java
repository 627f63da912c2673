package com.calverex.smart.ota.biz.manager;

import com.calverex.smart.home.sdk.ThingOTAService;
import com.calverex.smart.sdk.api.IDevOTAListener;
import com.calverex.smart.sdk.api.IThingOTAService;

import java.util.concurrent.ConcurrentHashMap;

/** One upgrade service per device, kept until destroyed, with the listeners told of its reports. */
public class OtaServiceManager {

    private static final OtaServiceManager INSTANCE = new OtaServiceManager();

    private final ConcurrentHashMap<String, IThingOTAService> mServices = new ConcurrentHashMap<>();

    private OtaServiceManager() {
    }

    public static OtaServiceManager getInstance() {
        return INSTANCE;
    }

    /** The device's upgrade service; null without a device id. */
    public IThingOTAService getOtaService(String devId) {
        if (devId == null) return null;
        return mServices.computeIfAbsent(devId, ThingOTAService::new);
    }

    public void addDevOTAListener(String devId, IDevOTAListener listener) {
        IThingOTAService service = getOtaService(devId);
        if (service != null) service.registerDevOTAListener(listener);
    }

    public void destroy(String devId) {
        if (devId != null) mServices.remove(devId);
    }
}
