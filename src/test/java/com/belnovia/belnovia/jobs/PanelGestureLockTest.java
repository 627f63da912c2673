package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.TRCTGestureLockViewManager;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.Drawl;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.GesturePasswordView;
import com.calverex.stencil.utils.ThingRCTFileUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.soloader.SoLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A device panel's React host (issue 17) registers the gesture lock view: a gesture drawn over its
 * points is checked against the password JS set (a wrong one shows the input error) and reaches
 * JS as "onGestureEnd" with the drawn path. There is no JS engine under Robolectric, so a
 * test-side bridge keeps the events sent to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelGestureLockTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
        host.cloud().putHome("{homeId:7,name:'Flat',rooms:[],deviceList:"
                + "[{devId:'lock1',name:'Door lock',productId:'p1',isOnline:true}]}");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void aDrawnGestureIsCheckedAndSentToJs() throws Exception {
        host.startToMain(new boolean[1]);
        SoLoader.setInTestMode();
        String uiPath = ThingRCTFileUtil.generateRNFileDirName("lockui", "main", "1.0");
        File bundle = new File(ThingRCTFileUtil.RNUIMainPath(uiPath));
        bundle.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(bundle)) {
            writer.write("AppRegistry.registerComponent('main', () => Panel);\n");
        }
        Bundle panel = new Bundle();
        panel.putString("extra_panel_dev_id", "lock1");
        panel.putString("uiPath", uiPath);
        UrlRouter.execute(UrlRouter.makeBuilder(host.current, "panel_rn").putExtras(panel));
        host.run(2000, h -> h.showsFragment("ThingPanelContainerFragment"));
        ThingRCTSmartPanelActivity activity = (ThingRCTSmartPanelActivity) host.current;

        List<Object[]> events = new ArrayList<>();
        InvocationHandler[] bridge = new InvocationHandler[1];
        bridge[0] = (proxy, method, args) -> {
            if (method.getName().equals("receiveEvent")) {
                events.add(args);
                return null;
            }
            Class<?> type = method.getName().equals("getJSModule") ? (Class<?>) args[0] : method.getReturnType();
            if (type.isInterface()) return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type}, bridge[0]);
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            return null;
        };
        ReactApplicationContext context = new ReactApplicationContext(activity);
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CatalystInstance.class}, bridge[0]));

        TRCTGestureLockViewManager manager = null;
        for (ReactPackage reactPackage : activity.mContainerFragment.getReactInstanceManager().getPackages()) {
            if (!reactPackage.getClass().getName().startsWith("com.calverex.")) continue;
            for (ViewManager each : reactPackage.createViewManagers(context)) {
                if ("TYRCTGestureLockViewManager".equals(each.getName())) manager = (TRCTGestureLockViewManager) each;
            }
        }
        GesturePasswordView view = manager.createViewInstance(new ThemedReactContext(context, activity));
        manager.setPassword(view, "123");
        manager.setMinDrawableCount(view, 3);
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);

        draw(view.getContent(), 50, 50, 150, 150, 250, 250);
        assertTrue(view.getContent().isInputError());
        assertEquals("onGestureEnd", events.get(0)[1]);
        assertEquals("159", ((ReadableMap) events.get(0)[2]).getString("password"));

        draw(view.getContent(), 50, 50, 150, 50, 250, 50);
        assertEquals("123", ((ReadableMap) events.get(1)[2]).getString("password"));
    }

    /** A finger put down at the first point, moved over the others and lifted. */
    private static void draw(Drawl content, float... points) {
        long time = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        for (int i = 2; i < points.length; i += 2) {
            content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, points[i], points[i + 1], 0));
        }
        content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1], 0));
    }
}
