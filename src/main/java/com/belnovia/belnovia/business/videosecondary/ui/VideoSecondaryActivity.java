/*
 * Shows one video in an Aliyun player above a paged list of that video's goods, with share,
 * mute-toggle and back buttons laid over it. Router extras fill componentId, videoId, source and
 * the two title fields. reloadData then binds the views, wires the player listeners and the
 * observers on two view models, and calls loadData, which asks VideoSecondaryViewModel for a page
 * built from those extras. Lifecycle callbacks forward pause, resume, stop, multi-window and
 * destroy to the player, and rotation switches between a full-screen landscape player and a
 * portrait one sized from the screen width. The nested listeners hold the activity through a
 * WeakReference and do nothing once it has been collected.
 */
package com.belnovia.belnovia.business.videosecondary.ui;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.ScreenUtils;
import com.aliyun.player.alivcplayerexpand.view.gesturedialog.BrightnessDialog;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.utils.VcPlayerLog;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkFragment;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.BitmapUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.sharelib.ShareBuilder;
import com.syverio.sharelib.bean.ShareLibBean;
import com.syverio.sharelib.icon.ShareViewIcons;
import com.syverio.sharelib.sns.config.SnsMediaType;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.baselistpage.BaseListActivity;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListBean;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListRequestForm;
import com.belnovia.belnovia.business.videosecondary.viewmodel.VideoSecondaryViewModel;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频二级页面
 */
@Route(path = "/view/videoProductList")
public class VideoSecondaryActivity extends BaseListActivity {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Filled by the router's injector from the intent extra named here, and the four fields below
     * are filled the same way; componentId, videoId and source feed both the list request and the
     * shared web link.
     */
    @Autowired(name = "videoComponentID")
    public String componentId;//组件id
    @Autowired(name = "videoComponentName")
    public String componentName;//组件name
    @Autowired(name = "video_id")
    public String videoId;//视频ID
    @Autowired(name = "source")
    public String source;//来源
    @Autowired(name = "home_video_title")
    public String homeVideoTitle;//首页的视频标题
    /**
     * Assigned in reloadData, and loadData dereferences it, so loadData must not run before
     * reloadData has set it.
     */
    public VideoSecondaryViewModel videoViewModel;
    public ShareViewModel shareViewModel;
    public AliyunVodPlayerView playerView;
    public AppCompatTextView videoTitleView;
    public AppCompatTextView secondaryTitleView;
    public AppCompatTextView networkTipsView;
    public IconFontTextView backButton;
    public ImageView voiceSwitchView;
    /**
     * Only the share click reads it: the share sheet opens only when it is non-null, and its share
     * URL becomes the mini program path.
     */
    public CommonShareBean shareBean;
    /**
     * The share click reads its title, cover URL and duration.
     */
    public VideoSecondaryListBean.VideoBean video;
    /**
     * Reused for every page request; loadData overwrites its four fields before each call.
     */
    public VideoSecondaryListRequestForm requestForm = new VideoSecondaryListRequestForm();
    /**
     * Set in reloadData and added to 40 dp to get how far the 4G tip slides down.
     */
    public int statusBarHeight;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_video_secondary;
    }

    /**
     * Returning null leaves the page without a base-class title bar; the layout carries its own
     * back button.
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // 不使用标题栏
        return null;
    }

    /**
     * Binds the views and listeners, configures the player, creates the adapter and view models,
     * then shows the loading state and fetches the first page. The view models and their observers
     * are set up before loadData because loadData calls videoViewModel directly.
     */
    @Override
    public final void reloadData() {
        //上面的安全区域
        View statusBarView = findViewById(com.belnovia.belnovia.R.id.v_app_video_secondary_status_bar);
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar set in onCreate.
        statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        RelativeLayout.LayoutParams statusBarParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(statusBarParams);

        playerView = findViewById(R.id.app_secondary_video_view);
        networkTipsView = findViewById(R.id.tv_network_tips);
        // refreshLayout and recyclerView are inherited from BaseListActivity and are assigned
        // here, before setupRecyclerView is called below.
        refreshLayout = findViewById(R.id.video_list_refreshLayout);
        recyclerView = findViewById(R.id.video_list_recyclerView);
        //视频标题
        videoTitleView = findViewById(R.id.tv_video_title);
        //视频副标题
        secondaryTitleView = findViewById(R.id.tv_video_secondary_title);
        //返回按钮
        backButton = findViewById(R.id.tv_back_btn);
        backButton.setOnClickListener(v -> finish());
        //声音开关按钮
        voiceSwitchView = findViewById(R.id.video_voice_switch);
        voiceSwitchView.setOnClickListener(new MultiActionClickListener(this, 9));

        //分享按钮
        RelativeLayout iconShareView = findViewById(R.id.rl_share_view);
        // Builds a mini program share: the title and thumbnail come from the current video, the
        // mini program path from shareBean, and a web URL from the three routing extras. Nothing
        // happens until shareBean has been set.
        iconShareView.setOnClickListener(v -> {
            if (shareBean != null) {
                //分享内容
                ShareLibBean shareContent = new ShareLibBean();
                //标题
                shareContent.title = video.getVideoTitle();
                ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.Builder();
                optionsBuilder.url = video.getCoverUrl();
                ImageLoaderOptions options = new ImageLoaderOptions(optionsBuilder);
                //封面加载完成后生成带时长的分享缩略图
                options.loadBitmap(new LoadImageBitmap() {
                    @Override
                    public void onBitmapLoaded2(Bitmap bitmap) {
                        View shareView = View.inflate(VideoSecondaryActivity.this, R.layout.app_video_secondary_share_view, null);
                        AppCompatImageView shareBgView = shareView.findViewById(R.id.iv_video_secondary_share_bg);
                        shareBgView.setImageBitmap(bitmap);
                        AppCompatTextView shareTimeView = shareView.findViewById(R.id.tv_video_secondary_duration);
                        //毫秒转换成秒
                        int duration = (int) (video.getDuration() / 1000);
                        // 分钟
                        int tempMin = duration / 60;
                        //秒
                        int tempSecond = duration % 60;
                        String min = String.valueOf(tempMin > 9 ? tempMin : "0" + tempMin);
                        String second = String.valueOf(tempSecond > 9 ? tempSecond : "0" + tempSecond);
                        shareTimeView.setText(min + "’" + second + "’’");
                        //将View转成Bitmap
                        Bitmap shareBitmap = BitmapUtil.createBitmapFromView(shareView);
                        shareContent.thumbnail = shareBitmap;
                    }
                });
                //小程序分享路径
                shareContent.miniProgramPath = shareBean.getShareUrl();
                // Web link built from componentId, videoId and source; the values are appended as
                // they are, without URL encoding.
                shareContent.url = ApiManager.h5Url + "/#/packages/goods/pages/video/index?component_id=" + componentId + "&video_id=" + videoId + "&source=" + source;
                ShareViewIcons sharePlatform = new ShareViewIcons(this);
                //生成各种平台图标
                List<Integer> platformIconIds = new ArrayList<>();
                platformIconIds.add(257);
                platformIconIds.add(258);
                sharePlatform.buildIcons(platformIconIds);
                ShareBuilder shareBuilder = new ShareBuilder();
                //分享到小程序
                shareBuilder.mediaType = SnsMediaType.TYPE_MINI_PROGRAM;
                shareBuilder.fragmentManager = getSupportFragmentManager();
                shareBuilder.icons = sharePlatform;
                //设置分享内容
                shareBuilder.shareBean = shareContent;
                //分享回调
                shareBuilder.resultListener = new VideoSecondaryFailureHandler(this, 0);
                //分享点击事件
                shareBuilder.itemClickListener = IndexedCallback.INSTANCE_5;
                shareBuilder.build(this);
            }
        });

        // Keeps the screen on while the player is shown and turns on hardware decoding.
        playerView.setKeepScreenOn(true);
        playerView.setEnableHardwareDecoder(true);
        playerView.goneBack();
        // The mute icon starts from the player's current volume: zero shows the no-voice drawable,
        // and any other value shows the voice drawable.
        if (playerView.getCurrentVolume() == 0) {
            voiceSwitchView.setImageResource(com.belnovia.belnovia.R.drawable.ic_video_no_voice);
        } else {
            voiceSwitchView.setImageResource(com.belnovia.belnovia.R.drawable.ic_video_has_voice);
        }
        playerView.setOnCompletionListener(new PlayerCompletionListener(this));
        playerView.setOnScreenBrightness(new PlayerControlViewScreenBrightnessListener(this));
        // Starts the player's brightness at the activity window's current brightness, so later
        // gesture changes begin from that level.
        playerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
        //4G网络监听
        playerView.setmOn4gNetCallBackListener(new On4gNetListener(this));

        // The list uses a vertical LinearLayoutManager and registers video_list_empty_page as its
        // empty state.
        adapter = new VideoSecondaryListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        setupRecyclerView(null, layoutManager);
        showEmptyPage(R.layout.video_list_empty_page);

        videoViewModel = ViewModelProviders.of(this).get(VideoSecondaryViewModel.class);
        // Both observers use this activity as lifecycle owner, so LiveData delivers values only
        // while it is started and removes them at destroy.
        videoViewModel.videoList.observe(this, new VideoSecondaryObserver(this, 0));

        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);
        shareViewModel.shareLiveData.observe(this, new VideoSecondaryObserver(this, 1));

        showCommonLoading();
        loadData();
    }

    /**
     * Requests one page of 10 for the current pageIndex, which comes from the base class, using
     * the routing extras as filters and passing source as a separate argument.
     */
    @Override
    public final void loadData() {
        requestForm.setComponentId(componentId);
        requestForm.setVideoId(videoId);
        requestForm.setPage(pageIndex);
        requestForm.setPageSize(10);
        videoViewModel.requestVideoList(source, requestForm, new VideoSecondaryFailureHandler(this, 1));

    }

    /**
     * Re-lays out the player on rotation, and only while playerView exists, so it does nothing
     * after onDestroy. The orientation is read from the resources' current configuration rather
     * than from newConfig.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerView != null) {
            Configuration configuration = getResources().getConfiguration();
            int ori = configuration.orientation;
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏，部分机型不做全屏处理
                boolean isStrange = "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                        || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                        || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                        || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
                VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
                if (!isStrange) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                    );
                }
                // Landscape hides the back and mute buttons and stretches the player to fill its
                // parent.
                backButton.setVisibility(View.GONE);
                voiceSwitchView.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                // Portrait restores the window and system UI and shows the buttons again.
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                backButton.setVisibility(View.VISIBLE);
                voiceSwitchView.setVisibility(View.VISIBLE);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) playerView.getLayoutParams();
                int screenWidth = ScreenUtils.getWidth(this);
                // The height keeps a 184:375 ratio to the screen width; a 1080 px wide screen
                // gives 1080 * 184 / 375 = 529.92, which is truncated to 529 px.
                lp.height = (int) (screenWidth * 184.0f / 375.0f);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent; reloadData then inserts a view of the status bar's
        // height to keep content below it.
        StatusBarCompat.setTransparentStatusBar(this, true);
    }

    @Override
    public final void onDestroy() {
        // Reports the playback position, together with the component and title fields, as a
        // CmsVideoEndPlaying event before releasing the player. Setting playerView to null
        // afterwards makes the null checks in the other lifecycle callbacks skip it.
        if (playerView != null) {
            SensorsHelper helper = new SensorsHelper();
            helper.add("Browse_Length", playerView.getCurrentPosition());
            helper.add("banner_id", componentId);
            helper.add("banner_name", componentName);
            helper.add("video_title", homeVideoTitle);
            helper.track2("CmsVideoEndPlaying");
            playerView.onDestroy();
            playerView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (playerView != null) {
            playerView.setMultiWindow(isInMultiWindowMode);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (playerView != null) {
            // Playback pauses whenever the activity leaves the foreground; onResume hands control
            // back to the player's own resume handling.
            playerView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (playerView != null) {
            playerView.onStop();
        }
    }

    @Nullable
    @Override
    public final CommonNoNetWorkFragment.OnNoNetWorkCallBack createNoNetWorkCallback() {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_video_list;
    }

    /**
     * 播放画面亮度监听
     */
    public static class PlayerControlViewScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {
        /**
         * Held weakly so that the player keeping this listener does not keep a finished activity
         * alive; each callback checks the referent for null.
         */
        public WeakReference<VideoSecondaryActivity> activityRef;

        public PlayerControlViewScreenBrightnessListener(VideoSecondaryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Applies a gesture brightness level to both the player and the activity window. The
         * window value is the level divided by 255, so 255 gives full brightness 1.0 and 128 gives
         * about 0.502.
         */
        @Override
        public void onScreenBrightness(int i) {
            VideoSecondaryActivity activity = activityRef.get();
            if (activity != null) {
                //设置当前app亮度
                if (activity.playerView != null) {
                    activity.playerView.setScreenBrightness(i);
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    float f = i / 255.0f;
                    lp.screenBrightness = f;
                    window.setAttributes(lp);
                }
            }
        }
    }

    /**
     * 4G网络监听
     */
    public static class On4gNetListener implements AliyunVodPlayerView.On4gNetCallBackListener {

        public WeakReference<VideoSecondaryActivity> activityRef;

        public On4gNetListener(VideoSecondaryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs when the player calls its 4G network callback. The tip is made visible when the
         * animation starts; after a 1000 ms start offset it slides down by statusBarHeight plus 40
         * dp over 1000 ms, repeats once in reverse back to its start, and is hidden when the
         * animation ends.
         */
        @Override
        public void on4gNet() {
            VideoSecondaryActivity activity = activityRef.get();
            if (activity != null) {
                //4G网络提示动画
                float top = activity.statusBarHeight;
                float bottom = top + UiUtil.dp2px(activity, 40.0F);
                TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, bottom);
                animation.setDuration(1000);
                animation.setRepeatCount(1);
                animation.setStartOffset(1000);
                animation.setRepeatMode(Animation.REVERSE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        activity.networkTipsView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        activity.networkTipsView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                activity.networkTipsView.startAnimation(animation);
            }
        }
    }

    /**
     * 播放结束监听
     */
    public static class PlayerCompletionListener implements IPlayer.OnCompletionListener {

        public WeakReference<VideoSecondaryActivity> activityRef;

        public PlayerCompletionListener(VideoSecondaryActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Reports the same CmsVideoEndPlaying event as onDestroy with the final position, then
         * calls rePlay and pause at once, so the player is left paused instead of finished. A
         * video that finishes and is then closed reports the event twice.
         */
        @Override
        public void onCompletion() {
            VideoSecondaryActivity activity = activityRef.get();
            if (activity != null) {
                SensorsHelper helper = new SensorsHelper();
                helper.add("Browse_Length", activity.playerView.getCurrentPosition());
                helper.add("banner_id", activity.componentId);
                helper.add("banner_name", activity.componentName);
                helper.add("video_title", activity.homeVideoTitle);
                helper.track2("CmsVideoEndPlaying");
                //播放完成后重播并暂停
                activity.playerView.rePlay();
                activity.playerView.pause();
            }
        }
    }
}
