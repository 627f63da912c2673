package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A schedule's repeat days: a new automation's schedule condition (TimerActivity) opens its
 * repeat row's day list (the scene module's TimerOptionActivity); Monday and Friday ticked there come back
 * to the schedule, and the automation saved holds the schedule with those days.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneScheduleRepeatTest {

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
    public void theDaysPickedAreTheSchedulesDays() throws Exception {
        host.startToMain(new boolean[1]);
        SceneScreens.currentHome(host, "{homeId:1,name:'Flat',role:2,rooms:[],groupList:[],"
                + "deviceList:[{devId:'lamp1',name:'Hall lamp',isOnline:true,dps:{'1':false}}]}");
        SceneScreens.newAutomationCondition(host);
        assertTrue(SceneScreens.tapText(str("timer")));
        host.run(5000, h -> h.current.getClass().getSimpleName().equals("TimerActivity"));

        assertTrue(host.tap("cell_loop"));
        host.run(3000, h -> h.current.getClass().getName().equals("com.calverex.smart.scene.condition.timer.TimerOptionActivity")
                && h.texts().contains(str("monday")));
        assertTrue(SceneScreens.tapText(str("monday")));
        assertTrue(SceneScreens.tapText(str("friday")));
        host.current.onBackPressed();
        host.run(3000, h -> h.current.getClass().getSimpleName().equals("TimerActivity"));
        assertTrue(SceneScreens.tapText(str("next")));
        host.run(30000, h -> h.current.getClass().getSimpleName().equals("SceneDetailActivity") && h.texts().contains(str("timer")));

        SceneScreens.saveAs(host, "Weekday light");
        JSONObject condition = host.cloud().findScenes(1).getJSONObject(0).getJSONArray("conditions").getJSONObject(0);
        assertEquals("0100010", condition.getJSONArray("expr").getJSONObject(0).getString("loops"));
    }

    private static String str(String name) {
        return SceneScreens.str(host.current, name);
    }
}
