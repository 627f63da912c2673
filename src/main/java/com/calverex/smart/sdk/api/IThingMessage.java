package com.calverex.smart.sdk.api;

import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

/** The message centre of the smart-home account. */
public interface IThingMessage {

    /** Which kinds of message (alarm, home, notice) have something unread. */
    void requestMessageNew(IThingDataCallback<MessageHasNew> callback);

    /** The messages of one kind (alarm, home, notice), newest first; with msgSrcId, only those of that source. */
    void getMessageList(int msgType, String msgSrcId, int offset, int limit, IThingDataCallback<ArrayList<MessageBean>> callback);

    /** Deletes messages of one kind by their ids. */
    void deleteMessages(int msgType, List<String> ids, IResultCallback callback);
}
