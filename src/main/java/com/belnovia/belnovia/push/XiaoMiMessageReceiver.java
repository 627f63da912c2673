/*
 * Receives Xiaomi push callbacks for pass-through messages, notification arrivals and clicks, and
 * command results. The message callbacks record the message's topic, or its alias when no topic is
 * set, into instance fields. Command results are matched by command name. On a zero result code
 * the first argument is stored in the matching field (for accept-time, the second as well), and a
 * success or failure string is built from resources. A successful register with a non-empty id
 * also publishes that id in the static MI_REG_ID for the rest of the process.
 */
package com.belnovia.belnovia.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaoMiMessageReceiver extends PushMessageReceiver {

    /**
     * Static, so it is shared across receiver instances. It stays empty until a register command
     * succeeds with a non-empty id, and a later failed register does not clear it.
     */
    public static String MI_REG_ID = "";
    /**
     * Instance state: each value lives only as long as this receiver object and is overwritten by
     * the latest matching callback.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;
    private final String TAG = "XIAOMI_PUSH";

    public XiaoMiMessageReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String data = message.toString();
        String msg = context.getString(R.string.recv_passthrough_message,
                message.getContent());
        // Topic takes priority: the alias is read only when the topic is empty, so a message that
        // has both updates only mTopic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String data = message.toString();
        String msg = context.getString(R.string.click_notification_message,
                message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        String data = message.toString();
        String msg = context.getString(R.string.arrive_notification_message,
                message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String data = message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments may be null or shorter than expected, and each missing position yields null;
        // for example, a list with one entry gives cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Result code 0 means success; MI_REG_ID is replaced only when the returned id is also
        // non-empty.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                if (!TextUtils.isEmpty(mRegId)) {
                    MI_REG_ID = mRegId;
                }
            }
        }
        // Each branch below stores the argument only on result code 0 and otherwise keeps the
        // previous field value, putting the message reason into the failure text.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                data = context.getString(R.string.register_success);
            } else {
                data = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                data = context.getString(R.string.set_alias_success, mAlias);
            } else {
                data = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On success, mAlias takes the alias named in the unset command rather than an
                // empty value.
                mAlias = cmdArg1;
                data = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                data = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                data = context.getString(R.string.set_account_success, mAccount);
            } else {
                data = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                data = context.getString(R.string.unset_account_success, mAccount);
            } else {
                data = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                data = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                data = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                data = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                data = context
                        .getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the one command that uses two arguments: the start and the end of the
            // accepted window.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                data = context.getString(R.string.set_accept_time_success, mStartTime,
                        mEndTime);
            } else {
                data = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Any command not matched above falls back to the reason text from the message.
            data = message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String data = message.toString();
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                data = context.getString(R.string.register_success);
            } else {
                data = context.getString(R.string.register_fail);
            }
        } else {
            data = message.getReason();
        }
    }

    /**
     * hh is the 12-hour clock with no AM/PM marker, so 14:05:09 on March 7 formats as "03-07
     * 02:05:09". The lint suppression covers the default-locale formatter.
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }
}
