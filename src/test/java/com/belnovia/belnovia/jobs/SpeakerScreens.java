package com.belnovia.belnovia.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.usercenter.smart.home.service.SmartMusicService;
import com.belnovia.belnovia.business.usercenter.smart.home.ui.SmartHomeActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.iflytek.home.sdk.SpeakerCloud;

import org.robolectric.Robolectric;

/** The smart speaker jobs' way in: the user's speaker opened on the smart home page as the shop's link opens it. */
final class SpeakerScreens {

    private SpeakerScreens() {
    }

    /**
     * A speaker of this id bound to the logged-in user in the shop and known to the speaker cloud; the shop's smart
     * home link (belnovia://service/smartAuthCheck) signs the speaker account in and opens the smart home page,
     * which selects the speaker. The system binds the page's music service.
     */
    static SmartHomeActivity openSmartHome(ProgramHost host, String phone, String deviceId, String name) throws Exception {
        host.shop().boxes.addSpeaker("UC-" + deviceId, deviceId, name);
        host.shop().boxes.speakers.get("UC-" + deviceId).put("owner", phone);
        SpeakerCloud.INSTANCE.addSpeaker(deviceId, name);
        Application app = ApplicationProvider.getApplicationContext();
        Intent music = new Intent(app, SmartMusicService.class);
        SmartMusicService service = Robolectric.buildService(SmartMusicService.class, music).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(music, new ComponentName(app, SmartMusicService.class), service.onBind(music));
        ActivityJumpProxy.startActivityByUrl(host.current, "belnovia://service/smartAuthCheck", "");
        host.run(30000, h -> h.current instanceof SmartHomeActivity && ((SmartHomeActivity) h.current).selectedDevice != null);
        return (SmartHomeActivity) host.current;
    }

    /** Taps the smart home page's bottom tab at this index (0 chat, 1 find, 2 skills, 3 house, 4 information). */
    static void tab(ProgramHost host, int index) throws Exception {
        ((SmartHomeActivity) host.current).navigationController.itemLayout.items.get(index).performClick();
        host.run(1000, h -> false);
    }

    /** What the speaker of this id plays now in the speaker cloud. */
    static JSONObject speaker(String deviceId) {
        return SpeakerCloud.INSTANCE.speakers.get(deviceId);
    }
}
