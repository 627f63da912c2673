package com.belnovia.belnovia.push;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class XiaoMiMessageReceiverTest {

    private static Intent registerResult(long resultCode, String regId) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand("register");
        message.setResultCode(resultCode);
        message.setCommandArguments(Collections.singletonList(regId));
        return new Intent().putExtra(PushMessageReceiver.KEY_MESSAGE, message);
    }

    @Test
    public void registerResultKeepsTheRegIdOnlyWhenItSucceeded() {
        Context context = ApplicationProvider.getApplicationContext();
        XiaoMiMessageReceiver.MI_REG_ID = "";
        new XiaoMiMessageReceiver().onReceive(context, registerResult(70000001L, "failed-id"));
        assertEquals("", XiaoMiMessageReceiver.MI_REG_ID);
        new XiaoMiMessageReceiver().onReceive(context, registerResult(0L, "reg-123"));
        assertEquals("reg-123", XiaoMiMessageReceiver.MI_REG_ID);
    }
}
