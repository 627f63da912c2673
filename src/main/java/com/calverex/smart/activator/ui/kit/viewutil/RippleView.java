/*
 * A RelativeLayout that draws a pulsing ripple: several RipplView children, each a filled circle
 * with a radial gradient, grow from 1x to 12x scale while fading out. They start one after another
 * and repeat forever by default. init prepares the paint, the colour and one AnimatorSet whose
 * start and end are forwarded to an AnimationListener. startRippleAnimation adds the children and
 * their animators through initAnimation, then start shows them and runs the set, and
 * stopRippleAnimation ends it. All children draw with the outer paint and replace its shader on
 * each draw.
 */
package com.calverex.smart.activator.ui.kit.viewutil;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.calverex.smart.theme.ThingTheme;

import java.util.ArrayList;

public class RippleView extends RelativeLayout {

    private Paint paint;
    private int rippleColor = 0xFFFFFFFF;
    private float rippleStrokeWidth = 6;
    private float rippleRadius = 100;
    private AnimatorSet animatorSet;
    private int rippleDelay;
    private boolean animationRunning = false;
    private ArrayList<RipplView> rippleViewList = new ArrayList<RipplView>();

    private AnimationListener mAnimationProgressListener;

    private int rippleDurationTime = 4500;
    private int rippleAmount = 5;
    //配置默认为一直播着
    private int mRepeatCount = ValueAnimator.INFINITE;

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // A dark B6 theme colour selects a mostly transparent white for the centre dot; otherwise
        // the dot is opaque white.
        if (ThingTheme.INSTANCE.isDarkColor(ThingTheme.INSTANCE.getB6())) {
            rippleColor = Color.parseColor("#19FFFFFF");
        } else {
            rippleColor = 0xFFFFFFFF;
        }
        paint.setColor(rippleColor);

        animatorSet = new AnimatorSet();
        // AnimatorSet applies this 4500 ms duration and the interpolator below to every child
        // animator it plays, overriding their own values.
        animatorSet.setDuration(rippleDurationTime);
        //Implement timeline interpolation
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        //监听动画的开始与结束
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (mAnimationProgressListener != null) {
                    mAnimationProgressListener.startAnimation();
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (mAnimationProgressListener != null) {
                    mAnimationProgressListener.endAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
    }

    /**
     * Initialize the animation layer
     */
    private void initAnimation(int[] colors) {
        //Set the delay for each animation
        rippleDelay = rippleDurationTime / rippleAmount;
        //Setup rippleView layerParams
        int radius = (int) (rippleRadius + rippleStrokeWidth);
        // The layer side is twice radius plus stroke: the defaults give (100 + 6) * 2 = 212 px.
        // rippleAmount must be positive, since 0 makes the delay division above throw.
        LayoutParams layerParams = new LayoutParams(2 * radius, 2 * radius);
        layerParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
        layerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // 170 dp becomes 340 px at density 2.
        layerParams.bottomMargin = dp2px(this, 170);

        ArrayList<Animator> animatorList = new ArrayList<Animator>();

        // Each child gets three animators (scale X, scale Y, alpha) with the same delay i *
        // rippleDelay; the defaults give 4500 / 5 = 900, so starts at 0, 900, 1800, 2700 and 3600
        // ms. All children share one LayoutParams instance.
        for (int i = 0; i < rippleAmount; i++) {
            RipplView rippleView = new RipplView(getContext(), colors);
            addView(rippleView, layerParams);
            rippleViewList.add(rippleView);
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, 12.0f);
            scaleXAnimator.setRepeatCount(mRepeatCount);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * rippleDelay);
            animatorList.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, 12.0f);
            scaleYAnimator.setRepeatCount(mRepeatCount);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            animatorList.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
            alphaAnimator.setRepeatCount(mRepeatCount);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            animatorList.add(alphaAnimator);
        }
        animatorSet.playTogether(animatorList);
    }

    /**
     * Begin the animation
     */
    private void start() {
        // Skips when already running or when no child exists; children start INVISIBLE and are
        // shown only here, just before the set starts.
        if (!isRippleAnimationRunning()) {
            if (rippleViewList == null || rippleViewList.isEmpty())
                return;
            for (RipplView rippleView : rippleViewList) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    public void releaseAnimation() {
        if (animatorSet != null) {
            animatorSet = null;
        }
    }

    /**
     * start animation
     */
    public void startRippleAnimation() {
        // Null colours make each RipplView fall back to its default gradient.
        initAnimation(null);
        start();
    }

    /**
     * stop animation
     */
    public void stopRippleAnimation() {
        if (isRippleAnimationRunning()) {
            // end() jumps the animators to their final values and fires onAnimationEnd, which
            // reaches the listener's endAnimation.
            animatorSet.end();
            animationRunning = false;
        }
    }

    /**
     * start animation
     */
    public void startRippleAnimation(int[] colors, int radius, int rippleAmount) {
        // Amount and radius are stored before initAnimation, which reads them for the delay and
        // layer size; radius 50 gives a 112 px square.
        this.rippleAmount = rippleAmount;
        rippleRadius = radius;
        initAnimation(colors);
        start();
    }

    /**
     * ripple layer
     */
    public class RipplView extends View {
        private int[] mColors;


        public RipplView(Context context, int[] colors) {
            this(context);
            this.mColors = colors;
        }

        public RipplView(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The radius is half the smaller side, so the 212 px default layer yields 106; nothing
            // is drawn before layout gives the view a size.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            if (radius <= 0) {
                return;
            }

            //radial gradient
            int[] defaultColor = new int[]{Color.argb(0, 252, 252, 253), Color.argb(255, 255, 255, 255)};
            int[] colors = mColors;
            if (colors == null || colors.length == 0) {
                colors = defaultColor;
            }
            // Colour stops are spread evenly because positions is null; the default runs from
            // transparent at the centre to opaque white at the edge.
            RadialGradient radialGradient = new RadialGradient(radius, radius, radius, colors, null, Shader.TileMode.CLAMP);
            paint.setShader(radialGradient);

            Paint paint1 = new Paint();
            paint1.setColor(rippleColor);
            // The 2 px dot uses a fresh paint, so the shared shader does not apply to it, and it
            // is drawn beneath the gradient circle.
            canvas.drawCircle(radius, radius, 2, paint1);
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }

    //Convert DP to pixels
    private int dp2px(RippleView rippleView, float dp) {
        float scale = rippleView.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel.
        return (int) (dp * scale + 0.5f);
    }

    //is the animation playing?
    private boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    //Expose the interface to the outside
    public void setAnimationProgressListener(AnimationListener animationProgressListener) {
        this.mAnimationProgressListener = animationProgressListener;
    }

    public interface AnimationListener {
        //AnimatorSet begin to start moving
        void startAnimation();

        //AnimatorSet is over
        void endAnimation();
    }
}
