package com.calverex.stencil.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calverex.smart.activator.ui.kit.base.ConfigBaseActivity;
import com.belnovia.belnovia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen on the first commit's ConfigBaseActivity, which runs initToolbar and the hooks in onCreate. */
    public static class TitledScreen extends ConfigBaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.activity_join_family;
        }

        @Override
        public void initTitle() {
            setTitle("Add gateway");
            setDisplayHomeAsUpEnabled();
            hideTitleBarLine();
        }
    }

    @Test
    public void startsWithItsTitleBarAndGoesBack() {
        TitledScreen screen = Robolectric.buildActivity(TitledScreen.class).setup().get();
        assertNotNull(screen.getToolBar());
        assertEquals("Add gateway", ((TextView) screen.findViewById(R.id.tv_menu_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.v_title_down_line).getVisibility());
        assertNotNull(screen.getToolBar().getNavigationIcon());
        for (int i = 0; i < screen.getToolBar().getChildCount(); i++) {
            View child = screen.getToolBar().getChildAt(i);
            if (child instanceof android.widget.ImageButton) {
                child.performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
