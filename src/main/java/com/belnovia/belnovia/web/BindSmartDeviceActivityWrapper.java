package com.belnovia.belnovia.web;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The smart-device binding flow as one screen a web page can name: a page that asks for it
 * (jumpToActivity with wrap=2) lands here, which opens the add-smart-device page with the same
 * extras and steps out of the back stack.
 */
public class BindSmartDeviceActivityWrapper extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/view/addSmartHome").with(getIntent().getExtras()).navigation(this);
        finish();
    }
}
