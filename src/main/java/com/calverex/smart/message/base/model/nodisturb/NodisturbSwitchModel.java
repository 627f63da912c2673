package com.calverex.smart.message.base.model.nodisturb;

import android.content.Context;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.utils.MenuUtils;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushType;
import com.calverex.stencil.bean.IMenuBean;
import com.calverex.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The switches of the push settings screen. Each switch is cached in preferences (a switch never
 * read counts as on), refreshed from the cloud on init and written back to the cloud when the user
 * changes it; the cache changes only once the cloud has taken the change.
 */
public class NodisturbSwitchModel extends BaseModel implements INodisturbSwitchModel {

    /** The reminders besides the app that the alarm group can offer. */
    static final List<PushType> THIRD_INTEGRATION_TYPES =
            Collections.unmodifiableList(Arrays.asList(PushType.PUSH_ALARM_PHONE, PushType.PUSH_ALARM_SMS));

    private final ThirdIntegrationModel thirdIntegrationModel = new ThirdIntegrationModel();
    /** The reminders the cloud offers this user; none until it has answered. */
    private List<PushType> offeredReminders = new ArrayList<>();

    public NodisturbSwitchModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    private static String key(PushType pushType) {
        switch (pushType) {
            case PUSH_ALARM:
                return "nodisturb_switch_main_alarm";
            case PUSH_FAMILY:
                return "nodisturb_switch_family";
            case PUSH_NOTIFY:
                return "nodisturb_switch_notify";
            case PUSH_MARKETING:
                return "nodisturb_switch_other";
            case PUSH_ALARM_SYSTEM:
                return "nodisturb_switch_alarm_system";
            default:
                return null;
        }
    }

    private static boolean isChecked(PushType pushType) {
        String key = key(pushType);
        return key == null || PreferencesUtil.getBoolean(key, true);
    }

    private static void setChecked(PushType pushType, boolean checked) {
        String key = key(pushType);
        if (key != null) {
            PreferencesUtil.set(key, checked);
        }
    }

    @Override
    public void init() {
        for (PushType pushType : new PushType[]{PushType.PUSH_ALARM, PushType.PUSH_FAMILY, PushType.PUSH_NOTIFY}) {
            ThingHomeSdk.getPushInstance().getPushStatusByType(pushType, new IThingDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    onPushStatus(NodisturbSwitchModel.this, pushType, result);
                }

                // On failure the cached value stays.
                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            });
        }
        ThingHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM_SYSTEM, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onSystemAlarmStatus(NodisturbSwitchModel.this, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        final List<PushType> wanted = THIRD_INTEGRATION_TYPES;
        thirdIntegrationModel.getPushTypes(offered -> onThirdIntegrationTypes(this, wanted, offered));
    }

    /** A switch state read from the cloud: a change from the cache is kept and redrawn. */
    static void onPushStatus(NodisturbSwitchModel model, PushType pushType, Boolean open) {
        if (open != null && open != isChecked(pushType)) {
            setChecked(pushType, open);
            model.resultSuccess(WHAT_REFRESH, null);
        }
    }

    /** The system alarm sound's state as the cloud reads it. */
    public static void onSystemAlarmStatus(NodisturbSwitchModel model, Boolean open) {
        onPushStatus(model, PushType.PUSH_ALARM_SYSTEM, open);
    }

    /** Of the reminders asked about, the ones the cloud offers are kept and the rows redrawn. */
    public static void onThirdIntegrationTypes(NodisturbSwitchModel model, List<PushType> wanted, List<PushType> offered) {
        List<PushType> kept = new ArrayList<>();
        if (offered != null) {
            for (PushType pushType : wanted) {
                if (offered.contains(pushType)) {
                    kept.add(pushType);
                }
            }
        }
        model.offeredReminders = kept;
        model.resultSuccess(WHAT_THIRD_INTEGRATION, null);
    }

    @Override
    public void switchPushStatusByType(final PushType pushType, final boolean checked) {
        if (checked == isChecked(pushType)) {
            return;
        }
        ThingHomeSdk.getPushInstance().setPushStatusByType(pushType, checked, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                setChecked(pushType, checked);
                resultSuccess(WHAT_SWITCHED, null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_ERROR, errorCode, errorMessage);
            }
        });
    }

    private IMenuBean row(String tag, int title) {
        IMenuBean bean = new IMenuBean();
        bean.setTag(tag);
        bean.setTitle(mContext.getString(title));
        bean.setTarget("");
        return bean;
    }

    private IMenuBean switchRow(String tag, int title, PushType pushType) {
        IMenuBean bean = row(tag, title);
        bean.setSwitchMode(isChecked(pushType) ? 1 : 2);
        return bean;
    }

    private IMenuBean arrowRow(String tag, int title, String subTitle) {
        IMenuBean bean = row(tag, title);
        bean.setSubTitle(subTitle);
        bean.setClick("1");
        return bean;
    }

    /**
     * The alarm switch; while it is on, the do-not-disturb schedule row and the phone and SMS
     * reminders the cloud offers.
     */
    @Override
    public List<MenuBean> getAlarmSwitchList() {
        List<IMenuBean> rows = new ArrayList<>();
        rows.add(switchRow("TAG_ALARM", R.string.thing_message_alarm_push, PushType.PUSH_ALARM));
        if (isChecked(PushType.PUSH_ALARM)) {
            rows.add(arrowRow("TAG_ALARM_DND", R.string.thing_message_alarm_dnd_title,
                    mContext.getString(R.string.thing_message_alarm_dnd_schedule_none)));
            if (offeredReminders.contains(PushType.PUSH_ALARM_PHONE)) {
                rows.add(arrowRow("TAG_ALARM_PHONE", R.string.thing_message_alarm_phone, ""));
            }
            if (offeredReminders.contains(PushType.PUSH_ALARM_SMS)) {
                rows.add(arrowRow("TAG_ALARM_MESSAGE", R.string.thing_message_alarm_sms, ""));
            }
        }
        return MenuUtils.IMenuBeansChangeToMenuBeen(rows);
    }

    /** The system alarm sound row, showing whether it is on. */
    @Override
    public List<MenuBean> getSystemSwitchList() {
        List<IMenuBean> rows = new ArrayList<>();
        rows.add(arrowRow("TAG_ALARM_SYSTEM", R.string.thing_message_alarm_system, mContext.getString(
                isChecked(PushType.PUSH_ALARM_SYSTEM) ? R.string.thing_message_switch_on : R.string.thing_message_switch_off)));
        return MenuUtils.IMenuBeansChangeToMenuBeen(rows);
    }

    /** The home and bulletin switches, then the row to the more push settings. */
    @Override
    public List<MenuBean> getNotifySwitchList() {
        List<IMenuBean> rows = new ArrayList<>();
        rows.add(switchRow("TAG_FAMILY", R.string.thing_message_family_push, PushType.PUSH_FAMILY));
        rows.add(switchRow("TAG_NOTIFY", R.string.thing_message_notify_push, PushType.PUSH_NOTIFY));
        rows.add(arrowRow("TAG_MORE", R.string.thing_message_more_push_setting_title, ""));
        return MenuUtils.IMenuBeansChangeToMenuBeen(rows);
    }

    @Override
    public void onDestroy() {
    }
}
