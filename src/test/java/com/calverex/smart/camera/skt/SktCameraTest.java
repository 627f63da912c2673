package com.calverex.smart.camera.skt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.camera.skt.api.ISktCamera;
import com.calverex.smart.camera.skt.api.SktCameraFactory;
import com.calverex.smart.camera.skt.api.ThingCameraEvent;
import com.calverex.smart.camera.skt.api.ThingCameraStatus;
import com.calverex.smart.camera.skt.api.ThingCameraTaskCallback;

import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Tasks given to a camera through the skt plugin, against the unreachable camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SktCameraTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[],"
                + "deviceList:[{devId:'cam-1',name:'Door camera',category:'sp',isOnline:true,dps:{}}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
        AtomicReference<Object> home = new AtomicReference<>();
        ThingHomeSdk.newHomeInstance(7).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home.set(bean); }
            @Override public void onError(String errorCode, String errorMsg) { home.set(errorCode); }
        });
        for (int i = 0; i < 500 && home.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    private static List<Integer> dispatch(ISktCamera camera, ThingCameraEvent event, Map<String, Object> params) throws Exception {
        List<Integer> codes = new ArrayList<>();
        camera.dispatchEvent(event, params, false, new ThingCameraTaskCallback() {
            @Override
            public void onFinish(int code, Object data) {
                codes.add(code);
            }
        });
        for (int i = 0; i < 50 && codes.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return codes;
    }

    @Test
    public void aPreviewOfACameraThatCanNotBeReachedEndsWithItsError() throws Exception {
        ISktCamera camera = SktCameraFactory.createCameraSkt("cam-1");
        assertNotNull(camera);
        Map<String, Object> params = new HashMap<>();
        params.put("definition", 4);
        List<Integer> codes = dispatch(camera, ThingCameraEvent.PREVIEW, params);
        assertEquals(1, codes.size());
        assertEquals(-10001, (int) codes.get(0));
        assertEquals(0, camera.getCameraStatus(ThingCameraStatus.PREVIEW));
    }

    @Test
    public void aTaskWithoutItsParametersEndsWithMinus1310() throws Exception {
        ISktCamera camera = SktCameraFactory.createCameraSkt("cam-1");
        List<Integer> codes = dispatch(camera, ThingCameraEvent.MUTE, null);
        assertEquals(-1310, (int) codes.get(0));
    }
}
