package anim;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

import com.belnovia.belnovia.business.usercenter.point.pointexchange.ui.PointExchangeCouponListReceiveDialogFragment;

/**
 * Frame listener of the coupon animations; kind picks the view that moves. Kind 2 slides the
 * received coupon in the point exchange dialog down by its top margin, below the success header.
 */
public final class CouponAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final RelativeLayout.LayoutParams layoutParams;
    public final int kind;

    public CouponAnimationListener(Object target, RelativeLayout.LayoutParams layoutParams, int kind) {
        this.target = target;
        this.layoutParams = layoutParams;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 2: {
                PointExchangeCouponListReceiveDialogFragment fragment = (PointExchangeCouponListReceiveDialogFragment) target;
                // The animated value is the margin of this frame; setting the params again lays
                // the coupon out at it.
                layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                fragment.binding.receiveCouponContainer.setLayoutParams(layoutParams);
                return;
            }
            default:
                return;
        }
    }
}
