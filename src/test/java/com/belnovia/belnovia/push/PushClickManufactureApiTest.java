package com.belnovia.belnovia.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushClickManufactureApiTest {

    /** A vendor push whose message names no link opens the launch page. */
    @Test
    public void aPushWithoutALinkOpensTheLaunchPage() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).clearNextStartedActivities();
        new PushClickManufactureApi().onPushClick(app, "{\"body\":{\"custom\":\"{\\\"title\\\":\\\"Hi\\\"}\"}}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belnovia.belnovia.business.launch.ui.LaunchActivity", opened.getComponent().getClassName());
    }
}
