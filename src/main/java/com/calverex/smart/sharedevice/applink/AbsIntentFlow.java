/*
 * Base for intent-driven logic flows that keeps the triggering Intent and the hosting Activity in
 * public fields for subclasses.
 */
package com.calverex.smart.sharedevice.applink;

import android.app.Activity;
import android.content.Intent;

/**
 * executes for intent data
 *
 */
public abstract class AbsIntentFlow implements ILogicFlow<Intent> {

    public Intent mIntent;

    public Activity mActivity;

    public AbsIntentFlow(Intent intent, Activity activity){
        mIntent = intent;
        mActivity = activity;
    }

}
