package com.calverex.smart.device.restart.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.netdiagnosis.NetDiagnosisConfig;
import com.calverex.netdiagnosis.model.DomainPort;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceRestartUtilsTest {

    @Test
    public void repeatTextUsesFixedLabelsThenDayNames() {
        Locale.setDefault(Locale.US);
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("Weekends", DeviceRestartUtils.INSTANCE.setRepeatShowTime(context, "1000001"));
        assertEquals("Once", DeviceRestartUtils.INSTANCE.setRepeatShowTime(context, "0000000"));
        assertEquals("Mon Wed", DeviceRestartUtils.INSTANCE.setRepeatShowTime(context, "0101000"));
    }

    @Test
    public void domainLabelFollowsAliasSetting() {
        DomainPort port = new DomainPort("a.example.org", "API Domain", 80);
        NetDiagnosisConfig.showAlias = false;
        assertEquals("a.example.org:80", port.getContent());
        NetDiagnosisConfig.showAlias = true;
        assertEquals("API Domain:80", port.getContent());
    }
}
