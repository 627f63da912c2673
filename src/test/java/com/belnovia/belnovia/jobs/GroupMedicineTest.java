package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.groupmedicine.GroupMedicineActivity;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.AppH5Activity;
import com.alibaba.fastjson.JSONObject;
import com.quaretor.hk.member.sdk.R;
import com.quaretor.hk.member.sdk.constants.Constants;
import com.quaretor.hk.member.sdk.model.TrtcConfigResModel;
import com.quaretor.hk.member.sdk.view.UmpTrtcVideoActivity;
import com.quaretor.hk.member.server.MemberServiceStandIn;
import com.syverio.jsbridge.BridgeWebView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Group medicine: a shop web page's toGroupMedicine call signs the user in to the member service under
 * the page's name for the user and opens the group inquiry page (/view/groupMedicine, the member SDK's web page
 * UmpWebActivity); that page reads the member account through its bridge, and its video call starts the video
 * inquiry page (UmpTrtcVideoActivity) for the room it names; there the doctor's card shows, the user follows the
 * doctor and ends the call.
 */
@RunWith(RobolectricTestRunner.class)
// The TRTC engine's native calls do nothing here (its library exists for devices only).
@Config(instrumentedPackages = {"com.tencent.liteav", "com.tencent.trtc", "com.tencent.rtmp"})
public class GroupMedicineTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    private static final MemberServiceStandIn members = new MemberServiceStandIn();

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        members.start();
        // the member SDK's setting for its service, pointed at this machine
        Constants.API_BASE_URL = members.url();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        members.stop();
        host.stopServers();
    }

    /** What the member page's script does: calls a native handler through the bridge's native object. */
    private static void memberPageCalls(WebView webView, String handler, String data) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("NativeBridge");
        Method send = bridge.getClass().getDeclaredMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data, "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMemberPageKnowsTheUserAndOpensTheVideoInquiry() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.startToMain(new boolean[1]);
        String page = "https://shop.example/health/inquiry";
        ActivityJumpProxy.startActivityByUrl(host.current, page, "service");
        host.run(2000, h -> h.current instanceof AppH5Activity);
        BridgeWebView shopPage = ((AppH5Activity) host.current).webView;
        shadowOf(shopPage).getWebViewClient().onPageFinished(shopPage, page);
        WebBridgeTest.pageCalls(shopPage, "{\"handlerName\":\"toGroupMedicine\",\"data\":\"张三13800000031\"}");

        host.run(30000, h -> h.current instanceof GroupMedicineActivity);
        assertEquals("M1", members.members.get("GHRQ:张三13800000031").getString("userId"));
        WebView memberPage = ((GroupMedicineActivity) host.current).webView;
        memberPageCalls(memberPage, "getUserData", "");
        String answer = shadowOf(memberPage).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("nativeCallJs") && answer.contains("M1") && answer.contains("张三13800000031"));

        memberPageCalls(memberPage, "startTRTCChat", "{\"success\":true,\"data\":{\"roomId\":1001,\"sdkappid\":1400000001,"
                + "\"diagnosisId\":\"D1\",\"doctorId\":\"DR1\",\"users\":[{\"userId\":\"M1\",\"userToken\":\"sig\"}]}}");
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(UmpTrtcVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(1001, ((TrtcConfigResModel) video.getSerializableExtra("trtcConfig")).getRoomId());

        JSONObject doctor = new JSONObject();
        doctor.put("id", "DR1");
        doctor.put("name", "李明");
        doctor.put("jobTitle", "ATTENDING");
        doctor.put("practiceYear", 12);
        doctor.put("description", "擅长呼吸科常见病");
        members.doctors.put("DR1", doctor);
        host.launch(video);
        // 医生详情 opens the doctor's card once the page has it from the service.
        host.run(30000, h -> h.tapText("医生详情") && shadowOf(app).getLatestPopupWindow() != null);
        View card = shadowOf(app).getLatestPopupWindow().getContentView();
        host.run(3000, h -> ProgramHost.findText(card, "李明") != null);
        assertTrue(ProgramHost.findText(card, "李明") != null && ProgramHost.findText(card, "主治医师") != null);
        card.findViewById(R.id.ll_collect).performClick();
        // The card reloads from the service: followed, its follow button turns white on the followed colour.
        host.run(30000, h -> ((TextView) card.findViewById(R.id.tv_collect)).getCurrentTextColor() == Color.WHITE);
        assertTrue(members.favorites.get("M1").contains("DR1"));
        // The doctor comes, turns the camera on and off, and an assistant joins: the doctor's coming is recorded once.
        UmpTrtcVideoActivity call = (UmpTrtcVideoActivity) host.current;
        call.onUserEnter("DR1");
        host.run(3000, h -> members.roomRecords.getOrDefault("D1", new ArrayList<>()).contains("2"));
        call.onUserVideoAvailable("DR1", true);
        call.onUserVideoAvailable("DR1", false);
        call.onUserEnter("AS1");
        host.run(3000, h -> Collections.frequency(members.roomRecords.get("D1"), "2") > 1);
        assertEquals(members.roomRecords.get("D1").toString(), 1, Collections.frequency(members.roomRecords.get("D1"), "2"));
        assertTrue(host.tap("exitIV"));
        host.run(3000, h -> ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        assertTrue(ProgramHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick());
        host.run(30000, h -> h.current instanceof GroupMedicineActivity);
        assertEquals(false, members.endedCalls.get("D1").getBooleanValue("isPassive"));
    }
}
