package com.calverex.smart.uispecs.component.swipetoloadlayout;

import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.belnovia.belnovia.business.goods.goodsdetail.video.GoodsDetailVideoManager;
import com.belnovia.belnovia.business.goods.goodsdetail.video.VideoStatus;

/**
 * The floating goods video's progress listener: keeps the play position in the video status the
 * detail screen stored under key (its activity's hash code), so playback can resume there.
 */
public final class FloatingVideoProgressListener implements ControlView.OnVideoProgressListener {
    private final int key;

    public FloatingVideoProgressListener(int key) {
        this.key = key;
    }

    @Override
    public void onCurrentPosition(int position) {
        GoodsDetailVideoManager manager = GoodsDetailVideoManager.getInstance();
        synchronized (manager) {
            VideoStatus status = manager.videoStatuses.get(key);
            if (status != null) {
                status.setCurrentPosition(position);
            }
        }
    }
}
