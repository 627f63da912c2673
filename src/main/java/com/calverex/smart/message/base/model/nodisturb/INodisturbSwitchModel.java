package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.MenuBean;

import java.util.List;

/**
 * The push switch screen's data: the alarm, system alarm and notification switch rows, read from
 * the cloud and changed there. Results come back as handler messages.
 */
public interface INodisturbSwitchModel {
    /** A switch was changed. */
    int WHAT_SWITCHED = 100;
    /** Switch states arrived from the cloud. */
    int WHAT_REFRESH = 101;
    /** The phone and SMS reminders on offer arrived. */
    int WHAT_THIRD_INTEGRATION = 909;
    /** A change failed; the message carries a Result with the code and text. */
    int WHAT_ERROR = -100;

    /** Reads every switch from the cloud and what reminders besides the app are on offer. */
    void init();

    void switchPushStatusByType(PushType pushType, boolean checked);

    List<MenuBean> getAlarmSwitchList();

    List<MenuBean> getSystemSwitchList();

    List<MenuBean> getNotifySwitchList();

    void onDestroy();
}
