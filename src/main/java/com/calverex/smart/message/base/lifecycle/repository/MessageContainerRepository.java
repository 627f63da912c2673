package com.calverex.smart.message.base.lifecycle.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.calverex.smart.message.base.bean.MessageContainerBean;

import java.util.List;

/** The message centre's tabs, and which of them hold unread messages. */
public interface MessageContainerRepository {
    /** The tabs, in their order, none marked unread. */
    List<MessageContainerBean> getMessageList(Context context);

    /** Asks the cloud which kinds have unread messages and posts the tabs marked so. */
    void requestMessageNew(Context context, MutableLiveData<List<MessageContainerBean>> beans);

    /** Drops the answers of requests still running. */
    void cancelAll();
}
