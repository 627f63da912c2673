/*
 * Draws a pull-to-refresh header that plays a fixed text-and-icon sequence, driven by delayed
 * messages on one handler. q posts message 1, which spreads and fades the text step by step. That
 * stage then posts message 2, which shows the image, spins the circle, flips the arrow and scales
 * both up. onFinish posts message 3, which scales the icons back down and, once that ends, posts
 * message 4 to draw the text back in. The letter spacing used by messages 1 and 4 lives in the
 * handler callback, so each stage continues from the value the previous one left.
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

public class CommonRefreshColorHeader extends LinearLayout implements RefreshHeader {

    /**
     * Each stage is a chain of messages that this handler posts to itself with a delay, rather
     * than a single animator.
     */
    public WeakHandler handler = new WeakHandler(new Handler.Callback() {
        // This value is shared by every refresh for the life of the header. Messages 1 and 4 step
        // it up and down by 0.1, and message 4 puts it back to 0.1 for the next refresh.
        public float letterSpacing = 0.1f;
        // Marked for Lollipop because TextView.setLetterSpacing exists only from API 21.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public final boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {//消息区
                    // Each 25 ms tick widens the spacing by 0.1 and lowers the opacity with it. At
                    // spacing near 0.3, alpha is 255 - (int) 76.5 = 179, about 0.70 opacity; at
                    // 1.0 it reaches 0.
                    if (letterSpacing < 1.0f) {
                        headerImage.setVisibility(View.GONE);
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setLetterSpacing(letterSpacing);
                        int alpha = 255 - (int) (letterSpacing * 255);
                        contentText.setAlpha(alpha / 255f);
                        letterSpacing += 0.1f;
                        handler.sendEmptyMessageDelayed(1, 25);
                    } else {
                        // Once the spacing reaches 1.0, the text is made fully transparent and the
                        // value is pinned at exactly 1.0. This lets message 4 count down from a
                        // clean start despite float drift from the repeated additions.
                        contentText.setAlpha(0.0f);
                        handler.sendEmptyMessageDelayed(2, 50);
                        letterSpacing = 1.0f;
                    }
                    return true;
                } else if (msg.what == 2) {
                    headerImage.setVisibility(View.VISIBLE);
                    View iv_circle =circleView;
                    View iv_arrow =arrowView;

                    //设置动画
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(1000);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setFillAfter(true);

                    //销毁刷新动画
                    iv_arrow.clearAnimation();
                    FlipYAnimation flipYAnimation = new FlipYAnimation();
                    flipYAnimation.setRepeatCount(Animation.INFINITE);
                    iv_arrow.startAnimation(flipYAnimation);
                    iv_circle.setAnimation(rotateAnimation);
                    //放大效果
                    ViewCompat.animate(circleView).setDuration(200).scaleX(10).scaleY(10).start();
                    ViewCompat.animate(arrowView).setDuration(200).scaleX(10).scaleY(10).start();
                    return true;
                } else if (msg.what == 3) {
                    View iv_circle = circleView;
                    ViewCompat.animate(iv_circle).setDuration(200).scaleX(1).scaleY(1).start();
                    // Only the arrow's scale-down carries the end action, so hiding the image and
                    // starting message 4 wait for that 200 ms animation to finish.
                    ViewCompat.animate(arrowView).setDuration(200).scaleX(1).scaleY(1).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            headerImage.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(4, 50);
                        }
                    }).start();
                    return true;
                } else if (msg.what == 4) {
                    // Stops once the value drops below zero and resets it for the next refresh.
                    if (letterSpacing >= 0.0f) {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setLetterSpacing(letterSpacing);
                        // This is the same formula as message 1, run backwards. At spacing near
                        // 0.2, alpha is 255 - 51 = 204, about 0.80 opacity, so the text returns to
                        // near full view as it tightens.
                        int alpha = 255 - (int) (letterSpacing * 255);
                        contentText.setAlpha(alpha / 255f);
                        letterSpacing -= 0.1f;
                        handler.sendEmptyMessageDelayed(4, 25);
                    } else {
                        letterSpacing = 0.1f;
                    }
                    return true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    /**
     * Set from the inflated layout in initView, which every constructor calls.
     */
    public View circleView,arrowView,headerImage,headerLayout;
    public TextView contentText;

    public CommonRefreshColorHeader(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflates with this view as the root, so the layout's children are attached here and found
     * through the returned root.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_header_refresh, this);
        headerLayout = view.findViewById(R.id.rl_refresh_header);
        headerImage = view.findViewById(R.id.iv_refresh_header);
        contentText = view.findViewById(R.id.tv_refresh_content);
        circleView = view.findViewById(R.id.iv_refresh_circle);
        arrowView = view.findViewById(R.id.iv_refresh_arrow);
    }

    public CommonRefreshColorHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonRefreshColorHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Drag and state callbacks draw nothing; only q and onFinish move the animation forward.
     */
    @Override
    public final void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public final void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public final void k(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public final int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Schedules the wind-down 50 ms later and returns 500 to the refresh layout as the finish
        // duration in milliseconds.
        handler.sendEmptyMessageDelayed(3, 50);
        return 500;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public final boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public final void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public final void q(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Starts the sequence at message 1 with no delay.
        handler.sendEmptyMessage(1);
    }

    public void setBgDrawable(int bgDrawable){
        // Sets the drawable on the inner header layout, not on this view, so it is drawn in front
        // of the color from setPrimaryColors.
        headerLayout.setBackground(getResources().getDrawable(bgDrawable));
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Ignores the colors passed in and always paints this view with one fixed color resource.
        setBackgroundColor(getResources().getColor(R.color.common_color_6B98E9));
    }
}
