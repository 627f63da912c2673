package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

/**
 * A login module of the app's own, as MicroServiceManager hands it out. When one is registered, the
 * login event service opens login through it instead of the default login route.
 */
public abstract class AbsCustomLoginModuleService extends MicroService {

    /** Opens the app's own login with the extras of bundle (may be null). */
    public abstract void goLogin(Context context, Bundle bundle);
}
