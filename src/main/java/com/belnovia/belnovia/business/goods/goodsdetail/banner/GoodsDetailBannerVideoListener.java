/*
 * Keeps the per-activity VideoStatus in GoodsDetailVideoManager in step with the banner video, and
 * removes the video page from the banner when the video is closed. Every callback looks up the
 * record by the host activity's hashCode, so each goods-detail screen has its own record. A start
 * report (player state 1) creates or updates that record with the fragment's video URL. Progress,
 * voice and state callbacks then write into it, and each skips the write when no record exists.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.goods.goodsdetail.video.GoodsDetailVideoManager;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoStatus;

/**
 * 监听 GoodsDetaileBannerFragment 中视频的进度、播放状态、关闭及声音状态变化
 */
public final class GoodsDetailBannerVideoListener implements ControlView.OnVideoProgressListener, AliyunVodPlayerView.VideoPlayStatuChangeListener, VideoItemDelegate.VideoCloseClickListener, VideoItemDelegate.VideoVoiseStatusChangeListener {
    public final GoodsDetaileBannerFragment fragment;

    public GoodsDetailBannerVideoListener(GoodsDetaileBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVoiceStatusChanged(boolean isVoiceOn) {
        GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
        // Nothing is created here, so voice changes that arrive before the first start report are
        // dropped.
        VideoStatus status = manager.videoStatuses.get(fragment.getActivity().hashCode());
        if (status != null) {
            status.setVoiseStatus(isVoiceOn);
        }
    }

    @Override
    public void onCloseClick() {
        // 关闭视频：恢复竖屏并从轮播中移除视频项
        fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The pager moves to page 0 before index 0, the video item while the adapter is enabled,
        // is removed from the list.
        fragment.viewPager.setCurrentItem(0);
        fragment.bannerAdapter.enabled = false;
        fragment.videoButton.setVisibility(View.VISIBLE);
        fragment.indicatorText.setVisibility(View.VISIBLE);
        fragment.bannerAdapter.bannerList.remove(0);
        fragment.bannerAdapter.notifyDataSetChanged();
        // The indicator restarts at the first remaining page. For example, a video plus three
        // images leaves three items and shows "1/3".
        fragment.indicatorText.setText("1/" + fragment.bannerAdapter.bannerList.size());
        GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
        VideoStatus status = manager.videoStatuses.get(fragment.getActivity().hashCode());
        if (status != null) {
            // 6 is the closed value the player also reports in onStateChanged, so a button close
            // and a player-reported close leave the record in the same state.
            status.setStatus(6);
        }
    }

    @Override
    public void onCurrentPosition(int position) {
        GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
        int hashCode = fragment.getActivity().hashCode();
        // The lookup and the write run while holding the manager's monitor, so they form one step
        // relative to other code that locks the manager.
        synchronized (manager) {
            VideoStatus status = manager.videoStatuses.get(hashCode);
            if (status != null) {
                status.setCurrentPosition(position);
            }
        }
    }

    @Override
    public void onStateChanged(int newState, int playerState) {
        final int IS_START = 1;
        // 视频关闭状态
        final int IS_FULL = 6;
        Logger.d("视频播放状态 : " + playerState);
        if (playerState == IS_START) {
            GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
            int hashCode = fragment.getActivity().hashCode();
            String url = fragment.spuVideo.getUrl();
            // A new record starts with duration 0. An existing record keeps its other fields and
            // only has its URL refreshed.
            if (manager.videoStatuses.get(hashCode) == null) {
                VideoStatus status = new VideoStatus();
                status.setUrl(url);
                status.setVideoDuration(0L);
                manager.videoStatuses.put(hashCode, status);
            } else {
                manager.videoStatuses.get(hashCode).setUrl(url);
            }
        } else if (playerState == IS_FULL) {
            // 关闭视频：恢复竖屏并从轮播中移除视频项
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.viewPager.setCurrentItem(0);
            fragment.bannerAdapter.enabled = false;
            fragment.videoButton.setVisibility(View.VISIBLE);
            fragment.indicatorText.setVisibility(View.VISIBLE);
            fragment.bannerAdapter.bannerList.remove(0);
            fragment.bannerAdapter.notifyDataSetChanged();
            fragment.indicatorText.setText("1/" + fragment.bannerAdapter.bannerList.size());
        }
        // This runs for every state, so a record created just above for a start report immediately
        // receives status 1.
        GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
        VideoStatus status = manager.videoStatuses.get(fragment.getActivity().hashCode());
        if (status != null) {
            status.setStatus(playerState);
        }
    }
}
