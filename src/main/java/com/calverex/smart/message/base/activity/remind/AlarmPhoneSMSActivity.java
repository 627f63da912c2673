package com.calverex.smart.message.base.activity.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calverex.smart.message.R;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The phone-call or SMS alarm reminder page, opened from the push settings or a device's notice
 * settings with the kind of reminder (TAG_ALARM_PHONE or TAG_ALARM_MESSAGE) and whether the
 * entry to the reminder service is hidden.
 */
public class AlarmPhoneSMSActivity extends BaseActivity {
    public static final String TAG_ALARM_PHONE = "TAG_ALARM_PHONE";
    public static final String TAG_ALARM_MESSAGE = "TAG_ALARM_MESSAGE";
    private static final String EXTRA_ALERT_TYPE = "alertType";
    private static final String EXTRA_HIDE_ENTRY = "hideEntry";

    public static void launch(Activity activity, String alertType) {
        launch(activity, alertType, false);
    }

    public static void launch(Activity activity, String alertType, boolean hideEntry) {
        Intent intent = new Intent(activity, AlarmPhoneSMSActivity.class);
        intent.putExtra(EXTRA_ALERT_TYPE, alertType);
        intent.putExtra(EXTRA_HIDE_ENTRY, hideEntry);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_alarm_phone_sms);
        initToolbar();
        setTitle(TAG_ALARM_MESSAGE.equals(getIntent().getStringExtra(EXTRA_ALERT_TYPE))
                ? R.string.thing_message_alarm_sms : R.string.thing_message_alarm_phone);
        setDisplayHomeAsUpEnabled(new ViewClickDispatcher(this, 0));
    }

    /** The title bar's back button: the page closes. */
    public static void onViewClicked(AlarmPhoneSMSActivity activity, View view) {
        activity.finish();
    }
}
