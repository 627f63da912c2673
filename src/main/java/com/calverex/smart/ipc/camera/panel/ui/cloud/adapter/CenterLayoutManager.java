/*
 * A linear layout manager whose smooth scrolls centre the target item and whose speed grows with
 * the number of positions jumped. The four-argument smoothScrollToPosition records the previous
 * and target positions in static fields and clears any pending retry, then builds a
 * CenterSmoothScroller. If the scroller computes a scroll time without a new speed calculation
 * since the last one, it stops and reports an intercept. The manager then jumps to the target and,
 * one second later on the main thread, starts a new smooth scroll from the first visible item.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.utils.L;

import java.lang.ref.WeakReference;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    private static final int CODE_DELAY_SCROLL = 1;

    private String TAG = "CenterLayoutManager";

    /**
     * A weak reference lets the RecyclerView be collected even while a delayed retry message is
     * still queued.
     */
    private WeakReference<RecyclerView> viewWeakReference;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            L.e(TAG, "handleDelayMessage");
            if (viewWeakReference != null && viewWeakReference.get() != null) {
                // The retry uses a fresh State and the first visible item as the starting
                // position, which also overwrites the static lastPositon.
                smoothScrollToPosition(viewWeakReference.get(), new RecyclerView.State(), findFirstVisibleItemPosition(), targetPosion);
            }
        }
    };

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Only the first non-null RecyclerView is kept; later calls with another view do not
        // replace it.
        if (recyclerView != null && viewWeakReference == null) {
            viewWeakReference = new WeakReference<>(recyclerView);
        }

        // recyclerView must be non-null here, because its context is read without a check.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext(), position, lastPositon, new ScrollListener() {
            @Override
            public void onStop(boolean intercept) {
                L.e(TAG, "smoothScrollToPosition " + "intercept:" + intercept);
                if (intercept) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(targetPosion);
                    }

                    if (handler != null) {
                        handler.removeMessages(CODE_DELAY_SCROLL);
                        // Removing earlier messages first keeps at most one delayed retry pending.
                        handler.sendEmptyMessageDelayed(CODE_DELAY_SCROLL, 1000l);
                    }
                }
            }
        });

        centerSmoothScroller.setTargetPosition(position);
        L.i(TAG, "smoothScrollToPosition :" + position);
        startSmoothScroll(centerSmoothScroller);
    }

    /**
     * lastPositon and targetPosion are static, so every instance and every scroller shares them.
     */
    public static int lastPositon = 0;

    public static int targetPosion = 0;

    public int smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int position) {
        lastPositon = lastPosition;
        targetPosion = position;
        if (handler != null) {
            handler.removeMessages(CODE_DELAY_SCROLL);
        }
        smoothScrollToPosition(recyclerView, state, targetPosion);
        return targetPosion;
    }

    public interface ScrollListener {
        void onStop(boolean intercept);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        private int targetPosition;

        private int lastPosition;

        private ScrollListener listener;

        public CenterSmoothScroller(Context context, int position, int lastPosition, ScrollListener listener) {
            super(context);
            this.targetPosition = position;
            this.lastPosition = lastPosition;
            this.listener = listener;
        }

        //计算的是RecyclerView中将要显示的ItemView的中心点距离RecyclerView（parent容器）中心点的距离
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the offset that moves the view's centre onto the box's centre;
            // snapPreference is ignored. Example: box 0..1000 and view 100..300 give 500 - 200 =
            // 300.
            int dtToFit = (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart);
            L.e(TAG, "calculateDtToFit: " + dtToFit + " " + targetPosition);

            return dtToFit;
        }

        private float duration = 600f;

        private boolean canCalculateTime = false;

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel shrink as the jump grows. Example: 600 / 3 positions / 480
            // dpi ≈ 0.417; a jump of 0 is clamped to 1.
            float speedPerPixel = duration / Math.max(1, Math.abs(targetPosition - lastPosition)) / displayMetrics.densityDpi;
            // Marks that a speed was computed; calculateTimeForScrolling consumes and clears this
            // flag.
            canCalculateTime = true;
            L.e(TAG, "calculateSpeedPerPixel: "+speedPerPixel+" "+ Math.abs(targetPosition - lastPosition));
            return speedPerPixel;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            int calculateTimeForScrolling = super.calculateTimeForScrolling(dx);
            L.e(TAG, "calculateTimeForScrolling " + calculateTimeForScrolling + " canCalculateTime=" + canCalculateTime);
            // Without a fresh speed calculation since the last time calculation, this scroll is
            // stopped and the listener is told to jump directly.
            if (!canCalculateTime) {
                stop();
                if (listener != null) {
                    listener.onStop(true);
                }
            }
            canCalculateTime = false;
            return calculateTimeForScrolling;
        }

        @Override
        public void onStop() {
            super.onStop();
            L.e(TAG, "onStop: " + targetPosition);
            // Clearing the flag means a stopped scroller cannot carry a stale speed into a later
            // time calculation.
            canCalculateTime = false;
        }

    }

}
