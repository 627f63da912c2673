package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.ProgramHost;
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
 * A camera's SD card playback (route camera_playback_panel as the program opens it): the
 * camera is reached over P2P, the day's first piece plays, this month's days with recordings and the
 * day's pieces from the card show, and a piece tapped plays from its start. The camera records for
 * events (motion, person) and offers the event filter: with person unticked, only the
 * motion piece is left and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSdPlaybackTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    /** Noon today (the camera keeps the phone's time zone), in seconds. */
    private static final int NOON = (int) (com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Door camera',"
                + "productId:'p1',isOnline:true,dps:{'110':1,'231':'[{\"eventId\":1,\"desc\":\"Motion\"},{\"eventId\":2,\"desc\":\"Person\"}]'},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'},"
                + "{id:'231',code:'recoding_event_list',type:'obj',mode:'ro'}]\"}}]}");
        CameraSdCards.record("cam1", NOON - 600, NOON - 300, 2);
        CameraSdCards.record("cam1", NOON - 3600, NOON - 3000, 1);
        CameraSdCards.record("cam1", NOON - 45 * 86400, NOON - 45 * 86400 + 600);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraSdCards.clear();
        host.stopServers();
    }

    @Test
    public void theCardsDaysAndPiecesShowAndTheTappedPiecePlays() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        UrlRouterUtils.gotoCameraPlaybackActivity(host.current, "cam1");
        String secondPiece = time(NOON - 600) + " - " + time(NOON - 300);
        String today = new SimpleDateFormat("MM.dd").format(new Date(NOON * 1000L));
        host.run(30000, h -> h.texts().contains(secondPiece) && h.texts().contains(today));
        assertEquals("CameraPlayBackPanelActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains(time(NOON - 3600) + " - " + time(NOON - 3000)));
        assertArrayEquals(new int[]{NOON - 3600, NOON - 3000, NOON - 3600}, CameraSdCards.plays("cam1").get(0));

        piece(secondPiece).performClick();
        host.run(30000, h -> lastPlay()[0] == NOON - 600);
        assertArrayEquals(new int[]{NOON - 600, NOON - 300, NOON - 600}, lastPlay());

        assertTrue(host.tap("tv_playback_event_filter"));
        host.run(3000, h -> h.texts().contains("Person"));
        assertTrue(host.tapText("Person"));
        assertTrue(host.tapText("Confirm"));
        host.run(30000, h -> !h.texts().contains(secondPiece) && lastPlay()[0] == NOON - 3600);
        assertTrue(host.texts().toString(), host.texts().contains(time(NOON - 3600) + " - " + time(NOON - 3000)));
        assertArrayEquals(new int[]{NOON - 3600, NOON - 3000, NOON - 3600}, lastPlay());
    }

    private static int[] lastPlay() {
        List<int[]> plays = CameraSdCards.plays("cam1");
        return plays.get(plays.size() - 1);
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
