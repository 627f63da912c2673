/*
 * Draws and edits one virtual wall as a dashed segment between two endpoints held in view pixels,
 * with a delete icon at the start and a resize icon at the end. Touch input is handled only while
 * the shared SweeperMapStateManager reports state 4 for this view's mapId. In that state a press
 * can start a new line, drag its end point, move the whole segment or delete it, and lifting the
 * finger sends both endpoints to JavaScript. Outside code applies map zoom and pan through scale,
 * tran and reset, which remap the stored endpoints. The view registers with the state manager so
 * it redraws when its own map's state changes, and in state 4 with a positive "factor" it labels
 * the line with a length followed by "m".
 */
package com.calverex.reactnativesweeper.view.sweepercommon.virtualwall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.tencent.liteav.beauty.g_2;
import com.calverex.react_sweeper_common.R;
import com.calverex.reactnativesweeper.anim.MatrixAnimator;
import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.MapLineBean;
import com.calverex.reactnativesweeper.bean.MapPointsData;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.RNComponentUtil;
import com.calverex.reactnativesweeper.util.SizeUtils;
import com.calverex.reactnativesweeper.view.sweepercommon.SweeperUtil;
import com.calverex.reactnativesweeper.view.sweepercommon.sticker.ActionIcon;
import com.calverex.smart.android.common.utils.L;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VirtualWallView extends AppCompatImageView implements SweeperMapStateManager.SweeperStateListener {
    public static final String TAG = "VirtualWallView";
    /**
     * Both icons are drawn only while isEdit is true, and on press they are checked before the
     * line itself, so a press on an icon takes priority over moving the line.
     */
    private ActionIcon zoomIcon;
    private ActionIcon deleteIcon;
    private float lineStartX;
    private float lineStartY;
    private float lineEndX;
    private float lineEndY;
    /**
     * Last touch position, refreshed on every TRAN move so each move applies only the step since
     * the previous event.
     */
    private float downX;
    private float downY;
    private Path mLinePath;
    private Paint mPaint;
    private String mColor;
    private float mPathWidth = 1;
    private boolean isEdit = true;
    private static final String DEFAULT_COLOR = "#80F5A623";
    private MapAreaData mapAreaData;
    private Paint judgePaint;
    /**
     * Scale already applied to the endpoints; scale() applies only the ratio between the new scale
     * and this value.
     */
    private float preScale = 1;

    private int viewManagerId;
    private Context mContext;
    private OnVirtualActionListener listener;
    private Matrix matrix = new Matrix();
    private String mapId;
    private int drawMode;
    private Paint textPaint;
    /**
     * Expected keys are "factor" and "font" with Double values and "color" with a String value,
     * because the reads cast to those types.
     */
    private HashMap<String, Object> zoomFactor;

    /**
     * drawMode moves between these values: NONE until a start point exists or while the line is
     * too short, LINE_ING while the end point follows the finger, TRAN while the whole segment is
     * dragged, DONE after lift or setStartAndEnd, and DEL after a press on the delete icon.
     */
    @IntDef(
            {Mode.NONE, Mode.LINE_ING,Mode.TRAN,Mode.DONE,Mode.DEL}
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int NONE = 0;
        int LINE_ING = 2;//ing
        int TRAN = 3;//move虚拟墙
        int DONE = 4;//finish
        int DEL = 5;//删除
    }

    public VirtualWallView(Context context) {
        this(context,null);
    }

    public VirtualWallView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualWallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mColor = DEFAULT_COLOR;
        mContext = context;
        init();
    }

    public int getDrawMode() {
        return drawMode;
    }



    public void setZoomFactor(HashMap<String, Object> zoomFactor) {
        this.zoomFactor = zoomFactor;
    }

    public void setViewManagerId(int viewManagerId) {
        this.viewManagerId = viewManagerId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setPreScale(float preScale) {
        this.preScale = preScale;
    }

    private void init() {
        mLinePath = new Path();
        mPaint = new Paint();
        // The initial width of 1 is taken as dp and converted to pixels here. setLineWidth and
        // setMapAreaData later store pixel values directly.
        mPathWidth = SizeUtils.dip2px(getContext(), mPathWidth);
        mPaint.setStrokeWidth(mPathWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor(mColor));
        // Dash pattern of 20 px drawn, 10 px gap, repeated.
        mPaint.setPathEffect(new DashPathEffect(new float[]{20, 10, 20, 10}, 0));
        judgePaint = new Paint();
        judgePaint.setStyle(Paint.Style.STROKE);
        // This paint is never drawn with. Its 100 px stroke is used only by downInLine to widen
        // the line into a touch target.
        judgePaint.setStrokeWidth(100);
        zoomIcon = new ActionIcon(getContext());
        zoomIcon.setSrcIcon(R.drawable.panel_sticker_resize);
        deleteIcon = new ActionIcon(getContext());
        deleteIcon.setSrcIcon(R.drawable.panel_sticker_remove);
        SweeperMapStateManager.getInstance().registerStateListener(this);
        // Registration happens in the constructor, so the flag stops onAttachedToWindow from
        // registering a second time. After a detach the flag is cleared, and a later attach
        // registers again.
        stateListenerRegistered = true;
    }

    private boolean stateListenerRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stateListenerRegistered) {
            SweeperMapStateManager.getInstance().registerStateListener(this);
            stateListenerRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateListenerRegistered) {
            SweeperMapStateManager.getInstance().unregisterStateListener(this);
            stateListenerRegistered = false;
        }
    }

    /**
     * Sends nothing unless the view lives in a ThemedReactContext and a non-zero viewManagerId has
     * been set. The payload has type 4 and the two endpoints in view coordinates.
     */
    public void sendPointsToRN() {
        if (mContext instanceof ThemedReactContext && viewManagerId != 0) {
            MapPointsData<List<PointF>> mapPointsData = new MapPointsData<>();
            mapPointsData.setData(getStartAndEndPoint());
            mapPointsData.setType(4);
            WritableMap writableMap = RNComponentUtil.parseToWritableMap(mapPointsData);
            ((ThemedReactContext) mContext).getJSModule(RCTEventEmitter.class)
                    .receiveEvent(viewManagerId, "onLaserMapPoints", writableMap);
        }
    }

    /**
     * Marks the line as DONE without invalidating, so the new endpoints appear on the next redraw.
     * Null points leave the current line unchanged.
     */
    public void setStartAndEnd(PointF startPoint, PointF endPoint) {
        if (startPoint == null || endPoint == null) {
            L.w(TAG, "setStartAndEnd start or end point is null");
            return;
        }
        lineStartX = startPoint.x;
        lineStartY = startPoint.y;
        lineEndX = endPoint.x;
        lineEndY = endPoint.y;
        drawMode = Mode.DONE;
    }


    private float factor;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the same 5 px threshold as ACTION_MOVE, so a line whose spans are both under 5 px
        // is never drawn and shows no icons or label.
        if (Math.abs(lineStartX - lineEndX) < 5 && Math.abs(lineStartY - lineEndY) < 5) {
            L.w(TAG, "onDraw  --- dx=" + Math.abs(lineStartX - lineEndX) + " dy=" + Math.abs(lineStartY - lineEndY));
            return;
        }

        drawLine(canvas);
        drawIcon(canvas);
        if (SweeperMapStateManager.getInstance().getState(mapId) == 4) {
            // The length label needs state 4 and a positive Double under "factor". That value is
            // stored in the factor field and read by calculateLength during drawText.
            if (zoomFactor != null && zoomFactor.containsKey("factor") && (double) zoomFactor.get("factor") > 0) {
                BigDecimal factorDB = new BigDecimal((double) zoomFactor.get("factor"));
                factor = factorDB.floatValue();
                drawText(canvas);
            }
        }

    }

    private void drawIcon(Canvas canvas) {
        if (!isEdit) {
            return;
        }
        deleteIcon.draw(canvas, lineStartX, lineStartY);
        zoomIcon.draw(canvas, lineEndX, lineEndY);
    }

    private void drawText(Canvas canvas) {
        // The endpoints are converted to map coordinates before measuring, so the label follows
        // map units rather than screen pixels.
        PointF startP = getPointInMap(lineStartX, lineStartY);
        PointF endP = getPointInMap(lineEndX, lineEndY);
        String meter = calculateLength(startP, endP);
        canvas.save();
        // The label angle is in degrees, taken from the slope; atan keeps it between -90 and 90.
        // For example, start (0,0) and end (100,100) give slope (0-100)/(0-100)=1, so the angle is
        // 45. A vertical line gets 90 or 270 instead of dividing by zero.
        int radian = (lineEndX == lineStartX ?
                (lineStartY > lineEndY ? 90 : 270)
                : (int) Math.toDegrees(Math.atan((lineStartY - lineEndY) / (lineStartX - lineEndX)))) % 360;
        canvas.translate((lineStartX + lineEndX) / 2, (lineStartY + lineEndY) / 2);
        // Both branches rotate the same way. Only the 40 px offset differs: it goes against the
        // rotated y axis when the start lies right of the end, and along it otherwise, vertical
        // lines included.
        if (lineStartX > lineEndX) {
            canvas.rotate(radian);
            canvas.translate(0, -40);
        } else {
            canvas.rotate(radian);
            canvas.translate(0, 40);
        }
        canvas.drawText(meter + "m", 0, 0, getTextPaint());
        canvas.restore();
    }

    /**
     * 反向推导  view坐标点到地图坐标的距离 ，计算出单个像素点的长度，再算出点的长度
     *
     * @param start
     * @param end
     */
    private String calculateLength(PointF start, PointF end) {
        // The squared x difference is passed to b_2.e together with the y difference and exponent
        // 2.0, and that result is scaled by factor. DecimalFormat("0.0") rounds it to one decimal,
        // so 3.14 prints as "3.1".
        double xTmp = Math.pow((start.x - end.x), 2);
        double xy = b_2.e(start.y - end.y, 2.0, xTmp);
        return new DecimalFormat("0.0").format(xy * factor);
    }

    private PointF getPointInMap(float vX, float vY) {
        PointF viewPoint = new PointF();
        viewPoint.x = vX;
        viewPoint.y = vY;
        return SweeperMapStateManager.getInstance().getXYInMap(mapId,viewPoint);
    }

    /**
     * The paint is built once from zoomFactor and cached, so later changes to its "color" or
     * "font" entries do not reach the label. It is only called from drawText, after onDraw has
     * checked that zoomFactor is not null.
     */
    private Paint getTextPaint() {
        if (textPaint != null) {
            return textPaint;
        }
        textPaint = new Paint();
        if (zoomFactor.containsKey("color")) {
            textPaint.setColor(Color.parseColor((String) zoomFactor.get("color")));
        } else {
            textPaint.setColor(Color.WHITE);
        }
        if (zoomFactor.containsKey("font")) {
            double f = (double) zoomFactor.get("font");
            textPaint.setTextSize(SweeperUtil.dip2px(mContext, ((Double) f).intValue()));
        } else {
            textPaint.setTextSize(18);
        }
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    private void drawLine(Canvas canvas) {
        // The path is rebuilt on every draw because downInLine hit-tests against it, so it must
        // match the last drawn endpoints.
        mLinePath = new Path();
        mLinePath.moveTo(lineStartX, lineStartY);
        mLinePath.lineTo(lineEndX, lineEndY);
        canvas.drawPath(mLinePath, mPaint);
    }

    public MapAreaData getMapAreaData() {
        // Overwrites the points of the object given to setMapAreaData with the current endpoints
        // and returns that same object.
        mapAreaData.setPoints(getStartAndEndPoint());
        return mapAreaData;
    }

    public List<PointF> getStartAndEndPoint() {
        List<PointF> points = new ArrayList<>();
        points.add(new PointF(lineStartX, lineStartY));
        points.add(new PointF(lineEndX, lineEndY));
        return points;
    }

    @Override
    public void onStateChanged(String appMapId, int state) {
        if (this.mapId == null) {
            return;
        }
        // Only changes for this view's mapId trigger a redraw. postInvalidate is used because the
        // manager may call back off the UI thread.
        if (this.mapId.equals(appMapId)) {
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside state 4 lets the touch pass to views underneath.
        if (SweeperMapStateManager.getInstance().getState(mapId) != 4) {
            return false;
        }
        boolean result = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
                // A lift in NONE stays in NONE, so a line shorter than 5 px is never marked DONE.
                // The points are still sent on every lift.
                if (drawMode != Mode.NONE && drawMode != Mode.DEL) {
                    drawMode = Mode.DONE;
                }
                result = true;
                sendPointsToRN();
                break;
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Order matters: delete icon, then resize icon, then the line body. A press on the
                // resize icon re-enters LINE_ING with the start point unchanged, so later moves
                // drag only the end point.
                if (deleteIcon.isInActionCheck(event)) {
                    if (listener != null && isEdit) {
                        listener.onDelete();
                    }
                    drawMode = Mode.DEL;
                    return true;
                } else if (zoomIcon.isInActionCheck(event)) {
                    drawMode = Mode.LINE_ING;
                    return true;
                } else if (downInLine(event.getX(), event.getY())) {
                    drawMode = Mode.TRAN;
                    return true;
                }

                // A new line starts only from NONE. A press off the icons and line while a line
                // exists falls through with result false, so it returns false and onEdit is not
                // called. The early returns above also skip onEdit.
                if (drawMode == Mode.NONE) {
                    lineStartX = event.getX();
                    lineStartY = event.getY();
                    drawMode = Mode.LINE_ING;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawMode == Mode.LINE_ING || drawMode == Mode.NONE) {
                    lineEndX = event.getX();
                    lineEndY = event.getY();
                    // If both axis spans are under 5 px, the mode drops back to NONE and nothing
                    // is redrawn. The next move keeps updating the end point from the same start.
                    if (Math.abs(lineStartX - lineEndX) < 5 &&
                            Math.abs(lineStartY - lineEndY) < 5) {
                        drawMode = Mode.NONE;
                        L.w(TAG, "ACTION_MOVE  too nearly--- so reset NONE");
                    } else {
                        drawMode = Mode.LINE_ING;
                        invalidate();
                    }

                } else if (drawMode == Mode.TRAN) {
                    // Both endpoints move by the step since the last event. For example, a press
                    // at (100,100) followed by a move to (110,105) shifts the segment by (10,5),
                    // and the next step is measured from (110,105).
                    lineStartX += event.getX() - downX;
                    lineStartY += event.getY() - downY;
                    lineEndX += event.getX() - downX;
                    lineEndY += event.getY() - downY;
                    downX = event.getX();
                    downY = event.getY();
                    invalidate();
                }
                result = true;
                break;
            default:
                result = true;
                break;
        }
        if (result && listener != null) {
            listener.onEdit(this);
        }
        return result;
    }

    public boolean downInLine(float x, float y) {
        if (mLinePath == null) {
            return false;
        }
        RectF rectF = new RectF();
        Path path = new Path();
        // With judgePaint's STROKE style and 100 px width, the one-pixel line becomes an outline
        // about 50 px to each side. A Region built from it and clipped to its bounds then answers
        // the point test on whole pixels. Before the first draw the path is empty, so nothing
        // matches.
        judgePaint.getFillPath(mLinePath, path);
        path.computeBounds(rectF, true);
        Region region = new Region();
        region.setPath(path, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
        L.w(TAG, "--downInLine----" + region.contains((int) x, (int) y));//判断触电是否在路径内
        return region.contains((int) x, (int) y);
    }

    public void reset(Matrix translate) {
        // The endpoints are captured before the animation starts. Each frame maps these original
        // points by the interpolated matrix, so frames replace the previous result rather than
        // adding to it.
        final float lineStartX1 = lineStartX;
        final float lineStartY1 = lineStartY;
        final float lineEndX1 = lineEndX;
        final float lineEndY1 = lineEndY;
        MatrixAnimator animator = new MatrixAnimator(new Matrix(), translate);
        animator.setListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {
                float[] src = new float[]{lineStartX1, lineStartY1, lineEndX1, lineEndY1};
                L.i(TAG, "onAnimationUpdate " + matrix.toShortString());
                matrix.mapPoints(src);
                lineStartX = src[0];
                lineStartY = src[1];
                lineEndX = src[2];
                lineEndY = src[3];
                invalidate();
            }

            @Override
            public void onAnimationEnd() {
                // After the animated reset, later scale() calls measure their ratio from 1 again.
                preScale = 1;
            }
        });
        animator.start();
    }

    public void scale(float currentScale, PointF center) {
        if (mLinePath == null) {
            return;
        }
        // Scaling uses the ratio to the previous scale around center. For example, preScale 1 and
        // currentScale 2 double the distances from center. A later currentScale of 3 applies 1.5,
        // giving 3 overall.
        matrix.setScale(currentScale / preScale, currentScale / preScale, center.x, center.y);
        float[] src = new float[]{lineStartX, lineStartY, lineEndX, lineEndY};
        matrix.mapPoints(src);
        lineStartX = src[0];
        lineStartY = src[1];
        lineEndX = src[2];
        lineEndY = src[3];
        preScale = currentScale;
        invalidate();
    }

    public void tran(float dx, float dy) {
        // setTranslate replaces any earlier scale in the shared matrix, so only (dx, dy) is
        // applied here.
        matrix.setTranslate(dx, dy);
        float[] src = new float[]{lineStartX, lineStartY, lineEndX, lineEndY};
        matrix.mapPoints(src);
        lineStartX = src[0];
        lineStartY = src[1];
        lineEndX = src[2];
        lineEndY = src[3];
        invalidate();
    }

    public void setColor(String mColor) {
        this.mColor = mColor;
        mPaint.setColor(Color.parseColor(mColor));
    }

    public void setLineWidth(float mPathWidth) {
        this.mPathWidth = mPathWidth;
        mPaint.setStrokeWidth(mPathWidth);
    }

    public void setEdit(boolean edit, boolean postInvalidate) {
        // Returns early when the flag is unchanged, so a repeated call posts no redraw. isEdit
        // controls whether icons are drawn and whether the delete icon calls onDelete.
        if (edit == isEdit) {
            return;
        }
        isEdit = edit;
        if (postInvalidate) {
            postInvalidate();
        }
        g_2.l("setEdit edit=", isEdit, TAG);
    }

    public void setMapAreaData(MapAreaData mapData) {
        this.mapAreaData = mapData;
        MapLineBean line = mapData.getLine();
        if (line == null) {
            return;
        }
        // A width of 0 from the line falls back to 1 dp converted to pixels. The color changes
        // only when the line supplies a non-empty one. A null line leaves paint untouched, but the
        // data object is still stored for getMapAreaData.
        mPathWidth = line.getLineWidth();
        if (mPathWidth == 0) {
            mPathWidth = SizeUtils.dip2px(getContext(), 1);
        }
        mPaint.setStrokeWidth(mPathWidth);
        if (!TextUtils.isEmpty(line.getBgColor())) {
            mColor = line.getBgColor();
            mPaint.setColor(Color.parseColor(mColor));
        }
        postInvalidate();
    }


    public void setOnActionListener(OnVirtualActionListener l) {
        listener = l;
    }


}
