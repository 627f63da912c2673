package com.calverex.smart.sharedevice.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A received share code: taken only when given, and a code the cloud can't resolve closes the page with its message. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInvitationLogicFlowTest {

    @Test
    public void anUnresolvedCodeClosesThePageWithTheCloudsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(new DeviceInvitationLogicFlow(new Intent(), activity).isConsume());
        DeviceInvitationLogicFlow flow = new DeviceInvitationLogicFlow(new Intent().putExtra("code", "S404"), activity);
        assertTrue(flow.isConsume());

        flow.handleMessage(Message.obtain(null, 19, "no share link S404"));

        assertTrue(activity.isFinishing());
        assertEquals("no share link S404", ShadowToast.getTextOfLatestToast());
    }
}
