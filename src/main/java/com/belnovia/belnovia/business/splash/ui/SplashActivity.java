/*
 * Splash screen that decides from a cached SplashBean JSON whether to show a local ad image with a
 * countdown or move straight on. All the work happens in reloadData, which reads the cached
 * config, checks the time window and the image file, and loads the image. It then starts a
 * one-second Flowable whose ticks pass through CountdownTickConsumer into the view model's
 * countDown LiveData, which this screen observes through ForwardingObserver. Each path that shows
 * no ad calls jumpToMain. That method routes to the guide while a first-start flag is set;
 * otherwise it restores the login token and routes to the main screen, finishing this activity in
 * both cases.
 */
package com.belnovia.belnovia.business.splash.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.FileUtil;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.calverex.smart.activator.activation.ui.activity.ForwardingObserver;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.maizhenyi.index.viewmodel.CountdownTickConsumer;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.splash.model.SplashBean;
import com.belnovia.belnovia.business.splash.viewmodel.SplashViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;

import java.io.File;
import java.util.concurrent.TimeUnit;

@Route(path = "/view/splash")
public class SplashActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * 默认跳过回调次数
     */
    public static final int DEFAULT_SKIP_COUNT = 0;
    /**
     * viewModel
     */
    public SplashViewModel viewModel;
    /**
     * 广告imageView控件
     */
    public AppCompatImageView adImageView;
    /**
     * 跳过倒计时Tv
     */
    public TextView countDownButton;
    /**
     * 是否支持点击跳过，1：是
     */
    public int skipCountDown;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_splash;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_splash;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    /**
     * Views and the view model are bound first because the countdown pipeline and the click
     * listeners created further down use them.
     */
    @Override
    public final void reloadData() {
        StatusBarCompat.setTransparentStatusBar(this, true);

        countDownButton = findViewById(R.id.tv_app_splash_count_down_button);
        adImageView = findViewById(R.id.iv_app_splash_advertise_img);

        this.viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        // The observer, with code 27, is registered before the ticking Flowable is created, so it
        // is in place when the first tick arrives at zero delay.
        this.viewModel.countDown.observe(this, new ForwardingObserver(this, 27));

        String splashJson = SharedPreferencesHelper.getInstance(this)
                .getStringWithDefault("splash_bean_key", "");
        // An empty string means no ad is cached, and the else branch goes straight to jumpToMain.
        if (!TextUtils.isEmpty(splashJson)) {
            // 有闪屏广告配置，判断闪屏广告资源是否存在
            SplashBean splashBean = JsonUtil.parseObject(splashJson, SplashBean.class);
            long currentTime = TimeUtil.getCurrentTime();
            // The window is inclusive at both ends: with start 100 and end 200, times 100 and 200
            // show the ad, while 99 and 201 skip it.
            if (currentTime < splashBean.getStartTime() || currentTime > splashBean.getEndTime()) {
                // 不在闪屏广告时间，跳过广告显示主页
                jumpToMain();
                return;
            }
            // 广告图路径
            String splashUri = FileUtil.getPicturesDir(this)
                    + "/splash/"
                    + "splash_image_"
                    + splashBean.getDownLoadTime()
                    + ".png";

            // The path must match the name the image was saved under; a null result from toFile
            // counts as missing.
            File file = FileUtil.toFile(splashUri);
            boolean isFileExists = file != null && file.exists();
            boolean isFile = file != null && file.isFile();
            if (!isFileExists || !isFile) {
                // 闪屏广告资源不存在，清空原有配置，显示主页
                SharedPreferencesHelper.getInstance(this).putString("splash_bean_key", "");
                jumpToMain();
                return;
            }

            // 加载图片
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = adImageView;
            builder.url = splashUri;
            builder.build().load();

            skipCountDown = splashBean.getSkipCountDown();

            // 判断是否需要开启广告展示
            if (splashBean.getCountDown() > 0) {
                // 设置点击广告事件
                if (!TextUtils.isEmpty(splashBean.getJumpUrl())) {
                    // The handler, with code 12, receives the whole bean so it can use jumpUrl; it
                    // is set only when a URL exists.
                    adImageView.setOnClickListener(new MultiActionClickListener(this, splashBean, 12));
                }
                // 开启广告展示倒计时，每秒推送一次
                int count = splashBean.getCountDown() - 1;
                // intervalRange emits count + 1 values from 0 to count, the first at once and then
                // one per second. With countDown 5, count is 4, so ticks 0 to 4 arrive over four
                // seconds. Emissions are delivered on the main thread, and AutoDispose ties the
                // subscription to the view model.
                Flowable.intervalRange(0L, count + 1, 0L, 1L, TimeUnit.SECONDS)
                        .compose(RxSchedulersUtils.flowableIoToMain())
                        .doOnNext(new CountdownTickConsumer(viewModel, count, 1))
                        .as(AutoDispose.autoDisposable(viewModel))
                        .subscribe();
                // The button appears only in the countdown branch; every other branch navigates
                // away instead.
                countDownButton.setVisibility(View.VISIBLE);

                // 是否支持点击跳过
                if (skipCountDown == 1) {
                    // The skip handler has code 11.
                    countDownButton.setOnClickListener(new ActionClickListener(this, 11));
                }
            } else {
                // 不开启广告展示直接进入主页
                jumpToMain();
            }
        } else {
            // No cached ad config at all.
            jumpToMain();
        }
    }

    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    @Override
    public final boolean shouldShowMusicPlayer() {
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 进入主页
     */
    public final void jumpToMain() {
        // The first-run guide comes first while app_first_start is raised (LaunchActivity raises it
        // on a version increase, the guide lowers it and comes back here).
        if (SharedPreferencesHelper.getInstance(this).getBoolean("app_first_start", false)) {
            // Finishing right after navigating removes the splash from the back stack; the return
            // skips the token and analytics steps.
            ARouter.getInstance().build("/view/guide").navigation();
            finish();
            return;
        }
        // 是否登录
        String token = SharedPreferencesHelper.getInstance(this)
                .getStringWithDefault("mingqijia_user_token","");
        // The cached token is copied into the shared RequestConstant.token before navigation; when
        // nobody is logged in it is an empty string.
        RequestConstant.token = token;
        if(!TextUtils.isEmpty(token)){
            // The analytics login uses userInfo's id and runs only when a token is present.
            SensorsDataAPI.sharedInstance().login(String.valueOf(userInfo.getUserId()));
        }

        ARouter.getInstance()
                .build("/view/main")
                .navigation();

        finish();
    }
}
