/*
 * Controls the cloud playback timeline bar and the rows that hold it. The constructor finds the
 * views in the activity; init must then run before bar events arrive. init stores the outer move
 * listener, sets the bar to the 600 unit mode and the device time zone, and installs an inner move
 * listener plus a drag listener that records the selected range. The inner listener forwards moves
 * at once but delays a finish reported as all -1 by one second, and cancels that delayed call if
 * the bar moves again. The other methods pass recordings, AI pieces, the current time and
 * orientation changes to the bar.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView;
import com.calverex.smart.camera.uiview.timerrulerview.ThingTimelineUnitMode;
import com.calverex.smart.camera.uiview.utils.DensityUtil;
import com.calverex.smart.camera.utils.CameraTimeUtil;
import com.calverex.smart.ipc.camera.panel.ui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 时间轴操作辅助类
 */
public class CloudTimeLineAssist {
    private RelativeLayout mTimeViewRl;
    private FrameLayout     mTimeBarViewFl;
    private CloudTimebarView mTimerBarView;
    /**
     * Holds the range last reported by the drag listener, in the bar's units; both are reset to 0
     * when the selection area is hidden.
     */
    private long             mSelectStartTime;
    private long             mSelectEndTime;
    private Activity activity;

    private CloudTimebarView.OnBarMoveListener moveListener;

    public CloudTimeLineAssist(Activity activity) {
        this.activity = activity;
        findView();
    }

    private void findView() {
        mTimeViewRl = findViewById(R.id.ll_time_piece);
        mTimerBarView = findViewById(R.id.camera_cloud_time_bar);
        mTimeBarViewFl = findViewById(R.id.camera_cloud_time_fl);
    }
    /**
     * Sits between the bar and moveListener so that the delayed finish can be added and cancelled.
     */
    private CloudTimebarView.OnBarMoveListener mOnRulerMoveListener = new CloudTimebarView.OnBarMoveListener() {
        // Holds the pending delayed finish, kept so that a following move can dispose of it.
        private Disposable restoreBtnState;         //可能dissopose
        @Override
        public void onBarActionDown() {


        }

        @Override
        public void onBarMove(long startTime, long endTime, long leftOff) {
            // A new move cancels a pending delayed finish, so the outer listener does not get a
            // stale finish after movement has resumed.
            if(restoreBtnState != null) {
                if(!restoreBtnState.isDisposed()) {
                    restoreBtnState.dispose();
                }
            }
            moveListener.onBarMove(startTime,endTime,leftOff);
        }

        @Override
        public void onBarMoveFinish(long startTime, long endTime, long leftOff) {
            // When all three values are -1, the finish (still -1, -1, -1) is forwarded after one
            // second on the main thread; any other values are forwarded at once.
            if(-1 == startTime && -1 == endTime && -1 == leftOff) {
                restoreBtnState = Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                moveListener.onBarMoveFinish(startTime,endTime,leftOff);
                            }
                        });
                return;
            }
            moveListener.onBarMoveFinish(startTime,endTime,leftOff);
        }
    };

    /**
     * 初始化控件数据
     */
    public void init(String timeZone,CloudTimebarView.OnBarMoveListener listener) {
        // Must be set before the bar reports moves, because the inner listener calls it without a
        // null check.
        moveListener = listener;
        mTimerBarView.initData();
        mTimerBarView.setUnitMode(ThingTimelineUnitMode.Mode_600);
        mTimerBarView.setTimeZone(CameraTimeUtil.getTimeZone(timeZone));
        mTimerBarView.setOnBarMoveListener(mOnRulerMoveListener);
        mTimerBarView.setOnSelectedTimeListener(new CloudTimebarView.OnSelectedTimeListener() {
            @Override
            public void onDragging(long startTime, long endTime) {
                mSelectStartTime = startTime;
                mSelectEndTime = endTime;
            }
        });
    }

    private boolean isPortrait = true;

    public void screenChange(boolean isPortrait) {
        this.isPortrait = isPortrait;
        RelativeLayout.LayoutParams lay;
        // In portrait, fresh params give full width and wrap height, place the row below
        // rl_day_list and clear bottom alignment. In landscape, the row is pinned to the parent's
        // bottom with its BELOW rule cleared and a fixed 46dp height.
        if (isPortrait) {
            lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A rule value of 0 removes that rule rather than setting it.
            lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lay.addRule(RelativeLayout.BELOW, R.id.rl_day_list);
        } else {
            // Landscape edits the existing params in place, so its width and other rules are kept.
            lay = (RelativeLayout.LayoutParams) mTimeViewRl.getLayoutParams();
            lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lay.addRule(RelativeLayout.BELOW, 0);
            lay.height = DensityUtil.dip2px(46);
        }
        mTimeViewRl.setLayoutParams(lay);
        RelativeLayout.LayoutParams lay2 = (RelativeLayout.LayoutParams) mTimeBarViewFl.getLayoutParams();
        // The bar frame is 70dp tall in portrait and 46dp in landscape, the landscape height
        // matching the row.
        if (isPortrait) {
            lay2.height = DensityUtil.dip2px(70);
        } else {
            lay2.height = DensityUtil.dip2px(46);
        }
        mTimeBarViewFl.setLayoutParams(lay2);
    }

    public void setCurrentTimeConfig(long aLong) {
        if (mTimerBarView != null) {
            // Multiplies the value by 1000 before passing it on; for example, 90 becomes 90000.
            mTimerBarView.setCurrentTimeConfig(aLong * 1000);
        }
    }

    public void showSelectTimeArea(boolean shouldShow) {
        mTimerBarView.showSelectTimeArea(shouldShow);
        if (shouldShow) {
            // The bar is given the limits 10 and 600 each time the area is shown.
            mTimerBarView.setSelectTimeAreaRange(10, 600);
        } else {
            // Hiding clears the stored range to 0, so the getters report no selection until the
            // next drag.
            mSelectStartTime = 0;
            mSelectEndTime = 0;
        }
    }

    /**
     * 更新标尺数据
     */
    public void updateTimerRuler(List<TimePieceBean> timePieceBeanList, long millisecond) {
        // The clip list is set before the current time, so the time is placed against the new
        // clips.
        mTimerBarView.setRecordDataExistTimeClipsList(timePieceBeanList);
        mTimerBarView.setCurrentTimeInMillisecond(millisecond);
    }

    /**
     * Generic helper; the result is cast to the caller's type, so an id pointing to a different
     * view class throws ClassCastException on assignment.
     */
    private <T extends View> T findViewById(int id) {
        return activity.findViewById(id);
    }

    public void clearTimeLine() {
        // Only sets the bar's query flag to false; the clip lists are not touched here.
        mTimerBarView.setQueryNewVideoData(false);
    }

    public long getSelectEndTime() {
        return mSelectEndTime;
    }

    public long getSelectStartTime() {
        return mSelectStartTime;
    }

    public CloudTimebarView getTimerBarView() {
        return mTimerBarView;
    }

    public boolean isSelectTimeArea() {
        // Returns false rather than throwing when the bar view was not found.
        if (mTimerBarView != null) {
            return mTimerBarView.isSelectTimeArea();
        }
        return false;
    }

    public void setChangeOrientation(boolean isPortrait, int height) {
        if(mTimerBarView != null) {
            mTimerBarView.setChangeOrientation(isPortrait,height);
        }
    }

    public void updateAITimerRuler(List<AITimePieceBean> aiTagsTimePieceBean) {
        // AI pieces go to a separate list on the bar, so updating them leaves the recording clips
        // set by updateTimerRuler as they are.
        mTimerBarView.setAiRecordDataExistTimeClipsList(aiTagsTimePieceBean);
    }

    public void updateTimerRulerCurrentTime(long currentTime) {
        mTimerBarView.setCurrentTimeInMillisecond(currentTime);

    }
}
