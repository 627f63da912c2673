/*
 * A pull-to-refresh header with a white theme that animates on a timed message chain run through
 * one handler. q posts message 1, which fades the text out while widening its letter spacing;
 * message 2 then shows the image group, spinning the circle, flipping the arrow and scaling both
 * up. l posts message 3, which scales the images back down and hides them, and message 4 fades the
 * text back in while narrowing its spacing. The spacing value lives inside the handler callback
 * and is shared by all four steps, so they rely on running in the order 1, 2, then 3, 4.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.util.WeakHandler;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CommonRefreshWhiteHeader extends LinearLayout implements RefreshHeader {
    public View headerImage;
    public TextView contentText;
    public View circleImage;
    public View arrowImage;

    public CommonRefreshWhiteHeader(Context context) {
        super(context);
        initView(context);
    }

    public CommonRefreshWhiteHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonRefreshWhiteHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called by every constructor; the layout is inflated into this view itself, so the four
     * looked-up children are its descendants and must be non-null before any handler message runs.
     */
    public final void initView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.common_header_refresh_white, this);
        headerImage = headerView.findViewById(R.id.iv_refresh_header);
        contentText = headerView.findViewById(R.id.tv_refresh_content);
        circleImage = headerView.findViewById(R.id.iv_refresh_circle);
        arrowImage = headerView.findViewById(R.id.iv_refresh_arrow);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The colors passed in are ignored; the background is always set to the same color
        // resource.
        setBackgroundColor(getResources().getColor(R.color.common_color_6B98E9));
    }

    @Override
    public void q(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void f(float percent, int offset, int height) {
    }

    @Override
    public void k(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void b(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void s(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    @Override
    public void o(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /**
     * The text fade-in starts 50 ms later via message 3; the method itself always returns 500.
     */
    @Override
    public int l(@NonNull RefreshLayout refreshlayout, boolean isSuccess) {
        handler.sendEmptyMessageDelayed(3, 50);
        return 500;
    }

    @Override
    public boolean h() {
        return false;
    }

    /**
     * Every animation step is a message to this handler, and each step posts the next one with a
     * delay instead of blocking, so the sequence runs on the handler's thread without stalling it.
     */
    public WeakHandler handler = new WeakHandler(new Handler.Callback() {
        // Shared between the fade-out (messages 1 and 2) and the fade-in (message 4); 1.0 is
        // reached at the end of fade-out, and the value is reset to 0.1 once fade-in ends so the
        // next refresh starts over.
        public float spacing = 0.1f;

        // setLetterSpacing, used by messages 1 and 4, exists only from API 21.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    // Each 25 ms frame raises spacing by 0.1 and sets alpha to 1 minus spacing, so
                    // the text spreads out while going transparent; e.g. spacing 0.4 gives alpha
                    // 0.6.
                    if (spacing < 1.0f) {
                        headerImage.setVisibility(GONE);
                        contentText.setVisibility(VISIBLE);
                        contentText.setLetterSpacing(spacing);
                        contentText.setAlpha(1f - spacing);
                        spacing += 0.1f;
                        handler.sendEmptyMessageDelayed(1, 25);
                    } else {
                        contentText.setAlpha(0f);
                        handler.sendEmptyMessageDelayed(2, 50);
                        // Forced to exactly 1.0 so that message 4 counts down from a known
                        // starting point instead of from a float value that is slightly off.
                        spacing = 1.0f;
                    }
                    return true;
                } else if (msg.what == 2) {
                    headerImage.setVisibility(VISIBLE);
                    Animation animation = circleImageAnimation();
                    // setAnimation attaches the endless rotation without starting it directly,
                    // while the arrow flip is started right away.
                    circleImage.setAnimation(animation);
                    Animation arrowAnimation = arrowImageAnimation();
                    arrowImage.startAnimation(arrowAnimation);
                    // Both images grow to ten times their size over 200 ms; message 3 shrinks them
                    // back to 1.
                    ViewCompat.animate(circleImage).setDuration(200).scaleX(10f)
                            .scaleY(10).start();
                    ViewCompat.animate(arrowImage).setDuration(200).scaleX(10f)
                            .scaleY(10).start();
                    return true;
                } else if (msg.what == 3) {
                    ViewCompat.animate(circleImage).setDuration(200).scaleX(1f)
                            .scaleY(1).start();
                    ViewCompat.animate(arrowImage).setDuration(200).scaleX(1f)
                            .scaleY(1).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            headerImage.setVisibility(GONE);
                            handler.sendEmptyMessageDelayed(4, 50);
                        }
                    })
                            .start();
                    return true;
                } else if (msg.what == 4) {
                    // Counts spacing down by 0.1 per 25 ms frame from 1.0 while alpha rises, until
                    // the value drops below zero.
                    if (spacing >= 0f) {
                        contentText.setVisibility(VISIBLE);
                        contentText.setLetterSpacing(spacing);
                        contentText.setAlpha(1f - spacing);
                        spacing -= 0.1f;
                        handler.sendEmptyMessageDelayed(4, 25);
                    } else {
                        spacing = 0.1f;
                    }
                    return true;
                }
            } catch (Exception e) {
                // Any exception stops the chain where it is; it is printed and the message falls
                // through to return false.
                e.printStackTrace();
            }
            return false;
        }
    });

    private Animation circleImageAnimation() {
        // Spins a full turn around the view's center once per second with no easing, repeating
        // without end.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation arrowImageAnimation() {
        // Only the repeat count is set here; FlipYAnimation sets its own duration and interpolator
        // when it is initialized.
        final FlipYAnimation animation = new FlipYAnimation();
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
