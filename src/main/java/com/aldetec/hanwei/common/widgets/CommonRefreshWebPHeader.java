/*
 * Draws a pull-to-refresh header that plays the same text sequence as the color header, but with
 * one animated WebP view in place of a circle and an arrow. q posts message 1 to spread and fade
 * the text, which leads to message 2 scaling the WebP view up. onFinish posts message 3 to scale
 * it down, then message 4 to bring the text back. The letter spacing shared by both text stages is
 * held in the handler callback. Background colors set on this header go to the inner layout rather
 * than to this view.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.view.ViewCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.aldetec.hanwei.common.R;
import com.aldetec.hanwei.common.util.WeakHandler;
import com.aldetec.hanwei.common.widgets.loading.WebpUtil;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CommonRefreshWebPHeader extends LinearLayout implements RefreshHeader {

    /**
     * Each stage is a delayed message this handler posts to itself; unknown message kinds and
     * caught exceptions both end in returning false.
     */
    public WeakHandler handler = new WeakHandler(new Handler.Callback() {
        // This value persists across refreshes; message 4 puts it back to 0.1 when it stops.
        public float letterSpacing = 0.1f;
        // Marked for Lollipop because TextView.setLetterSpacing exists only from API 21.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public final boolean handleMessage(Message msg) {
            try {
                if (msg.what == 1) {//消息区
                    // The text spreads by 0.1 and fades every 25 ms. At spacing near 0.5, alpha is
                    // 255 - (int) 127.5 = 128, about 0.50 opacity.
                    if (letterSpacing < 1.0f) {
                        headerImage.setVisibility(View.GONE);
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setLetterSpacing(letterSpacing);
                        int alpha = 255 - (int) (letterSpacing * 255);
                        contentText.setAlpha(alpha / 255f);
                        letterSpacing += 0.1f;
                        handler.sendEmptyMessageDelayed(1, 25);
                    } else {
                        // Reaching 1.0 blanks the text, pins the value at exactly 1.0 against
                        // float drift from the sums, and starts message 2 after 50 ms.
                        contentText.setAlpha(0.0f);
                        handler.sendEmptyMessageDelayed(2, 50);
                        letterSpacing = 1.0f;
                    }
                    return true;
                } else if (msg.what == 2) {
                    headerImage.setVisibility(View.VISIBLE);
                    // Only the scale changes here: the view grows to ten times its size over 200
                    // ms, and message 3 undoes it.
                    ViewCompat.animate(gifView).setDuration(200).scaleX(10).scaleY(10).start();
                    return true;
                } else if (msg.what == 3) {
                    // Hiding the image and starting message 4 both wait for the 200 ms scale-down
                    // to end.
                    ViewCompat.animate(gifView).setDuration(200).scaleX(1).scaleY(1).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            headerImage.setVisibility(View.GONE);
                            handler.sendEmptyMessageDelayed(4, 50);
                        }
                    }).start();
                    return true;
                } else if (msg.what == 4) {
                    // Counts down from 1.0 by 0.1 per 25 ms tick with the same alpha formula, so
                    // the text tightens back toward full opacity.
                    if (letterSpacing >= 0.0f) {
                        contentText.setVisibility(View.VISIBLE);
                        contentText.setLetterSpacing(letterSpacing);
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
     * Set in initView, which each constructor calls.
     */
    public View headerImage,headerLayout;
    public TextView contentText;
    public SimpleDraweeView gifView;

    public CommonRefreshWebPHeader(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.common_header_refresh_webp, this);
        headerLayout = view.findViewById(R.id.rl_refresh_header);
        headerImage = view.findViewById(R.id.iv_refresh_header);
        contentText = view.findViewById(R.id.tv_refresh_content);
        // Looked up on this view directly. Because inflate attached the layout here, this finds
        // the same child that view.findViewById would.
        gifView = findViewById(R.id.view_refresh_gif);
        // Hands the drawable resource to WebpUtil to be shown in the WebP view.
        WebpUtil.loadWebp(gifView,R.drawable.common_view_refresh);
    }

    public CommonRefreshWebPHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonRefreshWebPHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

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
        // Starts the wind-down 50 ms later and returns 500 to the refresh layout as the finish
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
        // Starts the text stage at message 1 at once.
        handler.sendEmptyMessage(1);
    }

    /**
     * Overrides the View method, so any background color, including the one from setPrimaryColors,
     * lands on the inner layout instead of this view.
     */
    public void setBackgroundColor(int color){
        headerLayout.setBackgroundColor(color);
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Ignores the passed colors; through the override above, the fixed resource color goes to
        // the inner layout.
        setBackgroundColor(getResources().getColor(R.color.common_color_6B98E9));
    }
}
