/*
 * Receives LiveData updates for the video secondary screen and writes them into the activity's
 * fields. Kind 0 takes a list page: on page 1 it ends the refresh and, while no header video is
 * stored, sets up the player or leaves the screen, then asks for share data. Any other kind stores
 * the value as the activity's shareBean. The activity's pageIndex decides which path a page takes.
 */
package com.belnovia.belnovia.business.videosecondary.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.aliyun.player.source.UrlSource;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.videosecondary.model.VideoSecondaryListBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

public final class VideoSecondaryObserver implements Observer {

    public final VideoSecondaryActivity activity;
    //0-video list   other-share info

    public final int kind;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
            {
                VideoSecondaryListBean bean = (VideoSecondaryListBean) value;
                activity.hideCommonLoading();
                boolean isFirstPage = activity.pageIndex == 1;
                if (isFirstPage) {
                    activity.refreshLayout.finishRefresh();
                    // Entered only while activity.video is null; a response without a video keeps
                    // it null, so a later first-page load would come here again.
                    if (activity.video == null) {
                        VideoSecondaryListBean.VideoBean video = bean.getVideo();
                        activity.video = video;
                        // An empty or null URL is treated the same as a missing video.
                        if (video != null && !TextUtils.isEmpty(video.getUrl())) {
                            UrlSource urlSource = new UrlSource();
                            urlSource.setUri(activity.video.getUrl());
                            activity.playerView.setLocalSource(urlSource);
                            activity.videoTitleView.setText(activity.video.getVideoTitle());
                            activity.secondaryTitleView.setText(activity.video.getVideoIntro());
                        } else {
                            activity.showToast(activity.getResources().getString(R.string.activity_shelves_empty_content));
                            // no playable video: leave the page shortly after the hint
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            }, 500L);
                        }
                        // With componentId 7, videoId 12 and source "home" this builds
                        // "component_id=7&video_id=12&source=home".
                        String params = new StringBuilder("component_id=").append(activity.componentId).append("&video_id=").append(activity.videoId)
                                .append("&source=").append(activity.source).toString();
                        // Kind 2 falls to the handler's default branch, so a failed share fetch
                        // only shows its message.
                        activity.shareViewModel.fetchShare("video_index", "", params, new VideoSecondaryFailureHandler(activity, 2));
                    }
                }
                // Runs for every page: white when the total is 0, dark otherwise.
                activity.contentView.setBackgroundColor(ContextCompat.getColor(activity,
                        bean.getTotal() == 0 ? R.color.color_ffffff : R.color.color_282828));
                // The total, the page-1 flag and the page's items go to the activity, which merges
                // or replaces its list.
                activity.onDataLoaded(bean.getTotal(), isFirstPage, bean.getList());
                break;
            }
            default:
            {
                activity.shareBean = (CommonShareBean) value;
                break;
            }
        }
    }

    public VideoSecondaryObserver(VideoSecondaryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
