package com.calverex.smart.device.migration;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.migration.bean.MigrationInfo;

import java.util.ArrayList;

/**
 * Moving a gateway's sub-devices to another gateway of the home, through the cloud: whether a
 * gateway can hand its sub-devices on, the gateways that can take them, starting the move and
 * where it stands; listeners hear the states the cloud reports on the device channel.
 */
public interface IDeviceMigrationManager {
    void addMigratedStateListener(IMigratedStateListener listener);

    void removeMigratedStateListener(IMigratedStateListener listener);

    void getEnableMigratedGatewayList(String gwId, long gid, Business.ResultListener<ArrayList<String>> listener);

    void getMigratedGwState(String gwId, Business.ResultListener<MigrationInfo> listener);

    void isSupportedMigrationWithGwId(String gwId, Business.ResultListener<Boolean> listener);

    void startMigrateGateway(String sourcesGwId, String snOrGwId, long gid, Business.ResultListener<MigrationInfo> listener);

    void onDestroy();
}
