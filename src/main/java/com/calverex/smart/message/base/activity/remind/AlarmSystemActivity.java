package com.calverex.smart.message.base.activity.remind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calverex.smart.message.R;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * The system alarm sound page, opened from the push settings' system alarm row and from a device's
 * notice settings (type "system").
 */
public class AlarmSystemActivity extends BaseActivity {

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AlarmSystemActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_alarm_phone_sms);
        initToolbar();
        setTitle(R.string.thing_message_alarm_system);
        setDisplayHomeAsUpEnabled();
    }
}
