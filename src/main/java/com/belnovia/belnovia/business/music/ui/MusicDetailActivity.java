/*
 * Shows the detail screen for one audio courseware. It gets the app-wide music service over AIDL,
 * reads the current playback state from it, and shows that state in the titles, cover image, seek
 * bar, time labels, play and previous/next buttons, and an embedded H5 page. reloadData wires
 * everything up in a set order. Service callbacks arrive on a binder thread and become message
 * codes posted to the main-thread handler, which redraws the views. Each courseware play sends a
 * start and an end analytics event, and a flag keeps the end event to once per play. onDestroy
 * unregisters the listener and drops the handler, so callbacks that arrive afterwards are ignored.
 */
package com.belnovia.belnovia.business.music.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;
import com.aldetec.hanwei.common.webview.BaseWebView;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.AndroidBug5497Workaround;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.IMusicAidlInterface;
import com.belnovia.belnovia.IMusicAidlListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.business.music.CourseShareUtil;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.ActivityMusicDetailBinding;
import com.belnovia.belnovia.web.AppWebViewClient;
import com.belnovia.belnovia.web.jsapi.GetUserInfo;

/**
 * 音乐详情页
 */
@Route(path = "/view/music_detail")
public class MusicDetailActivity extends AppBaseActivity {

    /**
     * Taken from App.instance in reloadData. Every state read and control call goes through it,
     * and a RemoteException from any of them is only logged.
     */
    public IMusicAidlInterface musicService;
    public boolean isPlaying;
    /**
     * Zero-based position of the current item. updateTitles shows it one-based, and
     * updatePrevNextButtons compares it with 0 and with totalCount - 1.
     */
    public int currentIndex;
    public int totalCount;
    /**
     * Used as the seek bar maximum and the total-time label, which formatTime reads as
     * milliseconds. Written by loadPlayerState and by the onProgressChanged callback.
     */
    public int duration;
    public int progress;
    /**
     * Parsed from the JSON the service returns and null until a non-empty string arrives. While it
     * is null, the numbered title, the page's content_id and both analytics events are skipped.
     */
    public MusicListBean.ListBean currentCourseware;
    /**
     * Course sequence taken from the album JSON and sent as course_id in both analytics events.
     */
    public String courseSeq;
    public MusicListBean.SummaryBean courseSummary;
    /**
     * Created in reloadData. Its shareLiveData drives the share flow.
     */
    public ShareViewModel shareViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_music_detail;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent so the root LinearLayout becomes the binding root. The required
        // children are then looked up in a fixed order.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_music_detail, null, false);
        // 记录缺失的控件id，用于异常信息
        int missingId = R.id.card_record;
        // Each nested check stores the id it is about to test before the lookup. When a lookup
        // returns null, the chain falls through with missingId naming the first absent view.
        // card_record, cons_record and tv_right_arrow are only checked for presence and are not
        // passed to the binding.
        if (ViewBindings.findChildViewById(root, R.id.card_record) != null) {
            missingId = R.id.cons_record;
            if (ViewBindings.findChildViewById(root, R.id.cons_record) != null) {
                missingId = R.id.iv_music;
                ImageView ivMusic = ViewBindings.findChildViewById(root, R.id.iv_music);
                if (ivMusic != null) {
                    missingId = R.id.iv_music_play;
                    ImageView ivMusicPlay = ViewBindings.findChildViewById(root, R.id.iv_music_play);
                    if (ivMusicPlay != null) {
                        missingId = R.id.iv_music_play_next;
                        ImageView ivMusicPlayNext = ViewBindings.findChildViewById(root, R.id.iv_music_play_next);
                        if (ivMusicPlayNext != null) {
                            missingId = R.id.iv_music_previous;
                            ImageView ivMusicPrevious = ViewBindings.findChildViewById(root, R.id.iv_music_previous);
                            if (ivMusicPrevious != null) {
                                missingId = R.id.ll_content;
                                LinearLayout llContent = ViewBindings.findChildViewById(root, R.id.ll_content);
                                if (llContent != null) {
                                    missingId = R.id.musics_player_seekbar;
                                    SeekBar musicsPlayerSeekbar = ViewBindings.findChildViewById(root,
                                            R.id.musics_player_seekbar);
                                    if (musicsPlayerSeekbar != null) {
                                        missingId = R.id.tv_back;
                                        IconFontTextView tvBack = ViewBindings.findChildViewById(root, R.id.tv_back);
                                        if (tvBack != null) {
                                            missingId = R.id.tv_music_current_position;
                                            TextView tvMusicCurrentPosition = ViewBindings.findChildViewById(root,
                                                    R.id.tv_music_current_position);
                                            if (tvMusicCurrentPosition != null) {
                                                missingId = R.id.tv_music_title;
                                                TextView tvMusicTitle = ViewBindings.findChildViewById(root,
                                                        R.id.tv_music_title);
                                                if (tvMusicTitle != null) {
                                                    missingId = R.id.tv_music_total_position;
                                                    TextView tvMusicTotalPosition = ViewBindings.findChildViewById(root,
                                                            R.id.tv_music_total_position);
                                                    if (tvMusicTotalPosition != null) {
                                                        missingId = R.id.tv_right_arrow;
                                                        if (ViewBindings.findChildViewById(root,
                                                                R.id.tv_right_arrow) != null) {
                                                            missingId = R.id.tv_share;
                                                            IconFontTextView tvShare = ViewBindings.findChildViewById(root,
                                                                    R.id.tv_share);
                                                            if (tvShare != null) {
                                                                missingId = R.id.tv_sub_title;
                                                                TextView tvSubTitle = ViewBindings.findChildViewById(root,
                                                                        R.id.tv_sub_title);
                                                                if (tvSubTitle != null) {
                                                                    missingId = R.id.web_view;
                                                                    BaseWebView webView = ViewBindings.findChildViewById(root,
                                                                            R.id.web_view);
                                                                    if (webView != null) {
                                                                        return new ActivityMusicDetailBinding((LinearLayout) root,
                                                                                ivMusic, ivMusicPlay, ivMusicPlayNext,
                                                                                ivMusicPrevious, llContent,
                                                                                musicsPlayerSeekbar, tvBack,
                                                                                tvMusicCurrentPosition, tvMusicTitle,
                                                                                tvMusicTotalPosition, tvShare,
                                                                                tvSubTitle, webView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name identifies which view the
        // layout lacks.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * @return 标题 资源id
     */
    @Override
    public final int getTitleResId() {
        // Zero means no title resource. The layout's own tvBack and tvShare views get the back and
        // share click handling instead.
        return 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not stored. Only its constructor, given this activity, is relied on.
        new AndroidBug5497Workaround(this);
    }

    /**
     * 初始化自定义标题栏
     *
     * @param titleBarFactory 标题栏工厂对象，可以用来动态创建标题
     * @return 创建的标题栏View，没有可以返回null
     */
    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        return null;
    }

    @Override
    public final void reloadData() {
        // Setup runs in this order: status bar, view model, web view and its bridge handlers,
        // share observer, service listener, state read, then buttons and seek bar. The listener is
        // registered before loadPlayerState, so changes after the read still arrive as callbacks.
        StatusBarCompat.setTransparentStatusBar(this, false);

        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        // The web view's own scrolling is turned off, so its height comes from the page through
        // the getWebHeight bridge call instead.
        AppWebViewClient appWebViewClient = new AppWebViewClient(((ActivityMusicDetailBinding) binding).webView);
        ((ActivityMusicDetailBinding) binding).webView.setWebViewClient(appWebViewClient);
        ((ActivityMusicDetailBinding) binding).webView.setEnableScroll(false);

        ((ActivityMusicDetailBinding) binding).webView.registerHandler("getWebHeight", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends its height in dp as a decimal string, and Integer.valueOf throws
                // NumberFormatException for anything else. Heights of 200 or less are ignored: 150
                // leaves the layout unchanged, while 480 sets the view to dp2px(480).
                int webHeight = Integer.valueOf(data);
                if (webHeight > 200) {
                    MusicDetailActivity.this.webHeight = webHeight;
                    ViewGroup.LayoutParams layoutParams = ((ActivityMusicDetailBinding) binding).webView.
                            getLayoutParams();
                    layoutParams.height = UiUtil.dp2px(MusicDetailActivity.this, MusicDetailActivity.this.webHeight);
                    ((ActivityMusicDetailBinding) binding).webView.setLayoutParams(layoutParams);
                }
            }
        });

        ((ActivityMusicDetailBinding) binding).webView.registerHandler("getUserInfo", new GetUserInfo(this));

        //订阅课程分享信息
        shareViewModel.shareLiveData.observe(this, new Observer<CommonShareBean>() {
            @Override
            public void onChanged(CommonShareBean sharePageBean) {
                // Hides any loading indicator, then passes the share data and the course summary,
                // which may still be null, to CourseShareUtil.
                hideCommonLoading();
                CourseShareUtil.shareCourse(MusicDetailActivity.this, sharePageBean, courseSummary);
            }
        });


        // App.instance.musicInterface must already be set when this screen opens, because it is
        // dereferenced directly and only RemoteException is caught.
        musicService = App.instance.musicInterface;
        try {
            musicService.registerListener(aidlListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        loadPlayerState();

        // When the stored progress is zero, shows the loading indicator and calls setEqualizerBand
        // with the current index. The indicator is hidden again when the handler receives code 101
        // or 102.
        if (progress == 0) {
            try {
                showCommonLoading();
                musicService.setEqualizerBand(currentIndex, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        updatePlayButton();
        updatePrevNextButtons();

        ((ActivityMusicDetailBinding) binding).musicsPlayerSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    // Only the final position is sent to the service when the drag ends. The empty
                    // onProgressChanged means intermediate positions are not forwarded.
                    seekBar.setProgress(seekBar.getProgress());
                    if (null != musicService) {
                        musicService.seekTo(seekBar.getProgress());
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        // Draws the seek bar and time labels from the values loadPlayerState just read. The click
        // listeners below share one class and differ only in the code 0 to 5 passed to each.
        updateProgress();

        //播放/暂停
        ((ActivityMusicDetailBinding) binding).ivMusicPlay.setOnClickListener(new MusicDetailClickListener(this, 0));
        //上一首
        ((ActivityMusicDetailBinding) binding).ivMusicPrevious.setOnClickListener(new MusicDetailClickListener(this, 1));
        //下一首
        ((ActivityMusicDetailBinding) binding).ivMusicPlayNext.setOnClickListener(new MusicDetailClickListener(this, 2));
        //分享
        ((ActivityMusicDetailBinding) binding).tvShare.setOnClickListener(new MusicDetailClickListener(this, 3));
        ((ActivityMusicDetailBinding) binding).llContent.setOnClickListener(new MusicDetailClickListener(this, 4));
        ((ActivityMusicDetailBinding) binding).tvBack.setOnClickListener(new MusicDetailClickListener(this, 5));
    }

    public static final int INVALID_INDEX = 0;

    // H5页面高度
    public int webHeight;

    // Whether the end event has been sent for the courseware now playing
    private boolean playbackEndTracked;

    /**
     * Built with the no-argument constructor on the main thread, which creates the activity, so it
     * runs on the main looper and every view update from a service callback happens here.
     * onDestroy sets it to null, after which sendToHandler drops further codes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // onProgressChanged has already stored progress and duration, so only a redraw is
                // needed.
                case 100:
                    updateProgress();
                    break;
                // A play notification rereads the whole state from the service, since the current
                // item may have changed. It then refreshes the buttons, clears the end flag and
                // reports a start event for the current courseware.
                case 101:
                    hideCommonLoading();
                    MusicDialogFragment.stopped = true;
                    loadPlayerState();
                    updatePrevNextButtons();
                    updatePlayButton();
                    // Cleared before tracking the start, so updateProgress can send exactly one
                    // end event for this new play.
                    playbackEndTracked = false;
                    if (currentCourseware != null) {
                        trackPlaybackStart(currentCourseware);
                    }
                    break;
                case 102:
                    hideCommonLoading();
                    break;
                // Sent by both onPrevious and onStop. Only the playing flag and the play button
                // change; the state is not reread.
                case 104:
                    isPlaying = false;
                    updatePlayButton();
                    break;
                // Codes with no case, such as 103 from onNext, end up here.
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Called by the service on a binder thread. Each method only stores values or posts a code, so
     * no view is touched off the main thread.
     */
    public IMusicAidlListener aidlListener = new IMusicAidlListener.Stub() {

        @Override
        public void onPlay() throws RemoteException {
            sendToHandler(101);
        }

        @Override
        public void onPause() throws RemoteException {
            sendToHandler(102);
        }

        @Override
        public void onNext() throws RemoteException {
            sendToHandler(103);

        }

        @Override
        public void onPrevious() throws RemoteException {
            sendToHandler(104);
        }

        @Override
        public void onStop() throws RemoteException {
            sendToHandler(104);
        }

        @Override
        public void onComplete() throws RemoteException {

        }

        @Override
        public void onProgressChanged(int progress, int duration) throws RemoteException {
            // The message carries no payload. updateProgress reads whatever these fields hold when
            // the message runs on the main thread.
            MusicDetailActivity.this.progress = progress;
            MusicDetailActivity.this.duration = duration;
            sendToHandler(100);
        }
    };

    /**
     * Reads the field once into a local, so if onDestroy nulls it between the check and the send,
     * no NullPointerException follows.
     */
    private void sendToHandler(int what) {
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    @Override
    public final void onDestroy() {
        // The listener is unregistered only if the service was obtained, and it is set to null
        // only when the unregister call succeeds.
        super.onDestroy();

        // 移除事件监听
        if (null != musicService) {
            try {
                musicService.unregisterListener(aidlListener);
                aidlListener = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        // Clearing queued messages and nulling the handler turns any later callback into a no-op
        // through sendToHandler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, each padded to two digits. For
     * example, 125000 gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are never
     * folded into hours, so 3900000 gives "65:00", and anything under 1000 gives "00:00".
     */
    public final String formatTime(long currentMiliSeconds) {
        long currentMinutes = currentMiliSeconds / (1000 * 60);
        long currentSeconds = (currentMiliSeconds / 1000) - 60 * currentMinutes;
        return (currentMinutes < 10 ? "0" + currentMinutes : currentMinutes + "")
                + ":"
                + (currentSeconds < 10 ? "0" + currentSeconds : currentSeconds + "");
    }

    /**
     * Builds a hash-route URL on the configured H5 base and appends content_id only when a
     * courseware is known. loadPlayerState calls this every time, so each play notification
     * reloads the page.
     */
    public final void loadPage() {
        String url = ApiManager.h5Url + "#/packages/course/pages/audio/detail/index";
        if (currentCourseware != null) {
            url = url + "?content_id=" + currentCourseware.getContentId();
        }
        ((ActivityMusicDetailBinding) binding).webView.loadUrl(url);
    }

    public final void updatePlayButton() {
        if (isPlaying) {
            ((ActivityMusicDetailBinding) binding).ivMusicPlay.setImageResource(R.drawable.app_ic_music_play_paurse);
        } else {
            ((ActivityMusicDetailBinding) binding).ivMusicPlay.setImageResource(R.drawable.app_ic_music_play);
        }
    }

    /**
     * Previous is greyed out at the first index and next at the last. With totalCount 5, index 0
     * disables previous and index 4 disables next.
     */
    public final void updatePrevNextButtons() {
        if (currentIndex == 0) {
            ((ActivityMusicDetailBinding) binding).ivMusicPrevious.setImageResource(R.drawable.app_ic_music_play_previous_disable);
        } else {
            ((ActivityMusicDetailBinding) binding).ivMusicPrevious.setImageResource(R.drawable.app_ic_music_play_previous);
        }

        if (currentIndex == totalCount - 1) {
            ((ActivityMusicDetailBinding) binding).ivMusicPlayNext.setImageResource(R.drawable.app_ic_music_play_next_disable);
        } else {
            ((ActivityMusicDetailBinding) binding).ivMusicPlayNext.setImageResource(R.drawable.app_ic_music_play_next);
        }
    }

    /**
     * 用户开始播放课件
     */
    private void trackPlaybackStart(MusicListBean.ListBean musicBean) {
        // Progress is the courseware's stored progress divided by its audio duration. It stays 0
        // when audio info is missing or the duration is not positive, and is capped at 1. For
        // example, 45 over 180 sends "0.25"; course_title stays empty without a summary.
        String courseTitle = "";
        if (null != courseSummary) {
            courseTitle = courseSummary.getCourseTitle();
        }
        float playbackProgress = 0f;
        if (musicBean.getAudioInfo() != null && musicBean.getAudioInfo().getDuration() > 0) {
            playbackProgress = (musicBean.getProgress() * 1.0f) / musicBean.getAudioInfo().getDuration();
        }

        if (playbackProgress > 1) {
            playbackProgress = 1f;
        }

        String progress = String.format("%.2f", playbackProgress);

        // Sends the same five properties as trackPlaybackEnd; only the event name differs.
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("course_id", courseSeq);
        sensorsHelper.add("course_title", courseTitle);
        sensorsHelper.add("courseware_id", musicBean.getId());
        sensorsHelper.add("courseware_title", musicBean.getTitle());
        sensorsHelper.add("playback_progress", progress);
        sensorsHelper.track2("CoursewareStartPlaying");
    }

    /**
     * 用户结束播放课件
     */
    public final void trackPlaybackEnd(MusicListBean.ListBean musicBean) {
        // Computes the ratio the same way as trackPlaybackStart. It uses the bean's progress as
        // last parsed by loadPlayerState, not the live progress field from the callbacks.
        String courseTitle = "";
        if (null != courseSummary) {
            courseTitle = courseSummary.getCourseTitle();
        }

        float playbackProgress = 0f;
        if (musicBean.getAudioInfo() != null && musicBean.getAudioInfo().getDuration() > 0) {
            playbackProgress = (musicBean.getProgress() * 1.0f) / musicBean.getAudioInfo().getDuration();
        }

        if (playbackProgress > 1) {
            playbackProgress = 1f;
        }

        String progress = String.format("%.2f", playbackProgress);

        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("course_id", courseSeq);
        sensorsHelper.add("course_title", courseTitle);
        sensorsHelper.add("courseware_id", musicBean.getId());
        sensorsHelper.add("courseware_title", musicBean.getTitle());
        sensorsHelper.add("playback_progress", progress);
        sensorsHelper.track2("CoursewareEndPlaying");
    }

    /**
     * 恢复上次的播放状态
     */
    public final void loadPlayerState() {
        // Pulls a full snapshot from the service, overwrites the fields, then refreshes the titles
        // and reloads the page. It does not redraw the buttons or seek bar, so both callers follow
        // it with the matching update calls.
        try {
            isPlaying = musicService.isPlaying();
            currentIndex = musicService.getPlayMode();
            totalCount = musicService.getVolume();
            duration = musicService.getPosition();
            progress = musicService.getDuration();

            // The title, artist and album getters each return a JSON string: the current
            // courseware, the course summary, and an object carrying the course sequence.
            String musicStr = musicService.getTitle();
            String courseSummaryStr = musicService.getArtist();
            String courseSeqObjStr = musicService.getAlbum();

            // An empty string leaves the previous value in place. If parsing the album object
            // returns null, the old courseSeq is also kept.
            if (!TextUtils.isEmpty(courseSeqObjStr)) {
                MusicListBean musicListBean = JsonUtil.parseObject(courseSeqObjStr, MusicListBean.class);
                if (null != musicListBean) {
                    courseSeq = musicListBean.getCourseSeq();
                }
            }

            if (!TextUtils.isEmpty(musicStr)) {
                currentCourseware = JsonUtil.parseObject(musicStr, MusicListBean.ListBean.class);
            }

            if (!TextUtils.isEmpty(courseSummaryStr)) {
                courseSummary = JsonUtil.parseObject(courseSummaryStr, MusicListBean.SummaryBean.class);
            }

            // A RemoteException from any call above skips both of these, leaving the fields
            // refreshed only up to the call that failed.
            updateTitles();
            loadPage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void updateTitles() {
        if (currentCourseware != null) {
            // Puts a one-based, two-digit number before the title. Index 0 gives "01" and index 11
            // gives "12"; from 100 upward the number just grows.
            int index = currentIndex + 1;
            String prefix;
            if (index < 10) {
                prefix = "0" + index;
            } else {
                prefix = index + "";
            }
            ((ActivityMusicDetailBinding) binding).tvMusicTitle.setText(prefix + " " + currentCourseware.getTitle());
        }

        if (courseSummary != null) {
            ((ActivityMusicDetailBinding) binding).tvSubTitle.setText(courseSummary.getCourseTitle());
            // Loads the cover from the summary's image URL into ivMusic, with the default goods
            // image as the placeholder resource.
            ImageLoaderOptions.Builder optionsBuilder = new ImageLoaderOptions.
                    Builder();
            optionsBuilder.target = ((ActivityMusicDetailBinding) binding).ivMusic;
            optionsBuilder.url = courseSummary.getImgUrl();
            optionsBuilder.placeHolderResId = R.drawable.app_goods_img_default;
            optionsBuilder.build().load();
        }
    }

    /**
     * Sets the maximum before the progress so that SeekBar does not clamp the new progress against
     * an older, smaller maximum.
     */
    public final void updateProgress() {
        ((ActivityMusicDetailBinding) binding).musicsPlayerSeekbar.setMax(duration);
        ((ActivityMusicDetailBinding) binding).musicsPlayerSeekbar.setProgress(progress);
        ((ActivityMusicDetailBinding) binding).tvMusicCurrentPosition.setText(formatTime(progress));
        ((ActivityMusicDetailBinding) binding).tvMusicTotalPosition.setText(formatTime(duration));
        // Fires once per play when less than 1000 remains between progress and a known duration.
        if (duration > 0 && duration - progress < 1000 && !playbackEndTracked && currentCourseware != null) {
            // Set before tracking, so another tick within the last second does not send a second
            // end event; case 101 clears it. For example, duration 180000 and progress 179500
            // leave 500, which is under 1000, so the event fires.
            playbackEndTracked = true;
            trackPlaybackEnd(currentCourseware);
        }
    }
}
