package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartChangeDeviceNameActivity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartInfoDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rename the speaker: the smart home page's information tab shows the speaker; its detail link opens the
 * device page (/view/smartHomeDetail), whose name row opens the rename page (/view/smartHomeChangeName); the new
 * name saved reaches the speaker cloud, and the device page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartSpeakerRenameTest {

    private static final String PHONE = "13800000025";
    private static final String SPEAKER = "speaker.0025";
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
    public void theNewNameReachesTheSpeakerCloud() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login(PHONE));
        SpeakerScreens.openSmartHome(host, PHONE, SPEAKER, "客厅音箱");

        SpeakerScreens.tab(host, 4);
        host.run(5000, h -> h.tap("link_s"));
        host.run(5000, h -> h.current instanceof SmartInfoDetailActivity);
        SmartInfoDetailActivity detail = (SmartInfoDetailActivity) host.current;
        TextView name = detail.findViewById(R.id.name_text);
        assertEquals("客厅音箱", name.getText().toString());

        assertTrue(host.tap("name_layout"));
        host.run(5000, h -> h.current instanceof SmartChangeDeviceNameActivity);
        assertTrue(host.type("name_input", "书房音箱"));
        assertTrue(host.tap("save_text"));
        host.run(30000, h -> h.current == detail && "书房音箱".equals(name.getText().toString()));
        assertEquals("书房音箱", SpeakerScreens.speaker(SPEAKER).getString("alias"));
        assertEquals("书房音箱", name.getText().toString());
    }
}
