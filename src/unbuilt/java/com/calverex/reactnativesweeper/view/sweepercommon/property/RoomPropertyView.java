/*
 * Draws a label panel for each room over a sweeper map, with text items, tinted icons and an
 * optional order badge, and in one style also a pointer triangle and the room name. Room entries
 * and loaded icons come from a RoomPropertyModel built with this view. The set of rooms to draw
 * and their colours come from SweeperMapStateManager's room info for the id given to setMapId.
 * Each label point is mapped back through the inverse of the matrix saved with that room, then
 * forward through the matrix last passed to onMatrixChanged, so labels follow pan and zoom. After
 * the first draw that gets past its guards, the time since construction is reported at most once.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.property;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.calverex.reactnativesweeper.bean.RoomColorInfo;
import com.calverex.reactnativesweeper.bean.RoomPropertyInfo;
import com.calverex.reactnativesweeper.bean.RoomPropertyPanelBean;
import com.calverex.reactnativesweeper.manager.SweeperMapStateManager;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.util.SizeUtils;
import com.calverex.reactnativesweeper.util.StatUtils;
import com.calverex.reactnativesweeper.view.lasermap.callback.LaserMapStateListener;
import com.calverex.reactnativesweeper.view.sweepercommon.map.ISweeperSelectCleanListener;

import java.util.HashMap;
import java.util.List;

/**
 * 房间属性view
 */
public class RoomPropertyView extends View implements SweeperMapStateManager.SweeperStateListener, IPropView, LaserMapStateListener, ISweeperSelectCleanListener {
    /**
     * onDraw uses the foldable layout for every room when at least one room's style equals this
     * value.
     */
    private static final String FOLDABLESTYLE = "foldable";

    /**
     * Static, yet init overwrites all three with dp values (20dp, 5dp, 2dp), so every instance
     * shares the values of the most recently constructed one; the literals here only hold before
     * any instance exists.
     */
    private static int defaultPropHeight = 60; // 默认房间属性面板的高度
    private static int defaultTriangleHeight = 20; // 默认向下三角形的大小
    private static int roomPropertyPadding = 5; // 默认房间属性面板内容的边距

    /**
     * Only onMatrixChanged sets this, so it must have been called before a room with a saved
     * matrix is drawn.
     */
    private Matrix currentMatrix; // 当前矩阵
    private String mapId; // 地图id
    private RoomPropertyModel roomPropertyModel;

    public RoomPropertyView(Context context) {
        this(context, null);
    }

    public RoomPropertyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPropertyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 布局文件中使用控件初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        roomPropertyModel = new RoomPropertyModel(getContext(), this);
        defaultPropHeight = (int) SizeUtils.dip2px(context, 20);
        defaultTriangleHeight = (int) SizeUtils.dip2px(context, 5);
        roomPropertyPadding = (int) SizeUtils.dip2px(context, 2);
        // Registered here and tracked by stateListenerRegistered, so a later onAttachedToWindow
        // does not register a second time.
        SweeperMapStateManager.getInstance().registerStateListener(this);
        stateListenerRegistered = true;
        initTime = System.nanoTime();
    }

    /**
     * init sets this from System.nanoTime(). Field initializers run before the constructor body,
     * so the = 0 here does not clear that value. Zero means the render time was already reported
     * or dropped.
     */
    private long initTime = 0;

    private boolean stateListenerRegistered;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after onDetachedFromWindow has unregistered, so the view can be
        // detached and reattached without holding duplicate listeners.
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
     * 获取当前房间颜色信息
     */
    public HashMap<String, RoomColorInfo> getRoomInfo() {
        return roomPropertyModel.getCurrentRoomInfo();
    }

    @Override
    public void onMatrixChanged(Matrix currentMatrix, Matrix initialMatrix) {
        // Keeps the passed matrix as the map-to-screen transform for the next draw; the initial
        // matrix is not used.
        this.currentMatrix = currentMatrix;
        refresh();
    }

    @Override
    public void onClick(String id) {
        roomPropertyModel.clickSplitEditOrder(id);
    }

    @Override
    public void onOriginPointChanged(PointF originPoint) {
        refresh();
    }

    @Override
    public void refresh() {
        // postInvalidate only schedules onDraw, so callers on any thread can use refresh.
        postInvalidate();
    }

    public void setMapBitmap(Bitmap bitmap) {
        roomPropertyModel.setBitMap(bitmap);
    }

    public void setMapOriginalBitmap(Bitmap bitmap){
        roomPropertyModel.setOriginalBitmap(bitmap);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single room with the foldable style switches every room to supportHiddenDraw.
        if (isSupportFoldable()) {
            supportHiddenDraw(canvas);
        } else {
            noSupportHiddenDraw(canvas);
        }
    }


    /**
     * 不支持折叠的绘制方式
     */
    private void noSupportHiddenDraw(Canvas canvas) {
        // Nothing is drawn until the model has room entries, its icons have loaded and the state
        // manager has room info for mapId. setInited is reached only when all three hold.
        if (CollectionUtils.isEmpty(roomPropertyModel.getRoomPropertyBeanList())) return;
        if (!roomPropertyModel.isLoadIconCompleted()) return;
        // 当前上传至sdk中房间
        HashMap<String, RoomColorInfo> splitRoomList = SweeperMapStateManager.getInstance().getRoomInfo(mapId);
        if (splitRoomList == null) return;
        roomPropertyModel.setInited();
        int propHeight = defaultPropHeight;
        Paint textPaint = new Paint();
        Paint iconPaint = new Paint();
        Paint whiteLinePaint = new Paint();
        Paint grayLinePaint = new Paint();
        Paint circlePaint = new Paint();
        whiteLinePaint.setColor(Color.WHITE);
        whiteLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is the bar height, and the round caps extend each end of the line by half
        // that height.
        whiteLinePaint.setStrokeWidth(propHeight);
        grayLinePaint.setColor(Color.parseColor("#CCCCCC"));
        grayLinePaint.setStrokeCap(Paint.Cap.ROUND);
        // The grey line is 2dp wider and drawn first, so it shows as an outline around the white
        // bar.
        grayLinePaint.setStrokeWidth(propHeight + SizeUtils.dip2px(getContext(), 2));
        textPaint.setTextSize(SizeUtils.dip2px(getContext(), 12));
        textPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        for (RoomPropertyInfo property : roomPropertyModel.getRoomPropertyBeanList()) {
            List<RoomPropertyPanelBean.RoomPropertyBean> roomProperty = property.getRoomProperty();
            if (CollectionUtils.isEmpty(roomProperty)) continue;
            // 参与当前地图矩阵运算
            PointF mapPoint = property.getLocation();
            // The location is stored under the matrix recorded with the room. Inverting that
            // matrix restores map coordinates, and currentMatrix then maps them to the present
            // screen position.
            Matrix matrix = property.getMatrix();
            float[] points = new float[]{mapPoint.x, mapPoint.y};
            if (matrix != null) {
                Matrix mutableMatrix = new Matrix();
                matrix.invert(mutableMatrix);
                mutableMatrix.mapPoints(points);
                currentMatrix.mapPoints(points);
            }
            int paintColor;
            // 上传至SDK中的房间
            String splitRoomId = property.getRoomId();
            // Rooms missing from the manager's room info, or lacking either colour, are skipped.
            // Otherwise the highlight colour is used when isDefaultSelected is true and the normal
            // colour when it is false. Both strings must parse with Color.parseColor, which throws
            // on a malformed colour.
            if (splitRoomList.containsKey(splitRoomId)) {
                RoomColorInfo roomColorInfo = splitRoomList.get(splitRoomId);
                // 房间未定义高亮色或常规色时不绘制
                if (TextUtils.isEmpty(roomColorInfo.getHighlightColor()) || TextUtils.isEmpty(roomColorInfo.getNormalColor())) {
                    continue;
                }
                // 当前房间的标签色彩
                paintColor = Color.parseColor(roomColorInfo.isDefaultSelected() ? roomColorInfo.getHighlightColor() : roomColorInfo.getNormalColor());
            } else {
                continue;
            }


            // Icons are recoloured to the room colour with SRC_ATOP. The baseline below centres
            // the text on y. For example, ascent -11 and descent 3 give baseline y + 4, so the
            // glyphs span y - 7 to y + 7.
            iconPaint.setColorFilter(new PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_ATOP));
            // 高度居中
            float baseLine = points[1] + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            // 计算属性面板宽度
            int propertyWidth = calculateRoomPropertyWidth(property, propHeight, textPaint);
            int defaultOrder = property.getDefaultOrder();
            Rect bounds = new Rect();
            float startX;
            // With an order badge, the bar reaches propHeight/4 beyond each half-width and the
            // badge circle is centred on its left end. With propHeight 60 and padding 6, the
            // radius is (60 - 12) / 2 = 24. The content then starts propHeight/2 + padding to the
            // right of the circle centre.
            if (defaultOrder > 0) {
                // 灰色描边与白色线条
                canvas.drawLine(points[0] - propertyWidth / 2 - propHeight * 1 / 4, points[1], points[0] + propertyWidth / 2 + propHeight * 1 / 4, points[1], grayLinePaint);
                canvas.drawLine(points[0] - propertyWidth / 2 - propHeight * 1 / 4, points[1], points[0] + propertyWidth / 2 + propHeight * 1 / 4, points[1], whiteLinePaint);
                circlePaint.setColor(paintColor);
                canvas.drawCircle(points[0] - propertyWidth / 2 - propHeight * 1 / 4, points[1], (defaultPropHeight - roomPropertyPadding * 2) / 2, circlePaint);
                textPaint.setColor(Color.WHITE);
                String orderStr = String.valueOf(defaultOrder);
                float orderWidth = textPaint.measureText(orderStr);
                canvas.drawText(orderStr, points[0] - propertyWidth / 2 - orderWidth / 2 - propHeight * 1 / 4, baseLine, textPaint);
                startX = points[0] - propertyWidth / 2 + propHeight * 1 / 4 + roomPropertyPadding;
            } else {
                // 灰色描边与白色线条
                canvas.drawLine(points[0] - propertyWidth / 2 - propHeight / 2, points[1], points[0] + propertyWidth / 2 + propHeight / 2, points[1], grayLinePaint);
                // Without a badge, the line reaches propHeight/2 beyond each half-width and the
                // content starts one padding right of the left end. Note that propertyWidth / 2
                // and the propHeight fractions use integer division.
                canvas.drawLine(points[0] - propertyWidth / 2 - propHeight / 2, points[1], points[0] + propertyWidth / 2 + propHeight / 2, points[1], whiteLinePaint);
                startX = points[0] - propertyWidth / 2 - propHeight / 2 + roomPropertyPadding;
            }
            // Items are laid out left to right from startX, each followed by a gap of two
            // paddings. Icons are centred vertically on y. A uri whose icon is not in iconMap is
            // skipped and takes up no space.
            textPaint.setColor(Color.BLACK);
            for (RoomPropertyPanelBean.RoomPropertyBean property2 : roomProperty) {
                String propertyType = property2.getPropertyType();
                if (TextUtils.equals(propertyType, "text")) {
                    // 绘制文字
                    textPaint.getTextBounds(property2.getValue(), 0, property2.getValue().length(), bounds);
                    int textWdith = bounds.width();
                    canvas.drawText(property2.getValue(), startX, baseLine, textPaint);
                    startX += textWdith + 2 * roomPropertyPadding;
                } else if (TextUtils.equals(propertyType, "uri")) {
                    String url = property2.getValue();
                    if (!roomPropertyModel.propertyIconManager.iconMap.containsKey(url)) {
                        continue;
                    }
                    Bitmap icon = roomPropertyModel.propertyIconManager.iconMap.get(url);
                    canvas.drawBitmap(icon, startX, points[1] - icon.getHeight() / 2, iconPaint);
                    startX += icon.getWidth() + 2 * roomPropertyPadding;
                }
            }
        }
        // Runs on every successful draw, but after the first run initTime is zero and nothing more
        // is reported.
        pushSweeperLog();
    }

    /**
     * 支持折叠的绘制方式
     */
    private void supportHiddenDraw(Canvas canvas) {
        if (CollectionUtils.isEmpty(roomPropertyModel.getRoomPropertyBeanList())) return;
        if (!roomPropertyModel.isLoadIconCompleted()) return;
        HashMap<String, RoomColorInfo> splitRoomList = SweeperMapStateManager.getInstance().getRoomInfo(mapId);
        if (splitRoomList == null) return;
        roomPropertyModel.setInited();
        int propHeight = defaultPropHeight;
        // This style uses anti-aliased paints and no grey outline. The bar and text colours come
        // from each room's own colour strings rather than from the manager's colour info.
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(propHeight);
        textPaint.setTextSize(SizeUtils.dip2px(getContext(), 12));
        textPaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        for (RoomPropertyInfo property : roomPropertyModel.getRoomPropertyBeanList()) {
            List<RoomPropertyPanelBean.RoomPropertyBean> roomProperty = property.getRoomProperty();
            // 参与当前地图矩阵运算
            PointF mapPoint = property.getLocation();
            Matrix matrix = property.getMatrix();
            float[] points = new float[]{mapPoint.x, mapPoint.y};
            if (matrix != null) {
                Matrix mutableMatrix = new Matrix();
                matrix.invert(mutableMatrix);
                mutableMatrix.mapPoints(points);
                currentMatrix.mapPoints(points);
            }
            // 调整Y坐标，使属性面板不被裁剪，当points[1] < 0时候，属性面板的绘制不完全
            points[1] = points[1] - propHeight;
            // The shift by propHeight above lifts the panel so its centre sits one panel height
            // above the location. A result above the top edge is clamped to 0, so the whole panel
            // stays visible.
            if (points[1] < 0) {
                points[1] = 0;
            }
            int paintColor;
            // 上传至SDK中的房间
            String splitRoomId = property.getRoomId();
            if (splitRoomList.containsKey(splitRoomId)) {
                // Here the manager's room info only decides whether a room is drawn. The badge and
                // icon tint use the room's text colour.
                paintColor = Color.parseColor(property.getRoomPropertyTextColor());
            } else {
                continue;
            }
            Rect bounds = new Rect();
            // The panel is drawn only for rooms where isFoldable is true and that have items. The
            // triangle and room name below are drawn in both cases.
            if (property.isFoldable()) {
                iconPaint.setColorFilter(new PorterDuffColorFilter(paintColor, PorterDuff.Mode.SRC_ATOP));
                // 高度居中
                float baseLine = points[1] + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
                // 计算属性面板宽度
                int propertyWidth = calculateRoomPropertyWidth(property, propHeight, textPaint);
                int defaultOrder = property.getDefaultOrder();
                // 面板背景色
                linePaint.setColor(Color.parseColor(property.getRoomPropertyBgColor()));
                float startX;
                if (!CollectionUtils.isEmpty(roomProperty)) {
                    if (defaultOrder > 0) {
                        canvas.drawLine(points[0] - propertyWidth / 2 - propHeight * 1 / 4, points[1], points[0] + propertyWidth / 2 + propHeight * 1 / 4, points[1], linePaint);
                        circlePaint.setColor(paintColor);
                        canvas.drawCircle(points[0] - propertyWidth / 2 - propHeight * 1 / 4, points[1], (defaultPropHeight - roomPropertyPadding * 2) / 2, circlePaint);
                        // The badge inverts the panel colours: the circle uses the text colour and
                        // the number uses the background colour.
                        textPaint.setColor(Color.parseColor(property.getRoomPropertyBgColor()));
                        String orderStr = String.valueOf(defaultOrder);
                        float orderWidth = textPaint.measureText(orderStr);
                        canvas.drawText(orderStr, points[0] - propertyWidth / 2 - orderWidth / 2 - propHeight * 1 / 4, baseLine, textPaint);
                        startX = points[0] - propertyWidth / 2 + propHeight * 1 / 4 + roomPropertyPadding;
                    } else {
                        canvas.drawLine(points[0] - propertyWidth / 2 - propHeight / 2, points[1], points[0] + propertyWidth / 2 + propHeight / 2, points[1], linePaint);

                        startX = points[0] - propertyWidth / 2 - propHeight / 2 + roomPropertyPadding;
                    }
                    textPaint.setColor(Color.parseColor(property.getRoomPropertyTextColor()));

                    for (RoomPropertyPanelBean.RoomPropertyBean property2 : roomProperty) {
                        String propertyType = property2.getPropertyType();
                        if (TextUtils.equals(propertyType, "text")) {
                            // 绘制文字
                            textPaint.getTextBounds(property2.getValue(), 0, property2.getValue().length(), bounds);
                            int textWdith = bounds.width();
                            canvas.drawText(property2.getValue(), startX, baseLine, textPaint);
                            startX += textWdith + 2 * roomPropertyPadding;
                        } else if (TextUtils.equals(propertyType, "uri")) {
                            String url = property2.getValue();
                            if (!roomPropertyModel.propertyIconManager.iconMap.containsKey(url)) {
                                continue;
                            }
                            Bitmap icon = roomPropertyModel.propertyIconManager.iconMap.get(url);
                            canvas.drawBitmap(icon, startX, points[1] - icon.getHeight() / 2, iconPaint);
                            startX += icon.getWidth() + 2 * roomPropertyPadding;
                        }
                    }
                }
            }
            if (!CollectionUtils.isEmpty(roomProperty)) {
                // The triangle sits on the bar's bottom edge, at y + propHeight/2. When isFoldable
                // is true, expanse is false and the triangle points down under the visible panel.
                // Otherwise it points up and no panel is drawn.
                drawTriangle(points[0], points[1] + (propHeight / 2), Color.parseColor(property.getRoomPropertyBgColor()), !property.isFoldable(), canvas);
            }
            String roomName = property.getName();
            if (!TextUtils.isEmpty(roomName)) {
                textPaint.setColor(Color.parseColor(property.getRoomNameTextColor()));
                textPaint.getTextBounds(roomName, 0, roomName.length(), bounds);
                // The name is centred horizontally and placed below the triangle. Its baseline is
                // y + propHeight/2 + name height + triangle height + 5px.
                canvas.drawText(roomName, points[0] - bounds.width() / 2, points[1] + (propHeight / 2) + bounds.height() + defaultTriangleHeight + 5, textPaint);
            }
        }
        pushSweeperLog();
    }

    /**
     * The triangle is 2 × defaultTriangleHeight wide and defaultTriangleHeight tall. With expanse
     * set, its apex is at the top point (pointing up). Otherwise its flat side is at the top and
     * its apex is below (pointing down).
     */
    private void drawTriangle(float centerX, float centerY, int color, boolean expanse, Canvas canvas) {
        Path path = new Path();
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (expanse) {
            path.moveTo(centerX, centerY);
            path.lineTo(centerX + defaultTriangleHeight, centerY + defaultTriangleHeight);
            path.lineTo(centerX - defaultTriangleHeight, centerY + defaultTriangleHeight);
        } else {
            path.moveTo(centerX - defaultTriangleHeight, centerY);
            path.lineTo(centerX + defaultTriangleHeight, centerY);
            path.lineTo(centerX, centerY + defaultTriangleHeight);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Returns true as soon as any room entry has the foldable style, and false for an empty or
     * null list.
     */
    private boolean isSupportFoldable() {
        if (CollectionUtils.isEmpty(roomPropertyModel.getRoomPropertyBeanList()))
            return false;
        for (RoomPropertyInfo info : roomPropertyModel.getRoomPropertyBeanList()) {
            if (TextUtils.equals(FOLDABLESTYLE, info.getRoomPropertyStyle()))
                return true;
        }
        return false;
    }

    /**
     * The width starts at one padding, plus defaultHeight when the room has an order badge. It
     * then adds each item's width, two paddings between items, and at the end subtracts
     * defaultHeight and adds one padding. Example: no badge, one text 40px wide, defaultHeight 60,
     * padding 6: 6 + 40 = 46, so the result is 46 - 60 + 6 = -8. The round caps then add 30 on
     * each side.
     */
    private int calculateRoomPropertyWidth(RoomPropertyInfo roomProperty, int defaultHeight, Paint paint) {
        List<RoomPropertyPanelBean.RoomPropertyBean> roomPropertyBeans = roomProperty.getRoomProperty();
        if (CollectionUtils.isEmpty(roomPropertyBeans)) return 0;
        int width = 0;
        if (roomProperty.getDefaultOrder() > 0) {
            width += defaultHeight;
            width += roomPropertyPadding;
        } else {
            width += roomPropertyPadding;
        }
        for (int i = 0; i < roomPropertyBeans.size(); i++) {
            RoomPropertyPanelBean.RoomPropertyBean property = roomPropertyBeans.get(i);
            String type = property.getPropertyType();
            // Text width here comes from measureText, and an icon counts only if it is loaded and
            // not recycled. Returns 0 for a room with no items.
            if (TextUtils.equals(type, "number")) {
                width += (defaultHeight - roomPropertyPadding);
            } else if (TextUtils.equals(type, "text")) {
                String textProperty = property.getValue();
                if (!TextUtils.isEmpty(textProperty)) {
                    width += (int) paint.measureText(textProperty);
                }
            } else if (TextUtils.equals(type, "uri")) {
                String url = property.getValue();
                if (roomPropertyModel.propertyIconManager.iconMap.containsKey(url)) {
                    Bitmap icon = roomPropertyModel.propertyIconManager.iconMap.get(url);
                    if (icon != null && !icon.isRecycled()) {
                        width += icon.getWidth();
                    }
                }
            }
            if (i != (roomPropertyBeans.size() - 1)) {
                width += roomPropertyPadding * 2;
            }
        }
        return width - defaultHeight + roomPropertyPadding;
    }

    @Override
    public void onStateChanged(String mapId, int state) {
        // Events for other maps are dropped, and so is every event while no map id has been set.
        // State 6 and all other states of this map make the model reload room properties.
        if (this.mapId == null || !this.mapId.equals(mapId)) return;
        if (state == 6) {
            return;
        }
        roomPropertyModel.updateRoomPropertyInfo();
    }

    public static Activity getActivityFromView(View view) {
        if (null != view) {
            Context context = view.getContext();
            // Unwraps ContextWrapper layers until an Activity is found. Returns null for a null
            // view or when the chain ends without an Activity.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return null;
    }

    /**
     * 获取设备id
     *
     * @return deviceID
     */
    private String getDeviceID() {
        Activity activity = getActivityFromView(this);
        if (activity == null) {
            return "";
        }
        // Returns "" when no Activity is found. Intent.getStringExtra returns null when the extra
        // is absent, and the caller treats both cases the same with TextUtils.isEmpty.
        return activity.getIntent().getStringExtra("devId");
    }

    /**
     * 推送绘制渲染耗时
     */
    private void pushSweeperLog() {
        if (initTime > 0) {
            // A zero bitmap length cancels the timing without reporting. A missing device id also
            // leaves initTime reset without a push.
            if (roomPropertyModel.getBitmapLength() == 0) {
                initTime = 0;
                return;
            }
            String deviceId = getDeviceID();
            if (!TextUtils.isEmpty(deviceId)) {
                // The duration is the nanoseconds since init divided by 1,000,000, that is,
                // milliseconds from construction to the first completed draw.
                StatUtils.pushSweeperLog("thing_nfxi2fhn45i8cc0rpct0jvhw47zkw3ha", StatUtils.buildParams(deviceId, "thing_sweeper_render_consumption", roomPropertyModel.getBitmapLength(), (System.nanoTime() - initTime) / 1000000, 1));
            }
            initTime = 0;
        }
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
        // Drawing looks up room info by this id, and onStateChanged filters events by it, so
        // labels appear only after it is set.
        roomPropertyModel.setMapId(mapId);
    }
}
