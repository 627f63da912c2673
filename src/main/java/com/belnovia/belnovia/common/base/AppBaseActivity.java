/*
 * Base for the app's activities, adding a task-reward flow and a floating music player on top of
 * BaseActivity. The reward flow is a chain: onTaskCompleted reports a page view, the pvResult
 * observer then requests the task's gain, and the gainResult observer shows a reward dialog.
 * initTaskViews must run before onTaskCompleted, because it is what creates taskViewModel. The
 * player is inflated once in onCreate and refreshed on every onResume and whenever the music
 * dialog closes. The three show*View methods put the shared error page or the no-network page in
 * front of the content.
 */
package com.belnovia.belnovia.common.base;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.JsonUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.IMusicAidlInterface;
import com.aldetec.hanwei.common.base.ui.nonetwork.CommonNoNetWorkUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.launch.ui.LaunchActivity;
import com.belnovia.belnovia.business.music.model.MusicListBean;
import com.belnovia.belnovia.business.music.ui.MusicDialogFragment;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.usercenter.task.model.TaskGainBean;
import com.belnovia.belnovia.business.usercenter.task.viewmodel.TaskViewModel;
import com.belnovia.belnovia.business.usercenter.taskcenter.model.SignResultBean;
import com.belnovia.belnovia.business.usercenter.taskcenter.ui.TaskCenterBrowseRewardDialogFragment;

/**
 * 项目MVVM基类
 *
 */
public abstract class AppBaseActivity<T extends ViewBinding> extends BaseActivity<T> {

    // 音乐播放控制
    public IMusicAidlInterface musicService;
    /**
     * Null in activities where shouldShowMusicPlayer is false; refreshMusicPlayer returns before
     * touching it in that case.
     */
    public View musicPlayerView;
    public ImageView musicCoverView;

    public TaskViewModel taskViewModel;

    @Override
    public void initTaskViews() {
        super.initTaskViews();
        // 加入任务参加监听
        taskViewModel = new ViewModelProvider(AppBaseActivity.this).get(TaskViewModel.class);
        // Whatever the page-view result holds, the same inherited taskId is then asked for its
        // reward.
        taskViewModel.pvResult.observe(AppBaseActivity.this, baseBean -> {
            taskViewModel.gainTask(taskId);
        });
        taskViewModel.gainResult.observe(AppBaseActivity.this, taskGainBean -> {
            String rewardValue = taskGainBean.getRewardValue();
            // An empty reward or the value "0" means nothing was won, so no dialog appears.
            if (!TextUtils.isEmpty(rewardValue) && !TextUtils.equals(rewardValue, "0")) {
                // Only reward types 1 and 3 open the dialog; any other type is ignored without
                // notice.
                if (taskGainBean.getRewardType() == 1 ||
                        taskGainBean.getRewardType() == 3) {
                    SignResultBean rewardResult = new SignResultBean();
                    // 奖品类型
                    rewardResult.setRewardType(taskGainBean.getRewardType());
                    // 奖品值
                    rewardResult.setRewardTypeValue(rewardValue);
                    TaskGainBean.RewardCouponBean rewardCouponBean = taskGainBean.getRewardCouponBean();
                    if (rewardCouponBean != null) {
                        // 优惠券失效时间
                        if (rewardCouponBean.getEndTime() > 0) {
                            rewardResult.setCouponEndTime(TimeUtil.i(rewardCouponBean.getEndTime() * 1000, "yyyy年MM月dd日"));
                        }
                        // 优惠券id
                        rewardResult.setCouponId(rewardCouponBean.getId() + "");
                        // 我的优惠券序列号
                        rewardResult.setMyCouponSeq(rewardCouponBean.getSeq());
                    }

                    TaskCenterBrowseRewardDialogFragment dialogFragment = new TaskCenterBrowseRewardDialogFragment();
                    dialogFragment.rewardResult = rewardResult;
                    // Tapping the dialog's left button closes this activity.
                    dialogFragment.leftListener = () -> AppBaseActivity.this.finish();
                    dialogFragment.show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    @Override
    public void onTaskCompleted() {
        taskViewModel.reportPv(taskId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldShowMusicPlayer()) {
            musicPlayerView = LayoutInflater.from(this)
                    .inflate(R.layout.app_item_right_player, null, false);
            musicCoverView = musicPlayerView.findViewById(R.id.iv_record);

            musicCoverView.setOnClickListener(new MultiActionClickListener(this, 11));

            // Gravity is a field of FrameLayout params, which is why the cast is needed; it pins
            // the player to the bottom-right corner of contentWrapper.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.RIGHT;
            musicPlayerView.setLayoutParams(layoutParams);

            contentWrapper.addView(musicPlayerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume, so returning from another screen picks up the current
        // MusicDialogFragment.stopped state.
        refreshMusicPlayer();
    }

    public boolean shouldShowMusicPlayer(){
        // LaunchActivity never gets the player; subclasses may override this to opt out as well.
        return !(this instanceof LaunchActivity);
    }

    /***
     * 显示音乐播放器：打开音乐弹窗，关闭后刷新播放器
     */
    public final void showMusicDialog() {
        MusicDialogFragment dialog = new MusicDialogFragment();
        dialog.onDismissListener = new AppBaseDismissListener();
        dialog.show(getSupportFragmentManager(), "MusicDialogFragment");
    }

    /**
     * The server could not serve the page: the shared error page with the server-busy text; a tap
     * loads the page again.
     */
    public void showServerBusyView() {
        showCommonFailure(0, getString(R.string.common_server_error_hint), v -> reloadData());
    }

    /** The request failed for want of a network: the no-network page, whose retry checks again. */
    public void showNoNetView() {
        hideCommonLoading();
        // The fragment is created once and reused, while its retry callback is replaced on every
        // call.
        if (noNetWorkFragment == null) {
            noNetWorkFragment = CommonNoNetWorkUtils.getInstance().resetFragment(getSupportFragmentManager(), noNetWorkFragment);
        }
        noNetWorkFragment.callBack = createNoNetWorkCallback();
        CommonNoNetWorkUtils.getInstance().showOrAddFragment(R.id.fl_common_activity_content_wrapper, getSupportFragmentManager(), noNetWorkFragment);
    }

    /** The page's data failed to load: the shared error page; a tap loads it again. */
    public void showReloadView() {
        showCommonFailure(0, getString(R.string.common_load_failed_retry), v -> reloadData());
    }

    /**
     * As an inner class, it refreshes the player of the activity that opened the dialog.
     */
    private final class AppBaseDismissListener implements MusicDialogFragment.OnDismissListener {

        @Override
        public void onDismiss() {
            refreshMusicPlayer();
        }
    }

    /***
     * 刷新音乐播放器
     */
    public final void refreshMusicPlayer() {
        if (!shouldShowMusicPlayer()) {
            return;
        }

        // stopped is a static flag on MusicDialogFragment, so every activity reads the same state;
        // when it is false the player is hidden.
        if (MusicDialogFragment.stopped) {
            if (musicService == null) {
                // The service is taken lazily from the App instance; if the App has none yet, the
                // method returns and the player's visibility is left unchanged.
                musicService = App.instance.musicInterface;
            }
            if (musicService == null) {
                return;
            }
            // The view is shown before the remote call, so an empty artist or a RemoteException
            // still leaves it visible with its previous cover.
            musicPlayerView.setVisibility(View.VISIBLE);

            try {
                String artist = musicService.getArtist();
                if (!TextUtils.isEmpty(artist)) {
                    // The artist string is parsed as JSON into a SummaryBean, and that bean's
                    // image URL becomes the cover.
                    MusicListBean.SummaryBean summary = JsonUtil.parseObject(artist, MusicListBean.SummaryBean.class);
                    // A finishing activity skips the image load.
                    if (summary != null && !isFinishing()) {
                        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                        builder.url = summary.getImgUrl();
                        builder.imageView = musicCoverView;
                        ImageLoaderOptions options = builder.build();
                        options.load();
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            musicPlayerView.setVisibility(View.GONE);
        }
    }
}
