package com.calverex.smart.api;

import com.calverex.smart.api.bean.NotificationBean;
import com.calverex.smart.api.service.MicroService;

/** The push centre's service: posts a local notification. */
public abstract class PushCenterService extends MicroService {
    public abstract void showNotificaion(NotificationBean bean);
}
