/*
 * Mutable carrier for a pending navigation. triggerPage and url are plain strings, while
 * activityClass and data hold an Activity class and its string parameters. Every field starts
 * null, and each setter stores the reference it is given, so a LinkedHashMap passed to setData is
 * shared rather than copied and keeps its insertion order.
 */
package com.belnovia.belnovia.business.login;

import android.app.Activity;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.LinkedHashMap;

public class ActivityJumpEventBean implements INoProguard{
    private String triggerPage;

    public String getTriggerPage() {
        return triggerPage;
    }

    public void setTriggerPage(String triggerPage) {
        this.triggerPage = triggerPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    /**
     * The screen to open once logged in, and the parameters it takes; the web page forwards both.
     */
    private Class<? extends Activity> activityClass;
    private LinkedHashMap<String, String> data;

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public LinkedHashMap<String, String> getData() {
        return data;
    }

    public void setData(LinkedHashMap<String, String> data) {
        this.data = data;
    }
}
