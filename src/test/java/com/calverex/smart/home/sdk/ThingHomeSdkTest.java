package com.calverex.smart.home.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.cloud.SmartCloudStandIn;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ThingHomeSdkTest {
    private SmartCloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = new SmartCloudStandIn().putHome("{homeId:7,name:'Flat',rooms:[{roomId:70,name:'Kitchen'}],"
                + "deviceList:[{devId:'lamp1',name:'Lamp',roomId:70,isOnline:true,dps:{'1':false}},"
                + "{devId:'plug2',name:'Plug',isOnline:false,dps:{'1':true}}]}");
        ThingSmartNetWork.setApiUrl(cloud.getUrl());
    }

    @After
    public void tearDown() throws Exception {
        ThingSmartNetWork.setApiUrl(null);
        cloud.close();
    }

    static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeDetailIsParsedIntoBeansAndDpsArePublished() throws Exception {
        AtomicReference<Object> home = new AtomicReference<>();
        ThingHomeSdk.newHomeInstance(7).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home.set(bean); }
            @Override public void onError(String errorCode, String errorMsg) { home.set(errorCode); }
        });
        await(home);
        HomeBean bean = (HomeBean) home.get();
        assertEquals("Flat", bean.getName());
        assertEquals(2, bean.getDeviceList().size());
        DeviceBean lamp = ThingHomeSdk.getDataInstance().getDeviceBean("lamp1");
        assertEquals("Lamp", lamp.getName());
        assertEquals(1, ThingHomeSdk.getDataInstance().getRoomDeviceList(70).size());

        AtomicReference<String> sent = new AtomicReference<>();
        ThingHomeSdk.newDeviceInstance("lamp1").publishDps("{\"1\":true}", callback(sent));
        await(sent);
        assertEquals("ok", sent.get());
        assertEquals(Boolean.TRUE, lamp.getDps().get("1"));
        assertEquals(Boolean.TRUE, cloud.findDevice("lamp1").getJSONObject("dps").get("1"));
    }

    @Test
    public void failedCallsReachTheErrorPath() throws Exception {
        AtomicReference<Object> home = new AtomicReference<>();
        ThingHomeSdk.newHomeInstance(99).getHomeDetail(new IThingHomeResultCallback() {
            @Override public void onSuccess(HomeBean bean) { home.set(bean); }
            @Override public void onError(String errorCode, String errorMsg) { home.set(errorCode); }
        });
        await(home);
        assertEquals("HOME_NOT_EXIST", home.get());

        AtomicReference<String> sent = new AtomicReference<>();
        ThingHomeSdk.newDeviceInstance("plug2").publishDps("{\"1\":false}", callback(sent));
        await(sent);
        assertEquals("DEVICE_OFFLINE", sent.get());
        assertEquals(Boolean.TRUE, cloud.findDevice("plug2").getJSONObject("dps").get("1"));

        AtomicReference<String> unreachable = new AtomicReference<>();
        cloud.close();
        ThingHomeSdk.newDeviceInstance("lamp1").publishDps("{\"1\":true}", callback(unreachable));
        await(unreachable);
        assertEquals("RESULT_EXCEPTION", unreachable.get());
    }

    @Test
    public void homeListTellsListenersOfHomesAddedSinceTheLastList() throws Exception {
        AtomicReference<Object> first = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(homeList(first));
        await(first);
        List<Long> added = new ArrayList<>();
        IThingHomeChangeListener listener = (IThingHomeChangeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IThingHomeChangeListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onHomeAdded")) added.add((Long) args[0]);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    return method.getName().equals("hashCode") ? 0 : null;
                });
        ThingHomeSdk.getHomeManagerInstance().registerThingHomeChangeListener(listener);
        cloud.putHome("{homeId:8,name:'Cabin'}");
        AtomicReference<Object> second = new AtomicReference<>();
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(homeList(second));
        await(second);
        ThingHomeSdk.getHomeManagerInstance().unRegisterThingHomeChangeListener(listener);
        assertEquals(2, ((List<?>) second.get()).size());
        assertEquals(Collections.singletonList(8L), added);
        assertEquals("Cabin", ThingHomeSdk.getDataInstance().getHomeBean(8).getName());
    }

    private static IThingGetHomeListCallback homeList(AtomicReference<Object> result) {
        return new IThingGetHomeListCallback() {
            @Override public void onSuccess(List<HomeBean> homeBeans) { result.set(homeBeans); }
            @Override public void onError(String errorCode, String error) { result.set(errorCode); }
        };
    }

    private static IResultCallback callback(AtomicReference<String> result) {
        return new IResultCallback() {
            @Override public void onError(String code, String error) { result.set(code); }
            @Override public void onSuccess() { result.set("ok"); }
        };
    }
}
