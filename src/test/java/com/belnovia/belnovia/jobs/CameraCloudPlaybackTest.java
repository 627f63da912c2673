package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.R;
import com.calverex.smart.android.camera.sdk.CameraCloudStorage;
import com.calverex.smart.camera.base.utils.UrlRouterUtils;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A camera's cloud playback, the cloud page opened by the program's route camera_cloud_panel,
 * which CameraPanelApp answers (as the message videos' cloud link asks for it): a camera without cloud
 * storage shows that it is not activated and plays nothing; once its storage is bought the page shows
 * the days with cloud recordings and the day's event ranges, plays the day's first piece, and a tapped
 * range plays.
 * (A phone's screen: the page's video takes a 16:9 frame and its controls, the lists come under it.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CameraCloudPlaybackTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    /** Noon today in the phone's time zone (the cameras keep it), in seconds. */
    private static final int NOON = (int) (com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'cam1',name:'Door camera',productId:'p1',isOnline:true,category:'sp'}]}");
        CameraCloudStorage.upload("cam1", NOON - 7200, NOON - 7000, "Motion");
        CameraCloudStorage.upload("cam1", NOON - 600, NOON - 480, "Person");
        CameraCloudStorage.upload("cam1", NOON - 86400, NOON - 86400 + 300, "Motion");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraCloudStorage.clear();
        host.stopServers();
    }

    @Test
    public void unpaidShowsNotActivatedThenTheBoughtDaysAndRangesShowAndTheTappedRangePlays() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        String notActivated = host.current.getString(R.string.ipc_cloudstorage_status_off);
        UrlRouterUtils.gotoCameraCloudStorageActivity(host.current, "cam1", 0, true);
        host.run(30000, h -> h.texts().contains(notActivated));
        assertEquals("CameraCloudActivity", host.current.getClass().getSimpleName());
        assertTrue(host.texts().toString(), host.texts().contains(notActivated));
        assertTrue(CameraCloudStorage.plays("cam1").isEmpty());
        host.current.finish();

        CameraCloudStorage.buy("cam1");
        UrlRouterUtils.gotoCameraCloudStorageActivity(host.current, "cam1", 0, true);
        String today = new SimpleDateFormat("MM.dd").format(new Date(NOON * 1000L));
        host.run(30000, h -> h.texts().contains("Person") && h.texts().contains(today));
        assertEquals("CameraCloudActivity", host.current.getClass().getSimpleName());
        List<String> texts = host.texts();
        assertTrue(texts.toString(), !texts.contains(notActivated));
        assertTrue(texts.toString(), texts.contains(CameraTimeUtil.timeHMSFormat((NOON - 600) * 1000L, "cam1")));
        assertArrayEquals(new int[]{NOON - 7200, NOON - 7000}, CameraCloudStorage.plays("cam1").get(0));

        assertTrue(host.tapText("Person"));
        host.run(30000, h -> lastPlay()[0] == NOON - 600);
        assertEquals(NOON - 600, lastPlay()[0]);

        // Opened on an event position the day's ranges don't reach: the day's first piece plays.
        host.current.finish();
        int plays = CameraCloudStorage.plays("cam1").size();
        UrlRouterUtils.gotoCameraCloudStorageActivity(host.current, "cam1", 5, true);
        host.run(30000, h -> CameraCloudStorage.plays("cam1").size() > plays);
        assertTrue("something plays", CameraCloudStorage.plays("cam1").size() > plays);
        assertArrayEquals(new int[]{NOON - 7200, NOON - 7000}, lastPlay());
    }

    private static int[] lastPlay() {
        List<int[]> plays = CameraCloudStorage.plays("cam1");
        return plays.get(plays.size() - 1);
    }
}
