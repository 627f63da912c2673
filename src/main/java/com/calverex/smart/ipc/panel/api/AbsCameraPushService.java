package com.calverex.smart.ipc.panel.api;

import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.service.MicroService;

/**
 * The camera side's push service: the small icon its call notifications use, the doorbell call
 * service it starts and stops, and the notifications it posts for camera pushes.
 */
public abstract class AbsCameraPushService extends MicroService {
    /** The notifications' small icon; 0 means no notification is posted. */
    public abstract int getNotificationSmallIconResId();

    public abstract void setNotificationSmallIconResId(int notificationResId);

    /** Starts the doorbell call service with intent (the call's router url and parameters). */
    public abstract void starThingCameraService(Intent intent);

    /** Stops the ringing of a doorbell call and its service. */
    public abstract void stopThingCameraService();

    /** Posts the notification of a camera push for the camera cameraUuId. */
    public abstract void sendNotification(Intent intent, Context context, String cameraUuId);
}
