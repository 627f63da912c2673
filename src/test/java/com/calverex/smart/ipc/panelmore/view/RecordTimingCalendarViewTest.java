package com.calverex.smart.ipc.panelmore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record timing calendar's touch rule: a cell takes the current mode, or is cleared when it has it; a drag gives its cells the same. */
@RunWith(RobolectricTestRunner.class)
public class RecordTimingCalendarViewTest {

    private static void touch(RecordTimingCalendarView view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aTouchSetsOrClearsTheCellAndADragFollowsTheFirstCell() {
        RecordTimingCalendarView view = new RecordTimingCalendarView(ApplicationProvider.getApplicationContext());
        view.layout(0, 0, 700, 240);
        view.setData(null);

        touch(view, MotionEvent.ACTION_DOWN, 150, 25);
        touch(view, MotionEvent.ACTION_UP, 150, 25);
        assertEquals('1', view.getData().charAt(24 + 2));
        assertTrue(view.didChanged());

        view.setCurrentMode('2');
        touch(view, MotionEvent.ACTION_DOWN, 150, 5);
        touch(view, MotionEvent.ACTION_MOVE, 150, 15);
        touch(view, MotionEvent.ACTION_MOVE, 150, 25);
        touch(view, MotionEvent.ACTION_UP, 150, 35);
        assertEquals("2222", view.getData().substring(24, 28));
        assertFalse(view.didSelectedCont());

        touch(view, MotionEvent.ACTION_DOWN, 150, 5);
        touch(view, MotionEvent.ACTION_UP, 150, 5);
        assertEquals('0', view.getData().charAt(24));
    }
}
