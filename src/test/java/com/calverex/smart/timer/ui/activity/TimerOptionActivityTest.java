package com.calverex.smart.timer.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.belnovia.belnovia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TimerOptionActivityTest {

    private TimerOptionActivity open(String option) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TimerOptionActivity.class)
                .putExtra(TimerOptionActivity.EXTRA_ITEM_VALUE, option);
        ActivityController<TimerOptionActivity> c = Robolectric.buildActivity(TimerOptionActivity.class, intent).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv_choose_clock_day);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return c.get();
    }

    /** The repeat picker lists the week from Sunday; tapping Monday and Friday and going back returns their flags. */
    @Test
    public void tappedDaysComeBackAsTheRepeatOption() {
        TimerOptionActivity screen = open("0000000");
        RecyclerView rv = screen.findViewById(R.id.rv_choose_clock_day);
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("Repeat", ((TextView) screen.findViewById(R.id.tv_menu_title)).getText().toString());
        assertEquals("Sunday", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_weekday)).getText().toString());

        rv.getChildAt(1).performClick();
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(5).performClick();
        screen.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("0100010", shadowOf(screen).getResultIntent().getStringExtra(TimerOptionActivity.EXTRA_ITEM_VALUE));
    }

    /** A tap on a day that is already set clears it again. */
    @Test
    public void tappingASetDayClearsIt() {
        TimerOptionActivity screen = open("1111111");
        RecyclerView rv = screen.findViewById(R.id.rv_choose_clock_day);
        rv.getChildAt(6).performClick();
        screen.onBackPressed();
        assertEquals("1111110", shadowOf(screen).getResultIntent().getStringExtra(TimerOptionActivity.EXTRA_ITEM_VALUE));
    }
}
