package com.calverex.smart.api.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.calverex.smart.advertisement.api.AdRoute;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.video.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        MicroContext.init(app);
    }

    @Test
    public void multiRouteOpensTheRegisteredVideoRoute() {
        UrlRouter.execute(new UrlBuilder(app, AdRoute.AD_ROUTE)
                .putString("url", "thingSmart://video_or_pic?message_media_type=1&message_media_url=https%3A%2F%2Fcam%2Fa.jpg"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://cam/a.jpg", started.getStringExtra(VideoActivity.EXTRA_MEDIA_URL));
        assertEquals(1, started.getIntExtra(VideoActivity.EXTRA_MEDIA_TYPE, -1));
    }

    @Test
    public void unknownRouteOpensNothing() {
        assertFalse(UrlRouter.execute(new UrlBuilder(app, "thingSmart://no_such_page")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
