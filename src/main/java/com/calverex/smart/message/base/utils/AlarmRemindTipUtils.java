package com.calverex.smart.message.base.utils;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/** Whether the user closed the banner offering SMS/phone alarm reminders (it then stays hidden). */
public class AlarmRemindTipUtils {
    private static final String KEY_ALARM_REMIND_TIP_CLOSED = "alarm_remind_tip_closed";

    public static boolean isClosed() {
        return PreferencesUtil.getBoolean(KEY_ALARM_REMIND_TIP_CLOSED, false);
    }

    public static void setClose() {
        PreferencesUtil.set(KEY_ALARM_REMIND_TIP_CLOSED, true);
    }
}
