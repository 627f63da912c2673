package com.calverex.smart.message.base.adapter;

import android.os.Handler;

import com.calverex.smart.message.base.adapter.message.MessageListAdapter;

/** The alarm messages' list under the security filters; rows as in the message list. */
public class SecurityMessageListAdapter extends MessageListAdapter {
    public SecurityMessageListAdapter(Handler handler) {
        super(handler);
    }
}
