package com.syverio.sharelib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syverio.sharelib.sns.callback.SnsShareListener;
import com.syverio.sharelib.sns.config.SnsMedia;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.syverio.sharelib.sns.config.SnsPlatform;
import com.syverio.sharelib.sns.weixin.WeixinHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeixinShareTest {

    /** Sharing to Moments on a phone without WeChat starts and then reports failure (4099) from the WeChat SDK's check. */
    @Test
    public void shareWithoutWeChatInstalledReportsFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnsMedia media = new SnsMedia();
        media.title = "好物";
        media.targetUrl = "https://www.shop.example/goods/1";
        media.mediaType = SnsMediaType.TYPE_WEBPAGE;
        List<String> events = new ArrayList<>();

        new WeixinHandler(activity, SnsPlatform.WEIXIN_CIRCLE).share(media, new SnsShareListener() {
            @Override
            public void onResult(int code, String message) {
                events.add("result " + code);
            }

            @Override
            public void onStart() {
                events.add("start");
            }
        });

        assertEquals(List.of("start", "result 4099"), events);
    }
}
