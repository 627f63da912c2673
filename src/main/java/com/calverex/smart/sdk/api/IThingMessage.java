package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.bean.MessageHasNew;

/** The message centre of the smart-home account. */
public interface IThingMessage {

    /** Which kinds of message (alarm, home, notice) have something unread. */
    void requestMessageNew(IThingDataCallback<MessageHasNew> callback);
}
