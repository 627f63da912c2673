/*
 * Shows a full-screen popup whose list panel of AudioBean names slides up from the bottom while
 * the background fades in. Tapping an item hands its AudioBean to the listener. Tapping the
 * background or calling dismiss() slides the panel down, and the window is removed only when that
 * animation ends. The panel height is measured once after layout and shared by the sizing code and
 * the per-frame update, which maps translation to background alpha. Build it, call show(parent) to
 * open it animated, and call destroy() to close it at once without animating.
 */
package com.calverex.smart.ipc.camera.doorbellpanel.popwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.doorbell.bean.AudioBean;
import com.calverex.smart.utils.WidgetUtils;

import java.util.List;

public class DoorbellVoiceReplyPopWindow extends PopupWindow {

    private static final String TAG = "DoorbellVoiceReplyPopWindow";
    /**
     * Height in pixels that the panel travels between shown (translation 0) and hidden
     * (translation contentHeight); it stays 0 until the posted measurement in initView runs.
     */
    private int contentHeight;
    private List<AudioBean> mDataList;
    private ValueAnimator mValueAnimator;
    private RoomItemAdapter mRoomItemAdapter;
    private OnItemClickListener onItemClickListener;
    private LinearLayout llContent;
    private RecyclerView rvMain;
    private TextView tvCancel;
    private View viewBg;

    public static final int ANIM_TIME = 300;

    /**
     * The animation starts from the panel's current translation, so reversing mid-way carries on
     * smoothly, e.g. a hide stopped at 200 of 400 makes the next show run 200 to 0.
     */
    private void doAnim(boolean show) {
        int initValue;
        int endValue;
        ValueAnimator valueAnimator = mValueAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // Drop the end listener first so a pending hide does not remove the window.
            valueAnimator.removeAllListeners();
            mValueAnimator.cancel();
        }

        if (show) {
            initValue = (int) llContent.getTranslationY();
            endValue = 0;
        } else {
            initValue = (int) llContent.getTranslationY();
            endValue = contentHeight;
        }
        mValueAnimator = ValueAnimator.ofInt(initValue, endValue);
        mValueAnimator.addUpdateListener(animation -> updateAnimation(this, animation));
        // Only the hide run gets the end listener, and it calls PopupWindow's own dismiss, because
        // this class's dismiss() only starts this animation and calling it here would loop.
        if (!show)
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    DoorbellVoiceReplyPopWindow.super.dismiss();
                }
            });
        // Each slide lasts 300 ms, the same value as ANIM_TIME.
        mValueAnimator.setDuration(300);
        mValueAnimator.start();
    }

    private void findView(View view) {
        viewBg = (View) view.findViewById(R.id.view_bg);
        rvMain = (RecyclerView) view.findViewById(R.id.rv_main);
        llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
    }

    private void initView(Activity activity) {
        mRoomItemAdapter = new RoomItemAdapter(activity, mDataList,onItemClickListener);
        rvMain.setLayoutManager(new LinearLayoutManager(activity));
        rvMain.setAdapter(mRoomItemAdapter);
        // Background taps go through onBackgroundClick, so they get the animated hide.
        viewBg.setOnClickListener(view -> onBackgroundClick(this, view));
        // Cap the panel at three quarters of the screen and start it hidden below the bottom edge
        llContent.post(() -> {
            contentHeight = llContent.getHeight();
            int screenHeight = WidgetUtils.getScreenHeight(activity) * 3 / 4;
            if (contentHeight > screenHeight) {
                contentHeight = screenHeight;
                ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
                layoutParams.height = contentHeight;
                llContent.setLayoutParams(layoutParams);
            }
            llContent.setTranslationY(contentHeight);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(AudioBean audioBean);
    }

    public DoorbellVoiceReplyPopWindow(Activity activity, List<AudioBean> dataList,
                                       OnItemClickListener listener) {
        mDataList = dataList;
        onItemClickListener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.camera_doorbell_voice_reply_window, null);
        // -1 is MATCH_PARENT, so the window covers the whole screen and the background view can
        // catch taps outside the panel.
        setWidth(-1);
        setHeight(-1);
        setContentView(view);
        findView(view);
        initView(activity);
    }

    /**
     * Outside callers get the animated hide; the window itself goes away in the animator's end
     * listener.
     */
    @Override
    public void dismiss() {
        doAnim(false);
    }

    /**
     * Closes immediately by stopping any running slide and calling PopupWindow's own dismiss.
     */
    public void destroy() {
        ValueAnimator valueAnimator = mValueAnimator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            mValueAnimator.cancel();
        }
        super.dismiss();
    }

    public void show(View parent) {
        // Gravity 0 with offsets 0,0 places the full-size window over the parent's window before
        // the slide-in starts.
        showAtLocation(parent, 0, 0, 0);
        doAnim(true);
    }

    /**
     * The background alpha follows how far the panel is in, (contentHeight - value) /
     * contentHeight; with contentHeight 400 and value 100 it is 0.75, value 0 gives 1, and value
     * 400 gives 0.
     */
    private static void updateAnimation(DoorbellVoiceReplyPopWindow doorbellVoiceReplyPopWindow, ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        doorbellVoiceReplyPopWindow.llContent.setTranslationY(intValue);
        float f = (doorbellVoiceReplyPopWindow.contentHeight - intValue) * 1.0f;
        float f2 = f / doorbellVoiceReplyPopWindow.contentHeight;
        L.d(TAG, "onAnimationUpdate: value: " + intValue + " alpha: " + f2);
        doorbellVoiceReplyPopWindow.viewBg.setAlpha(f2);
    }

    /**
     * Holds the same list reference the popup was given and reports 0 items when that list is
     * null.
     */
    public static class RoomItemAdapter extends RecyclerView.Adapter<RoomItemAdapter.ViewHolder> {
        private final List<AudioBean> mDataList;
        private final Context mContext;
        private final OnItemClickListener onItemClickListener;


        public RoomItemAdapter(Context context, List<AudioBean> dataList, OnItemClickListener onItemClickListener) {
            mContext = context;
            mDataList = dataList;
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AudioBean data = mDataList.get(position);
            holder.tvName.setText(data.getName());
            // The click listener is reset on every bind so that it captures the bean at this
            // position; with a null listener the click is still tracked but nothing else happens.
            holder.itemView.setOnClickListener((view) -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(data);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        @NonNull
        @Override
        public RoomItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.camera_doorbell_reply_item_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    @SensorsDataInstrumented
    private static void onBackgroundClick(DoorbellVoiceReplyPopWindow doorbellVoiceReplyPopWindow, View view) {
        doorbellVoiceReplyPopWindow.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
