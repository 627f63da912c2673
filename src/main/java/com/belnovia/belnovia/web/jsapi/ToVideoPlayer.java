/*
 * Opens the in-app video player for a video URL sent by the web page. The JSON payload is parsed
 * with Gson into a VideoPlayerBean, and its URL is passed to the ARouter path under the extra key
 * video_player_url.
 */
package com.belnovia.belnovia.web.jsapi;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.belnovia.belnovia.web.bean.VideoPlayerBean;

/**
 * 跳转视频播放页
 *
 */
public class ToVideoPlayer extends BridgeHandler {
    private BaseActivity baseActivity;

    public ToVideoPlayer(BaseActivity context) {
        this.baseActivity = context;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Gson gson = new Gson();
        // Gson returns null for input with no JSON value, such as whitespace only, and the next
        // check catches that case; malformed JSON throws JsonSyntaxException out of the handler.
        VideoPlayerBean bean = gson.fromJson(data,VideoPlayerBean.class);
        if (bean == null) {
            return;
        }
        ARouter.getInstance()
                .build("/view/videoPlayer")
                .withString("video_player_url", bean.getVideoUrl())
                .navigation();
    }
}
