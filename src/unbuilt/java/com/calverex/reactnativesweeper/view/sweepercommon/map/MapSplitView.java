/*
 * Draws a room split and merge overlay for a sweeper map on an image view. It paints a layer
 * bitmap through the current map matrix, merge icons, and, while a room is selected in split mode,
 * a dashed line between two draggable white endpoints plus a solid split line. Touches are gated
 * by the map state from SweeperMapStateManager and by the split mode; taps go to MapSplitModel to
 * select rooms, and dragging an endpoint then releasing asks the model to split along the line.
 * Results reach React Native as events addressed by viewManagerId and reach registered
 * select-clean listeners. The model pushes new bitmaps through onMapUpdate and the container
 * pushes transforms through onMatrixChanged; setMapId must run before the callbacks that call
 * this.mapId.equals.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.calverex.reactnativesweeper.anim.MatrixAnimator;
import com.calverex.reactnativesweeper.bean.MapSplitData;
import com.calverex.reactnativesweeper.bean.MapSplitEnum;
import com.calverex.reactnativesweeper.bean.MapTypeAreaBean;
import com.calverex.reactnativesweeper.bean.MergeInfoBean;
import com.calverex.reactnativesweeper.bean.RoomColorInfo;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.util.PointUtil;
import com.calverex.reactnativesweeper.util.SizeUtils;
import com.calverex.reactnativesweeper.view.lasermap.callback.LaserMapStateListener;
import com.calverex.reactnativesweeper.view.sweepercommon.MatrixView;
import com.calverex.reactnativesweeper.view.sweepercommon.ScaleLayout;
import com.calverex.reactnativesweeper.view.sweepercommon.SelectAreaUtil;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapSplitView extends AppCompatImageView implements SweeperMapStateManager.SweeperStateListener,
        MatrixView, IMapSplitView, ISweeperMapSplitView, ISweeperTypeData, ISweeperMapUpdateListener, LaserMapStateListener, ISweeperDataObserver, ScaleLayout.ActionListener {

    public static final String TAG = "MapSplitView";

    private Paint mPaint;
    private Paint judgePaint;
    private Path mLinePath;
    /**
     * Starts at 10 but init replaces it with 1 dp in pixels before any paint uses it.
     */
    private float mPathWidth = 10;
    private boolean isEdit = true;
    /**
     * Accumulates only the steps given to postScale and postTranslate; it is separate from
     * currentMatrix, which drawing uses.
     */
    private Matrix matrix = new Matrix();
    /**
     * The last absolute scale passed to postScale, so each call applies only the ratio to the
     * previous one; reset and setPreScale set it back.
     */
    private float preScale = 1f;
    /**
     * Layer bitmap supplied by the model through onMapUpdate; drawn only once currentMatrix is
     * also known.
     */
    private Bitmap spiltMapLayerBitmap;
    /**
     * Screen transform from onMatrixChanged; null until the first call, and the white points,
     * split points and icons are re-projected onto it.
     */
    private Matrix currentMatrix;
    /**
     * Cleared when a split-mode move strays more than 10 px; set back to true only after an
     * endpoint drag ends in a split.
     */
    private boolean isSingleClick = true;
    private Paint mergeIconPaint;
    /**
     * Set from the model's selection result; while false, onTouchEvent declines every event, so
     * the first selection has to arrive through the ScaleLayout onSingleClick callback.
     */
    private boolean mIsSelected = false;
    private MapSplitModel mMapSplitModel;
    private Context mContext;
    private MapSplitEnum mapSplitEnum;
    private ISweeperMapUpdateListener iSweeperMapUpdateListener;
    private String mapId;
    /**
     * Cached map state; onTouchEvent re-reads it from the manager and onStateChanged overwrites
     * it.
     */
    private int mapState;
    /**
     * Copy-on-write so a listener may register or unregister while onSingleClick is iterating.
     */
    private CopyOnWriteArrayList<ISweeperSelectCleanListener> iSweeperSelectCleanListeners = new CopyOnWriteArrayList<>();

    /**
     * Required by ScaleLayout.ActionListener; double taps are ignored.
     */
    @Override
    public void onDoubleClick() {

    }

    private OnMapAreaSelectListener onMapAreaSelectListener;

    /**
     * Target id passed to receiveEvent for both React Native events; stays 0 until set.
     */
    public void setViewManagerId(int viewManagerId) {
        this.viewManagerId = viewManagerId;
    }

    private int viewManagerId = 0;

    private static final int defaultPropHeight = 50;
    private static final int roomPropertyPadding = 10;

    public interface OnMapAreaSelectListener {
        void onSelect(boolean isSelected);
    }

    /**
     * Holds one listener; a new registration replaces the previous one.
     */
    public void registerOnMapAreaSelectListener(OnMapAreaSelectListener onMapAreaSelectListener) {
        this.onMapAreaSelectListener = onMapAreaSelectListener;
    }

    public void unregisterOnMapAreaSelectListener(OnMapAreaSelectListener onMapAreaSelectListener) {
        this.onMapAreaSelectListener = null;
    }

    public MapSplitView(Context context) {
        this(context, null);
    }

    public MapSplitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs exactly once per instance.
     */
    public MapSplitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public void registerMapUpdateListener(ISweeperMapUpdateListener iSweeperMapUpdateListener) {
        this.iSweeperMapUpdateListener = iSweeperMapUpdateListener;
    }

    /**
     * Sets the baseline for the next postScale ratio, e.g. setPreScale(2) then postScale(3) scales
     * by 1.5.
     */
    public void setPreScale(float scale) {
        this.preScale = scale;
    }

    /**
     * Besides storing the id, gives it to the model and registers for type 6 so the manager can
     * ask getMapTypeData for this map.
     */
    public void setMapId(String mapId) {
        this.mapId = mapId;
        mMapSplitModel.setMapId(mapId);
        SweeperMapStateManager.getInstance().registerSweepTypeListener(mapId, 6, this);
    }

    public void unRegisterMapUpdateListener() {
        this.iSweeperMapUpdateListener = null;
    }

    //当类初始化的时候调用
    private void init() {
        mLinePath = new Path();
        mPaint = new Paint();
        mPathWidth = SizeUtils.dip2px(getContext(), 1.0F);
        mPaint.setStrokeWidth(mPathWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFFFFF"));
        // Dashed white stroke for the white-point line: 20 px on, 10 px off.
        mPaint.setPathEffect(new DashPathEffect(new float[]{20, 10, 20, 10}, 0));

        // Solid paint for the endpoint circles and the split line, at twice the dashed line's
        // width.
        judgePaint = new Paint();
        judgePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        judgePaint.setStrokeWidth(mPathWidth * 2);
        judgePaint.setColor(Color.parseColor("#FFFFFF"));

        mergeIconPaint = new Paint();
        mergeIconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mergeIconPaint.setAntiAlias(true);

        SweeperMapStateManager.getInstance().registerMapAttributeChangedListener(this);
        SweeperMapStateManager.getInstance().registerStateListener(this);
        // Marked here so onAttachedToWindow does not register a second time.
        stateListenerRegistered = true;
        mapSplitEnum = MapSplitEnum.to(SweeperMapStateManager.getInstance().getMapSplitType(mapId));
        mMapSplitModel = new MapSplitModel(mContext, this);
        // The model's map updates come back to this view through onMapUpdate.
        mMapSplitModel.registerMapUpdateListener(this);
        mapState = SweeperMapStateManager.getInstance().getState(mapId);
    }

    private boolean stateListenerRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after a detach has removed the listener.
        if (!stateListenerRegistered) {
            SweeperMapStateManager.getInstance().registerStateListener(this);
            stateListenerRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the state listener is removed; the attribute and type registrations made elsewhere
        // stay.
        if (stateListenerRegistered) {
            SweeperMapStateManager.getInstance().unregisterStateListener(this);
            stateListenerRegistered = false;
        }
    }

    private PointF getPointInMap(float x, float y) {
        PointF point = new PointF();
        point.x = x;
        point.y = y;
        return SweeperMapStateManager.getInstance().getXYInMap(mapId, point);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 过滤掉 ACTION_POINTER_DOWN、ACTION_POINTER_UP 事件
        if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN ||
                event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            // Returning false reports these events as unhandled so they never reach onTouchEvent.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * anchorPoint is the fixed endpoint and dragPoint the one under the finger; both are the
     * model's own white point objects, so moving dragPoint moves the model's point.
     */
    private PointF anchorPoint;
    private PointF dragPoint;
    /**
     * Line endpoints in screen pixels, moved by postScale, postTranslate, reset and
     * updateLocation.
     */
    private float lineStartX;
    private float lineStartY;
    private float lineEndX;
    private float lineEndY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read fresh on each event because the state can change between gestures.
        mapState = SweeperMapStateManager.getInstance().getState(mapId);
        // Handled only in state 5 with a mode other than NORMAL or REST, or in state 6 with
        // editing on; e.g. state 6 with editing off falls through and returns false.
        if ((mapState != 5 && mapState != 6)
                || (mapState == 5 && (mapSplitEnum == MapSplitEnum.NORMAL || mapSplitEnum == MapSplitEnum.REST))
                || (mapState == 6 && !SweeperMapStateManager.getInstance().isEdit(mapId))) {
            return false;
        }
        // Multi-touch gestures and touches with no selected room pass through for the parent to
        // handle.
        if (event.getPointerCount() >= 2 || !mIsSelected) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lineStartX = event.getX();
                lineStartY = event.getY();
                if (mIsSelected && mapSplitEnum == MapSplitEnum.SPLIT) {
                    PointF motionEventP = new PointF(lineStartX, lineStartY);
                    dragPoint = null;
                    anchorPoint = null;
                    // White points are stored under whitePointMatrix, so they are re-expressed
                    // under currentMatrix before the 30 px hit test; e.g. a stored point drawn at
                    // (150,100) is hit by a touch at (160,110), about 14 px away.
                    if (PointUtil.getInstance().getPointsDistance(motionEventP, PointUtil.getInstance().transformPointWithM(
                            mMapSplitModel.whitePoint1, mMapSplitModel.whitePointMatrix, currentMatrix)) < 30) {
                        //离白点1比较近
                        mMapSplitModel.whitePoint1 = motionEventP;
                        // Both points are rebased onto currentMatrix, and the matrix is copied, so
                        // later screen-space moves stay consistent with the stored matrix.
                        mMapSplitModel.whitePoint2 = PointUtil.getInstance().transformPointWithM(
                                mMapSplitModel.whitePoint2, mMapSplitModel.whitePointMatrix, currentMatrix);
                        mMapSplitModel.whitePointMatrix = new Matrix(currentMatrix);
                        dragPoint = mMapSplitModel.whitePoint1;
                        anchorPoint = mMapSplitModel.whitePoint2;
                        // The line now starts at the fixed endpoint, so areaSplit on release gets
                        // anchor to finger.
                        lineStartX = anchorPoint.x;
                        lineStartY = anchorPoint.y;
                    } else if (PointUtil.getInstance().getPointsDistance(motionEventP, PointUtil.getInstance().transformPointWithM(
                            mMapSplitModel.whitePoint2, mMapSplitModel.whitePointMatrix, currentMatrix)) < 30) {
                        mMapSplitModel.whitePoint2 = motionEventP;
                        mMapSplitModel.whitePoint1 = PointUtil.getInstance().transformPointWithM(
                                mMapSplitModel.whitePoint1, mMapSplitModel.whitePointMatrix, currentMatrix);
                        mMapSplitModel.whitePointMatrix = new Matrix(currentMatrix);
                        dragPoint = mMapSplitModel.whitePoint2;
                        anchorPoint = mMapSplitModel.whitePoint1;
                        lineStartX = anchorPoint.x;
                        lineStartY = anchorPoint.y;
                    } else {
                        // A split-mode touch that hits neither endpoint is not consumed.
                        return false;
                    }
                }
                if (mapSplitEnum == MapSplitEnum.MERGE || mapState == 6) { // 想要合并，就得返回false
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsSelected && mapSplitEnum == MapSplitEnum.SPLIT) {//创建直线情况
                    lineEndX = event.getX();
                    lineEndY = event.getY();
                    if (dragPoint != null) {//说明之前准备拖动过图上的白色的点
                        // A split result from an earlier line is dropped because the line is being
                        // changed.
                        if (!CollectionUtils.isEmpty(mMapSplitModel.getSplitList())) {
                            mMapSplitModel.clearSelect();
                        }
                        dragPoint.x = lineEndX;
                        dragPoint.y = lineEndY;
                    }
                    //判断长度
                    if (Math.abs(lineStartX - lineEndX) < 5 && Math.abs(lineStartY - lineEndY) < 5) {
                        L.w(TAG, "ACTION_MOVE  too nearly--- so reset NONE");
                        // Moves under 5 px on both axes are consumed without a redraw, filtering
                        // jitter.
                        return true;
                    }
                    // Leaving a 10 px box on either axis turns the gesture into a drag, so
                    // ACTION_UP will not count it as a tap.
                    if (Math.abs(lineStartX - lineEndX) > 10 || Math.abs(lineStartY - lineEndY) > 10) {
                        isSingleClick = false;
                    }
                }
                invalidate();
                if (mapSplitEnum == MapSplitEnum.MERGE || mapState == 6) { // 想要合并，就得返回false
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                lineEndX = event.getX();
                lineEndY = event.getY();
                // A tap goes through the same selection logic as the ScaleLayout callback.
                if (isSingleClick) {
                    onSingleClick(new PointF(lineEndX, lineEndY));
                }
                invalidate();
                if (mIsSelected && mapSplitEnum == MapSplitEnum.SPLIT) {
                    // Splits only when an endpoint drag started on ACTION_DOWN; the model receives
                    // screen coordinates from anchor to release point.
                    if (anchorPoint != null && dragPoint != null) {
                        dragPoint.x = lineEndX;
                        dragPoint.y = lineEndY;
                        mMapSplitModel.areaSplit(lineStartX, lineStartY, lineEndX, lineEndY);
                        dragPoint = null;
                        anchorPoint = null;
                        isSingleClick = true;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Entry point from ScaleLayout taps; unlike onTouchEvent it works when no room is selected,
     * which is how a first room gets selected.
     */
    @Override
    public void onSingleClick(float x, float y) {
        onSingleClick(new PointF(x, y));
        invalidate();
    }

    /**
     * The model gives the room color at the point, which is looked up in the manager's room info;
     * roomInfo is null when no room matches.
     */
    private void onSingleClick(PointF point) {
        int roomColor = mMapSplitModel.selectColor(point);
        Pair<String, RoomColorInfo> roomInfo = SelectAreaUtil.getRoomIdByColor(roomColor,
                SweeperMapStateManager.getInstance().getRoomInfo(mapId));
        // Area selection in state 5: the model decides whether an area is selected, and a color of
        // -1 is treated as no room hit.
        if (mapState == 5 && mapSplitEnum != MapSplitEnum.CLICK) {
            mIsSelected = mMapSplitModel.selectArea(point, mapSplitEnum, currentMatrix);
            if (roomColor != -1) {
                //这个房间被选中
                if (!CollectionUtils.isEmpty(mMapSplitModel.getSplitList())) {
                    mMapSplitModel.clearSelect();
                }
                if (mapSplitEnum == MapSplitEnum.SPLIT) {
                    // Split mode starts the new room with a generated white-point line the user
                    // can then drag.
                    mMapSplitModel.genLineInArea();
                }
                mMapSplitModel.refreshMap(5);
            }
        } else if (mapState == 6 && SweeperMapStateManager.getInstance().isEdit(mapId)) {
            if (roomInfo != null) {
                for (ISweeperSelectCleanListener listener : iSweeperSelectCleanListeners) {
                    listener.onClick(roomInfo.first);
                }
            }
            //这个房间被选中
            mIsSelected = mMapSplitModel.selectCleanAreaMode(MapSplitModel.TYPE_SPILIT_CLEAN_AREA_NUM,
                    point, currentMatrix) > 0;
            mMapSplitModel.refreshMap(6);
        } else if (mapState == 5 && mapSplitEnum == MapSplitEnum.CLICK) {
            if (roomInfo != null) {
                String roomName;
                RoomColorInfo roomColorInfo = roomInfo.second;
                if (roomColorInfo != null) {
                    roomName = roomColorInfo.getExtend();
                } else {
                    roomName = "";
                }
                sendClickSplitAreaEventToRN(roomInfo.first, roomName);
            }
        }
        // Called in every branch, but it sends nothing unless the room has the foldable style.
        sendClickRoomEventToRN(roomInfo);
        if (onMapAreaSelectListener != null) {
            onMapAreaSelectListener.onSelect(mIsSelected);
        }
    }

    /**
     * Sends "onClickRoom" with the room id and fold flag, only for rooms styled "foldable" and
     * only when hosted in a ThemedReactContext.
     */
    private void sendClickRoomEventToRN(Pair<String, RoomColorInfo> roomInfo) {
        if (roomInfo == null) {
            return;
        }
        RoomColorInfo roomColorInfo = roomInfo.second;
        if (roomColorInfo == null) {
            return;
        }
        if (!TextUtils.equals("foldable", roomColorInfo.getRoomPropertyStyle())) {
            return;
        }

        if (mContext instanceof ThemedReactContext) {
            WritableMap param = Arguments.createMap();
            param.putString("roomId", roomInfo.first);
            param.putBoolean("isFoldable", roomColorInfo.isFoldable());

            ((ThemedReactContext) mContext).getJSModule(RCTEventEmitter.class).receiveEvent(viewManagerId,
                    "onClickRoom", param);
        }
    }

    /**
     * Sends "onClickSplitArea" with type 4 and a one-entry data array whose pixel and extend keys
     * match the fields getMapTypeData fills.
     */
    public void sendClickSplitAreaEventToRN(String id, String name) {
        if (mContext instanceof ThemedReactContext) {
            WritableMap param = Arguments.createMap();
            WritableMap roomData = Arguments.createMap();

            roomData.putString("pixel", id);
            roomData.putString("extend", name);

            WritableArray array = Arguments.createArray();
            array.pushMap(roomData);
            param.putInt("type", 4);
            param.putArray("data", array);
            ((ThemedReactContext) mContext).getJSModule(RCTEventEmitter.class).receiveEvent(viewManagerId, "onClickSplitArea", param);
            L.w(TAG, "sendDialogEventToRN id:" + id);
        }
    }

    public String getMapId() {
        return mapId;
    }

    /**
     * Maps through the accumulated postScale and postTranslate matrix, not through currentMatrix.
     */
    public PointF getCurrentPoint(PointF pointF) {
        float[] point = new float[2];
        matrix.mapPoints(point, new float[]{pointF.x, pointF.y});
        return new PointF(point[0], point[1]);
    }

    /**
     * Captures the line at call time and animates from identity to targetMatrix; each frame maps
     * the captured originals, not the previous frame, so the end result is targetMatrix applied
     * once. The listener's matrix parameter shadows the field.
     */
    public void reset(final Matrix targetMatrix) {
        final float startX = lineStartX;
        final float startY = lineStartY;
        final float endX = lineEndX;
        final float endY = lineEndY;
        MatrixAnimator animator = new MatrixAnimator(new Matrix(), targetMatrix);
        animator.setListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix matrix) {
                float[] temp = new float[]{startX, startY, endX, endY};
                L.i(MapSplitView.TAG, new StringBuilder("onAnimationUpdate ").append(matrix.toShortString()).toString());
                matrix.mapPoints(temp);
                lineStartX = temp[0];
                lineStartY = temp[1];
                lineEndX = temp[2];
                lineEndY = temp[3];
                invalidate();
            }

            @Override
            public void onAnimationEnd() {
                // The scale is then baked into the line, so the next postScale ratio starts from
                // 1.
                preScale = 1;
            }
        });
        animator.start();
    }

    @Override
    public void onOriginPointChanged(PointF originP) {
        refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制地图
        if (spiltMapLayerBitmap != null && currentMatrix != null) {
            canvas.drawBitmap(spiltMapLayerBitmap, currentMatrix, null);
        }
        // Uses the manager's current split type rather than the cached mapSplitEnum; merge mode or
        // state 6 show icons, split mode shows everything only while a room is selected.
        if (getCurrentType() == MapSplitEnum.MERGE || mapState == 6) {
            drawIcon(canvas);
        } else if (getCurrentType() == MapSplitEnum.SPLIT) {
            if (mIsSelected) {
                drawIcon(canvas);
                drawLine(canvas);
                drawSplitLine(canvas);
            }
        }
    }

    /**
     * Icons that are hidden, or lack a bitmap or location, are skipped.
     */
    private void drawIcon(Canvas canvas) {
        if (mMapSplitModel.getIconInfoList() == null || mMapSplitModel.getIconInfoList().size() == 0) {
            return;
        }
        for (MergeInfoBean iconInfo : mMapSplitModel.getIconInfoList()) {
            if (iconInfo == null || !iconInfo.isShowing()) { //这一块区域就不显示
                continue;
            }
            if (iconInfo.getBitmap() == null || iconInfo.getLocation() == null) {
                continue;
            }
            PointF pointF = iconInfo.getLocation();
            Matrix matrix = iconInfo.getMatrix();
            float[] p = new float[]{pointF.x, pointF.y};
            // The location is stored under the icon's own matrix, so it is mapped back through
            // that matrix's inverse and then through currentMatrix; without a matrix it is drawn
            // as stored.
            if (matrix != null) { //获取的那个矩阵是需要使用的
                Matrix oldInvertMatrix = new Matrix();
                matrix.invert(oldInvertMatrix);
                oldInvertMatrix.mapPoints(p);
                currentMatrix.mapPoints(p);
            }
            // Centers the icon on the point; e.g. a 40x40 bitmap at (200,120) is drawn from
            // (180,100); the half sizes use integer division.
            float x = p[0] - iconInfo.getBitmap().getWidth() / 2;
            float y = p[1] - iconInfo.getBitmap().getHeight() / 2;
            canvas.drawBitmap(iconInfo.getBitmap(), x, y, null);
        }
    }

    /**
     * Needs at least two points and draws only a straight segment from the first to the last,
     * re-projected from splitListMatrix onto the screen.
     */
    private void drawSplitLine(Canvas canvas) {
        if (mMapSplitModel.getSplitList() == null || mMapSplitModel.getSplitList().size() < 2) {
            return;
        }
        PointF pointA = PointUtil.getInstance().transformPointWithM(//转M
                (PointF) mMapSplitModel.getSplitList().get(0), mMapSplitModel.splitListMatrix, currentMatrix);

        PointF pointB = PointUtil.getInstance().transformPointWithM(
                (PointF) mMapSplitModel.getSplitList().get(mMapSplitModel.getSplitList().size() - 1), mMapSplitModel.splitListMatrix, currentMatrix);

        // This local path shadows the field used by drawLine.
        Path mLinePath = new Path();
        mLinePath.moveTo(pointA.x, pointA.y);
        mLinePath.lineTo(pointB.x, pointB.y);
        canvas.drawPath(mLinePath, judgePaint);
    }

    /**
     * A new path each frame replaces the field; nothing is drawn until both white points and their
     * matrix exist.
     */
    private void drawLine(Canvas canvas) {
        mLinePath = new Path();
        if (mMapSplitModel.whitePoint1 != null && mMapSplitModel.whitePoint2 != null && mMapSplitModel.whitePointMatrix != null) {
            //更改这里里面的点到屏幕上面的坐标
            PointF pointA = PointUtil.getInstance().transformPointWithM(
                    mMapSplitModel.whitePoint1, mMapSplitModel.whitePointMatrix, currentMatrix);
            PointF pointB = PointUtil.getInstance().transformPointWithM(
                    mMapSplitModel.whitePoint2, mMapSplitModel.whitePointMatrix, currentMatrix);
            mLinePath.moveTo(pointA.x, pointA.y);
            mLinePath.lineTo(pointB.x, pointB.y);
            // Circles are drawn before the dashed line, so the line is painted over them.
            drawPoint(canvas, pointA);
            drawPoint(canvas, pointB);
            canvas.drawPath(mLinePath, mPaint);
        }
    }

    private void drawPoint(Canvas canvas, PointF point) {
        // Fixed 20 px radius, smaller than the 30 px touch radius used on ACTION_DOWN.
        canvas.drawCircle(point.x, point.y, 20, judgePaint);
    }

    @Override
    public void postScale(float scale, PointF centerScale) {
        if (mLinePath == null) { //线没画好，就不需要调
            return;
        }
        // scale is absolute, so only the step from preScale is applied; e.g. 1.5 after 1 scales by
        // 1.5, then 2 scales by 2/1.5, about 1.33.
        matrix.postScale(scale / preScale, scale / preScale, centerScale.x, centerScale.y);
        Matrix stepMatrix = new Matrix();
        stepMatrix.setScale(scale / preScale, scale / preScale, centerScale.x, centerScale.y);
        float[] points = new float[]{lineStartX, lineStartY, lineEndX, lineEndY};
        stepMatrix.mapPoints(points);
        lineStartX = points[0];
        lineStartY = points[1];
        lineEndX = points[2];
        lineEndY = points[3];
        preScale = scale;
        invalidate();
    }

    @Override
    public void postTranslate(float dx, float dy) {
        // Applies the same step to the accumulated matrix and to the line endpoints.
        matrix.postTranslate(dx, dy);
        Matrix stepMatrix = new Matrix();
        stepMatrix.setTranslate(dx, dy);
        float[] points = new float[]{lineStartX, lineStartY, lineEndX, lineEndY};
        stepMatrix.mapPoints(points);
        lineStartX = points[0];
        lineStartY = points[1];
        lineEndX = points[2];
        lineEndY = points[3];
        invalidate();
    }

    @Override
    public void onMatrixChanged(Matrix matrix, Matrix oldMatrix) {
        // Stores the passed matrix object itself and gives it to the model.
        this.currentMatrix = matrix;
        mMapSplitModel.setMatrix(matrix);
        refresh();
    }

    @Override
    public void onMapUpdate(Bitmap bitmap, int width, int hight) {
        this.spiltMapLayerBitmap = bitmap;
        refresh();
    }

    @Override
    public MapTypeAreaBean getMapTypeData(String mapId, int type) {
        // Answers only type 6 requests for this view's map; other requests get null.
        if (type != 6) {
            return null;
        }
        if (!this.mapId.equals(mapId)) {
            return null;
        }
        MapTypeAreaBean segmentMapBean = new MapTypeAreaBean();
        segmentMapBean.setType(type);
        ArrayList<MapTypeAreaBean.DataBean> dataBeans = new ArrayList<>();

        segmentMapBean.setData(dataBeans);
        List<MergeInfoBean> allData = mMapSplitModel.getIconInfoList();
        // Collects id and extend of every showing icon; the data list is empty when none are
        // showing.
        for (MergeInfoBean mapSplitBean : allData) {
            if (mapSplitBean.isShowing()) {
                MapTypeAreaBean.DataBean dataBean = new MapTypeAreaBean.DataBean();
                dataBean.setPixel(mapSplitBean.getId());
                dataBean.setExtend(mapSplitBean.getExtend());
                dataBeans.add(dataBean);
            }
        }
        return segmentMapBean;
    }

    @Override
    public MapSplitData getMapPointsData(String mapId) {
        // Delegates to the model, but only for this view's map.
        if (!this.mapId.equals(mapId)) {
            return null;
        }
        return mMapSplitModel.getMapPointsData();
    }

    @Override
    public void refresh() {
        // postInvalidate lets callers outside the UI thread request a redraw.
        this.postInvalidate();
    }

    /**
     * Overwrites the screen line endpoints without a redraw.
     */
    @Override
    public void updateLocation(float x1, float y1, float x2, float y2) {
        lineStartX = x1;
        lineStartY = y1;
        lineEndX = x2;
        lineEndY = y2;
    }

    public void setEdit(boolean edit, boolean refresh) { //基础的设置，如果不需要绘制其余的，就不要绘制
        // Same value means no change, no redraw and no log.
        if (edit == isEdit) {
            return;
        }
        isEdit = edit;
        if (refresh) {
            postInvalidate();
        }
        L.i(TAG, "setEdit edit=" + edit);
    }

    @Override
    public void onStateChanged(String mapId, int state) {
        // The manager reports states for every map, so other ids are ignored.
        if (this.mapId == null || !this.mapId.equals(mapId)) { //这个回调很有可能是其他mapId的
            return;
        }
        postInvalidate();
        // The redraw runs later on the UI thread, so it sees this new state.
        this.mapState = state;
        // Leaving state 6 drops the model's selection, and the model is redrawn only if something
        // was cleared.
        if (state != 6 && mMapSplitModel.cleanSelectedInfo()) { //其实当mapSplitmode!=合并的时候，就需要清除数据
            mMapSplitModel.refreshMap(6);
        }
        // Leaving state 5 drops the white points; drawLine needs all three non-null, so the line
        // disappears.
        if (state != 5) {
            //清除数据
            mMapSplitModel.whitePoint1 = null;
            mMapSplitModel.whitePoint2 = null;
            mMapSplitModel.whitePointMatrix = null;
        }
    }

    /**
     * Zeros the line, deselects, tells the select listener, then clears the model.
     */
    private void clearSplit() {
        lineStartX = 0;
        lineStartY = 0;
        lineEndX = 0;
        lineEndY = 0;
        mIsSelected = false;
        if (onMapAreaSelectListener != null) {
            onMapAreaSelectListener.onSelect(mIsSelected);
        }
        mMapSplitModel.clear();
    }

    @Override
    public void updateSplitType(String mapId, int newSplitTpye) {
        if (!this.mapId.equals(mapId)) {
            return;
        }
        // NORMAL drops all split state; every mode change redraws the model with 5.
        mapSplitEnum = MapSplitEnum.to(newSplitTpye);
        if (mapSplitEnum == MapSplitEnum.NORMAL) {
            clearSplit();
        }
        mMapSplitModel.refreshMap(5);
        postInvalidate();
    }

    private MapSplitEnum getCurrentType() {
        // Read from the manager on each call, so onDraw follows the manager even before
        // updateSplitType arrives.
        return MapSplitEnum.to(SweeperMapStateManager.getInstance().getMapSplitType(mapId));
    }

    public void setParentView(ScaleLayout view) {
        // Routes the layout's tap and double-tap callbacks to this view.
        view.setActionListener(this);
    }

    @Override
    public void onSplitColorChanaged(String mapid, String color) {
        if (!this.mapId.equals(mapid)) {
            return;
        }
        L.i(TAG, "split color:" + color);
        if (mPaint != null) {
            // Both paints take the color; Color.parseColor throws IllegalArgumentException on an
            // unparseable string.
            mPaint.setColor(Color.parseColor(color));
            judgePaint.setColor(Color.parseColor(color));
            refresh();
        }
    }

    @Override
    public Matrix getMapMatrix() {
        // Returns the live accumulated matrix, so callers see later postScale and postTranslate
        // steps.
        return matrix;
    }

    public void registerSelectCleanListener(ISweeperSelectCleanListener iSweeperSelectCleanListener) {
        // A listener already present is not added twice.
        if (!iSweeperSelectCleanListeners.contains(iSweeperSelectCleanListener))
            iSweeperSelectCleanListeners.add(iSweeperSelectCleanListener);
    }

    public void unRegisterSelectCleanListener(SweeperMapStateManager.SweeperStateListener iSweeperSelectCleanListener) {
        if (iSweeperSelectCleanListeners.contains(iSweeperSelectCleanListener))
            iSweeperSelectCleanListeners.remove(iSweeperSelectCleanListener);
    }

    /**
     * 设置画笔颜色
     *
     * @param color
     */
    public void setColor(String color) {
        // Changes only the dashed line paint, not the circles or split line, and does not redraw.
        mPaint.setColor(Color.parseColor(color));
    }

    public void setMapBitmap(Bitmap mapBitmap) {
        // The bitmap goes to the model; this view draws only what the model returns through
        // onMapUpdate.
        mMapSplitModel.setBitMap(mapBitmap);
    }
}
