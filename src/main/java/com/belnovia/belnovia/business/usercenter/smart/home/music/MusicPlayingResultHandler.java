/*
 * Turns the string reply of a song-playing request into either navigation to the playing screen or
 * a listener callback. Both entry points send a reply with an error body to handleErrorResponse.
 * That method reads the body as JSON and picks one of three reactions: a toast, the accounts web
 * page, or the redirect URL. Every exception is caught and logged, so callers never see a failure.
 * The device is needed only for navigation, and context must be a BaseActivity for the toast
 * branch.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.music;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicSongPlayingBean;
import com.belnovia.belnovia.business.usercenter.smart.home.find.recommend.SmartMusicMultiListener;
import com.belnovia.belnovia.business.usercenter.smart.home.model.MusicPlayingErrorBean;
import com.belnovia.belnovia.business.usercenter.smart.home.model.UserDeviceInforBean;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit2.Response;

public class MusicPlayingResultHandler implements SmartResultHandler<SmartMusicSongPlayingBean> {
    /**
     * Cast to BaseActivity only in the toast branch of handleErrorResponse; any other Context
     * makes that cast throw, and the inner catch only logs it.
     */
    public Context context;
    /**
     * Read only by navigateToPlaying, which passes it on under the same extra key that
     * SmartLatlyPlayingActivity's injector reads.
     */
    public UserDeviceInforBean.UserDevicesBean device;

    public MusicPlayingResultHandler(Context context, UserDeviceInforBean.UserDevicesBean device) {
        this.context = context;
        this.device = device;
    }

    /**
     * 页面跳转
     */
    public final void navigateToPlaying(Response<String> response) {
        try {
            // Retrofit fills errorBody only for a non-success HTTP status, so a successful reply
            // with a null body still goes on to parsing, and Gson turns a null string into a null
            // bean.
            if (response.errorBody() != null) {
                handleErrorResponse(response);
            } else {
                // Checked only on the navigation path; the exception goes to the catch below and
                // is only logged, so no navigation happens.
                if (device == null) {
                    throw new IllegalArgumentException("参数错误");
                }
                SmartMusicSongPlayingBean bean = new Gson().fromJson(response.body(),
                        SmartMusicSongPlayingBean.class);
                ARouter.getInstance().build("/view/smartMusicPlaying")
                        .withSerializable("smart_music_playing_info", bean)
                        .withSerializable("smart_home_device_info", device)
                        .navigation();
            }
        } catch (Exception e) {
            // Parse errors, routing errors and the missing-device case all end here, logged only;
            // the caller gets no signal.
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 传递到回调
     */
    public final void deliverToListener(Response<String> response,
                                   final SmartSucessResultHandlerListener<SmartMusicSongPlayingBean> listener) {
        try {
            if (response.errorBody() != null) {
                handleErrorResponse(response);
            } else {
                // The listener is cast to SmartMusicMultiListener; any other implementation throws
                // ClassCastException, which the catch logs, and no callback runs.
                SmartMusicSongPlayingBean bean = new Gson().fromJson(response.body(),
                        SmartMusicSongPlayingBean.class);
                ((SmartMusicMultiListener) listener).onSongPlayingResult(bean);
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 错误提示解析
     */
    public final void handleErrorResponse(Response<String> response) {
        // errorBody must be non-null; both callers check this first, and a direct call without
        // that check throws here, outside any catch in this method.
        InputStream inputStream = response.errorBody().byteStream();
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // readLine drops line breaks, so multi-line JSON is joined into one line; if reading
            // fails, what was read so far is still parsed.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String jsonStr = sb.toString();
        Logger.d(jsonStr);
        try {
            MusicPlayingErrorBean errorBean = new Gson().fromJson(jsonStr, MusicPlayingErrorBean.class);
            // The literals are on the left, so a null code or button text does not throw. The code
            // check wins over the button-text check, and any other reply opens getRedirectUrl.
            if ("1002".equals(errorBean.getCode())) {
                ((BaseActivity)context).showToast(errorBean.getMessage());
            } else if ("立即登录".equals(errorBean.getButtonText())) {
                ARouter.getInstance().build("/view/smartHomeWeb")
                        .withString("smart_tag", "accounts")
                        .withString("smart_name", "内容账号")
                        .navigation();
            } else {
                WebActivityJumpProxy.jumpToWeb(context, errorBean.getRedirectUrl());
            }
        } catch (Exception e) {
            // An empty body makes errorBean null and getCode throws; non-JSON text makes Gson
            // throw. Both cases land here and are only logged.
            e.printStackTrace();
            Logger.d(jsonStr);
        }
    }
}
