package com.calverex.smart.device.remove.api.custom;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;

/**
 * A build's own way of dismissing a group, found through MicroContext by this class's name; when
 * present it replaces the default confirmation and does the dismissal itself.
 */
public abstract class AbsCustomUnbindService extends MicroService {
    public abstract void customGroupUnBindDialog(Context context, long groupId, RemoveHandlerMessageCallback callback);
}
