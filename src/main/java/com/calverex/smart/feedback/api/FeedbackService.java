package com.calverex.smart.feedback.api;

import android.content.Context;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.api.service.MicroService;

/** The feedback module's micro service, found through MicroContext by this class's name. */
public abstract class FeedbackService extends MicroService {

    /** Whether feedback goes through the ticket system (then a device's open ticket is looked up first). */
    public abstract void checkIfNewFeedback(Business.ResultListener<Boolean> listener);

    /** The ticket already open for this device, or an empty answer. */
    public abstract void checkIfSubmitted(String region, String uuid, String hdId, Business.ResultListener<String> listener);

    /** Opens the feedback form that asks for a device to be unbound from another account. */
    public abstract void ApplyToUnbindDevice(Context context, String hdId, String uuid, String deviceName);

    /** Whether replies to the user's feedback wait unread. */
    public abstract void feedbackUnRead(Business.ResultListener<Boolean> listener);

    /** Opens the help centre. */
    public abstract void jumpToWebHelpPage(Context context);
}
