/*
 * Touch listener that dismisses the share dialog when a tap begins outside its content: the down
 * position is stored and then tested on release.
 */
package com.syverio.sharelib.business;

import android.view.MotionEvent;
import android.view.View;

public final class OutsideTouchDismissListener implements View.OnTouchListener {
    public final ShareDialogFragment dialogFragment;
    /**
     * One-element arrays act as shared mutable holders; index 0 keeps the latest ACTION_DOWN
     * coordinate for the ACTION_UP check.
     */
    public final float[] downY;
    public final float[] downX;

    public OutsideTouchDismissListener(ShareDialogFragment shareDialogFragment, float[] downY, float[] downX) {
        this.dialogFragment = shareDialogFragment;
        this.downY = downY;
        this.downX = downX;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ShareDialogFragment fragment = this.dialogFragment;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downY[0] = event.getY();
            downX[0] = event.getX();
        } else if (action == MotionEvent.ACTION_UP) {
            // 抬起时按下点落在内容区域之外则关闭弹窗
            if (fragment.shareBean.showImage == null) {
                // With no image shown, only the bottom layout counts as content, so any press
                // above its top is outside.
                if (downY[0] < fragment.bottomLayout.getTop()) {
                    fragment.dismiss();
                }
            } else if (downY[0] < fragment.showImageLayout.getTop()
                    || downY[0] > fragment.showImageLayout.getBottom() && downY[0] < fragment.bottomLayout.getTop()
                    || downY[0] < fragment.bottomLayout.getTop() && downX[0] < fragment.showImageLayout.getLeft()
                    || downY[0] < fragment.bottomLayout.getTop() && downX[0] > fragment.showImageLayout.getRight()) {
                // Outside here means above the image, between the image and the bottom layout, or
                // left or right of the image while still above the bottom layout.
                fragment.dismiss();
            }
        }
        return true;
    }
}
