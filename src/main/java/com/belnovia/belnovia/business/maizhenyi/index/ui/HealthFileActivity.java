package com.belnovia.belnovia.business.maizhenyi.index.ui;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * The user's health file: the health records page of the web app. KEY_FROM_JUMP tells where it was
 * opened from (HEALTH_CHECK_FROM_JUMP: after a pulse check).
 */
@Route(path = RouterAddress.APP_HEALTHFILE)
public class HealthFileActivity extends Activity {
    public static final String KEY_FROM_JUMP = "key_from_jump";
    public static final int HEALTH_CHECK_FROM_JUMP = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebActivityJumpProxy.jump(this, H5Path.healthRecordsUrl);
        finish();
    }
}
