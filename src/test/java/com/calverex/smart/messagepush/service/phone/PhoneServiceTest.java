package com.calverex.smart.messagepush.service.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.messagepush.impl.AppPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Incoming calls reach the push service only after they rang. */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceTest {

    @Test
    public void onlyCallsThatRangAreForwarded() {
        Application app = ApplicationProvider.getApplicationContext();
        com.calverex.smart.api.MicroContext.init(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        List<String> forwarded = new ArrayList<>();
        PhoneService.INSTANCE.setResultListener((message, appPackage, name) -> {
            if (appPackage == AppPackage.PHONE) forwarded.add(message + "|" + name);
        });
        PhoneService.INSTANCE.startService(app);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550123");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "5550123");

        assertEquals(2, forwarded.size());
        assertEquals(TelephonyManager.CALL_STATE_RINGING + "|", forwarded.get(0));
        assertEquals(TelephonyManager.CALL_STATE_IDLE + "|", forwarded.get(1));
    }
}
