package com.calverex.smart.family.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/**
 * The family business micro service, found through MicroContext by this class's name: an app may
 * hand out its own default-home rules; null means the common rules apply.
 */
public abstract class AbsFamilyBusinessService extends MicroService {

    public abstract IDefaultFamilyLogic obtainDefaultFamilyLogic(Context context);
}
