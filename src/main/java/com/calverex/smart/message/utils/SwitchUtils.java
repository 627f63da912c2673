package com.calverex.smart.message.utils;

import com.calverex.smart.android.base.utils.PreferencesUtil;

/**
 * The alarm reminder switches as last read from or written to the cloud. The system alarm switch
 * shares its key with the push settings page (on until read); phone and SMS reminders are off
 * until read.
 */
public class SwitchUtils {
    private static final String ALARM_SYSTEM = "nodisturb_switch_alarm_system";
    private static final String ALARM_PHONE = "nodisturb_switch_alarm_phone";
    private static final String ALARM_SMS = "nodisturb_switch_alarm_sms";

    private SwitchUtils() {
    }

    public static boolean isAlarmSystemSwitch() {
        return PreferencesUtil.getBoolean(ALARM_SYSTEM, true);
    }

    public static void setAlarmSystemSwitch(boolean open) {
        PreferencesUtil.set(ALARM_SYSTEM, open);
    }

    public static boolean isAlarmPhoneSwitch() {
        return PreferencesUtil.getBoolean(ALARM_PHONE, false);
    }

    public static void setAlarmPhoneSwitch(boolean open) {
        PreferencesUtil.set(ALARM_PHONE, open);
    }

    public static boolean isAlarmSMSSwitch() {
        return PreferencesUtil.getBoolean(ALARM_SMS, false);
    }

    public static void setAlarmSMSSwitch(boolean open) {
        PreferencesUtil.set(ALARM_SMS, open);
    }
}
