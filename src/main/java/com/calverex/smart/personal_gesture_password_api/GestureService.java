package com.calverex.smart.personal_gesture_password_api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;

/** The gesture password module's micro service, found through MicroContext by this class's name. */
public abstract class GestureService extends MicroService {

    public abstract void checkGesturePassword(Context context, int currMode);

    public abstract boolean isSetGesturePassword();
}
