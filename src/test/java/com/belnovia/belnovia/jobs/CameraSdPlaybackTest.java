package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LifecycleOwner;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.CameraSdCards;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.panelimpl.playback.presenter.PlayBackPanelPresenter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.panel.api.base.basemvp.IBasePresenter;
import com.calverex.smart.ipc.panel.api.playback.banner.CameraCloudBannerBean;
import com.calverex.smart.ipc.panel.api.playback.bean.CameraDevOnlineStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDateBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackDownLoadStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackRecordStatus;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayBackSupportEventBean;
import com.calverex.smart.ipc.panel.api.playback.bean.PlayVideoSpeed;
import com.calverex.smart.ipc.panel.api.playback.bean.VideoPlayStatus;
import com.calverex.smart.ipc.panel.api.playback.contract.IPlayBackView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * A camera's SD card playback (issue 13) as the playback presenter has it, in the program started
 * from its launcher: the camera is reached over P2P, the days of this month with recordings and the
 * day's pieces come from the card, the day's first piece plays, and a piece picked plays from the
 * time picked. (Its screen, CameraPlayBackPanelActivity, opened by CameraPanelApp's
 * camera_playback_panel route, waits with the cloud, doorbell-screen and binocular pages that app opens.)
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
                + "productId:'p1',isOnline:true,dps:{'110':1},"
                + "productBean:{id:'p1',schema:\"[{id:'110',code:'sd_status',type:'obj',mode:'ro'}]\"}}]}");
        CameraSdCards.record("cam1", NOON - 600, NOON - 300);
        CameraSdCards.record("cam1", NOON - 3600, NOON - 3000);
        CameraSdCards.record("cam1", NOON - 45 * 86400, NOON - 45 * 86400 + 600);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraSdCards.clear();
        host.stopServers();
    }

    @Test
    public void theCardsDaysAndPiecesComeAndThePickedPiecePlays() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Screen screen = new Screen();
        PlayBackPanelPresenter presenter = new PlayBackPanelPresenter("cam1");
        presenter.attachMV(screen, presenter.getModel(), (LifecycleOwner) host.current);
        presenter.onCreate();
        presenter.onResume();
        host.run(5000, h -> screen.playing != null);
        assertEquals(CameraDevOnlineStatus.ONLINE, screen.online);
        List<TimePieceBean> pieces = screen.playing.getTimePieceBeans();
        assertEquals(2, pieces.size());
        assertEquals(NOON - 3600, pieces.get(0).getStartTime());
        assertEquals(NOON - 300, pieces.get(1).getEndTime());
        assertArrayEquals(new int[]{NOON - 3600, NOON - 3000, NOON - 3600}, CameraSdCards.plays("cam1").get(0));

        Calendar today = Calendar.getInstance();
        presenter.getPlayBackCalendarDataFromMonth(true, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        host.run(5000, h -> screen.days != null);
        assertEquals(1, screen.days.size());
        assertEquals(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)), screen.days.get(0).getDay());

        TimePieceBean picked = pieces.get(1);
        picked.setPlayTime(NOON - 450);
        screen.playing = null;
        presenter.seekPlayVideo(picked);
        host.run(5000, h -> screen.playing != null);
        assertEquals(NOON - 600, screen.playing.getTimePieceBean().getStartTime());
        List<int[]> plays = CameraSdCards.plays("cam1");
        assertArrayEquals(new int[]{NOON - 600, NOON - 300, NOON - 450}, plays.get(plays.size() - 1));
        assertTrue(presenter.getPlayStatus() == VideoPlayStatus.PlayStatus.PLAY);
    }

    /** The playback screen as the presenter updates it. */
    private static final class Screen implements IPlayBackView {
        CameraDevOnlineStatus online;
        PlayBackBean playing;
        List<PlayBackDateBean> days;

        @Override public void onPlayVideoStatus(VideoPlayStatus status) {
            if (status.getStatus() == VideoPlayStatus.PlayStatus.PLAY && status.isSuccess()) playing = (PlayBackBean) status.getObject();
        }
        @Override public void onDeviceOnlineStatus(CameraDevOnlineStatus status) { online = status; }
        @Override public void onPlayBackDateList(List<PlayBackDateBean> dayList) { days = new ArrayList<>(dayList); }
        @Override public void onPlayBackCalendarDataFromMonth(Map<String, List<String>> monthDayMap) { }
        @Override public IBasePresenter initPresenter() { return null; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showToast(int resId) { }
        @Override public boolean isActivityFinishing() { return false; }
        @Override public void noShareControl() { }
        @Override public void onDevSleepStatus(boolean isSleep) { }
        @Override public void onWakeUpDev(boolean wakeUp) { }
        @Override public String onDeleteDataResult(boolean success) { return null; }
        @Override public void onSupportEventInfo(boolean success, ArrayList<PlayBackSupportEventBean> events) { }
        @Override public void onRecVideoFrameInfo(boolean showOsd, long timestamp) { }
        @Override public void onPlayBackSpeed(PlayVideoSpeed speed) { }
        @Override public void onMuteStatus(boolean success, boolean mute) { }
        @Override public void onRecordStatus(PlayBackRecordStatus status) { }
        @Override public void onSnapShootResult(boolean success, String path) { }
        @Override public void onDownLoadResult(PlayBackDownLoadStatus status) { }
        @Override public void onMaxScaleFactor(float maxScaleFactor) { }
        @Override public void onSdcardFormat(boolean success, String percent) { }
        @Override public void onSdcardFormatPercent(boolean success, int percent) { }
        @Override public void hasBuycloudStorage(boolean bought) { }
        @Override public void onBannerInfoFail(CameraCloudBannerBean bannerBean) { }
        @Override public void onBannerInfoSuccess(CameraCloudBannerBean bannerBean) { }
    }
}
