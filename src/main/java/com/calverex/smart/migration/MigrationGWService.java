/*
 * Registered as the AbsMigrationGWService implementation, this service opens the gateway migration
 * flow for a device and answers whether a device can migrate. Both public entry points fetch the
 * migration manager from DeviceBusinessDataManager on first use and keep it in the shared manager
 * field, so whichever runs first creates it, and onDestroy releases it. gotoMigrateWithDevID asks
 * the manager for the current migration state. On success it packs the source and target gateway
 * ids, device id and name, retry flag and status into a Bundle, then starts the loading page or
 * the code-entry page depending on that status.
 */
package com.calverex.smart.migration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.DataUtils;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.migration.IDeviceMigrationManager;
import com.calverex.smart.device.migration.bean.MigrationInfo;
import com.calverex.smart.migration.activity.MigrationLoadingActivity;
import com.calverex.smart.migration.activity.SubDeviceMigrationActivity;
import com.calverex.smart.migration.api.AbsMigrationGWService;
import com.calverex.smart.migration.api.callback.SupportMigrateCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingService;

import util2.CommonHelper;

@ThingService("com.calverex.smart.migration.api.AbsMigrationGWService")
public class MigrationGWService extends AbsMigrationGWService {

    /**
     * Stays null until either entry point first needs it and is reused afterwards, which is why
     * onDestroy checks it before releasing.
     */
    private IDeviceMigrationManager manager;

    @Override
    public void gotoMigrateWithDevID(final Context context, final String devId, final Bundle extBundle) {
        if (null == manager) {
            manager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        }
        // The state arrives asynchronously through the listener, so this method returns at once;
        // no page is opened on failure.
        manager.getMigratedGwState(devId, new Business.ResultListener<MigrationInfo>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MigrationInfo migrationInfo, String errorMessage) {

            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, final MigrationInfo migrationInfo, String apiName) {
                // A success that carries no info, or info with a null status, opens no page.
                if (null == migrationInfo) {
                    return;
                }
                final String status = migrationInfo.status;

                if (null == status) {
                    return;
                }
                // dev_name is read later by SubDeviceMigrationActivity to build its heading text.
                Bundle bundle = DataUtils.createBundle("sourceGwId", migrationInfo.sourceGwId, "targetGwId", migrationInfo.targetGwId);
                bundle.putString("dev_id", devId);
                bundle.putString("dev_name", getDeviceInfo(devId).name);
                // retry is true only when the caller passed a bundle with retry set; a null
                // extBundle or a missing key both give false.
                boolean isRetry = null != extBundle && extBundle.getBoolean("retry", false);
                bundle.putBoolean("retry", isRetry);
                // transferStatus holds the same status string that MigrationModuleApp.route
                // inspects for the GatewayMigration path.
                bundle.putString("transferStatus", status);

                // still initialising: show the loading page, otherwise ask for the target code
                if (TextUtils.equals(status, "DEVICE_CONFIG_INIT")
                        || TextUtils.equals(status, "DEVICE_DATA_INIT")
                        || TextUtils.equals(status, "OS_CONFIG_INIT")) {
                    // Example: status OS_CONFIG_INIT lands here, while a non-null status outside
                    // the three init values, such as any later stage, takes the else branch to
                    // SubDeviceMigrationActivity.
                    Intent intent = new Intent(context, MigrationLoadingActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, SubDeviceMigrationActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != manager) {
            manager.onDestroy();
        }
    }

    @Override
    public void isSupportMigrateWithDevId(String devId, final SupportMigrateCallback supportCallback) {
        if (null == manager) {
            manager = DeviceBusinessDataManager.getInstance().getMigrationManager();
        }
        // Both outcomes forward the listener's Boolean unchanged to the callback, so the caller
        // hears back whether the request succeeded or failed.
        manager.isSupportedMigrationWithGwId(devId, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String errorMessage) {
                supportCallback.isSupportMigrate(result);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                supportCallback.isSupportMigrate(result);
            }
        });
    }

    /**
     * Looks the device up by id through CommonHelper; here it supplies only the name put into the
     * bundle.
     */
    public DeviceBean getDeviceInfo(String devId) {
        return CommonHelper.findDeviceBean(devId);
    }
}
