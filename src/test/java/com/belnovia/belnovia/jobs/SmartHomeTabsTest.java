package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.databinding.ActivitySmartHomeBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Smart home (/view/smartHome): the smart speaker's page opens for a device with its five bottom tabs
 * (chat, find, skills, house, information); tapping each tab shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTabsTest {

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
    public void theFiveTabsShowTheirPages() throws Exception {
        host.startToMain(new boolean[1]);
        assertTrue("logged in", host.login("13800000001"));

        // The system binds the page's music service: the service started and its binder handed to the page.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.content.Intent music = new android.content.Intent(app, SmartMusicService.class);
        SmartMusicService service = org.robolectric.Robolectric.buildService(SmartMusicService.class, music).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music,
                new android.content.ComponentName(app, SmartMusicService.class), service.onBind(music));
        ARouter.getInstance().build("/view/smartHome").withString("smart_current_device_id", "speaker-1").navigation(host.current);
        host.run(30000, h -> h.current instanceof SmartHomeActivity && h.texts().contains("信息"));
        SmartHomeActivity home = (SmartHomeActivity) host.current;
        for (String tab : new String[]{"对话", "发现", "技能", "家居", "信息"}) {
            assertTrue(tab + " in " + host.texts(), host.texts().contains(tab));
        }
        String[] pages = {"SmartChatFragment", "SmartFindFragment", "SmartSkillFragment", "SmartHouseFragment", "SmartInformationFragment"};
        for (int i = pages.length - 1; i >= 0; i--) {
            home.navigationController.itemLayout.items.get(i).performClick();
            host.run(1000, h -> false);
            assertEquals(i, ((ActivitySmartHomeBinding) home.binding).viewPager.getCurrentItem());
            Fragment shown = home.getSupportFragmentManager().getFragments().get(i);
            assertEquals(pages[i], shown.getClass().getSimpleName());
            assertTrue(pages[i], shown.isResumed() && shown.getView() != null);
        }
    }
}
