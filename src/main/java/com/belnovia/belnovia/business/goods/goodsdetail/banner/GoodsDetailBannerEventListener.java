/*
 * Routes goods-detail banner events to the banner fragment's video player, using an event type
 * fixed at construction. Type 0 treats the payload as a window open/close event. Opening pauses
 * the banner video, and closing restarts it and seeks to the position saved in
 * GoodsDetailVideoManager under the host activity's hash code. Any other type toggles the player
 * between small and full screen.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.belnovia.belnovia.business.goods.goodsdetail.event.BaseGoodsDetaileEvent;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailWindowChangeEventBean;
import com.belnovia.belnovia.business.goods.goodsdetail.video.GoodsDetailVideoManager;

import java.io.Serializable;

/**
 * 轮播图事件回调：eventType 为 0 时处理窗口开关，其余情况切换视频横竖屏
 */
public final class GoodsDetailBannerEventListener implements BaseGoodsDetaileEvent, Serializable {
    public final int eventType;
    public final GoodsDetaileBannerFragment fragment;

    public GoodsDetailBannerEventListener(GoodsDetaileBannerFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public void onEventTrigger(Object obj) {
        // Only type 0 reads obj. Every other value goes to the orientation toggle and ignores the
        // payload.
        switch (eventType) {
            case 0:
                GoodsDetailWindowChangeEventBean goodsEvevt = (GoodsDetailWindowChangeEventBean) obj;
                if (goodsEvevt.isOpen()) {
                    // Both branches act only while the adapter exists and is enabled, so a banner
                    // whose video item was closed is left untouched.
                    if (fragment.bannerAdapter != null && fragment.bannerAdapter.enabled) {
                        VideoItemDelegate videoItemDelegate = fragment.bannerAdapter.videoItemDelegate;
                        if (videoItemDelegate != null) {
                            videoItemDelegate.pause();
                        }
                    }
                } else {
                    if (fragment.bannerAdapter != null && fragment.bannerAdapter.enabled) {
                        fragment.bannerAdapter.startVideo();
                        // The resume point comes from the status record keyed by the activity's
                        // hashCode, which the banner video listener updates on each progress
                        // callback.
                        fragment.bannerAdapter.videoItemDelegate.playerView.seekTo(GoodsDetailVideoManager.getInstance().getVideoStatus(fragment.getActivity().hashCode()).getCurrentPosition());
                    }
                }
                break;
            default:
                if (fragment.screenMode == AliyunScreenMode.Small) {
                    fragment.bannerAdapter.videoItemDelegate.playerView.changedToLandForwardScape(true);
                } else {
                    fragment.bannerAdapter.videoItemDelegate.playerView.changedToPortrait(true);
                }
                // The mode is read back from the player instead of assumed, so the next toggle
                // picks the right direction.
                fragment.screenMode = fragment.bannerAdapter.videoItemDelegate.playerView.getScreenMode();
                break;
        }
    }
}
