package com.belnovia.belnovia.common.config.envconfig;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belnovia.belnovia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The environment switch screen (/view/envConfig): each card's arrow and its pick. */
@RunWith(RobolectricTestRunner.class)
public class EnvConfigActivityTest {

    @Test
    public void arrowFoldsItsOwnEnvironmentsAddresses() {
        EnvConfigActivity activity = Robolectric.buildActivity(EnvConfigActivity.class).setup().get();

        activity.findViewById(R.id.ll_env_config_pre_extra).performClick();
        assertEquals(View.GONE, activity.preDetailWrap.getVisibility());
        assertEquals(View.VISIBLE, activity.devDetailWrap.getVisibility());

        activity.findViewById(R.id.ll_env_config_pre_extra).performClick();
        assertEquals(View.VISIBLE, activity.preDetailWrap.getVisibility());
    }

    @Test
    public void pickingStMarksItAndFoldsTheOtherEnvironments() {
        EnvConfigActivity activity = Robolectric.buildActivity(EnvConfigActivity.class).setup().get();

        activity.findViewById(R.id.ll_env_config_st_wrap).performClick();

        assertEquals("st", activity.currentEnv);
        assertEquals(View.VISIBLE, activity.stSelectedIcon.getVisibility());
        assertEquals(View.GONE, activity.devSelectedIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.stDetailWrap.getVisibility());
        assertEquals(View.GONE, activity.devDetailWrap.getVisibility());
        assertEquals(View.GONE, activity.st3DetailWrap.getVisibility());
        assertEquals(View.GONE, activity.preDetailWrap.getVisibility());
    }
}
