package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.AITagBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;
import com.calverex.smart.ipc.messagecenter.model.ICameraMessageCenterModel;
import com.calverex.smart.ipc.messagecenter.presenter.CameraMessageCenterPresenter;
import com.calverex.smart.ipc.messagecenter.view.ICameraMessageCenterView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A camera's messages as the camera message centre's presenter has them, in the
 * program started from its launcher: the day's messages newest first, those of a class, those of
 * another day, and the ones picked deleted in the cloud. (Its screen, IPCCameraMessageCenterActivity,
 * waits for the message media viewers it opens.)
 */
@RunWith(CameraMessagesTest.Runner.class)
public class CameraMessagesTest {

    /**
     * Robolectric leaves the kotlin.* classes to the JVM's own class loader; the app's merged
     * kotlin.collections.a_2 builds the camera SDK's delete request (an ApiParams of the app), so
     * the sandbox takes that one class as well, as it takes the app's other classes.
     */
    public static final class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
            if (builder.packagesToNotAcquire.remove("kotlin.")) {
                String own = "kotlin.collections.a_2";
                for (int i = "kotlin.".length(); i < own.length(); i++) {
                    for (char c : "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_$.".toCharArray()) {
                        if (c != own.charAt(i)) builder.doNotAcquirePackage(own.substring(0, i) + c);
                    }
                }
            }
            return builder.build();
        }
    }

    private static final ProgramHost host = new ProgramHost(System.out);
    /** Noon today (the camera keeps the phone's time zone), in seconds. */
    private static final long NOON = com.calverex.smart.camera.uiview.timerrulerview.CalendarUtils.getTodayStart(
            System.currentTimeMillis(), java.util.TimeZone.getDefault()) / 1000 + 12 * 3600;

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:[{devId:'cam1',name:'Garden camera',"
                + "productId:'p1',isOnline:true,uiType:'NA',uiName:'commonCamera2',dps:{},productBean:{id:'p1',schema:'[]'}}]}");
        host.cloud().cameraMessages.putClasses("cam1", "[{describe:'All'},{describe:'Motion',msgCode:['ipc_motion']}]");
        host.cloud().cameraMessages.add("cam1", "m1", "ipc_motion", "Motion in the garden", NOON - 60, "http://127.0.0.1/m1.jpg");
        host.cloud().cameraMessages.add("cam1", "m2", "ipc_doorbell", "Someone rang", NOON - 30, null);
        host.cloud().cameraMessages.add("cam1", "m3", "ipc_motion", "Motion at night", NOON - 86400, null);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void theDaysMessagesOfAClassAreListedAndThePickedOnesDeleted() throws Exception {
        host.startToMain(new boolean[1]);
        boolean[] loaded = new boolean[1];
        ThingHomeSdk.newHomeInstance(7L).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { loaded[0] = true; }
            @Override public void onError(String code, String message) { }
        });
        host.run(3000, h -> loaded[0]);

        Screen screen = new Screen();
        CameraMessageCenterPresenter presenter = new CameraMessageCenterPresenter(host.current, "cam1", screen);
        assertTrue(presenter.checkCameraInit());
        presenter.queryMessageDataList();
        host.run(30000, h -> screen.messages != null && screen.classes != null);
        assertEquals("[Someone rang, Motion in the garden]", titles(screen.messages));

        screen.messages = null;
        presenter.setSelectClassify(screen.classes.get(1));
        host.run(30000, h -> screen.messages != null);
        assertEquals("[Motion in the garden]", titles(screen.messages));

        screen.messages = null;
        presenter.queryMessageDataList(new SimpleDateFormat("yyyyMMdd").format(new Date((NOON - 86400) * 1000)), true);
        host.run(30000, h -> screen.messages != null);
        assertEquals("[Motion at night]", titles(screen.messages));

        presenter.setSelectMode(ICameraMessageCenterModel.SelectModeEnum.SELECT_ALL);
        presenter.deleteChooseMessages();
        host.run(30000, h -> screen.deleted != null);
        assertTrue(screen.deleted);
        assertFalse(host.cloud().messageCentre.ids().contains("m3"));
        assertEquals(2, host.cloud().messageCentre.ids().size());
    }

    private static String titles(List<CameraMessageBean> messages) {
        List<String> titles = new ArrayList<>();
        for (CameraMessageBean message : messages) titles.add(message.getMsgTitle());
        return titles.toString();
    }

    /** The message centre's screen as the presenter updates it. */
    private static final class Screen implements ICameraMessageCenterView {
        List<CameraMessageBean> messages;
        List<CameraMessageClassifyBean> classes;
        Boolean deleted;

        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void updateCalendarData(Map<String, List<String>> dateInfos) { }
        @Override public void updateClassifyData(List<CameraMessageClassifyBean> data) { classes = new ArrayList<>(data); }
        @Override public void updateMessageList(List<CameraMessageBean> list) { messages = new ArrayList<>(list); }
        @Override public void deleteCallback(boolean result) { deleted = result; }
        @Override public void updateAITags(List<AITagBean> tagList, boolean displayAllTagsList) { }
    }
}
