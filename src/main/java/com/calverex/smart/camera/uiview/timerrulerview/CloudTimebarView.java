package com.calverex.smart.camera.uiview.timerrulerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calverex.smart.camera.middleware.cloud.bean.AITimePieceBean;
import com.calverex.smart.camera.middleware.cloud.bean.TimePieceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The cloud playback time line: a ruler of the day (one scale unit per unit mode, the current time
 * at its centre) with the day's recorded pieces and AI pieces on it. Dragging moves the time under
 * the centre; when the drag ends the listener gets the piece there (start, end and the time dragged
 * to, in seconds), or -1 three times when no piece holds or follows it. In select mode a stretch
 * from the centre (between the given least and most seconds) is marked and reported while dragged.
 * Times are in seconds except where a name says milliseconds.
 */
public class CloudTimebarView extends View {

    public interface OnBarMoveListener {
        void onBarMove(long startTime, long endTime, long currentTime);

        void onBarActionDown();

        void onBarMoveFinish(long startTime, long endTime, long currentTime);
    }

    public interface OnSelectedTimeListener {
        void onDragging(long startTime, long endTime);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<TimePieceBean> pieces = new ArrayList<>();
    private final List<AITimePieceBean> aiPieces = new ArrayList<>();
    private ThingTimelineUnitMode unitMode = ThingTimelineUnitMode.Mode_600;
    private TimeZone timeZone = TimeZone.getDefault();
    private OnBarMoveListener onBarMoveListener;
    private OnSelectedTimeListener onSelectedTimeListener;
    /** Start of the day shown, in milliseconds. */
    private long dayStartMillis;
    private long currentTimeMillis;
    private boolean selectTimeArea;
    private int selectMinSeconds;
    private int selectMaxSeconds;
    private boolean canQueryData = true;
    private boolean queryNewVideoData;
    private boolean dragging;
    private float lastX;
    private int orientation;

    public CloudTimebarView(Context context) {
        this(context, null);
    }

    public CloudTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Empties the ruler and puts today's start and the present under it. */
    public void initData() {
        pieces.clear();
        aiPieces.clear();
        currentTimeMillis = System.currentTimeMillis();
        dayStartMillis = CalendarUtils.getTodayStart(currentTimeMillis, timeZone);
        selectTimeArea = false;
        canQueryData = true;
        invalidate();
    }

    public void setUnitMode(ThingTimelineUnitMode unitMode) {
        this.unitMode = unitMode;
        invalidate();
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        this.onBarMoveListener = listener;
    }

    public void setOnSelectedTimeListener(OnSelectedTimeListener listener) {
        this.onSelectedTimeListener = listener;
    }

    /** The day shown starts at dayStartMillis; the centre moves to it until a time is played. */
    public void setCurrentTimeConfig(long dayStartMillis) {
        this.dayStartMillis = dayStartMillis;
        this.currentTimeMillis = dayStartMillis;
        invalidate();
    }

    public void showSelectTimeArea(boolean show) {
        selectTimeArea = show;
        invalidate();
    }

    public boolean isSelectTimeArea() {
        return selectTimeArea;
    }

    /** The marked stretch is at least minSeconds and at most maxSeconds long; it starts at the centre. */
    public void setSelectTimeAreaRange(int minSeconds, int maxSeconds) {
        selectMinSeconds = minSeconds;
        selectMaxSeconds = maxSeconds;
        reportSelection();
        invalidate();
    }

    public void setRecordDataExistTimeClipsList(List<TimePieceBean> list) {
        pieces.clear();
        if (list != null) {
            pieces.addAll(list);
        }
        invalidate();
    }

    public void setAiRecordDataExistTimeClipsList(List<AITimePieceBean> list) {
        aiPieces.clear();
        if (list != null) {
            aiPieces.addAll(list);
        }
        invalidate();
    }

    /** Moves the centre to the time played; ignored while the user drags the ruler. */
    public void setCurrentTimeInMillisecond(long millis) {
        if (dragging) {
            return;
        }
        currentTimeMillis = millis;
        invalidate();
    }

    public long getCurrentTimeInMillisecond() {
        return currentTimeMillis;
    }

    public void setQueryNewVideoData(boolean queryNewVideoData) {
        this.queryNewVideoData = queryNewVideoData;
    }

    public boolean isQueryNewVideoData() {
        return queryNewVideoData;
    }

    /** The piece found after the last drag was handled: the ruler can be dragged again. */
    public void setCanQueryData() {
        canQueryData = true;
    }

    public void setChangeOrientation(boolean changed, int orientation) {
        this.orientation = orientation;
        requestLayout();
        invalidate();
    }

    private float pixelsPerSecond() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Six units span the width.
        return width / (6f * unitMode.getUnitSeconds());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canQueryData && !selectTimeArea) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                lastX = event.getX();
                if (onBarMoveListener != null && !selectTimeArea) {
                    onBarMoveListener.onBarActionDown();
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - lastX;
                lastX = event.getX();
                currentTimeMillis -= (long) (dx / pixelsPerSecond() * 1000);
                invalidate();
                if (selectTimeArea) {
                    reportSelection();
                } else if (onBarMoveListener != null) {
                    TimePieceBean piece = pieceAt(currentTimeMillis / 1000);
                    onBarMoveListener.onBarMove(piece == null ? -1 : piece.getStartTime(),
                            piece == null ? -1 : piece.getEndTime(), currentTimeMillis / 1000);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (selectTimeArea) {
                    reportSelection();
                    return true;
                }
                finishMove();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void finishMove() {
        if (onBarMoveListener == null) {
            return;
        }
        canQueryData = false;
        long seconds = currentTimeMillis / 1000;
        TimePieceBean piece = pieceAt(seconds);
        if (piece == null) {
            onBarMoveListener.onBarMoveFinish(-1, -1, -1);
            return;
        }
        long playTime = Math.max(seconds, piece.getStartTime());
        onBarMoveListener.onBarMoveFinish(piece.getStartTime(), piece.getEndTime(), playTime);
    }

    /** The piece holding the time, else the first one after it. */
    private TimePieceBean pieceAt(long seconds) {
        TimePieceBean next = null;
        for (TimePieceBean piece : pieces) {
            if (piece.getStartTime() <= seconds && seconds < piece.getEndTime()) {
                return piece;
            }
            if (piece.getStartTime() > seconds && (next == null || piece.getStartTime() < next.getStartTime())) {
                next = piece;
            }
        }
        return next;
    }

    private void reportSelection() {
        if (!selectTimeArea || onSelectedTimeListener == null) {
            return;
        }
        long start = currentTimeMillis / 1000;
        long length = Math.max(selectMinSeconds, selectMaxSeconds);
        onSelectedTimeListener.onDragging(start, start + length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float perSecond = pixelsPerSecond();
        float centre = width / 2f;
        long centreSeconds = currentTimeMillis / 1000;
        paint.setColor(Color.argb(0x66, 0xFF, 0x59, 0x2A));
        for (TimePieceBean piece : pieces) {
            float left = centre + (piece.getStartTime() - centreSeconds) * perSecond;
            float right = centre + (piece.getEndTime() - centreSeconds) * perSecond;
            canvas.drawRect(left, 0, right, height, paint);
        }
        paint.setColor(Color.argb(0xCC, 0xFF, 0x59, 0x2A));
        for (AITimePieceBean piece : aiPieces) {
            float left = centre + (piece.getStartTime() - centreSeconds) * perSecond;
            float right = centre + (piece.getEndTime() - centreSeconds) * perSecond;
            canvas.drawRect(left, height * 2 / 3f, right, height, paint);
        }
        if (selectTimeArea) {
            paint.setColor(Color.argb(0x44, 0xFF, 0xFF, 0xFF));
            canvas.drawRect(centre, 0, centre + Math.max(selectMinSeconds, selectMaxSeconds) * perSecond, height, paint);
        }
        paint.setColor(Color.GRAY);
        int unit = unitMode.getUnitSeconds();
        long daySeconds = dayStartMillis / 1000;
        long first = centreSeconds - (long) (centre / perSecond);
        long mark = first - Math.floorMod(first - daySeconds, unit);
        java.util.Calendar calendar = java.util.Calendar.getInstance(timeZone);
        for (; mark <= centreSeconds + (long) (centre / perSecond) + unit; mark += unit) {
            float x = centre + (mark - centreSeconds) * perSecond;
            canvas.drawLine(x, 0, x, height / 4f, paint);
            calendar.setTimeInMillis(mark * 1000);
            canvas.drawText(String.format(java.util.Locale.US, "%02d:%02d",
                    calendar.get(java.util.Calendar.HOUR_OF_DAY), calendar.get(java.util.Calendar.MINUTE)),
                    x, height / 2f, paint);
        }
        paint.setColor(Color.rgb(0xFF, 0x59, 0x2A));
        canvas.drawLine(centre, 0, centre, height, paint);
    }
}
