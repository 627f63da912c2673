package com.belnovia.belnovia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnovia.belnovia.ProgramHost;
import com.belnovia.belnovia.business.guide.ui.GuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The first-run guide: a program run for the first time shows its guide after the splash; the user
 * swipes its pages to the last one, taps "enter the app" there and comes to the main screen, and the guide
 * is not asked for again.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static final ProgramHost host = new ProgramHost(System.out);

    @BeforeClass
    public static void startServers() throws Exception {
        host.startServers();
    }

    @AfterClass
    public static void stopServers() throws Exception {
        host.stopServers();
    }

    @Test
    public void swipeTheGuideThenEnterTheApp() throws Exception {
        host.startAsFirstInstall(new boolean[1], h -> h.current.getClass().getSimpleName().equals("GuideActivity"));
        assertEquals("GuideActivity", host.current.getClass().getSimpleName());
        View entry = ((GuideActivity) host.current).entryButton;
        for (int page = 1; page <= 3; page++) {
            assertFalse("the entry is on the last page only", entry.isShown());
            swipeLeft();
            host.run(1000, h -> false);
        }
        assertTrue("the last page offers the entry", entry.isShown());

        int[] at = new int[2];
        entry.getLocationInWindow(at);
        touch(MotionEvent.ACTION_DOWN, at[0] + entry.getWidth() / 2f, at[1] + entry.getHeight() / 2f, 0);
        touch(MotionEvent.ACTION_UP, at[0] + entry.getWidth() / 2f, at[1] + entry.getHeight() / 2f, 50);
        host.run(60000, h -> h.current.getClass().getSimpleName().equals("MainActivity")
                && h.showsVisibleFragment("HomeServiceFragment"));

        assertEquals(Arrays.asList("LaunchActivity", "SplashActivity", "GuideActivity", "MainActivity"),
                host.shown.stream().filter(name -> name.endsWith("Activity")).collect(Collectors.toList()));
        assertFalse(host.current.getSharedPreferences(host.current.getPackageName(), 0).getBoolean("app_first_start", true));
    }

    private long downTime;

    /** A finger's quick stroke from right to left across the middle of the screen. */
    private void swipeLeft() {
        View screen = host.current.getWindow().getDecorView();
        float y = screen.getHeight() / 2f;
        float right = screen.getWidth() * 0.8f;
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, right, y, 0);
        for (int step = 1; step <= 4; step++) {
            touch(MotionEvent.ACTION_MOVE, right - step * 40, y, step * 10);
        }
        touch(MotionEvent.ACTION_UP, right - 160, y, 50);
    }

    private void touch(int action, float x, float y, long after) {
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(downTime, downTime + after, action, x, y, 0);
        host.current.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }
}
