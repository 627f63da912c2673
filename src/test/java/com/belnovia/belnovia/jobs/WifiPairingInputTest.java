package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.activator.input.wifi.ActivatorInputWifiManager;
import com.calverex.smart.activator.input.wifi.bean.InputWifiParams;
import com.calverex.smart.activator.input.wifi.inter.InputWifiClickTypeEnum;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wi-Fi pairing input: the pairing flow's Wi-Fi input page, opened as the activator
 * list opens it (ActivatorInputWifiManager.launchInputWifi), takes the network name and password a
 * user types and hands them back to the flow when the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiPairingInputTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theTypedNetworkReachesThePairingFlow() throws Exception {
        host.startToMain(new boolean[1]);
        // The user has let the app use the location, which the phone asks for before it shows Wi-Fi names.
        org.robolectric.Shadows.shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] got = new String[3];
        ActivatorInputWifiManager.INSTANCE.launchInputWifi(host.current, new InputWifiParams(),
                (ssid, password, clickType) -> {
                    got[0] = ssid;
                    got[1] = password;
                    got[2] = clickType.name();
                });
        host.run(2000, h -> h.showsFragment("InputWifiHomeFragment"));
        assertTrue(host.showsFragment("InputWifiHomeFragment"));

        int ssidId = host.current.getResources().getIdentifier("etSSID", "id", host.current.getPackageName());
        int pwdId = host.current.getResources().getIdentifier("etPassword", "id", host.current.getPackageName());
        ((EditText) host.current.findViewById(ssidId)).setText("HomeNet");
        ((EditText) host.current.findViewById(pwdId)).setText("secret123");
        host.run(200, h -> false);
        assertTrue(host.tap("tvConfirm"));
        host.run(2000, h -> got[2] != null);
        assertEquals("HomeNet", got[0]);
        assertEquals("secret123", got[1]);
        assertEquals(InputWifiClickTypeEnum.CONFIRM.name(), got[2]);
    }
}
