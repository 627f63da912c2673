/*
 * Shows one course's audio list and keeps its rows in step with a music service reached through an
 * AIDL interface. reloadData wires everything together: it syncs the service's playing state and
 * row index, registers musicListener, and loads the list through MusicViewModel. When the list
 * arrives, it either sends the whole course as JSON to the service's playUrl or, if the service
 * already holds another course, sets courseChanged and waits for a row tap. Service callbacks are
 * posted as numbered messages to handler, which updates the row flags and progress in adapter.q.
 * Taps go through playItem, and the back key queues every row's progress as background work.
 */
package com.belnovia.belnovia.business.music.ui;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.IMusicAidlInterface;
import com.belnovia.belnovia.IMusicAidlListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.music.CourseShareUtil;
import com.belnovia.belnovia.business.music.UpdateCourseProgressWorker;
import com.belnovia.belnovia.business.music.api.CourseUpdateForm;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.business.music.viewmodel.MusicViewModel;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.databinding.ActivityMusicListBinding;

import util.StringBuilderUtils;
import unnamed.CallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 音频列表页
 */
@Route(path = "/view/healthAudioList")
public class MusicListActivity extends AppBaseActivity<ActivityMusicListBinding> {

    public static final int DEFAULT_INDEX = 0;
    public MusicListAdapter adapter;
    /**
     * Pixel height of cons_title, read after layout in reloadData. Scrolling past it shows
     * courseTitle in tvTitle, and while it is still 0 any positive scroll does.
     */
    public int headerHeight = 0;
    public MusicViewModel musicViewModel;
    public ShareViewModel shareViewModel;

    /**
     * Row index taken from the service's getPlayMode. Only syncPlaybackState writes it, at setup
     * and on each play callback, so next and stop messages do not move it.
     */
    public int currentIndex;
    /**
     * Local copy of the service's playing state: synced at setup and on play, set true by message
     * 101 and false by 102 and 104.
     */
    public boolean playing;
    public IMusicAidlInterface musicService;
    /**
     * True while the service holds a different course than this page shows. It silences handler
     * updates and makes playItem load this course into the service before the first play.
     */
    public boolean courseChanged = false;
    /**
     * Last list model received, kept so playItem can send it to the service once courseChanged is
     * set.
     */
    public MusicListBean musicListBean;
    public String courseTitle;

    /**
     * Filled by the generated injector from the "course_seq" extra. It keys the list load, the
     * tracking events and the share parameters, and it is stamped onto every model sent to the
     * service.
     */
    @Autowired(name = "course_seq")
    public String courseSeq;

    /**
     * May stay null if the loaded model has none, so each reader falls back to an empty course
     * title.
     */
    public MusicListBean.SummaryBean summary;

    /**
     * Built with the no-argument constructor, so messages run on the thread that creates the
     * activity, the main thread, where views and adapter.q can be touched.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Codes come from musicListener: 100 progress, 101 play, 102 pause, 103 next, 104 stop
            // or previous.
            switch (msg.what) {
                case 103:
                    // While courseChanged is set the callbacks describe the other course's
                    // playback, so rows here are left untouched.
                    if (courseChanged) {
                        return;
                    }
                    // Any exception from the loop or the refresh is swallowed, leaving the rows as
                    // they were.
                    try {
                        List<MusicListBean.ListBean> data = adapter.q;
                        // Flags the row after currentIndex without moving currentIndex. With
                        // currentIndex 2, row 3 is flagged; if currentIndex is the last row, no
                        // row is flagged.
                        for (int i = 0; i < data.size(); i++) {
                            MusicListBean.ListBean listBean = data.get(i);
                            if (i == currentIndex + 1) {
                                listBean.setIsPlayIng(1);
                            } else {
                                listBean.setIsPlayIng(0);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case 100:
                    if (courseChanged) {
                        return;
                    }
                    int duration = msg.arg2;
                    int progress = msg.arg1;
                    // The service reports milliseconds and rows keep whole seconds: arg1 61500 and
                    // arg2 180000 become progress 61 and duration 180.
                    duration /= 1000;
                    progress /= 1000;
                    try {
                        // The update goes to currentIndex; an index outside adapter.q throws and
                        // is swallowed by the catch.
                        MusicListBean.ListBean listBean = adapter.q.get(currentIndex);
                        listBean.setProgress(progress);
                        MusicListBean.ListBean.AudioInfoBean audioInfo = listBean.getAudioInfo();
                        if (audioInfo != null) {
                            audioInfo.setDuration(duration);
                        }
                        // Refreshes only that row, with the tv_study_status id as payload, instead
                        // of rebinding the whole list.
                        adapter.notifyItemChanged(currentIndex, R.id.tv_study_status);
                        // Equality is checked after truncation, so 179400 ms of 179900 ms (both
                        // 179 s) already counts as finished.
                        if (duration == progress) {
                            //播放完成埋点
                            trackEndPlaying(listBean);
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case 101:
                    if (courseChanged) {
                        return;
                    }
                    // Runs syncPlaybackState before flagging so currentIndex names the row the
                    // service started, and hides the loading indicator that playItem showed.
                    MusicDialogFragment.stopped = true;
                    syncPlaybackState(); //同步一次播放器数据
                    refreshMusicPlayer();
                    hideCommonLoading();
                    try {
                        playing = true;
                        // Flags the current row, and the play event is tracked with that row's
                        // stored progress.
                        adapter.q.get(currentIndex).setIsPlayIng(1);
                        trackStartPlaying(adapter.q.get(currentIndex)); //播放埋点
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                case 102:
                    // A pause hides the loading indicator, then clears the row flags and playing as
                    // a stop does, so a later tap on the row starts playback again.
                    hideCommonLoading();
                    // falls through
                case 104:
                    // Reached from both pause and stop; under courseChanged a pause has already
                    // hidden the loading indicator before returning here.
                    if (courseChanged) {
                        return;
                    }
                    try {
                        // Clears every flag rather than only currentIndex, since stop and previous
                        // callbacks carry no row index.
                        playing = false;
                        List<MusicListBean.ListBean> list = adapter.q;
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setIsPlayIng(0);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // ignored
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Service callbacks may arrive off the main thread, so each one only posts a message with the
     * code the handler switches on; onPrevious and onStop both post 104.
     */
    public IMusicAidlListener musicListener = new IMusicAidlListener.Stub() {
        @Override
        public final void onPrevious() throws RemoteException {
            sendToHandler(104, 0, 0);
        }

        @Override
        public final void onComplete() throws RemoteException {
            //ignore
        }

        @Override
        public final void onPlay() throws RemoteException {
            sendToHandler(101, 0, 0);
        }

        @Override
        public final void onProgressChanged(int arg1, int arg2) throws RemoteException {
            // arg1 and arg2 pass through unchanged; the handler treats arg1 as progress and arg2
            // as duration, both in milliseconds.
            sendToHandler(100, arg1, arg2);
        }

        @Override
        public final void onPause() throws RemoteException {
            sendToHandler(102, 0, 0);
        }

        @Override
        public final void onStop() throws RemoteException {
            sendToHandler(104, 0, 0);
        }

        @Override
        public final void onNext() throws RemoteException {
            // Next is posted as 103, which flags the row after currentIndex.
            sendToHandler(103, 0, 0);
        }

    };

    /** The handler is nulled in onDestroy, while a callback may still arrive from the service. */
    private void sendToHandler(int what, int arg1, int arg2) {
        // Reads the field once, so the null check and the send use the same reference even if
        // onDestroy clears the field between them.
        Handler h = handler;
        if (h != null) {
            h.obtainMessage(what, arg1, arg2).sendToTarget();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return 0;
    }

    @Override
    public final ActivityMusicListBinding createBinding() {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout, as the
        // cast in the return requires.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_music_list, null, false);
        int id;
        // Each check stores its id before the lookup, so a break out of this labelled block leaves
        // id naming the first missing view.
        missing:
        {
            // card_iv_music, cons_top and tv_right_arrow are only checked for presence; they are
            // not passed into the binding.
            id = R.id.card_iv_music;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.cons_title;
            ConstraintLayout consTitle = ViewBindings.findChildViewById(rootView, id);
            if (consTitle == null) {
                break missing;
            }
            id = R.id.cons_top;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.iv_music_cover;
            ImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicCover == null) {
                break missing;
            }
            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missing;
            }
            id = R.id.nest_scroll;
            NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
            if (nestScroll == null) {
                break missing;
            }
            id = R.id.rv_music_list;
            RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
            if (rvMusicList == null) {
                break missing;
            }
            id = R.id.tv_back;
            IconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missing;
            }
            id = R.id.tv_music_content;
            TextView tvMusicContent = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicContent == null) {
                break missing;
            }
            id = R.id.tv_music_list_title;
            TextView tvMusicListTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicListTitle == null) {
                break missing;
            }
            id = R.id.tv_music_title;
            TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMusicTitle == null) {
                break missing;
            }
            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missing;
            }
            id = R.id.tv_right_arrow;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missing;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missing;
            }
            id = R.id.tv_title_share;
            IconFontTextView tvTitleShare = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleShare == null) {
                break missing;
            }
            // Reached only when every lookup succeeded; the argument order must match the
            // binding's constructor.
            return new ActivityMusicListBinding((ConstraintLayout) rootView, consTitle, ivMusicCover, ivTop,
                    nestScroll, rvMusicList, tvBack, tvMusicContent, tvMusicListTitle, tvMusicTitle, tvNum,
                    tvTitle, tvTitleShare);
        }
        // Turns the failed id into its resource name for the message, such as a name ending in
        // id/rv_music_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void reloadData() {
        StatusBarCompat.setTransparentStatusBar(this, false);
        musicViewModel = new ViewModelProvider(this).get(MusicViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Taken from the application object. It must be non-null here because only RemoteException
        // is caught.
        musicService = App.instance.musicInterface;
        try {
            // State is synced before the listener is registered, so playing and currentIndex are
            // set before any callback or list arrives; the list observer reads both.
            syncPlaybackState(); //同步一次播放器数据
            musicService.registerListener(musicListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        binding.rvMusicList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MusicListAdapter();
        binding.rvMusicList.setAdapter(adapter);

        // Runs for taps on a row's child views. The share view tracks an event and requests share
        // data, and the play view starts or pauses that row without leaving the page.
        adapter.g = (adapter, view, position) -> {
            List<MusicListBean.ListBean> data = adapter.q;
            MusicListBean.ListBean listBean = data.get(position);
            int id = view.getId();
            if (id == R.id.tv_share) {
                //分享
                String courseTitle = summary != null ? summary.getCourseTitle() : "";
                //课程列表分享按钮点击埋点
                SensorsHelper helper = new SensorsHelper();
                helper.add("course_id", courseSeq);
                helper.add("course_title", courseTitle);
                helper.add("courseware_id", listBean.getId());
                helper.add("courseware_title", listBean.getTitle());
                helper.track2("CourseListCoursewareShareButtonClick");

                // Share query for the tapped row: course C1, content 55 and id 7 give
                // course_seq=C1&content_id=55&id=7.
                String param = "course_seq=" + courseSeq
                        + "&content_id=" + listBean.getContentId()
                        + "&id=" + listBean.getId();
                // The indicator stays up until shareLiveData delivers and its observer hides it.
                showCommonLoading();
                shareViewModel.fetchShare("",
                        "packages/course/pages/audio/detail/index",
                        param, new CallbackDispatcher(this, 9));
            } else if (id == R.id.tv_play) {
                //播放
                playItem(listBean, data, position, false);
            }
        };
        // Runs for taps on the row itself. It tracks the details event, then calls playItem with
        // jumpPlayPage true, which opens the player page.
        adapter.f = (adapter, position) -> {
            List<MusicListBean.ListBean> data = adapter.q;
            MusicListBean.ListBean listBean = data.get(position);
            String courseTitle = summary != null ? summary.getCourseTitle() : "";

            //课程详情入口点击埋点
            SensorsHelper helper = new SensorsHelper();
            helper.add("course_id", courseSeq);
            helper.add("course_title", courseTitle);
            helper.add("courseware_id", listBean.getId());
            helper.add("courseware_title", listBean.getTitle());
            helper.track2("CourseListCoursewareDetailsEntranceClick");

            //播放
            playItem(listBean, data, position, true);
        };
        // Fires for each loaded list: it fills the header from summary, then decides whether the
        // service should receive this course now.
        musicViewModel.musicListLiveData.observe(this, model -> {
            hideCommonLoading();
            musicListBean = model;
            summary = musicListBean.getSummary();
            if (summary != null) {
                courseTitle = summary.getCourseTitle();
                ImageLoaderOptions.Builder topBuilder = new ImageLoaderOptions.Builder();
                topBuilder.imgView = binding.ivTop;
                topBuilder.url = summary.getBackgroundImgUrl();
                topBuilder.build().load();
                ImageLoaderOptions.Builder coverBuilder = new ImageLoaderOptions.Builder();
                coverBuilder.imgView = binding.ivMusicCover;
                coverBuilder.url = summary.getImgUrl();
                coverBuilder.placeHolder = R.drawable.app_goods_img_default;
                coverBuilder.build().load();
                binding.tvMusicTitle.setText(summary.getCourseTitle());
                binding.tvMusicContent.setText(summary.getBiography());
                // With getNumber 1200 the text reads "1200人加入学习".
                binding.tvNum.setText(summary.getNumber() + "人加入学习");
                // With a course count of 12 the heading reads "共12讲".
                binding.tvMusicListTitle.setText(StringBuilderUtils.newBuilderFromString("共")
                        .append(summary.getCourseCnt())
                        .append("讲")
                        .toString());
            }
            List<MusicListBean.ListBean> list = model.getList();
            if (list != null) {

                //判断正在播放中的专辑是否是当前专辑
                String albumJson = null;
                // A RemoteException leaves albumJson null, which is handled as no album playing.
                try {
                    albumJson = musicService.getAlbum();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MusicListBean bean = null;
                if (!TextUtils.isEmpty(albumJson)) {
                    bean = JsonUtil.parseObject(albumJson, MusicListBean.class);
                }

                // No album, or an album whose courseSeq equals ours, lets the service take this
                // course now. Any other courseSeq means another course is loaded and the service
                // is left alone; for example, courseSeq C1 with album C2 sets courseChanged.
                if (bean == null || TextUtils.equals(courseSeq, bean.getCourseSeq())) {
                    //没有播放中的专辑，或正是当前专辑
                    if (playing && list.size() > currentIndex) {
                        list.get(currentIndex).setIsPlayIng(1);
                    }
                    adapter.setNewData(list);
                    // Stamped before serializing, so the JSON the service stores carries this
                    // page's courseSeq, which the album check compares against next time.
                    model.setCourseSeq(courseSeq); //保证数据中的courseSeq是当前的
                    try {
                        musicService.playUrl(JsonUtil.toJson(model));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else {
                    //换专辑了
                    courseChanged = true;
                    adapter.setNewData(list);
                }
            }
        });
        // Hides the loading indicator shown by the share tap and passes the result and summary to
        // the share helper.
        shareViewModel.shareLiveData.observe(this, result -> {
            hideCommonLoading();
            CourseShareUtil.shareCourse(MusicListActivity.this, result, summary);
        });
        showCommonLoading();
        // The loading indicator is hidden by the list observer on success, or by this error
        // callback, which also shows the message.
        musicViewModel.loadMusicList(courseSeq, (throwable, code, message) -> {
            hideCommonLoading();
            showToast(message);
        });

        binding.consTitle.setOnClickListener(new MusicListClickListener(this, 0));
        binding.tvBack.setOnClickListener(new MusicListClickListener(this, 1));
        binding.tvTitleShare.setOnClickListener(new MusicListClickListener(this, 2));
        // Read in a posted runnable because the view has no height yet during setup.
        binding.consTitle.post(() -> headerHeight = binding.consTitle.getHeight());
        binding.nestScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // With headerHeight 300, scrollY 301 shows the title and 300 clears it; an empty
            // courseTitle leaves the bar text as it was.
            if (scrollY > headerHeight) {
                if (!TextUtils.isEmpty(courseTitle)) {
                    binding.tvTitle.setText(courseTitle);
                }
            } else {
                binding.tvTitle.setText("");
            }
        });
    }

    /**
     * Plays, pauses or opens the player for the row at position. data must be the list the row
     * came from, because flags are rewritten on it in place.
     */
    public void playItem(MusicListBean.ListBean listBean, List<MusicListBean.ListBean> data, int position, boolean jumpPlayPage) {
        // A row without audio info or a URL cannot play; the toast is shown and no flag changes.
        if (listBean.getAudioInfo() == null
                || TextUtils.isEmpty(listBean.getAudioInfo().getUrl())) {
            showToast("播放失败");
            return;
        }
        // A flagged row is taken as playing: a row tap opens the player page, and a play-button
        // tap pauses the service and tracks the end event.
        if (listBean.getIsPlayIng() == 1) {
            //the item is already playing
            if (jumpPlayPage) {
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/music_detail");
            } else {
                try {
                    //pause playback
                    musicService.pause();
                    trackEndPlaying(listBean);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // End events go out for rows flagged before the flags are rewritten, since the old
            // flags are lost after this loop; afterwards only position stays flagged.
            for (int i = 0; i < data.size(); i++) {
                MusicListBean.ListBean bean = data.get(i);
                if (bean.getIsPlayIng() == 1) {
                    trackEndPlaying(bean);
                }
                if (i == position) {
                    bean.setIsPlayIng(1);
                } else {
                    bean.setIsPlayIng(0);
                }
            }

            int progress = listBean.getProgress();
            // A finished row starts over: progress 180 with duration 180 is reset to 0, so 0 is
            // what the service receives.
            if (listBean.getAudioInfo() != null && listBean.getAudioInfo().getDuration() == progress) {
                //progress is the same as the duration, all reset to 0
                listBean.setProgress(progress = 0);
            }
            adapter.notifyDataSetChanged();

            int position1 = position;
            int opProgress = progress;
            //从跳转播放页进入的不展示加载框
            boolean notNested = jumpPlayPage ? false : true;
            try {
                if (notNested) {
                    showCommonLoading();
                }
                // On the first play after a course change, this course is sent to the service
                // before the row. courseChanged is then cleared, so later taps skip this step and
                // handler updates resume.
                if (courseChanged && musicListBean != null) {
                    musicListBean.setCourseSeq(courseSeq); //保证数据中的courseSeq是当前的
                    try {
                        musicService.playUrl(JsonUtil.toJson(musicListBean));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    courseChanged = false;
                }
                // Passes the row index and the progress back in milliseconds, 61 s becoming 61000,
                // to setEqualizerBand.
                musicService.setEqualizerBand(position1, opProgress * 1000);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // The page opens after the service calls, whether or not they threw.
            if (jumpPlayPage) {
                //jump to playback page
                com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/music_detail");
            }
        }
    }

    /**
     * 同步一次播放相关数据
     */
    public final void syncPlaybackState() {
        // On a RemoteException the fields not yet written keep their earlier values; if isPlaying
        // succeeds but getPlayMode throws, only playing is updated.
        try {
            playing = musicService.isPlaying();
            currentIndex = musicService.getPlayMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The service is told to drop this listener; musicListener is cleared only if that call
        // succeeds.
        if (musicService != null) {
            try {
                musicService.unregisterListener(musicListener);
                musicListener = null;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Pending messages are dropped and the field cleared, so later callbacks hit the null
        // check in sendToHandler instead of updating a destroyed page.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Progress is queued on the back key before the default key handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            uploadProgress(); //点击返回按钮也要上传学习进度
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 用户返回时上传进度
     */
    public final void uploadProgress() {
        // Builds one ContentInfo per row with its contentId and its progress in seconds; a null or
        // empty list enqueues nothing, though the form is still built.
        CourseUpdateForm form = new CourseUpdateForm();
        form.setCourseSeq(courseSeq);
        List<MusicListBean.ListBean> list = adapter.q;
        if (list != null && list.size() > 0) {
            ArrayList<CourseUpdateForm.ContentInfo> infoList = new ArrayList<>();
            CourseUpdateForm.ContentInfo info;
            for (MusicListBean.ListBean bean : list) {
                info = new CourseUpdateForm.ContentInfo();
                info.setContentId(bean.getContentId());
                info.setProgress(bean.getProgress());
                infoList.add(info);
            }
            form.setContentInfo(infoList);
            // The form travels as JSON under key_update_course_progress; the worker class performs
            // the upload, so it can run after the page is gone.
            Data inputData = new Data.Builder()
                    .putString("key_update_course_progress", JsonUtil.toJson(form))
                    .build();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UpdateCourseProgressWorker.class)
                    .setInputData(inputData)
                    .build();
            WorkManager.getInstance(this).enqueue(workRequest);
        }
    }

    /**
     * Rebuilds the flags after returning to the page. When playing, only currentIndex is flagged;
     * when not playing, or before any rows exist, the flags stay as they were.
     */
    @Override
    public final void onResume() {
        super.onResume();
        //每次切换回当前页面后，需要重新重置一遍数据
        List<MusicListBean.ListBean> list = adapter.q;
        if (list != null && list.size() != 0) {
            if (!playing) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                MusicListBean.ListBean bean = list.get(i);
                if (i == currentIndex) {
                    bean.setIsPlayIng(1);
                } else {
                    bean.setIsPlayIng(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 课程开始播放埋点
     */
    public void trackStartPlaying(MusicListBean.ListBean listBean) {
        // The playback share is progress over duration, capped at 1 and printed with two decimals:
        // 61 of 180 gives "0.34", and a missing or zero duration gives "0.00".
        String courseTitle = summary != null ? summary.getCourseTitle() : "";
        //计算进度
        float progress = listBean.getAudioInfo() != null
                && listBean.getAudioInfo().getDuration() > 0
                ? listBean.getProgress() * 1.0f / listBean.getAudioInfo().getDuration()
                : 0f;
        progress = progress > 1 ? 1 : progress;
        String progressStr = String.format("%.2f", progress);
        /*
         * 开始播放埋点
         */
        SensorsHelper helper = new SensorsHelper();
        helper.add("course_id", courseSeq);
        helper.add("course_title", courseTitle);
        helper.add("courseware_id", listBean.getId());
        helper.add("courseware_title", listBean.getTitle());
        helper.add("playback_progress", progressStr);
        helper.track2("CoursewareStartPlaying");
    }

    /**
     * Same fields as trackStartPlaying under the end event; progress past the duration, such as
     * 190 of 180, is capped to "1.00".
     */
    public final void trackEndPlaying(MusicListBean.ListBean listBean) {
        String courseTitle = summary != null ? summary.getCourseTitle() : "";
        //计算进度
        float progress = listBean.getAudioInfo() != null
                && listBean.getAudioInfo().getDuration() > 0
                ? listBean.getProgress() * 1.0f / listBean.getAudioInfo().getDuration()
                : 0f;
        progress = progress > 1 ? 1 : progress;
        String progressStr = String.format("%.2f", progress);
        /*
         * 结束播放埋点
         */
        SensorsHelper helper = new SensorsHelper();
        helper.add("course_id", courseSeq);
        helper.add("course_title", courseTitle);
        helper.add("courseware_id", listBean.getId());
        helper.add("courseware_title", listBean.getTitle());
        helper.add("playback_progress", progressStr);
        helper.track2("CoursewareEndPlaying");
    }

}
