package com.syverio.sharelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.qq.QqHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QqShareTest {

    /** A web page shared to QQ where QQ can't be reached starts and then reports failure (4099). */
    @Test
    public void webPageShareToQqReportsFailureWhenQqIsUnavailable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnsMedia media = new SnsMedia();
        media.title = "好物";
        media.summary = "限时优惠";
        media.targetUrl = "https://www.shop.example/goods/1";
        media.mediaType = SnsMediaType.TYPE_WEBPAGE;
        List<String> events = new ArrayList<>();
        int[] code = new int[1];

        new QqHandler(activity, SnsPlatform.QQ).share(media, new SnsShareListener() {
            @Override
            public void onResult(int resultCode, String message) {
                events.add("result");
                code[0] = resultCode;
            }

            @Override
            public void onStart() {
                events.add("start");
            }
        });

        assertEquals(List.of("start", "result"), events);
        assertEquals(4099, code[0]);
        assertTrue(media.imageBitmap == null);
    }
}
