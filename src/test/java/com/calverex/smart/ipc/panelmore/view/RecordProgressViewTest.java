package com.calverex.smart.ipc.panelmore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The doorbell voice screen's record button: a press starts recording once its animation ends. */
@RunWith(RobolectricTestRunner.class)
public class RecordProgressViewTest {

    @Test
    public void startRunsTheRecordingCallbackAfterThePressAnimation() {
        RecordProgressView view = new RecordProgressView(RuntimeEnvironment.getApplication());
        AtomicInteger recordings = new AtomicInteger();

        view.start(() -> {
            recordings.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(view.isStarted());
        // A second press while the first animation runs is ignored.
        view.start(() -> {
            recordings.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(1, recordings.get());
    }

    @Test
    public void stopEndsTheRecordingState() {
        RecordProgressView view = new RecordProgressView(RuntimeEnvironment.getApplication());
        view.start(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        view.stop(null);

        assertFalse(view.isStarted());
    }
}
