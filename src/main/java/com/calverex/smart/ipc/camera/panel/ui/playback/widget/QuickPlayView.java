/*
 * A playback control that shows either a row of three buttons (left, center, right) when quick
 * mode is on, or a single play button, and swaps play and pause icons to match the player. A
 * main-looper Handler carries delayed show and hide messages; in portrait, showOrHide schedules a
 * fade-in after 100 ms or a fade-out after 3000 ms, and a tap restarts a pending hide.
 * setSupportQuick with a button switches to portrait and adopts the caller's play button.
 * setSupportQuick without one switches to landscape, after which showOrHide does nothing. Taps go
 * to ClickListener, and both the center button and the play button call onQuickCenterClick.
 */
package com.calverex.smart.ipc.camera.panel.ui.playback.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.camera.utils.DensityUtil;
import com.calverex.smart.camera.utils.RXClickUtils;
import com.calverex.smart.ipc.camera.panel.ui.R;

public class QuickPlayView extends LinearLayout implements RXClickUtils.IRxCallback {
    private ImageView leftImage;
    private ImageView centerImage;
    private ImageView rightImage;
    private FrameLayout frameLayout;
    private ImageView playOnlyBtn;

    private ClickListener listener;

    /**
     * supportQuick picks the three-button row over the single button. isPortrait enables the show
     * and hide logic. enable gates clicks.
     */
    private boolean supportQuick = false;
    private boolean isPortrait = true;
    private boolean enable = true;

    /**
     * Each call that schedules a message first clears the queue, so at most one show or hide is
     * pending at a time.
     */
    private Handler handler;
    private static final int HIDE_CODE = 0;
    private static final int SHOW_CODE = 1;

    public View mView;

    public QuickPlayView(Context context) {
        super(context);
        initView(context);
    }

    public QuickPlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuickPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case HIDE_CODE:
                        runnableHide.run();
                        break;
                    case SHOW_CODE:
                        runnableShow.run();
                        break;
                    default:
                }
            }
        };

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as this layout's only child. The left, center
        // and right images and frameLayout always come from this layout.
        mView = layoutInflater.inflate(R.layout.playback_quick_view_layout, null);
        leftImage = mView.findViewById(R.id.left_image);
        centerImage = mView.findViewById(R.id.center_image);
        rightImage = mView.findViewById(R.id.right_image);
        frameLayout = mView.findViewById(R.id.frameLayout);
        // Starts as the button inside this layout; the portrait setSupportQuick replaces the
        // reference with the caller's button.
        playOnlyBtn = mView.findViewById(R.id.play_image);
        RXClickUtils.clickView(leftImage, this);
        RXClickUtils.clickView(centerImage, this);
        RXClickUtils.clickView(rightImage, this);
        RXClickUtils.clickView(playOnlyBtn, this);
        addView(mView);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Converts dp to pixels for both sides, so for example size 35 gives a 35 dp square. The view
     * must already have layout params, which the inflated children do.
     */
    private void setViewSize(int size, ImageView tv) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px((float) size);
        layoutParams.height = DensityUtil.dip2px((float) size);
        tv.setLayoutParams(layoutParams);
    }

    /**
     * Disabled means half alpha and ignored taps. playStateChange resets alpha to 1 without
     * changing this flag.
     */
    public void enable(boolean enable) {
        this.enable = enable;
        setEnabled(enable);
        setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * The icon goes on the center image in quick mode, or on the play button otherwise, with
     * separate drawables for portrait and landscape. Only the playing state schedules the 3 s
     * hide, which showOrHide honours only in portrait. The paused state leaves any pending message
     * in place.
     */
    public void playStateChange(boolean play) {
        playOnlyBtn.setAlpha(1.0f);
        setAlpha(1.0f);
        if (play) {
            if (supportQuick) {
                centerImage.setImageResource(R.drawable.camera_playback_pause);
            } else {
                if (isPortrait) {
                    playOnlyBtn.setImageResource(R.drawable.camera_playback_pause);
                } else {
                    playOnlyBtn.setImageResource(R.drawable.camera_full_screen_new_play);
                }
            }
            showOrHide(false,true);
        } else {
            if (supportQuick) {
                centerImage.setImageResource(R.drawable.camera_playback_play);
            } else {
                if (isPortrait) {
                    playOnlyBtn.setImageResource(R.drawable.camera_playback_play);
                } else {
                    playOnlyBtn.setImageResource(R.drawable.camera_full_screen_new_pause);
                }
            }
        }
    }

    /**
     * Fades in over 300 ms: the whole view in quick mode, otherwise only the play button.
     * Visibility is set only when the animated value reaches 1.
     */
    private Runnable runnableShow = new Runnable() {
        @Override
        public void run() {
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(300);
            if (supportQuick) {
                showAnimation(QuickPlayView.this, animator, 1f, VISIBLE);
            } else {
                showAnimation(playOnlyBtn, animator, 1f, VISIBLE);
            }
        }
    };

    /**
     * One animator drives both fades, because each showAnimation call attaches its listener before
     * starting it. Both views become GONE when the value reaches 0.
     */
    private Runnable runnableHide = new Runnable() {
        @Override
        public void run() {
            ValueAnimator animator = ValueAnimator.ofFloat(1, 0).setDuration(300);
            showAnimation(QuickPlayView.this, animator, 0f, GONE);
            showAnimation(playOnlyBtn, animator, 0f, GONE);
        }
    };

    /**
     * Each call adds a listener to the animator it is given; the runnables create a fresh animator
     * every run, so listeners do not pile up across runs.
     */
    private void showAnimation(final View view, ValueAnimator va, final float end, final int visi) {
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setAlpha(value);
                // Exact float comparison; visibility changes on the frame where the animator emits
                // exactly the end value.
                if (value == end) {
                    view.setVisibility(visi);
                }
            }
        });
        va.start();
    }

    @Override
    public void rxOnClick(View v) {
        if (!enable) {
            return;
        }

        // In portrait, a tap while a hide is pending clears the queue and schedules the hide 3 s
        // from now, so repeated taps keep the controls up. With no hide pending, nothing is
        // scheduled.
        if (isPortrait) {
            if (handler.hasMessages(HIDE_CODE)) {
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(HIDE_CODE, 3000);
            }
        }
        if (listener != null) {
            if (v.getId() == R.id.left_image) {
                listener.onQuickLeftClick();
            } else if (v.getId() == R.id.center_image) {
                listener.onQuickCenterClick();
            } else if (v.getId() == R.id.right_image) {
                listener.onQuickRightClick();
            } else if (v.getId() == R.id.play_image) {
                listener.onQuickCenterClick();
            }
        }
    }

    public interface ClickListener {
        void onQuickLeftClick();

        void onQuickCenterClick();

        void onQuickRightClick();
    }

    public void setIconViewSize(int size) {
        setViewSize(size, leftImage);
        setViewSize(size, centerImage);
        setViewSize(size, rightImage);
    }

    /**
     * Portrait setup: adopts the given play button, applies the portrait background and 35 dp
     * icons, then hides both views immediately and cancels pending messages.
     */
    public void setSupportQuick(boolean support, @NonNull ImageView playOnlyBtn) {
        this.supportQuick = support;
        this.playOnlyBtn = playOnlyBtn;
        isPortrait = true;
        frameLayout.setBackground(getResources().getDrawable(R.drawable.playback_quick_view_portait_bg));
        setIconViewSize(35);
        showOrHide(false, false);
    }

    /**
     * Only acts in portrait. The immediate path cancels pending messages and sets visibility
     * directly, showing either the whole view or the play button, never both. The delayed path
     * replaces any pending message. For example, show then hide within 100 ms drops the show and
     * hides 3 s later.
     */
    public void showOrHide(boolean show, boolean showDelayHide) {
        if (isPortrait) {
            if (!showDelayHide) {
                //不延时
                handler.removeCallbacksAndMessages(null);
                if (show) {
                    if (supportQuick) {
                        setVisibility(VISIBLE);
                        playOnlyBtn.setVisibility(GONE);
                    } else {
                        playOnlyBtn.setVisibility(VISIBLE);
                        setVisibility(GONE);
                    }
                } else {
                    setVisibility(GONE);
                    playOnlyBtn.setVisibility(GONE);
                }
            } else {
                if (show) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(SHOW_CODE, 100);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(HIDE_CODE, 3000);
                }
            }
        }
    }

    /**
     * Landscape setup: cancels pending messages and applies the landscape background. Without
     * quick mode it hides the button row and shows the play button; with quick mode, visibility is
     * left as it was.
     */
    public void setSupportQuick(boolean support) {
        this.supportQuick = support;
        isPortrait = false;
        handler.removeCallbacksAndMessages(null);
        frameLayout.setBackground(getResources().getDrawable(R.drawable.playback_quick_view_landscape_bg));
        setIconViewSize(35);
        if (!supportQuick) {
            frameLayout.setVisibility(GONE);
            playOnlyBtn.setVisibility(VISIBLE);
        }
    }
}
