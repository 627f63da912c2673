package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.CameraConfigs;
import com.calverex.smart.android.camera.sdk.CameraSdCards;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A two-lens camera's SD card playback (route camera_playback_panel as the program opens
 * it): the camera's configuration says its picture comes split, so its lenses are fetched and the
 * binocular page opens; each lens is reached over P2P and plays the day's first piece, this month's
 * days and the day's pieces show, and a piece tapped plays from its start on both lenses.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBinocularPlaybackTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    /** Noon today (the camera keeps the phone's time zone), in seconds. */
    private static final int NOON = (int) (com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600);
    private static final String[] LENSES = {"bino1_a", "bino1_b"};

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        String product = "productId:'p1',isOnline:true,dps:{'110':1},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'}]\"}";
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'bino1',name:'Garden camera'," + product + "},"
                + "{devId:'bino1_a',name:'Garden camera left',parentDevId:'bino1'," + product + "},"
                + "{devId:'bino1_b',name:'Garden camera right',parentDevId:'bino1'," + product + "}]}");
        CameraConfigs.put("bino1", true, "{\"maxScaleFactor\":2}");
        for (String lens : LENSES) {
            CameraSdCards.record(lens, NOON - 3600, NOON - 3000);
            CameraSdCards.record(lens, NOON - 600, NOON - 300);
        }
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraSdCards.clear();
        CameraConfigs.clear();
        host.stopServers();
    }

    @Test
    public void bothLensesPlayTheCardsPiecesAndTheTappedOne() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(30000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraPlaybackActivity(host.current, "bino1");
        String firstPiece = time(NOON - 3600) + " - " + time(NOON - 3000);
        String secondPiece = time(NOON - 600) + " - " + time(NOON - 300);
        String today = new SimpleDateFormat("MM.dd").format(new Date(NOON * 1000L));
        host.run(30000, h -> h.texts().contains(secondPiece) && h.texts().contains(today));
        assertEquals("BinocularCamPlayBackPanelActivity", host.current.getClass().getSimpleName());
        assertTrue("pieces shown: " + host.texts(), host.texts().contains(firstPiece));
        host.run(30000, h -> !CameraSdCards.plays(LENSES[0]).isEmpty() && !CameraSdCards.plays(LENSES[1]).isEmpty());
        for (String lens : LENSES) {
            assertTrue("no play asked of " + lens, !CameraSdCards.plays(lens).isEmpty());
        }

        piece(secondPiece).performClick();
        host.run(30000, h -> lastPlay(LENSES[0])[0] == NOON - 600 && lastPlay(LENSES[1])[0] == NOON - 600);
        for (String lens : LENSES) {
            assertArrayEquals("the tapped piece on " + lens, new int[]{NOON - 600, NOON - 300, NOON - 600}, lastPlay(lens));
        }
    }

    private static int[] lastPlay(String lens) {
        List<int[]> plays = CameraSdCards.plays(lens);
        return plays.isEmpty() ? new int[3] : plays.get(plays.size() - 1);
    }

    private static String time(int seconds) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000L));
    }

    private static View piece(String text) {
        RecyclerView list = host.current.findViewById(host.current.getResources()
                .getIdentifier("rv_playback_pieces", "id", host.current.getPackageName()));
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (text.equals(String.valueOf(((TextView) item).getText()))) return item;
        }
        throw new AssertionError("no piece " + text);
    }
}
