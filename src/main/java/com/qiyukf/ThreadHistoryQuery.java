/*
 * Builds a request for the messages of one message thread inside a time window. Either constructor
 * resolves the thread's identifying message (sender, receiver, time, server id, client id) plus
 * the window, direction, limit and an excluded server id. toProto serializes the identity fields
 * first and the query options after them, while the persist flag stays out of the payload.
 */
package com.qiyukf;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.firebase.components.e_2;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.MessageKey;
import com.qiyukf.nimlib.sdk.msg.model.MsgThreadOption;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.model.QueryThreadTalkHistoryOption;
import com.qiyukf.nimlib.session.SessionMessage;

public class ThreadHistoryQuery extends BaseRequest {

    public ThreadHistoryQuery(SessionMessage message, long startTime, long endTime, int limit, QueryDirectionEnum direction, boolean p) {
        // When the message reports isThread, its own keys identify the thread; otherwise the keys
        // come from its thread option, which must then be non-null.
        if (message.isThread()) {
            fromAccount = message.getFromAccount();
            toAccount = MessageUtils.getToAccount(message);
            time = message.getTime();
            serverId = message.getServerId();
            uuid = message.getUuid();
        } else {
            MsgThreadOption threadOption = message.getThreadOption();
            fromAccount = threadOption.getThreadMsgFromAccount();
            toAccount = threadOption.getThreadMsgToAccount();
            time = threadOption.getThreadMsgTime();
            serverId = threadOption.getThreadMsgIdServer();
            uuid = threadOption.getThreadMsgIdClient();
        }

        sessionType = message.getSessionType();
        // The anchor message's own server id is excluded from the results.
        excludeMessageServerId = message.getServerId();
        this.limit = limit;
        queryNew = direction == QueryDirectionEnum.QUERY_NEW;
        // The anchor time bounds one side: with QUERY_NEW and endTime 5000 on a message at 1000
        // the window is 1000 to 5000; with any other direction and startTime 200 it is 200 to
        // 1000.
        fromTime = queryNew ? message.getTime() : startTime;
        toTime = queryNew ? endTime : message.getTime();
        persist = p;
    }

    /**
     * Identity and window come verbatim from the key and option, with no anchor-time substitution.
     */
    public ThreadHistoryQuery(@NonNull MessageKey messageKey, @NonNull QueryThreadTalkHistoryOption queryOption) {
        fromAccount = messageKey.getFromAccount();
        toAccount = messageKey.getToAccount();
        time = messageKey.getTime();
        serverId = messageKey.getServerId();
        uuid = messageKey.getUuid();

        sessionType = messageKey.getSessionType();
        excludeMessageServerId = queryOption.getExcludeMessageServerId();
        limit = queryOption.getLimit();
        queryNew = queryOption.getDirection() == QueryDirectionEnum.QUERY_NEW;
        fromTime = queryOption.getFromTime();
        toTime = queryOption.getToTime();
        persist = queryOption.isPersist();
    }

    @Override
    public PayloadWriter toProto() {
        PayloadWriter writer = new PayloadWriter();
        SparseArray<Object> values = new SparseArray<>();
        SparseArray<byte[]> bytesValue = new SparseArray<>(1);
        // The fallback branch below casts each value to String, so values not written as bytes
        // must be strings; the session type is therefore stored as its decimal text.
        values.put(0, "" + sessionType.getValue());
        // Null accounts and a null uuid are skipped, leaving their tags out of the payload.
        if (fromAccount != null) {
            values.put(2, fromAccount);
        }
        if (toAccount != null) {
            values.put(1, toAccount);
        }
        e_2.u("", time, values, 7);
        e_2.u("", serverId, values, 12);
        if (uuid != null) {
            values.put(11, uuid);
        }

        e_2.o(values, writer);
        // SparseArray iterates keys in ascending order, so fields go out by tag number, not by
        // insertion order.
        for (int i = 0; i < values.size(); i++) {
            int type = values.keyAt(i);
            int index = e_2.b(type, writer, bytesValue, type);
            if (index >= 0) {
                writer.writeBytes(bytesValue.get(type));
            } else {
                writer.writeString((String) values.valueAt(i));
            }
        }

        //查询参数
        Record2 options = new Record2();
        options.put(1, fromTime);
        long mToTime = toTime;
        // A non-positive end time means open-ended: it becomes one hour past now, so toTime 0 at
        // time T sends T + 3,600,000.
        if (mToTime <= 0) {
            mToTime = System.currentTimeMillis() + 3600000;//一小时
        }
        options.put(2, mToTime);
        options.put(3, excludeMessageServerId);
        options.put(4, limit);
        // Direction travels as 1 for QUERY_NEW and 0 for every other direction.
        options.put(5, queryNew ? 1 : 0);
        options.writeTo(writer);

        return writer;
    }

    @Override
    public byte getMsgType() {
        return 1;
    }

    @Override
    public byte getSubType() {
        return 23;
    }

    /**
     * Persist is not part of the payload; callers read it only through this getter.
     */
    public boolean isPersist() {
        return persist;
    }

    private final String fromAccount;
    private final String toAccount;
    private final long time;
    private final long serverId;
    private final String uuid;
    private final SessionTypeEnum sessionType;
    private final long excludeMessageServerId;
    private final int limit;
    private final boolean queryNew;
    private final long fromTime;
    private final long toTime;
    private final boolean persist;
}
