/*
 * A grid layout manager for a grouped RecyclerView that scrolls a chosen time entry of a chosen
 * group to the middle of the list. The scroll speed scales with how many items it travels. Callers
 * use the five-argument smoothScrollToPosition, which turns the group and time indexes into an
 * adapter position and starts a CenterSmoothScroller. If that scroller stops itself, the listener
 * jumps straight to the target, and a main-thread Handler retries the smooth scroll a second later
 * from the first visible item at that moment.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter;
import com.calverex.smart.camera.base.adapter.group.layoutmanger.GroupedGridLayoutManager;
import com.calverex.smart.camera.utils.L;

import java.lang.ref.WeakReference;

public class TimeRangeGroupLayoutManager extends GroupedGridLayoutManager {

    private final static int CODE_DELAY_SCROLL = 0x01;
    private static String TAG = "TimeGroupLayoutManager";

    /**
     * These mark the start and end of the current scroll. Their distance in items sets the
     * scroller's speed, and the retry message reads targetPosition.
     */
    private volatile int lastPosition = 0;
    private volatile int targetPosition = 0;

    /**
     * The view is held weakly so a pending retry message does not keep the RecyclerView alive.
     * Only the first non-null view passed to smoothScrollToPosition is stored.
     */
    private WeakReference<RecyclerView> viewWeakReference;

    private Handler handler = new Handler(
            Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Before retrying, the start is reset to the first visible item, so the retry's speed
            // follows the distance that is left rather than the original one.
            lastPosition=findFirstVisibleItemPosition();
            L.e(TAG, "handleDelayMessage " + lastPosition);
            if(viewWeakReference!=null&&viewWeakReference.get()!=null) {
                smoothScrollToPosition(viewWeakReference.get(), new RecyclerView.State(), targetPosition);
            }
        }
    };


    public TimeRangeGroupLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {

        super(context, spanCount, adapter);
    }

    public TimeRangeGroupLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, GroupedRecyclerViewAdapter adapter) {

        super(context, spanCount, orientation, reverseLayout, adapter);
    }

    public TimeRangeGroupLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, GroupedRecyclerViewAdapter adapter) {

        super(context, attrs, defStyleAttr, defStyleRes, adapter);
    }

    public int smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition,int fragmentIndex,int timeIndex) {
        this.lastPosition=lastPosition;
        targetPosition=getPosition(fragmentIndex,timeIndex);
        L.e(TAG, "smoothScrollToPosition: ScrollToPosition=" + targetPosition + " lastPosition=" + lastPosition);

        smoothScrollToPosition(recyclerView, state, targetPosition);
        return targetPosition;
    }

    /**
     * Adds countGroupItem for each group before fragmentIndex, then adds timeIndex plus one when
     * that group has a header. Example: group 0 counts 3 items and group 1 has a header, so
     * fragmentIndex 1 with timeIndex 2 gives 3 + 2 + 1 = 6. A fragmentIndex outside
     * 0..groupCount-1 never matches, so the sum over all groups is returned.
     */
    public int getPosition(int fragmentIndex, int timeIndex) {
        int groupCount = mAdapter.getGroupCount();
        int position = 0;
        for (int i = 0; i < groupCount; i++) {
            if (i == fragmentIndex) {
                position += (timeIndex + (mAdapter.hasHeader(fragmentIndex) ? 1 : 0));
                break;
            } else {
                position += mAdapter.countGroupItem(i);
            }
        }
        return position;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if(recyclerView!=null&&viewWeakReference==null){
            viewWeakReference=  new WeakReference<>(recyclerView);
        };
        if(handler!=null){
            // Drops any pending retry so an older target cannot take over from this newer scroll.
            handler.removeMessages(CODE_DELAY_SCROLL);
        }

        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), position, lastPosition,new ScrollListener() {
            @Override
            public void onStop(boolean intercept) {
                L.e(TAG,"smoothScrollToPosition intercept="+intercept);
                // Only the self-stop path in CenterSmoothScroller passes true. The list then jumps
                // straight to targetPosition, and any queued retry is replaced by one due in 1000
                // ms.
                if(intercept){
                    if(recyclerView!=null){
                        recyclerView.scrollToPosition(targetPosition);
                    }
                    // retry the smooth scroll once the jump has settled
                    if(handler!=null){
                        handler.removeMessages(CODE_DELAY_SCROLL);
                        handler.sendEmptyMessageDelayed(CODE_DELAY_SCROLL,1000);
                    }
                }
            }
        });
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }


    @Override
    public int getChildSpanSize(int groupPosition, int childPosition) {

        return super.getChildSpanSize(groupPosition, childPosition);
    }

    public interface ScrollListener{

        void onStop(boolean intercept);
    }

    public class CenterSmoothScroller extends LinearSmoothScroller {

        private float duration = 600f;

        private int lastPosition;

        private int targetPosition;

        /**
         * Set by calculateSpeedPerPixel and cleared after each time calculation. A time
         * calculation that has no fresh speed calculation before it stops this scroller.
         */
        private boolean calculateTime=false;

        private ScrollListener listener;

        public CenterSmoothScroller(Context context, int targetPosition, int lastPosition,ScrollListener listener) {
            super(context);
            this.targetPosition = targetPosition;
            this.lastPosition = lastPosition;
            this.listener=listener;

        }


        /**
         * Ignores snapPreference and centres the view. Example: a box of 0..1000 and a view of
         * 100..300 give 500 - 200 = 300 pixels.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // align the centre of the view with the centre of the box
            int boxCenter = (boxEnd - boxStart) / 2 + boxStart;
            int fit=boxCenter - (viewStart + (viewEnd - viewStart) / 2);
            L.e(TAG, "calculateDtToFit: fit=" + fit + " " + targetPosition);
            return fit;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            calculateTime=true;
            // Example: 5 items apart on a 480 dpi screen gives 600 / 5 / 480 = 0.25 ms per pixel,
            // so longer jumps move faster per pixel. A zero distance falls back to the default
            // speed.
            int count = Math.abs(targetPosition - lastPosition);
            if (count > 0) {
                float speed = duration /(count*1.0f) / displayMetrics.densityDpi;
                L.e(TAG, "calculateSpeedPerPixel: speed=" + speed + " " + count);
                return speed;
            } else {

                return super.calculateSpeedPerPixel(displayMetrics);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            int time = super.calculateTimeForScrolling(dx);
            L.e(TAG, "calculateTimeForScrolling: time=" + time + " " + targetPosition + " calculateTime=" + calculateTime);
            // When the flag is false, the scroller stops itself and reports intercept=true, which
            // starts the jump-and-retry path in the layout manager.
            if(!calculateTime){
                stop();
                if(listener!=null){
                    listener.onStop(true);
                }
            }
            calculateTime=false;
            return time;
        }

        @Override
        protected void onStop() {
            super.onStop();
            L.i(TAG, "onStop " + targetPosition);
            calculateTime=false;
        }
    }

}
