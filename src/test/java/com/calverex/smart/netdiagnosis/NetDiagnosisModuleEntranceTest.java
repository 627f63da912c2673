package com.calverex.smart.netdiagnosis;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.R;
import com.calverex.netdiagnosis.NetDiagnosisConfig;
import com.calverex.netdiagnosis.model.DomainPort;
import com.calverex.netdiagnosis.ui.NetDiagnosisActivity;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetDiagnosisModuleEntranceTest {

    @After
    public void reset() {
        System.clearProperty(ThingSmartNetWork.PROPERTY_CLOUD_URL);
        NetDiagnosisConfig.urls = new DomainPort[0];
    }

    /** The entrance checks the configured cloud: its MQTT broker port and its API host, then opens the diagnosis. */
    @Test
    public void entranceDiagnosesTheConfiguredCloud() {
        MicroContext.init(ApplicationProvider.getApplicationContext());
        System.setProperty(ThingSmartNetWork.PROPERTY_CLOUD_URL, "http://127.0.0.1:18080");
        NetDiagnosisModuleEntrance screen = Robolectric.buildActivity(NetDiagnosisModuleEntrance.class).setup().get();

        DomainPort[] urls = NetDiagnosisConfig.urls;
        assertEquals(2, urls.length);
        assertEquals("MQTT Domain0:8883", urls[0].getContent());
        assertEquals("127.0.0.1", urls[0].getDomain());
        assertEquals("API Domain:80", urls[1].getContent());

        screen.findViewById(R.id.netDiagnosisEntrance).performClick();
        assertEquals(NetDiagnosisActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
