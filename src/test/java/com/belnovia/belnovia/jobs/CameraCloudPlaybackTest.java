package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.android.camera.sdk.CameraCloudStorage;
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean;
import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean;
import com.calverex.smart.camera.panelimpl.cloud.DefaultICloudPaneMicroServiceImpl;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.panel.api.base.mircoservice.MicroServiceHelper;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter;
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDeleteStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudDownLoadStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudRecordStatus;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean;
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudVideoPlayStatus;
import com.calverex.smart.ipc.panel.api.cloud.service.AbsCloudPaneMicroService;
import com.calverex.smart.ipc.panel.api.cloud.service.ICloudPaneMicroService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A camera's cloud playback (issue 13) as the cloud page's presenter has it, in the program started
 * from its launcher, with the presenter and model the page takes from its micro service: a camera
 * whose cloud storage was bought shows the days with cloud recordings, opens the latest with its
 * pieces and its event ranges by hour, plays the day's first piece, and a tapped range plays; a camera
 * without cloud storage shows that it is not opened. (The page, CameraCloudActivity, opened by
 * CameraPanelApp's camera_cloud_panel route, still waits for its views.)
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCloudPlaybackTest {

    private static final ProgramHost host = new ProgramHost(System.out);
    /** Noon today in the phone's time zone (the cameras keep it), in seconds. */
    private static final int NOON = (int) (com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:["
                + "{devId:'cam1',name:'Door camera',productId:'p1',isOnline:true,category:'sp'},"
                + "{devId:'cam2',name:'Yard camera',productId:'p1',isOnline:true,category:'sp'}]}");
        CameraCloudStorage.upload("cam1", NOON - 7200, NOON - 7000, "Motion");
        CameraCloudStorage.upload("cam1", NOON - 600, NOON - 480, "Person");
        CameraCloudStorage.upload("cam1", NOON - 86400, NOON - 86400 + 300, "Motion");
        CameraCloudStorage.upload("cam2", NOON - 600, NOON - 480, "Motion");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        CameraCloudStorage.clear();
        host.stopServers();
    }

    @Test
    public void aBoughtCamerasCloudDaysAndRangesShowAndTheTappedRangePlays() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);
        CameraCloudStorage.buy("cam1");
        ICloudPaneMicroService service = MicroServiceHelper.create(AbsCloudPaneMicroService.class)
                .setDefaultServiceImpl(DefaultICloudPaneMicroServiceImpl.class).getService(ICloudPaneMicroService.class);

        Screen unbought = new Screen();
        ICameraCloudPresenter other = service.getPresenter(host.current, "cam2").getResult();
        other.attachMV(unbought, service.getModel(host.current, "cam2", other.getHandler()).getResult());
        host.run(3000, h -> unbought.noCloudType != null);
        assertEquals(10001, (int) unbought.noCloudType);
        assertTrue(unbought.days == null && CameraCloudStorage.plays("cam2").isEmpty());

        Screen screen = new Screen();
        ICameraCloudPresenter presenter = service.getPresenter(host.current, "cam1").getResult();
        ICameraCloudModel model = service.getModel(host.current, "cam1", presenter.getHandler()).getResult();
        presenter.attachMV(screen, model);
        host.run(5000, h -> screen.groups != null && presenter.getPlayState() == CloudVideoPlayStatus.PlayStatus.PLAYING);
        assertEquals(2, screen.days.size());
        assertEquals(1, screen.selected);
        assertEquals(NOON - 43200, screen.days.get(1).getCurrentStartDayTime());
        assertEquals(2, screen.pieces.size());
        assertEquals(2, screen.ranges.size());
        assertEquals("Person", screen.ranges.get(0).getDescribe());
        assertEquals(2, screen.groups.size());
        assertEquals(CameraTimeUtil.timeHourFormat((NOON - 3600) * 1000L, "cam1"), screen.groups.get(0).getHour());
        assertEquals("Motion", screen.groups.get(1).getTimeRangeBeans().get(0).getDescribe());
        assertArrayEquals(new int[]{NOON - 7200, NOON - 7000}, CameraCloudStorage.plays("cam1").get(0));

        screen.status = null;
        presenter.playByTimeRangeData(screen.ranges.get(0));
        host.run(5000, h -> screen.status == CloudVideoPlayStatus.PlayStatus.PREVIEW_PLAY);
        List<int[]> plays = CameraCloudStorage.plays("cam1");
        assertArrayEquals(new int[]{NOON - 600, (int) screen.days.get(1).getCurrentDayEndTime()}, plays.get(plays.size() - 1));
        assertEquals(NOON - 600, presenter.getCurrentPlayTimestamp());
    }

    /** The cloud page as the presenter updates it. */
    private static final class Screen implements ICameraCloudView {
        Integer noCloudType;
        List<CloudDayBean> days;
        int selected = -1;
        List<TimePieceBean> pieces;
        List<TimeRangeBean> ranges;
        List<CloudTimeRangeGroupBean> groups;
        CloudVideoPlayStatus.PlayStatus status;

        @Override public void updateDayListView(int selectedPosition, CloudDayBean dayBean, List<CloudDayBean> dayBeans) {
            selected = selectedPosition;
            days = dayBeans;
        }
        @Override public void updateTimeRangeListView(List<TimeRangeBean> list, List<CloudTimeRangeGroupBean> groupList, String videoProviderId) {
            ranges = list;
            groups = groupList;
        }
        @Override public void updateTimerRuler(List<TimePieceBean> timePieceList, long targetTime) { pieces = timePieceList; }
        @Override public void onVideoPlayStatus(CloudVideoPlayStatus playStatus) { status = playStatus.getStatus(); }
        @Override public void showNoCloudDataView(int noCloudType) { this.noCloudType = noCloudType; }
        @Override public void onViewFrameInfo(boolean success, long timeStamp) { }
        @Override public void onVideoViewClick(boolean viewChanged, boolean isRecording, boolean isPause) { }
        @Override public void onSpeedPlay(boolean isSuccess, int targetPlaySpeed) { }
        @Override public void showPlayPreviewBubble(boolean play, int left, String time, String timeDuring) { }
        @Override public void onDeleteStatus(CloudDeleteStatus.DeleteStatus deleteStatus, String errorMsg) { }
        @Override public void onDownLoadStatus(CloudDownLoadStatus downLoadstatus) { }
        @Override public void onRecordStatus(CloudRecordStatus recordStatus) { }
        @Override public void onSnapShotResult(boolean success, boolean isCloud, String fileName) { }
        @Override public void onMuteStatus(boolean success, int muteStat) { }
        @Override public void showNoPermission() { }
        @Override public void onCloudStorageUrl(boolean success, String url) { }
        @Override public void loadingDialog(boolean isShow) { }
        @Override public RelativeLayout.LayoutParams getLayoutParamsForVideoView(boolean isFullScreen) { return null; }
        @Override public void updateAITag(AIDetectConfigBean aiDetectConfigBean) { }
        @Override public void updateAITag() { }
        @Override public void updateAITimerRuler(List<AITimePieceBean> timePieceList) { }
    }
}
