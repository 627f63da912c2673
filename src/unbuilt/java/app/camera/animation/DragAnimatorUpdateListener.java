/*
 * Forwards each frame of a ValueAnimator to one of two static update routines chosen by kind,
 * passing along the layout params, offset, ratio and layout it was built with. Kind 0 goes to
 * bddqqbb.bdpdqbp and any other kind to PositioningDragView.c, so the stored layout must be an
 * instance of the matching class.
 */
package app.camera.animation;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.bddqqbb;
import com.calverex.smart.camera.middleware.widget.PositioningDragView;

/**
 * 合并动画 AnimatorUpdateListener lambda 表达式生成的合成类
 */
public final class DragAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 方法 0：{@link bddqqbb#bdpdqbp(RelativeLayout.LayoutParams, int, float, bddqqbb, ValueAnimator)}<br/>
     * 方法 1：{@link PositioningDragView#c(RelativeLayout.LayoutParams, int, float, PositioningDragView, ValueAnimator)}<br/>
     */
    public final int kind;

    public final RelativeLayout.LayoutParams params;
    public final int offset;
    public final float ratio;
    public final FrameLayout layout;

    /**
     * The float parameter named view is stored as ratio.
     */
    public DragAnimatorUpdateListener(RelativeLayout.LayoutParams params, int offset, float view, FrameLayout layout, int kind) {
        this.kind = kind;
        this.params = params;
        this.offset = offset;
        this.ratio = view;
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                bddqqbb.bdpdqbp(params, offset, ratio, (bddqqbb) layout, animation);
                break;
            case 1:
            // Kind 1 and any unknown kind share this branch; a layout of the wrong type fails with
            // ClassCastException.
            default:
                PositioningDragView.c(params, offset, ratio, (PositioningDragView) layout, animation);
                break;
        }
    }
}
