package com.calverex.smart.timer.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;
import com.calverex.smart.timer.sdk.data.ThingTimerService;
import com.calverex.smart.timer.sdk.repository.TimerRepositoryManager;
import com.calverex.smart.timer.ui.enums.TIME_MODE;
import com.calverex.stencil.bean.AlarmDpBean;
import com.calverex.stencil.bean.AlarmTimerWrapperBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** A timer set on the timer setting page reaches the timer cloud and comes back in the device's list. */
@RunWith(RobolectricTestRunner.class)
public class TimerSettingViewModelTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        MicroContext.init(ApplicationProvider.<Application>getApplicationContext());
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],"
                + "deviceList:[{devId:'lamp1',name:'Lamp',isOnline:true}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static TimerSettingViewModel page(int mode, AlarmTimerBean timer) {
        AlarmDpBean power = new AlarmDpBean();
        power.setDpId("1");
        power.setDpName("Power");
        power.setRangeKeys(Arrays.<Object>asList(true, false));
        power.setRangeValues(Arrays.asList("On", "Off"));
        power.setSelected(1);
        AlarmTimerWrapperBean wrapper = new AlarmTimerWrapperBean();
        wrapper.setDevId("lamp1");
        wrapper.setMode(mode);
        wrapper.setAlarmTimerBean(timer);
        wrapper.setAlarmDpBeanList(Collections.singletonList(power));
        TimerSettingViewModel viewModel = new TimerSettingViewModel();
        viewModel.initData(wrapper, "", TimerRepositoryManager.getNewTimerSettingRepository(new ThingTimerService()));
        return viewModel;
    }

    @Test
    public void aNewWeekdayTimerIsListedForTheDevice() throws Exception {
        TimerSettingViewModel viewModel = page(0, new AlarmTimerBean());
        viewModel.savaLoop("0111110");
        // 7:30 PM picked on a 12-hour clock
        viewModel.savaTimer(TIME_MODE.MODE_12, 7, 30, 1);
        waitFor(() -> Boolean.TRUE.equals(viewModel.getFinishActivity().getValue())
                || viewModel.getShowErrorTip().getValue() != null);
        assertEquals(Boolean.TRUE, viewModel.getFinishActivity().getValue());

        AtomicReference<List<AlarmTimerBean>> timers = new AtomicReference<>();
        new ThingTimerService().getTimerList(null, "lamp1", TimerDeviceTypeEnum.DEVICE,
                new IThingSmartResultCallback<List<AlarmTimerBean>>() {
                    @Override
                    public void onSuccess(List<AlarmTimerBean> result) {
                        timers.set(result);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                    }
                });
        waitFor(() -> timers.get() != null);
        assertNotNull(timers.get());
        assertEquals(1, timers.get().size());
        AlarmTimerBean timer = timers.get().get(0);
        assertEquals("19:30", timer.getTime());
        assertEquals("0111110", timer.getLoops());
        assertEquals("{\"1\":false}", timer.getValue());
    }

    @Test
    public void changingATimerTheCloudDoesNotHoldShowsTheError() throws Exception {
        AlarmTimerBean gone = new AlarmTimerBean();
        gone.setGroupId("99");
        gone.setTime("08:00");
        gone.setLoops("1111111");
        TimerSettingViewModel viewModel = page(1, gone);
        viewModel.savaTimer(TIME_MODE.MODE_24, 9, 0, 0);
        waitFor(() -> viewModel.getShowErrorTip().getValue() != null);
        assertEquals("TIMER_NOT_EXIST", viewModel.getShowErrorTip().getValue().errorCode);
        assertEquals(Boolean.FALSE, viewModel.getShowLoding().getValue());
    }
}
