/*
 * Builds a lucky-draw wheel from three stacked children: a full-size WheelSurfPanView, a centered
 * start image, and a centered two-line label drawn above them. Tapping the start image only
 * notifies the RotateListener through onRotateBefore. The caller then calls rotateToPosition,
 * which animates the pan's rotation property and stores the new angle and position on the pan for
 * the next spin. onMeasure makes the layout square at its measured width and, on the first pass
 * only, scales the start image to a fraction of that width. setConfig copies any set Builder
 * values into the pan.
 */
package com.belnovia.belnovia.widget.wheel.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DataUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.wheel.RotateListener;

import java.util.Objects;

public class WheelSurfView extends RelativeLayout {

    public WheelSurfPanView panView;
    /**
     * Start image resource read from the layout attributes. It stays null when the view is built
     * in code without attributes, which selects the default drawable.
     */
    public Integer imageResId;
    public ImageView startImage;
    /**
     * Cleared on the first onMeasure so that the start image resize listener is registered only
     * once.
     */
    public boolean firstMeasure = true;
    public TextView startLabel;
    /**
     * Kept here as well as on the pan view because the start image click handler reads this copy.
     */
    public RotateListener rotateListener;
    public Context context;

    public WheelSurfView(Context context) {
        super(context);
        this.init(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WheelSurfView);
            try {
                // Reads the attribute at index 2 of the WheelSurfView styleable, where 0 means
                // none was set. The array is recycled in finally even if reading fails.
                imageResId = array.getResourceId(2, 0);
            } finally {
                array.recycle();
            }
        }

        // The pan receives the same attributes, so it can read its own values from the layout.
        this.panView = new WheelSurfPanView(this.context, attrs);
        LayoutParams params = DataUtils.createLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, CENTER_IN_PARENT);
        this.panView.setLayoutParams(params);
        this.addView(this.panView);


        this.startImage = new ImageView(this.context);
        // Without attributes no start image is given, so the default one is used
        if (imageResId == null || imageResId == 0) {
            this.startImage.setImageResource(R.drawable.app_task_center_lucky_node);
        } else {
            this.startImage.setImageResource(imageResId);
        }


        LayoutParams params2 = DataUtils.createLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,CENTER_IN_PARENT);
        this.startImage.setLayoutParams(params2);
        // Bottom padding shrinks the image's content area from below, which shifts the drawable
        // upward inside its centered box.
        this.startImage.setPadding(0, 0, 0, 50);
        this.addView(this.startImage);

        this.startLabel = new TextView(this.context);
        this.startLabel.setText("开始\n抽奖");
        this.startLabel.setTextSize(17);
        this.startLabel.setTextColor(getResources().getColor(R.color.color_9e5b00));
        this.startLabel.setGravity(Gravity.CENTER);
        this.startLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        params2 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params2.addRule(CENTER_IN_PARENT);
        this.startLabel.setLayoutParams(params2);
        this.startLabel.setPadding(0, 0, 0, 20);
        // Added last, so the label draws on top of both the start image and the pan.
        this.addView(this.startLabel);


        // Only the image gets a click handler. With no listener set, a tap does nothing.
        this.startImage.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (null != rotateListener) {
                    rotateListener.onRotateBefore();
                }
            }
        });

    }

    /**
     * Spins the wheel from its current angle over full turns to the given position.
     */
    public final void rotateToPosition(int position) {
        WheelSurfPanView panView = this.panView;
        if (panView != null) {
            float fullTurns = panView.turns * 360;
            float sectorAngle = panView.sectorAngle;
            float startAngle = panView.currentAngle;
            int lastPosition = panView.lastPosition;
            // The target angle is the full turns plus the new sector's offset, minus the previous
            // sector's offset, so that each spin lands relative to the wheel's zero orientation;
            // the result is truncated to a whole degree. Example with 4 turns and 60-degree
            // sectors: from angle 0 with lastPosition 0, position 3 gives 120 + 1440 = 1560. A
            // following call for position 1 gives 0 + 1440 + 1560 - 120 = 2880, which is 0 modulo
            // 360, the first sector.
            float endAngle = (int) ((position - 1) * sectorAngle + fullTurns + startAngle - (lastPosition == 0 ? 0.0F : (lastPosition - 1) * sectorAngle));
            // Counts the sectors passed over, which sets the duration below: the first example
            // gives 1560 / 60 = 26 steps, so 26 * 200 = 5200 ms.
            int steps = (int) ((endAngle - startAngle) / sectorAngle);
            ObjectAnimator animator = ObjectAnimator.ofFloat(panView, "rotation", startAngle, endAngle);
            // State is updated before the animation starts, so a call made during a spin works
            // from the target angle rather than the angle on screen.
            panView.currentAngle = endAngle;
            panView.lastPosition = position;
            animator.setDuration(steps * 200);
            animator.addUpdateListener(new WheelSurfPanView.RotationUpdateListener(panView));
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new WheelSurfPanView.RotationEndListener(panView, position));
            animator.start();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures this view from the specs with no minimum size, then reads back the width to use
        // for both child dimensions.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        final int width = getMeasuredWidth();
        int childWidthSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // The listener runs after a later layout pass, when the image's measured size reflects its
        // drawable.
        if (this.firstMeasure) {
            this.firstMeasure = !this.firstMeasure;
            this.startImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Removes itself first so the resize runs once, because setting new layout
                    // params triggers another layout that would otherwise call it again.
                    WheelSurfView.this.startImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    float trueWidth = (float) WheelSurfView.this.startImage.getMeasuredWidth();
                    float trueHeight = (float) WheelSurfView.this.startImage.getMeasuredHeight();
                    double scale = 0.34;
                    ViewGroup.LayoutParams layoutParams = WheelSurfView.this.startImage.getLayoutParams();
                    // Image width becomes 34% of this view's width, and the height is scaled to
                    // keep the drawable's aspect ratio. For example, a 1000 px wide view and a 200
                    // x 240 image give 340 x 408.
                    layoutParams.width = (int) (((float) width) * scale);
                    layoutParams.height = (int) (((float) width) * scale * trueHeight / trueWidth);
                    WheelSurfView.this.startImage.setLayoutParams(layoutParams);
                }
            });
        }

        // Passing the width spec for both dimensions makes the layout square, width by width,
        // replacing the dimension set above.
        super.onMeasure(childWidthSize, childWidthSize);
    }

    public void setConfig(WheelSurfView.Builder builder) {
        // A null builder throws NullPointerException before any pan setter runs.
        Objects.requireNonNull(builder);

        // Null arrays and 0 resource ids count as unset, so the pan keeps its current values for
        // them.
        if (null != builder.descriptions) {
            this.panView.setmDeses(builder.descriptions);
        }

        if (builder.huanImgRes != 0) {
            this.panView.setmHuanImgRes(builder.huanImgRes);
        }

        if (builder.mainImgRes != 0) {
            this.panView.setmMainImgRes(builder.mainImgRes);
        }

        if (null != builder.iconStrs) {
            this.panView.setIconStr(builder.iconStrs);
        }

        this.panView.b();
    }

    /**
     * Both the pan and this view hold the listener: the pan gets its copy here, and the start
     * image click uses this view's copy.
     */
    public void setRotateListener(RotateListener listener) {
        this.panView.setRotateListener(listener);
        this.rotateListener = listener;
    }

    public static final class Builder {
        public String[] descriptions;
        public String[] iconStrs;
        public Integer mainImgRes;
        /**
         * The chained assignment starts both resource ids at 0, which setConfig treats as unset.
         */
        public Integer huanImgRes = mainImgRes = 0;
    }
}
