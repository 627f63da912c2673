package com.calverex.smart.panel.newota;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.panel.newota.activity.OTAUpdateActivity;
import com.calverex.smart.panel.ota.service.AbsOtaCallerService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens a device's firmware upgrade page, and tells those watching a forced upgrade (none here
 * unless one is added) when the user leaves its page.
 */
public class OtaCallerService extends AbsOtaCallerService {

    /** Told with the page when the user leaves a forced upgrade. */
    public interface ForceUpgradeObserver {
        void onLeaveForceUpgrade(Activity activity);
    }

    private final List<ForceUpgradeObserver> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public void goFirmwareUpgrade(Context context, String devId, boolean isOutSource) {
        OTAUpdateActivity.gotoOTAActivity(context, devId, isOutSource);
    }

    public boolean hasObserver() {
        return !mObservers.isEmpty();
    }

    public void notifyForceUpgradeBehavior(Activity activity) {
        for (ForceUpgradeObserver observer : mObservers) {
            observer.onLeaveForceUpgrade(activity);
        }
    }
}
