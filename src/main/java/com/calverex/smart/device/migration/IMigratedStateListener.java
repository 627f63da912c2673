package com.calverex.smart.device.migration;

import com.calverex.smart.device.migration.bean.MigrationInfo;

/** Hears a gateway migration's state as the cloud reports it. */
public interface IMigratedStateListener {
    void onMigratedStateChange(MigrationInfo migrationInfo);
}
