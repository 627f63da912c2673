package com.calverex.smart.migration.api.callback;

/** Whether a gateway's sub-devices can move to another gateway (null when the cloud gave no answer). */
public interface SupportMigrateCallback {
    void isSupportMigrate(Boolean support);
}
