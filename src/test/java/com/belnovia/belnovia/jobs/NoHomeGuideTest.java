package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.AbsFamilyBusinessService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A new account without a home: when the smart-home side asks the family service for its current
 * home and the cloud holds none, the family bundle leads the user to the home creation guide; the home made
 * there from the home form (its name, the rooms chosen) is what the cloud holds, the guide closes for the device
 * list, and that home becomes the smart home's current one.
 */
@RunWith(RobolectricTestRunner.class)
public class NoHomeGuideTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putRecommendRooms("Living room", "Bedroom");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void newAccountIsLedToMakeItsFirstHome() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000231"));

        // the smart home's start (its home tab, in the app shell): the family bundle runs, the current home is asked for
        MicroContext.findServiceByInterface(AbsFamilyBusinessService.class.getName());
        AbsFamilyService family = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        family.requestCurrentFamilyInfo((id, name) -> { }, true);
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("FamilyCreationGuideActivity"));
        assertEquals("FamilyCreationGuideActivity", host.current.getClass().getSimpleName());

        assertTrue(host.tap("family_guide_create_button"));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("AddFamilyActivity") && h.texts().contains("Bedroom"));
        ProgramHost.findView(host.current.getWindow().getDecorView(), EditText.class).setText("Sun flat");
        View livingRoom = findText(host.current.getWindow().getDecorView(), "Living room");
        assertTrue("the recommended room", livingRoom != null);
        ((View) livingRoom.getParent()).findViewById(com.belnovia.belnovia.R.id.iv_check).performClick();
        host.current.findViewById(com.belnovia.belnovia.R.id.action_save).performClick();
        host.run(30000, h -> !h.cloud().homes().isEmpty()
                && h.current.getClass().getSimpleName().equals("SmartDeviceHomeActivity"));

        JSONObject home = host.cloud().homes().iterator().next();
        assertEquals("Sun flat", home.getString("name"));
        String rooms = home.getJSONArray("rooms").toString();
        assertTrue(rooms, rooms.contains("Bedroom") && !rooms.contains("Living room"));
        // the guide's home made, the device list (route devList) opens
        assertEquals("SmartDeviceHomeActivity", host.current.getClass().getSimpleName());

        long[] current = {0};
        family.requestCurrentFamilyInfo((id, name) -> current[0] = id, true);
        host.run(30000, h -> current[0] != 0);
        assertEquals(home.getLongValue("homeId"), current[0]);
    }
}
