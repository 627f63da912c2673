package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home's firmware check behind the "Me" tab's settings icon (ToolbarSettingModel, OTACheckService's
 * checkHomeFirmwares): the admin's home holds a device that the cloud offers a new firmware, so the icon shows
 * its badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFirmwareBadgeTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:1,name:'Flat',role:2,admin:true,familyStatus:2,rooms:[],deviceList:[{devId:'plug1',"
                + "name:'Plug',productId:'p2',isOnline:true,otaUpgradeModes:[0],dps:{'1':false},"
                + "firmwares:[{type:0,currentVersion:'1.0.0',version:'1.1.0',desc:'Faster switching'}]}],groupList:[]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void settingsIconShowsTheHomesNewFirmware() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("signed in", host.signInToHome("ann", 1L));
        MicroContext.<AbsBizBundleFamilyService>findServiceByInterface(AbsBizBundleFamilyService.class.getName()).shiftCurrentFamily(1, "Flat");
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "home"));
        host.run(30000, h -> h.texts().contains("Me"));
        assertTrue(host.tapText("Me"));
        int badge = host.current.getResources().getIdentifier("badge_container_setting", "id", host.current.getPackageName());
        host.run(30000, h -> {
            View view = h.current.findViewById(badge);
            return view != null && ProgramHost.seen(view);
        });
        assertTrue(host.texts().toString(), ProgramHost.seen(host.current.findViewById(badge)));
    }
}
