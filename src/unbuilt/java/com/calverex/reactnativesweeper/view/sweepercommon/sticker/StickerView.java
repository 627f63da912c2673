/*
 * Provides an editable rectangular area overlay on a sweeper map, built through the nested Builder
 * and drawn from the corner points of a Sticker. A touch on a corner icon or on the body sets a
 * mode on ACTION_DOWN: delete-style click, scale, move, rotate or rename. Later ACTION_MOVE events
 * apply that mode to both the sticker matrix and its corner points, and ACTION_UP sends the points
 * to React Native. Editing, touch handling and the size label only take effect while the shared
 * SweeperMapStateManager reports edit mode for this mapId and a state equal to this area's type.
 * Sizes are measured in map coordinates and turned into meters by the zoom "factor".
 */
package com.calverex.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.reactnativesweeper.anim.MatrixAnimator;
import com.calverex.reactnativesweeper.bean.MapAreaData;
import com.calverex.reactnativesweeper.bean.MapPointsData;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.RNComponentUtil;
import com.calverex.reactnativesweeper.view.sweepercommon.SweeperUtil;
import com.calverex.smart.android.common.utils.L;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends AppCompatImageView implements SweeperMapStateManager.SweeperStateListener {


    /**
     * Options from the React side: "factor" converts map units to meters, and "color" and "font"
     * style the size label; a null map turns the label off.
     */
    private HashMap<String, Object> zoomFactor;

    private static final String TAG = "StickerView";
    private Paint areaSizePaint;

    /**
     * Copied from zoomFactor on each label draw, so it stays 0, and the meter-based size limit is
     * not used, until the label has been drawn at least once.
     */
    private float factor;

    /**
     * 覆盖物长按事件
     */
    public interface OnLongClickCenterListener {
        void onCenterClick(StickerView stickerView);
    }

    /**
     * 四个动作点，初始化的时候可以指定，外面设置
     */

    private ActionIcon leftTopIcon;
    private ActionIcon rightTopIcon;
    private ActionIcon rightBottomIcon;
    private ActionIcon leftBottomIcon;

    /**
     * Static, so the manager-provided minimum that init writes here applies to every StickerView
     * in the process.
     */
    private static float MIN_WIDTH = 10;
    private static float MIN_HEIGHT = 10;
    private static float REAL_MIN_WIDTH = (float) 0.2;

    private ActionIcon centerIcon;

    /**
     * Rotation in degrees added up during one rotate drag and reset to 0 on each ACTION_DOWN on
     * the rotate icon.
     */
    private int angle;
    /**
     * Last touch position at which a rotation step was applied; the next step's angle is measured
     * from here.
     */
    private float oldMoveLocationX;
    private float oldMoveLocationY;

    private Context context;

    private String mapId;


    /**
     * 覆盖块
     */
    private Sticker sticker;
    /**
     * Angle of the current rotate step only, in whole degrees, as returned by
     * Sticker.calRotateAngle.
     */
    private int initAngle;
    private float downX;
    private float downY;
    /**
     * One of MODE_TRANS, MODE_SCALE, MODE_ROTATE or MODE_RENAME while a gesture is active, and 0
     * when none is.
     */
    private int mode;
    /**
     * Reset at the start of every touch event and set only by an ACTION_DOWN inside the body, so
     * onCenterClick fires once per press.
     */
    private boolean downInSticker;
    /**
     * Last absolute scale passed to postScale; the next call applies only the ratio to it.
     */
    public float preScale = 1;
    /**
     * True until the manager provides a minimum area width; then the size check compares raw map
     * distances instead of meters.
     */
    private boolean useDefaultMin = true;
    final static int MODE_SCALE = 2;
    final static int MODE_TRANS = 1;
    /**
     * 控制旋转
     */
    final static int MODE_ROTATE = 3;
    /**
     * 重命名
     */
    final static int MODE_RENAME = 4;
    /**
     * Sticker matrix captured on ACTION_DOWN; rotate steps rebuild from it, so the matrix holds
     * the total angle rather than piling up rounding.
     */
    private Matrix downMatrix = new Matrix();
    private Matrix moveMatrix = new Matrix();
    /**
     * Scratch matrix holding only the change of one step, used to move the corner points by the
     * same amount as the sticker matrix.
     */
    private Matrix mMatrix = new Matrix();


    /**
     * Corner that stays fixed during a scale drag; taken on ACTION_DOWN and cleared on ACTION_UP.
     */
    private PointF leftTopPoint = new PointF();


    /**
     * 是否编辑中
     */
    private boolean isEdit;
    /**
     * 是否可以重命名
     */
    private boolean renameEnable = false;

    private OnStickerActionListener listener;


    /**
     * Fires onLongClickCenterListener if a press on the body is held without moving past the
     * long-press timeout plus 500 ms.
     */
    private Runnable longClickRunnable;

    /**
     * 数据是否是系统默认的数据
     */
    private boolean isDefault;

    private MapAreaData mapAreaData;
    /**
     * Points given to Builder.points; reset refuses to animate while this is null.
     */
    private List<PointF> pointFList;
    /**
     * Compared with the manager's state; only the value 3 sends points to React Native.
     */
    private int type;
    private Path mPath;
    /**
     * React view tag that receives the events; 0 means no point event is sent.
     */
    private int viewManagerId;
    private OnLongClickCenterListener onLongClickCenterListener;
    private boolean isMainMap = true;


    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance runs init, which registers with the state
     * manager at once, before it is attached.
     */
    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private boolean checkWidthHeightLimit(Matrix matrix) {
        Pair<Float, Float> pair = sticker.getWidthAndHeight(matrix);
        if (pair.first > MIN_WIDTH && pair.second > MIN_HEIGHT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the two sides of a proposed rectangle given as [leftTop, rightTop, rightBottom,
     * leftBottom], measured in map coordinates. With the default minimum and a known factor, each
     * side in meters must be over 0.2: for a factor of 0.25, a side of 1 map unit gives 0.25 and
     * passes, while 0.8 gives 0.2 and fails. Otherwise each raw map side must be at least
     * MIN_WIDTH.
     */
    private boolean checkWidthHeightLimit(List<PointF> pointList) {
        if (useDefaultMin && factor > 0) {
            float realWidth = getRealFloatSize(getDistanceInMap(pointList.get(0), pointList.get(1)));
            float realHeight = getRealFloatSize(getDistanceInMap(pointList.get(1), pointList.get(2)));
            return realWidth > REAL_MIN_WIDTH && realHeight > REAL_MIN_WIDTH;
        }
        float side1 = getDistanceInMap(pointList.get(0), pointList.get(1));
        float side2 = getDistanceInMap(pointList.get(1), pointList.get(2));
        L.i("StickerViewTag", "MIN_WIDTH:" + MIN_WIDTH + ",factor:" + factor + "side1:" + side1 + "----side2:" + side2);
        return side1 >= MIN_WIDTH && side2 >= MIN_WIDTH;
    }

    /**
     * Draws "W m x H m" next to the bottom edge, turned to follow that edge, only in edit mode,
     * with zoom data, and when the map state matches this area's type.
     */
    private void drawText(Canvas canvas) {
        if (SweeperMapStateManager.getInstance().getState(mapId) != type) return;
        if (hasZoom() && SweeperMapStateManager.getInstance().isEdit(mapId)) {
            // The value must be a Double, since it is cast before conversion.
            factor = new BigDecimal((Double) zoomFactor.get("factor")).floatValue();
            mPath.reset();
            // Width is the leftTop to rightTop side and height the rightTop to rightBottom side,
            // both converted to meters by getRealSize.
            String content = getRealSize(getDistanceInMap(sticker.getLeftTopPoint(), sticker.getRightTopPoint())) + "m x " + getRealSize(getDistanceInMap(sticker.getRightTopPoint(), sticker.getRightBottomPoint())) + "m";
            PointF centerPoint = new PointF((sticker.getLeftBottomPoint().x + sticker.getRightBottomPoint().x) / 2, (sticker.getLeftBottomPoint().y + sticker.getRightBottomPoint().y) / 2);
            canvas.save();

            int angle;
            // atan of the bottom edge's slope gives -90 to 90 degrees, so the text never turns
            // upside down; a vertical edge falls to 90 or 270 depending on which end is lower.
            if (sticker.getLeftBottomPoint().x != sticker.getRightBottomPoint().x) {
                angle = (int) (Math.toDegrees(Math.atan((sticker.getLeftBottomPoint().y - sticker.getRightBottomPoint().y) / (sticker.getLeftBottomPoint().x - sticker.getRightBottomPoint().x))) % 360);
            } else if (sticker.getLeftBottomPoint().y > sticker.getRightBottomPoint().y) {
                angle = 90;
            } else {
                angle = 270;
            }
            canvas.translate(centerPoint.x, centerPoint.y);
            canvas.rotate(angle);
            // When the bottom edge runs right to left, the rotated frame's "down" points into the
            // rectangle, so the text is shifted the other way to stay on the outside of the edge.
            if (sticker.getLeftBottomPoint().x > sticker.getRightBottomPoint().x) {
                canvas.translate(0, -40);
            } else {
                canvas.translate(0, 40);
            }
            canvas.drawText(content, 0, 0, getAreaSizePaint());

            canvas.restore();

        }
    }

    /**
     * Built once and cached, so color and font are read from zoomFactor only on the first call;
     * later changes to the map don't restyle the label.
     */
    private Paint getAreaSizePaint() {
        if (areaSizePaint != null) {
            return areaSizePaint;
        } else {
            areaSizePaint = new Paint();
        }
        // The color string is passed to Color.parseColor; without a "color" key the text is white.
        if (zoomFactor.containsKey("color")) {
            String textColor = (String) zoomFactor.get("color");
            areaSizePaint.setColor(Color.parseColor(textColor));
        } else {
            areaSizePaint.setColor(Color.WHITE);
        }
        // "font" is taken as dp and truncated to an int before conversion to pixels; without it
        // the size is 18 px.
        if (zoomFactor.containsKey("font")) {
            double textFont = (double) zoomFactor.get("font");
            areaSizePaint.setTextSize(SweeperUtil.dip2px(context, (int) textFont));
            areaSizePaint.setTextAlign(Paint.Align.CENTER);
        } else {
            areaSizePaint.setTextSize(18);
            areaSizePaint.setTextAlign(Paint.Align.CENTER);
        }
        areaSizePaint.setStrokeWidth(3);
        return areaSizePaint;
    }

    /**
     * Midpoint of the leftTop to rightBottom diagonal, which is the rectangle's center at any
     * rotation.
     */
    private PointF getCenterPoint() {
        float centerX = (sticker.getLeftTopPoint().x + sticker.getRightBottomPoint().x) / 2;
        float centerY = (sticker.getLeftTopPoint().y + sticker.getRightBottomPoint().y) / 2;
        return new PointF(centerX, centerY);
    }

    /**
     * Converts both view points to map coordinates through the manager for this mapId, then
     * returns their straight-line distance.
     */
    private float getDistanceInMap(PointF pointF1, PointF pointF2) {
        PointF mapPoint1 = SweeperMapStateManager.getInstance().getXYInMap(mapId, pointF1);
        PointF mapPoint2 = SweeperMapStateManager.getInstance().getXYInMap(mapId, pointF2);
        return (float) Math.sqrt(Math.pow(mapPoint1.y - mapPoint2.y, 2) + Math.pow(mapPoint1.x - mapPoint2.x, 2));
    }

    private float getHeightInMap(PointF pointF1, PointF pointF2) {
        PointF mapPoint1 = SweeperMapStateManager.getInstance().getXYInMap(mapId, pointF1);
        PointF mapPoint2 = SweeperMapStateManager.getInstance().getXYInMap(mapId, pointF2);
        return mapPoint1.y - mapPoint2.y;
    }

    /**
     * Scales by factor and formats to one decimal, half up: 13 map units at a factor of 0.25 give
     * 3.25, shown as "3.3".
     */
    private String getRealSize(float size) {
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(size * factor);
    }

    private float getRealFloatSize(float size) {
        return size * factor;
    }

    /**
     * 计算缩放点相对原始宽高的比例
     */
    private Pair<Float, Float> getScaleP(List<PointF> points, PointF scalePoint) {
        Matrix invertMatrix = new Matrix();
        sticker.getMatrix().invert(invertMatrix);
        float[] dst = new float[6];
        invertMatrix.mapPoints(dst, new float[]{points.get(1).y, points.get(2).x, points.get(2).y,
                points.get(3).x, scalePoint.x, scalePoint.y});
        float originW = Math.abs(dst[3] - dst[1]);
        float originH = Math.abs(dst[0] - dst[2]);
        float pointX = Math.abs(dst[4] - dst[3]);
        float pointY = Math.abs(dst[5] - dst[0]);
        Float scalePercentX = pointX / originW;
        Float scalePercentY = pointY / originH;
        return new Pair<>(scalePercentX, scalePercentY);
    }

    /**
     * Maps both points back into the sticker's unrotated space, forms the two other corners of the
     * axis-aligned rectangle they span, and maps those forward again. The first result takes the
     * first point's x and the second's y, and the second result takes the second's x and the
     * first's y. With local leftTop (0,0) and touch (100,50), it returns (0,50) and (100,0).
     */
    private PointF[] getScalePoint(PointF rightTop, PointF rightBottom) {
        Matrix invertMatrix = new Matrix();
        sticker.getMatrix().invert(invertMatrix);
        float[] dst = new float[4];
        /**
         * 先用逆矩阵把两个点映射回原始坐标
         */
        invertMatrix.mapPoints(dst, new float[]{rightTop.x, rightTop.y, rightBottom.x, rightBottom.y});
        // Combines x from the first input and y from the second; both inverted points sit in dst
        // as x,y pairs.
        PointF newRightTop = new PointF();
        newRightTop.x = dst[0];
        newRightTop.y = dst[3];

        PointF newRightBottom = new PointF();
        newRightBottom.x = dst[2];
        newRightBottom.y = dst[1];
        float[] newDst = new float[4];

        // Maps the new corners back to view space so they carry the sticker's current rotation.
        sticker.getMatrix().mapPoints(newDst, new float[]{newRightTop.x, newRightTop.y, newRightBottom.x, newRightBottom.y});
        PointF realRightTop = new PointF();
        realRightTop.x = newDst[0];
        realRightTop.y = newDst[1];

        PointF realRightBottom = new PointF();
        realRightBottom.x = newDst[2];
        realRightBottom.y = newDst[3];

        return new PointF[]{realRightTop, realRightBottom};

    }

    /**
     * Uses the MATRIX scale type so the image follows the matrix instead of being fitted to the
     * bounds.
     */
    private void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
        sticker = new Sticker();
        SweeperMapStateManager.getInstance().registerStateListener(this);
        stateListenerRegistered = true;
        mPath = new Path();

        // A positive manager minimum replaces both static limits and switches the size check from
        // meters to raw map distance.
        if (SweeperMapStateManager.getInstance().getMinAreaWidth() > 0) {
            MIN_HEIGHT = MIN_WIDTH = SweeperMapStateManager.getInstance().getMinAreaWidth();
            useDefaultMin = false;
        }
        // Created once so that postDelayed and removeCallbacks refer to the same Runnable
        // instance.
        longClickRunnable = new Runnable() {
            @Override
            public void run() {
                if (onLongClickCenterListener != null) {
                    onLongClickCenterListener.onCenterClick(StickerView.this);
                }
            }
        };

    }


    /**
     * Hit test against the sticker's current bounds in view coordinates.
     */
    private boolean isInStickerArea(Sticker sticker, MotionEvent event) {
        return sticker.getBound().contains(event.getX(), event.getY());
    }

    /**
     * Applies the sticker matrix, taking a point from the sticker's local space to view space.
     */
    public PointF getCurrentPoint(PointF pointF1) {
        float[] dst = new float[2];
        sticker.getMatrix().mapPoints(dst, new float[]{pointF1.x, pointF1.y});
        return new PointF(dst[0], dst[1]);
    }

    /**
     * Inverse of getCurrentPoint: takes a view point back into the sticker's local space.
     */
    public PointF getInvertPoint(PointF pointF1) {
        Matrix invertMatrix = new Matrix();
        sticker.getMatrix().invert(invertMatrix);
        float[] dst = new float[2];
        invertMatrix.mapPoints(dst, new float[]{pointF1.x, pointF1.y});
        return new PointF(dst[0], dst[1]);
    }

    /**
     * 是否移动超过阈值
     */
    private boolean isMove(float x, float y, MotionEvent event) {
        return Math.abs(event.getRawX() - x) > 10 || Math.abs(event.getRawY() - y) > 10;
    }

    /**
     * Returns 1 for a null matrix, otherwise entry 0 of the 3x3 values, MSCALE_X; 360 reads entry
     * 4, MSCALE_Y.
     */
    public float getScaleX(Matrix matrix) {
        if (matrix == null) return 1;
        float[] values = new float[9];
        matrix.getValues(values);
        return values[0];
    }


    public float getScaleY(Matrix matrix) {
        if (matrix == null) return 1;
        float[] values = new float[9];
        matrix.getValues(values);
        return values[4];
    }


    /**
     * In the sticker's local space, point 2 must lie strictly right of and below point 0.
     * Otherwise the drag has flipped or flattened the rectangle and this returns true.
     */
    private boolean isRectChanged(List<PointF> pointFList) {
        Matrix invertMatrix = new Matrix();
        sticker.getMatrix().invert(invertMatrix);
        float[] originDst = new float[4];
        invertMatrix.mapPoints(originDst, new float[]{pointFList.get(0).x, pointFList.get(0).y, pointFList.get(2).x, pointFList.get(2).y});
        if (originDst[2] > originDst[0] && originDst[3] > originDst[1]) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Tracks registration so that init and onAttachedToWindow don't register twice, and a
     * re-attach after detach registers again.
     */
    private boolean stateListenerRegistered;

    /**
     * Registers again when a detached view returns, because onDetachedFromWindow removed it from
     * the manager.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!stateListenerRegistered) {
            SweeperMapStateManager.getInstance().registerStateListener(this);
            stateListenerRegistered = true;
        }
    }

    /**
     * Unregisters so the manager stops calling this view while it is off screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateListenerRegistered) {
            SweeperMapStateManager.getInstance().unregisterStateListener(this);
            stateListenerRegistered = false;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public Sticker getSticker() {
        return sticker;
    }

    public ActionIcon getCenterIcon() {
        return centerIcon;
    }

    /**
     * Draws the sticker, then the corner icons in edit mode, then the size label. For a default
     * area of type 3 it sends the points to React Native once.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (sticker == null)
            return;
        sticker.draw(canvas);
        PointF topRight = sticker.getRightTopPoint();
        PointF bottomRight = sticker.getRightBottomPoint();
        PointF topLeft = sticker.getLeftTopPoint();
        PointF bottomLeft = sticker.getLeftBottomPoint();

        if (isEdit) {
            if (rightTopIcon != null) {
                rightTopIcon.draw(canvas, topRight.x, topRight.y);
            }
            if (rightBottomIcon != null) {
                rightBottomIcon.draw(canvas, bottomRight.x, bottomRight.y);
            }
            if (leftTopIcon != null) {
                leftTopIcon.draw(canvas, topLeft.x, topLeft.y);
            }
            // The rename icon is drawn only when renaming is enabled.
            if (leftBottomIcon != null && renameEnable) {
                leftBottomIcon.draw(canvas, bottomLeft.x, bottomLeft.y);
            }

        }

        drawText(canvas);

        // isDefault is cleared first so this one-time report happens on the first draw only;
        // sendPointToRN still needs edit mode.
        if (isDefault && type == 3) {
            isDefault = false;
            sendPointToRN();
        }

    }

    /**
     * Only events for this view's mapId matter. Leaving edit happens on state 0 or when the
     * manager no longer reports edit; this method never turns editing on.
     */
    @Override
    public void onStateChanged(String mapId, int state) {
        if (this.mapId != null && this.mapId.equals(mapId)) {
            if (state == 0) {
                isEdit = false;
            } else if (!SweeperMapStateManager.getInstance().isEdit(mapId)) {
                isEdit = false;
            }
            postInvalidate();
        }
    }

    /**
     * Always reports focus, whatever the real focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Handles touches only while the manager reports edit mode and a state equal to this area's
     * type; otherwise the event is not consumed. On ACTION_DOWN the checks run in order: right-top
     * icon, right-bottom (scale), body (move), left-top (rotate), left-bottom (rename). Where the
     * left icons overlap the body, the body wins.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!SweeperMapStateManager.getInstance().isEdit(mapId))
            return false;
        if (SweeperMapStateManager.getInstance().getState(mapId) != mapAreaData.getType())
            return false;

        boolean handled = false;
        int action = event.getActionMasked();
        // Cleared on every event so the onCenterClick call at the end fires only for the
        // ACTION_DOWN that sets it.
        downInSticker = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (sticker == null) {
                    return false;
                }
                // The right-top icon only reports a click; mode 0 makes later move events do
                // nothing.
                if (rightTopIcon != null && rightTopIcon.isInActionCheck(event) && isEdit) {
                    handled = true;
                    if (listener != null) {
                        listener.onRightTopClick(this);
                    }
                    mode = 0;
                } else if (rightBottomIcon != null && rightBottomIcon.isInActionCheck(event) && isEdit) {
                    mode = MODE_SCALE;
                    handled = true;
                    downMatrix.set(sticker.getMatrix());
                    leftTopPoint = sticker.getLeftTopPoint();
                } else if (isInStickerArea(sticker, event)) {
                    handled = true;
                    downInSticker = true;
                    mode = MODE_TRANS;
                    downMatrix.set(sticker.getMatrix());
                    listener.onFocus(this);
                    postDelayed(longClickRunnable, ViewConfiguration.getLongPressTimeout() + 500);
                } else if (leftTopIcon != null && leftTopIcon.isInActionCheck(event) && isEdit) {
                    handled = true;
                    mode = MODE_ROTATE;
                    downMatrix.set(sticker.getMatrix());
                    this.oldMoveLocationX = event.getX();
                    this.oldMoveLocationY = event.getY();
                    this.angle = 0;
                } else if (leftBottomIcon != null && leftBottomIcon.isInActionCheck(event) && isEdit) {
                    handled = true;
                    mode = MODE_RENAME;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handled = true;
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Any change from the last position cancels the pending long press.
                if (Math.abs(x - downX) > 0 || Math.abs(y - downY) > 0) {
                    removeCallbacks(longClickRunnable);
                }
                // Scale keeps the captured leftTop fixed and puts the finger at the opposite
                // corner. The list is built in the order leftTop, rightTop, rightBottom,
                // leftBottom, using getScalePoint's second result as rightTop and its first as
                // leftBottom. The new points are applied only if both sides pass the size limit
                // and the rectangle isn't flipped.
                if (mode == MODE_SCALE) {
                    moveMatrix.set(downMatrix);
                    PointF[] pointF = getScalePoint(leftTopPoint, new PointF(event.getX(), event.getY()));
                    PointF rightTopPoint = pointF[0];
                    PointF rightBottomPoint = pointF[1];
                    List<PointF> pointList = new ArrayList<>();
                    pointList.add(leftTopPoint);
                    pointList.add(rightBottomPoint);
                    pointList.add(new PointF(event.getX(), event.getY()));
                    pointList.add(rightTopPoint);
                    if (checkWidthHeightLimit(pointList) && !isRectChanged(pointList)) {
                        sticker.updatePointList(pointList);
                        invalidate();
                    }
                } else if (mode == MODE_TRANS) {
                    moveMatrix.set(sticker.getMatrix());
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    mMatrix.reset();
                    mMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    sticker.getMatrix().set(moveMatrix);
                    sticker.updatePoints(mMatrix);
                    invalidate();
                    downX = event.getX();
                    downY = event.getY();
                } else if (mode == MODE_ROTATE) {
                    moveMatrix.set(downMatrix);
                    PointF currentP = new PointF((int) event.getX(), (int) event.getY());
                    PointF centerP = getCenterPoint();
                    PointF downP = new PointF(oldMoveLocationX, oldMoveLocationY);
                    initAngle = (int) sticker.calRotateAngle(centerP, downP, currentP);
                    angle += initAngle;
                    L.i(TAG, "angle:" + angle + "  initAngle:" + initAngle);
                    // Keeps the running total within -360 to 360: 365 becomes 5.
                    if (angle > 360) {
                        angle = angle - 360;
                    } else if (angle < -360) {
                        angle = angle + 360;
                    }
                    // A step smaller than one degree returns early without updating
                    // oldMoveLocation, so slow movement builds up until it reaches a whole degree.
                    if (initAngle == 0)
                        return true;
                    moveMatrix.postRotate(angle, centerP.x, centerP.y);
                    sticker.getMatrix().set(moveMatrix);
                    mMatrix.reset();
                    mMatrix.setRotate(initAngle, centerP.x, centerP.y);
                    sticker.updatePoints(mMatrix);
                    sticker.setRotate(initAngle);
                    invalidate();
                    this.oldMoveLocationX = event.getX();
                    this.oldMoveLocationY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // Ending a gesture fires rename if the press began on the rename icon, clears mode and
            // the scale anchor, and reports the final points to React Native.
            case MotionEvent.ACTION_UP:
                handled = true;
                if (mode == MODE_RENAME && onLongClickCenterListener != null) {
                    onLongClickCenterListener.onCenterClick(this);
                }
                mode = 0;
                removeCallbacks(longClickRunnable);
                leftTopPoint = null;
                sendPointToRN();
                break;
            // A cancelled gesture stops without reporting points.
            case MotionEvent.ACTION_CANCEL:
                handled = true;
                mode = 0;
                removeCallbacks(longClickRunnable);
                break;
            default:
                handled = true;
                break;
        }
        if (downInSticker) {
            if (listener != null) {
                listener.onCenterClick(StickerView.this);
            }
        }
        return handled;
    }

    /**
     * Scales about newRight by scale / preScale, so the argument is an absolute scale: going from
     * 1 to 2 scales by 2, then from 2 to 3 scales by 1.5.
     */
    public void postScale(float scale, PointF newRight) {
        Matrix curMatrix = sticker.getMatrix();
        curMatrix.postScale(scale / preScale, scale / preScale, newRight.x, newRight.y);
        mMatrix.reset();
        mMatrix.postScale(scale / preScale, scale / preScale, newRight.x, newRight.y);
        sticker.updatePoints(mMatrix);
        invalidate();
        preScale = scale;
    }

    /**
     * Moves the matrix and the corner points by the same offset so they stay in step.
     */
    public void postTranslate(float transX, float transY) {
        sticker.getMatrix().postTranslate(transX, transY);
        mMatrix.reset();
        mMatrix.postTranslate(transX, transY);
        sticker.updatePoints(mMatrix);
        invalidate();
    }

    public boolean isRenameEnable() {
        return renameEnable;
    }

    public void setRenameEnable(boolean renameEnable) {
        this.renameEnable = renameEnable;
    }

    public void setLeftBottomIcon(ActionIcon leftBottomIcon) {
        this.leftBottomIcon = leftBottomIcon;
    }

    /**
     * 应用动画
     */
    public void reset(Matrix mapHaveCoordinateInfo) {
        // Animates the sticker from its current matrix to that matrix followed by
        // mapHaveCoordinateInfo. The corners are first taken into local space through the current
        // matrix, so each frame can recompute them from the in-between matrix without building up
        // error.
        if (pointFList == null) {
            L.e(TAG, "data error");
            return;
        }
        final List<PointF> originPointList = new ArrayList<>();
        for (PointF pointF : sticker.getCurrentPointList()) {
            originPointList.add(getInvertPoint(pointF));
        }
        Matrix mapHaveCoordinateInfoMatrix = new Matrix();
        mapHaveCoordinateInfoMatrix.set(sticker.getMatrix());
        mapHaveCoordinateInfoMatrix.postConcat(mapHaveCoordinateInfo);
        MatrixAnimator matrixAnimator = new MatrixAnimator(sticker.getMatrix(), mapHaveCoordinateInfoMatrix);
        matrixAnimator.setListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix targetMatrix) {
                sticker.setMatrix(targetMatrix);
                sticker.updatePoints(targetMatrix, originPointList);
                invalidate();
            }

            @Override
            public void onAnimationEnd() {
                // The animation has moved the sticker onto the new map transform, so the next
                // postScale starts again from a scale of 1.
                preScale = 1f;
            }
        });
        matrixAnimator.start();
    }


    public void setOnStickerActionListener(OnStickerActionListener listener) {
        this.listener = listener;
    }


    /**
     * Stores the data and hands it, with this view, to StickerUtils.buildAreaView, then asks for a
     * redraw.
     */
    public void setMapAreaData(MapAreaData mapAreaData) {
        this.mapAreaData = mapAreaData;
        StickerUtils.buildAreaView(mapAreaData, this);
        postInvalidate();
    }

    /**
     * Always returns four corners in the order leftTop, rightTop, rightBottom, leftBottom; the
     * size check and React events rely on this order.
     */
    public List<PointF> getPointInfo() {
        List<PointF> list = new ArrayList<>();
        list.add(sticker.getLeftTopPoint());
        list.add(sticker.getRightTopPoint());
        list.add(sticker.getRightBottomPoint());
        list.add(sticker.getLeftBottomPoint());
        return list;
    }

    /**
     * Emits "onLaserMapPoints" with the corner points and type. This happens only inside a React
     * context, for type 3, in edit mode and with a nonzero viewManagerId.
     */
    private void sendPointToRN() {
        if (context instanceof ThemedReactContext) {
            if (type != 3) return;
            if (!isEdit) return;
            MapPointsData mapPointsData = new MapPointsData();
            mapPointsData.setData(getPointInfo());
            mapPointsData.setType(type);

            WritableMap writableMap = RNComponentUtil.parseToWritableMap(mapPointsData);
            if (viewManagerId != 0) {
                ((ThemedReactContext) context).getJSModule(RCTEventEmitter.class).receiveEvent(viewManagerId, "onLaserMapPoints", writableMap);
            }
        }

    }

    /**
     * Writes the current corners into the stored data object before returning it, so the caller
     * gets the live shape.
     */
    public MapAreaData getMapAreaData() {
        mapAreaData.setPoints(getPointInfo());
        return mapAreaData;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Writes fields straight into a StickerView made at construction, so that view is already
     * registered with the state manager before build. data() runs buildAreaView at once, using
     * whatever has been set before it in the chain.
     */
    public static class Builder {
        private StickerView stickerView;

        private Builder(Context context) {
            stickerView = new StickerView(context);
        }

        public Builder mapId(String mapId) {
            stickerView.mapId = mapId;
            return this;
        }

        public Builder preScale(float preScale) {
            stickerView.preScale = preScale;
            return this;
        }

        public Builder isRenameEnable(boolean renameEnable) {
            stickerView.setRenameEnable(renameEnable);
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            stickerView.isDefault = isDefault;
            return this;
        }

        public Builder type(int type) {
            stickerView.type = type;
            return this;
        }

        /**
         * Sets the sticker's corners and keeps the list that reset needs.
         */
        public Builder points(List<PointF> pointFList) {
            stickerView.sticker.setPointList(pointFList);
            stickerView.pointFList = pointFList;
            return this;
        }

        public Builder data(MapAreaData mapAreaData) {
            stickerView.setMapAreaData(mapAreaData);
            return this;
        }

        public Builder leftTopIcon(ActionIcon leftTopIcon) {
            stickerView.leftTopIcon = leftTopIcon;
            return this;
        }

        public Builder rightTopIcon(ActionIcon rightTopIcon) {
            stickerView.rightTopIcon = rightTopIcon;
            return this;
        }

        public Builder rightBottomIcon(ActionIcon rightBottomIcon) {
            stickerView.rightBottomIcon = rightBottomIcon;
            return this;
        }

        public Builder leftBottomIcon(ActionIcon leftBottomIcon) {
            stickerView.leftBottomIcon = leftBottomIcon;
            return this;
        }

        public Builder edit(boolean isEdit) {
            stickerView.isEdit = isEdit;
            return this;
        }


        public Builder layoutParams(FrameLayout.LayoutParams layoutParams) {
            stickerView.setLayoutParams(layoutParams);
            return this;
        }

        public StickerView build() {
            return stickerView;
        }

        public Builder color(String color) {
            stickerView.sticker.setContentColor(color);
            return this;
        }

        public Builder viewManagerId(int viewManagerId) {
            stickerView.viewManagerId = viewManagerId;
            return this;
        }

        public Builder zoomFactor(HashMap<String, Object> zoomFactor) {
            stickerView.zoomFactor = zoomFactor;
            return this;
        }

        public Builder isMainMap(boolean isMainMap) {
            stickerView.isMainMap = isMainMap;
            return this;
        }
    }


    public void setAreaName(String content) {
        sticker.setContent(content);
        this.postInvalidate();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        this.postInvalidate();
    }

    public void setViewManagerId(int viewManagerId) {
        this.viewManagerId = viewManagerId;
    }

    public void setCenterIcon(ActionIcon centerIcon) {
        this.centerIcon = centerIcon;
    }

    public void setRightBottomIcon(ActionIcon rightBottomIcon) {
        this.rightBottomIcon = rightBottomIcon;
    }

    public void setRightTopIcon(ActionIcon rightTopIcon) {
        this.rightTopIcon = rightTopIcon;
    }

    public void setOnLongClickCenterListener(OnLongClickCenterListener onLongClickCenterListener) {
        this.onLongClickCenterListener = onLongClickCenterListener;
    }

    /**
     * Emits "onLongPressInAreaView" carrying this area's id, through the given context rather than
     * the view's own.
     */
    public void sendDialogEventToRN(Context context) {
        if (context instanceof ThemedReactContext) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mapAreaData.getId());
            WritableMap writableMap = RNComponentUtil.parseToWritableMap(map);
            ((ThemedReactContext) context).getJSModule(RCTEventEmitter.class).receiveEvent(viewManagerId, "onLongPressInAreaView", writableMap);
            L.d(TAG, "sendDialogEventToRN id:" + mapAreaData.getId());
        }

    }
    /**
     * True only when zoomFactor has a "factor" entry above 0; the entry is cast to double, so it
     * must be a Double.
     */
    public boolean hasZoom() {
        return zoomFactor != null && zoomFactor.containsKey("factor") && (double) zoomFactor.get("factor") > 0;
    }

}
