package com.belnovia.belnovia.widget.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.widget.wheel.RotateListener;

/**
 * The turning disc of the lucky wheel: one sector per prize, each with its label and the icon of its
 * kind ("1" points, "2" coupon), over the ring and main images when given. Sector n (from 1) sits
 * at the top once the disc has turned clockwise by (n - 1) sectors; the wheel turns it there with
 * at least `turns` full turns first.
 */
public class WheelSurfPanView extends View {
    private static final int DEFAULT_TURNS = 4;
    private static final int[] SECTOR_COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFE3A6")};

    /** Full turns before the wheel stops. */
    public int turns;
    /** Degrees of one sector. */
    public float sectorAngle;
    /** The angle the last spin ended on. */
    public float currentAngle;
    /** The sector (from 1) the last spin stopped on; 0 before the first spin. */
    public int lastPosition;

    private String[] mDeses = new String[0];
    private String[] mIconStrs = new String[0];
    private Integer mHuanImgRes = 0;
    private Integer mMainImgRes = 0;
    private RotateListener rotateListener;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        turns = DEFAULT_TURNS;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WheelSurfView);
            try {
                turns = array.getInteger(R.styleable.WheelSurfView_wheel_mins_times, DEFAULT_TURNS);
            } finally {
                array.recycle();
            }
        }
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_9e5b00));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmDeses(String[] deses) {
        this.mDeses = deses;
    }

    public void setIconStr(String[] iconStrs) {
        this.mIconStrs = iconStrs;
    }

    public void setmHuanImgRes(Integer huanImgRes) {
        this.mHuanImgRes = huanImgRes;
    }

    public void setmMainImgRes(Integer mainImgRes) {
        this.mMainImgRes = mainImgRes;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Takes the prizes set: one sector each, then draws again. */
    public void b() {
        int count = Math.max(mDeses.length, mIconStrs.length);
        sectorAngle = count > 0 ? 360f / count : 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        drawImage(canvas, mHuanImgRes, cx, cy, radius);
        float inner = radius * 0.88f;
        bounds.set(cx - inner, cy - inner, cx + inner, cy + inner);
        int count = Math.max(mDeses.length, mIconStrs.length);
        if (count == 0 || sectorAngle == 0) {
            drawImage(canvas, mMainImgRes, cx, cy, inner);
            return;
        }
        if (mMainImgRes != null && mMainImgRes != 0) {
            drawImage(canvas, mMainImgRes, cx, cy, inner);
        } else {
            for (int i = 0; i < count; i++) {
                sectorPaint.setColor(SECTOR_COLORS[i % 2]);
                // Sector i is centred on -90 - i * sectorAngle degrees (the top, then counter-clockwise).
                canvas.drawArc(bounds, -90 - i * sectorAngle - sectorAngle / 2, sectorAngle, true, sectorPaint);
            }
        }
        int iconSize = (int) (inner * 0.3f);
        for (int i = 0; i < count; i++) {
            canvas.save();
            canvas.rotate(-i * sectorAngle, cx, cy);
            if (i < mDeses.length && mDeses[i] != null) {
                canvas.drawText(mDeses[i], cx, cy - inner * 0.78f, textPaint);
            }
            Drawable icon = i < mIconStrs.length ? iconOf(mIconStrs[i]) : null;
            if (icon != null) {
                int top = (int) (cy - inner * 0.7f);
                icon.setBounds((int) cx - iconSize / 2, top, (int) cx + iconSize / 2, top + iconSize);
                icon.draw(canvas);
            }
            canvas.restore();
        }
    }

    private Drawable iconOf(String key) {
        if ("1".equals(key)) {
            return ContextCompat.getDrawable(getContext(), R.drawable.app_task_center_sign_in_integral);
        }
        if ("2".equals(key)) {
            return ContextCompat.getDrawable(getContext(), R.drawable.app_task_center_sign_in_gift);
        }
        return null;
    }

    private void drawImage(Canvas canvas, Integer res, float cx, float cy, float radius) {
        if (res == null || res == 0) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null) {
            drawable.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
            drawable.draw(canvas);
        }
    }

    /** Tells the rotate listener that the wheel is turning. */
    public static final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final WheelSurfPanView panView;

        public RotationUpdateListener(WheelSurfPanView panView) {
            this.panView = panView;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (panView.rotateListener != null) {
                panView.rotateListener.onRotating();
            }
        }
    }

    /** Tells the rotate listener that the wheel stopped on the prize's sector. */
    public static final class RotationEndListener extends AnimatorListenerAdapter {
        private final WheelSurfPanView panView;
        private final int position;

        public RotationEndListener(WheelSurfPanView panView, int position) {
            this.panView = panView;
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            panView.lastPosition = position;
            if (panView.rotateListener != null) {
                panView.rotateListener.onRotateEnd();
            }
        }
    }
}
