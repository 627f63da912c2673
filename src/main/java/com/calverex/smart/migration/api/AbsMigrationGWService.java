package com.calverex.smart.migration.api;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.migration.api.callback.SupportMigrateCallback;

/**
 * The gateway migration module's micro service, found by this class's name: opens the migration
 * page that fits a gateway's migration state, and tells whether a gateway can migrate.
 */
public abstract class AbsMigrationGWService extends MicroService {

    public abstract void gotoMigrateWithDevID(Context context, String devId, Bundle extBundle);

    public abstract void isSupportMigrateWithDevId(String devId, SupportMigrateCallback supportCallback);
}
