package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.TRCTGestureLockViewManager;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.Drawl;
import com.calverex.smart.rnplugin.trctgesturelockviewmanager.view.GesturePasswordView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A device panel's React host registers the gesture lock view: a gesture drawn over its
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
        ThingRCTSmartPanelActivity activity = host.openRnPanel("lock1", "lockui");

        List<Object[]> events = new ArrayList<>();
        ReactApplicationContext context = ProgramHost.rnContext(activity, "receiveEvent", events);

        TRCTGestureLockViewManager manager = (TRCTGestureLockViewManager) ProgramHost.rnViewManagers(activity, context).get("TYRCTGestureLockViewManager");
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
