package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static com.belnovia.belnovia.ProgramHost.findText;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.wisdomkitchen.home.ui.SmartDeviceHomeActivity;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a kitchen device: the smart kitchen home's add menu opens the device kinds
 * (/view/rangeHoodSelectList) by brand; a brand's tab shows its kinds only. With location allowed, the
 * smart kitchen home shows the located city and asks the weather for the fix, and the device kinds page
 * asks the shop for the site at the fix. The water purifier's kind opens its bind page for a purifier.
 */
@RunWith(RobolectricTestRunner.class)
public class RangeHoodSelectListTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    /** Requests the shop has had whose path and body hold this. */
    static long asked(String request) {
        return host.shop().requestLog.stream().filter(r -> r.contains(request)).count();
    }

    @Test
    public void theAddMenuOpensTheDeviceKindsByBrand() throws Exception {
        ProgramHost.locate(30.2741, 120.1551, "浙江省", "杭州市", "上城区");
        host.startToMain(new boolean[1]);
        ARouter.getInstance().build("/view/smartHouse").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartDeviceHomeActivity
                && findText(h.current.getWindow().getDecorView(), "我的厨房") != null);
        assertNotNull("the located city", findText(host.current.getWindow().getDecorView(), "杭州市"));
        host.run(30000, h -> asked("currentWeather {\"lat\":\"30.2741\",\"lon\":\"120.1551\"") > 0);
        assertTrue("the weather at the fix", asked("currentWeather {\"lat\":\"30.2741\",\"lon\":\"120.1551\"") > 0);
        long sites = asked("getSiteByLoca {\"latitude\":\"30.2741\"");
        assertTrue("the owner's add menu", host.tap("iv_add_menu_button_img"));
        SmartDeviceHomeActivity home = (SmartDeviceHomeActivity) host.current;
        home.scenePopup.getContentView().findViewById(com.belnovia.belnovia.R.id.tv_add_device).performClick();
        host.run(10000, h -> h.current.getClass().getSimpleName().equals("RangeHoodSelectListActivity"));
        assertEquals("RangeHoodSelectListActivity", host.current.getClass().getSimpleName());
        host.run(30000, h -> asked("getSiteByLoca {\"latitude\":\"30.2741\"") > sites);
        assertTrue("the site at the fix", asked("getSiteByLoca {\"latitude\":\"30.2741\"") > sites);
        View screen = host.current.getWindow().getDecorView();
        assertNotNull(findText(screen, "智能油烟机"));
        assertNotNull(findText(screen, "智能热水器"));
        assertNull(findText(screen, "可燃气体报警器"));
        assertTrue(host.tap("cv_range_hood_tab_heiman"));
        host.run(500, h -> false);
        assertNotNull(findText(screen, "可燃气体报警器"));
        assertNull(findText(screen, "智能油烟机"));

        // the water purifier binds as a purifier (equipment type 77)
        assertTrue(host.tap("cv_range_hood_tab_zijing"));
        host.run(500, h -> false);
        assertTrue(GoodsScreens.tapText(host, "净饮一体机"));
        host.run(5000, h -> h.current instanceof FlutterBoostActivity);
        assertEquals("/angelBind", ((FlutterBoostActivity) host.current).getUrl());
        assertEquals("77", ((FlutterBoostActivity) host.current).getUrlParams().get("_equType"));
    }
}
