/*
 * Models one editable polygon area drawn on a canvas. It keeps a vertex list, one midpoint per
 * edge, a closed path through the vertices, and a four-corner auxiliary box around them.
 * setPointList and updatePointList rebuild the path, midpoints and box whenever the vertices
 * change. updatePoints maps vertices through a Matrix; scalePoints, postTranslate and
 * removeSelectedPoint change them directly; each of these ends in updatePointList. draw reads
 * isEdit and currentState to choose the overlays (vertex handles in state 1, the box plus one
 * action icon in states 2–5), while checkPolygon and checkPolygonAngle let a caller test a
 * proposed vertex position before committing it.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.polygon.sticker;

import app.bluetooth.receiver.TextJoiner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import com.facebook.imagepipeline.producers.b_2;
import com.facebook.react.uimanager.PixelUtil;
import com.calverex.react_sweeper_common.R;
import com.calverex.reactnativesweeper.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Call setPointList before drawing. draw returns early while mPath is null, and getBound reads
 * mBoxPath, which is only built once a non-empty point list arrives.
 */
public class Sticker {
    private final String TAG = "Sticker";
    private Context mContext;
    /**
     * Vertices in drawing order. setPointList and updatePointList adopt the caller's list object
     * instead of copying it, so later edits to that list change this shape.
     */
    private List<PointF> mPointList;
    /**
     * Index i holds the midpoint of vertex i-1 and vertex i. Index 0 pairs vertex 0 with the
     * element TextJoiner.getFromEnd(mPointList, -1) returns.
     */
    private List<PointF> mMiddlePointList;
    private Paint mBorderPaint;
    private Paint mBoxBorderPaint;
    private Paint mSmallCirclePaint;
    private Paint mSmallCircleBorderPaint;
    private Paint mBoxPointPaint;
    private Paint mBoxBorderPointPaint;
    private Paint mBigCirclePaint;
    private Paint mBigCircleBorderPaint;
    private Paint mBigFillCirclePaint;
    private Paint mBgPaint;
    private Paint mContentPaint;
    private ActionIcon scaleActionIcon;
    private ActionIcon deleteActionIcon;
    private ActionIcon rotateActionIcon;
    private ActionIcon renameActionIcon;

    /**
     * -1 means no vertex is selected; draw and removeSelectedPoint test for it before using the
     * index.
     */
    private int selectedIndex = -1;

    private boolean isEdit;//是否处于编辑状态，默认false
    /**
     * Read only by getCenterPoint(); draw does not apply it.
     */
    private Matrix mMatrix;//当前（增量）矩阵
    /**
     * Order is left-top, right-top, right-bottom, left-bottom, as updateAuxiliaryBoxPointsByPoints
     * builds them; the four corner getters depend on these indices. In state 2 the corners are
     * mapped by the rotation matrix, so they need not stay axis-aligned.
     */
    private List<PointF> auxiliaryBoxPoints;//辅助框的四个点（正的）
    private String content;
    /**
     * Extra pixels added per line in getAllTextHeight.
     */
    private static int TEXT_HEIGHT_SPACE = 10;
    private Path mPath;
    private Path mBoxPath;
    private float originAngle;
    //0 初始状态, 1 编辑顶点, 2 旋转, 3 缩放, 4 重命名, 5 删除
    private int currentState = 0;

    /**
     * Each paint is built once here. Stroke widths go through PixelUtil.toPixelFromDIP, so they
     * follow screen density, and setBoxColor later overwrites the colours of several of these
     * paints.
     */
    public Sticker(Context context) {
        this.mContext = context;
        mMiddlePointList = new ArrayList<>();
        auxiliaryBoxPoints = new ArrayList<>();
        mMatrix = new Matrix();
        //边框画笔 虚线
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        // Dash intervals are raw pixels (10 on, 5 off), not dp like the stroke width.
        mBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));

        //边框画笔 虚线
        mBoxBorderPaint = new Paint();
        mBoxBorderPaint.setAntiAlias(true);
        mBoxBorderPaint.setStyle(Paint.Style.STROKE);
        mBoxBorderPaint.setColor(Color.WHITE);
        mBoxBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        mBoxBorderPaint.setPathEffect(new DashPathEffect(new float[]{10, 5, 10, 5}, 0));

        //小圆圈内部画笔的 填充圆
        mSmallCirclePaint = new Paint();
        mSmallCirclePaint.setAntiAlias(true);
        mSmallCirclePaint.setStyle(Paint.Style.FILL);
        mSmallCirclePaint.setColor(Color.WHITE);

        //小圆圈边框画笔
        mSmallCircleBorderPaint= new Paint();
        mSmallCircleBorderPaint.setAntiAlias(true);
        mSmallCircleBorderPaint.setStyle(Paint.Style.STROKE);
        mSmallCircleBorderPaint.setColor(Color.parseColor("#777777"));
        mSmallCircleBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));

        //辅助框角点的画笔 白色填充
        mBoxPointPaint = new Paint();
        mBoxPointPaint.setAntiAlias(true);
        mBoxPointPaint.setColor(Color.WHITE);
        mBoxPointPaint.setStyle(Paint.Style.FILL);

        //辅助框角点的画笔 灰色边框
        mBoxBorderPointPaint = new Paint();
        mBoxBorderPointPaint.setAntiAlias(true);
        mBoxBorderPointPaint.setColor(Color.parseColor("#777777"));
        mBoxBorderPointPaint.setStyle(Paint.Style.STROKE);
        mBoxBorderPointPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));


        //大圆圈的内圆画笔
        mBigCirclePaint = new Paint();
        mBigCirclePaint.setAntiAlias(true);
        mBigCirclePaint.setStyle(Paint.Style.FILL);
        mBigCirclePaint.setColor(Color.WHITE);

        //大圆圈边框画笔
        mBigCircleBorderPaint= new Paint();
        mBigCircleBorderPaint.setAntiAlias(true);
        mBigCircleBorderPaint.setStyle(Paint.Style.STROKE);
        mBigCircleBorderPaint.setColor(Color.WHITE);
        mBigCircleBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(2));

        // Paints the dot on the selected vertex. FILL_AND_STROKE widens the 3dp dot by half of the
        // 2dp stroke.
        mBigFillCirclePaint = new Paint();
        mBigFillCirclePaint.setAntiAlias(true);
        mBigFillCirclePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mBigFillCirclePaint.setColor(Color.WHITE);
        mBigFillCirclePaint.setStrokeWidth(PixelUtil.toPixelFromDIP(2));

        //区域背景画笔
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        // Gets its colour only from setBoxColor or setContentColor.
        mBgPaint.setStyle(Paint.Style.FILL);

        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        // With CENTER alignment the x passed to drawText is the middle of the line, which
        // drawAreaName sets to the bound's centre.
        mContentPaint.setTextAlign(Paint.Align.CENTER);

        // Each icon is drawn at a box corner in draw, one per state from 2 to 5.
        deleteActionIcon = new ActionIcon(mContext);
        deleteActionIcon.setSrcIcon(R.drawable.panel_polygon_remove);
        scaleActionIcon = new ActionIcon(mContext);
        scaleActionIcon.setSrcIcon(R.drawable.panel_polygon_resize);
        rotateActionIcon = new ActionIcon(mContext);
        rotateActionIcon.setSrcIcon(R.drawable.sweeper_polygon_rotate);
        renameActionIcon = new ActionIcon(mContext);
        renameActionIcon.setSrcIcon(R.drawable.sweeper_polygon_edit_name);
    }


    //按宽度分行
    private String[] autoSplit(String s, Paint p, float width) {
        // Returns null for empty text and a single line when the whole text fits. Otherwise it
        // grows a window one character at a time and cuts a line whenever that window plus an 80px
        // margin exceeds the width. The result array is sized by an estimate, so unused trailing
        // slots stay null.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        int length = s.length();
        float textWidth = p.measureText(s);
        if (textWidth <= width) {
            return new String[]{s};
        }

        float firstCharWidth = p.measureText(""+s.charAt(0));
        float padding = 80;
        float lineWidth = width - padding;
        int start = 0, end = 1, i = 0;
        // Dividing by the larger of lineWidth and the first character's width keeps the divisor
        // positive when width is at or below the margin. For example, width 300 gives lineWidth
        // 220, and 500px of text gives ceil(500/220) = 3 slots; width 60 with a 12px first
        // character divides by 12 instead of -20.
        int lines = (int) Math.ceil(textWidth / (lineWidth > firstCharWidth ? lineWidth : firstCharWidth));
        if(lines <= 0){
            return null;
        }else{
            String[] lineText = new String[lines];
            while (start < length) {
                if (p.measureText(s, start, end) + padding > width) { //文本宽度超出控件宽度时的处理
                    // The cut includes the character at end-1 that pushed the window past the
                    // limit.
                    lineText[i++] = (String) s.subSequence(start, end);
                    start = end;
                }
                // Once end reaches the string length, the remaining characters become the last
                // line.
                if (end == length && start < length) { //不足一行的文本的处理
                    lineText[i] = (String) s.subSequence(start, end);
                    break;
                }
                end += 1;
            }
            return lineText;
        }
    }

    //去除空行
    private String[] clearDuplicateContent(String[] content) {
        // Drops null and empty entries, such as the unused trailing slots of the split arrays. A
        // null input yields an empty array, not null.
        String[] strings;
        ArrayList<String> list = new ArrayList<>();
        if(content != null){
            for (int i = 0; i <content.length ; i++) {
                if(!TextUtils.isEmpty(content[i])){
                    list.add(content[i]);
                }
            }
        }
        strings = list.toArray(new String[list.size()]);
        return strings;
    }

    private void drawAreaName(Canvas canvas) {
        // Line height is the full font box from top to bottom, not the glyph bounds used by
        // getAllTextHeight.
        Paint.FontMetrics fontMetrics = mContentPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;

        RectF bound = getBound();
        float width = bound.right - bound.left;
        // Line breaks come from the fixed 120dp limit inside newAutoSplit, not from the box width
        // passed in.
        String[] newTest = clearDuplicateContent(newAutoSplit(content, mContentPaint,width));
        if(newTest == null){
            return;
        }
        // Centres the block of lines on the bound. With 3 lines and fontHeight 20, y0 starts at
        // (1.5 - 1) * 20 = 10, giving baselines at centerY-10, centerY+10 and centerY+30.
        float y0 = (newTest.length / 2.0f - 1) * fontHeight;
        for (String str : newTest) {
            if (!TextUtils.isEmpty(str)) {
                canvas.drawText(str, bound.centerX(), bound.centerY() - y0, mContentPaint);
                y0 -= fontHeight;
            }
        }
    }

    //分行绘制文字
    private String[] newAutoSplit(String content, Paint p, float width) {
        // Returns null for empty content. Lines are cut by the same character-growing scan as
        // autoSplit, but without the 80px margin.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        int length = content.length();
        float textWidth = p.measureText(content);
        //单行文字最大宽度 120dp
        float areaMaxWidth = PixelUtil.toPixelFromDIP(120);
        // For example, if 120dp is 240px and the text measures 500px, the array gets ceil(500/240)
        // = 3 slots.
        int lines = (int) Math.ceil(textWidth /areaMaxWidth);
        if(lines <= 0){
            return null;
        }else{
            String[] lineText = new String[lines];
            int start = 0, end = 1, i = 0;
            while (start < length) {
                if (p.measureText(content, start, end) > areaMaxWidth) { //文本宽度超出控件宽度时的处理
                    lineText[i++] = (String) content.subSequence(start, end);
                    start = end;
                }
                if (end == length && start < length) { //不足一行的文本的处理
                    lineText[i] = (String) content.subSequence(start, end);
                    break;
                }
                end += 1;
            }
            return lineText;
        }
    }

    /**
     * 绘制辅助边框
     * @param canvas
     */
    private void drawAuxiliaryBox(Canvas canvas) {
        // Nothing is drawn until the box has corners.
        if (auxiliaryBoxPoints == null || auxiliaryBoxPoints.size() == 0) {
            return;
        }

        // Each corner handle is a square 6dp wide, painted first as a fill and then outlined with
        // the border paint.
        float width = PixelUtil.toPixelFromDIP(3);
        canvas.drawPath(mBoxPath,mBoxBorderPaint);
        for (PointF point : auxiliaryBoxPoints) {
            canvas.drawRect(point.x - width, point.y - width, point.x + width, point.y + width, mBoxPointPaint);
            canvas.drawRect(point.x - width, point.y - width, point.x + width, point.y + width, mBoxBorderPointPaint);
        }

    }


    /**
     * The radius is given in dp and converted per circle. Each point gets a fill and then a border
     * at the same radius.
     */
    private void drawCircles(Canvas canvas, List<PointF> points, int pixSize, Paint mBigcirckePaint, Paint mBigcirckeBorderPaint) {
        if (points != null && points.size() > 0) {
            for (PointF point : points) {
                canvas.drawCircle(point.x,point.y, PixelUtil.toPixelFromDIP(pixSize), mBigcirckePaint);
                canvas.drawCircle(point.x,point.y,PixelUtil.toPixelFromDIP(pixSize), mBigcirckeBorderPaint);
            }
        }
    }

    //以pointA为顶点，从AB到AC的夹角（0~360度）
    public static double getAngleWith360(PointF pointA, PointF pointB, PointF pointC) {
        // Takes acos of the normalised dot product for an unsigned 0–180 angle, then uses the sign
        // of the cross product to pick the side. For A(0,0), B(1,0), C(0,1) the dot is 0 and the
        // cross is 1, so the result is 90; for C(0,-1) the cross is -1, so the result is 270. If B
        // or C equals A, the dot term is 0/0 and the result is NaN.
        double abX = pointB.x - pointA.x;
        double abY = pointB.y - pointA.y;
        double acX = pointC.x - pointA.x;
        double acY = pointC.y - pointA.y;
        double abLength = Math.sqrt(abY * abY + abX * abX);
        double cos = (abY * acY + abX * acX) / (Math.sqrt(acY * acY + acX * acX) * abLength);
        // Rounding can push the ratio just past ±1, where acos would return NaN.
        if (cos < -1.0) {
            cos = -1.0;
        } else if (cos > 1.0) {
            cos = 1.0;
        }
        double angle = Math.acos(cos) * 180.0 / Math.PI;
        //叉乘小于0时取360度的补角
        float cross = (pointB.x - pointA.x) * (pointC.y - pointA.y) - (pointC.x - pointA.x) * (pointB.y - pointA.y);
        return cross < 0 ? 360.0 - angle : angle;
    }

    //以(centerX, centerY)为顶点的两条边的夹角
    private float getDegree(float centerX, float centerY, float x1, float y1, float x2, float y2) {
        // Unsigned angle from 0 to 180 degrees between the two rays from the centre.
        float dx1 = x1 - centerX;
        float dx2 = x2 - centerX;
        float dy1 = y1 - centerY;
        float dy2 = y2 - centerY;
        double length1 = Math.sqrt(dy1 * dy1 + dx1 * dx1);
        return (float) Math.toDegrees(Math.acos((float) ((dy1 * dy2 + dx1 * dx2) / (Math.sqrt(dy2 * dy2 + dx2 * dx2) * length1))));
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    public void draw(Canvas canvas) {
        // mPath exists only after a non-empty list has passed through setPointList or
        // updatePointList.
        if (mPath == null) {
            return;
        }
        Path path = new Path();
        path.addPath(mPath);
        // The fill is painted after the dashed outline, so it covers the outline's inner half.
        canvas.drawPath(path,mBorderPaint);
        canvas.drawPath(path,mBgPaint);

        if (isEdit&&(currentState == 2 || currentState == 3||currentState == 4 || currentState == 5)){
            drawAuxiliaryBox(canvas);
        }

        if (currentState == 1&&isEdit) {
            //绘制大圆圈
            drawCircles(canvas, mPointList, 5, mBigCirclePaint, mBigCircleBorderPaint);
            drawCircles(canvas, mMiddlePointList, 3, mSmallCirclePaint, mSmallCircleBorderPaint);
            // Guards against a stale index after vertices were removed or replaced.
            if (mPointList!=null&&mPointList.size()>selectedIndex&&selectedIndex>-1){
                canvas.drawCircle(mPointList.get(selectedIndex).x, mPointList.get(selectedIndex).y, PixelUtil.toPixelFromDIP(3), mBigFillCirclePaint);
            }
        }
        if (currentState == 3&&isEdit) {
            // The scale icon sits at the right-bottom corner; rotate, rename and delete use the
            // right-top corner. These getters return null while the box is empty.
            scaleActionIcon.draw(canvas,getRightBottomPoint().x,getRightBottomPoint().y);
        }

        if (currentState == 2&&isEdit) {
            rotateActionIcon.draw(canvas,getRightTopPoint().x,getRightTopPoint().y);
        }

        if (currentState == 4&&isEdit) {
            renameActionIcon.draw(canvas,getRightTopPoint().x,getRightTopPoint().y);
        }

        if (currentState == 5&&isEdit) {
            deleteActionIcon.draw(canvas,getRightTopPoint().x,getRightTopPoint().y);
        }

        if(!TextUtils.isEmpty(content)){
            drawAreaName(canvas);
        }
    }

    /**
     * Height is (glyph height of the first character of the first line + 10) multiplied by the
     * line count. For example, 3 lines with a 24px glyph give 102; null or empty input gives 0.
     */
    public int getAllTextHeight(String[] newText) {
        int textHeight = 0;
        if(newText == null){
            return textHeight;
        }
        if(newText.length != 0){
            textHeight = (getSingleLineTextHeight(newText[0],mContentPaint)+TEXT_HEIGHT_SPACE)*newText.length;
        }
        return textHeight;
    }


    /**
     * Vertical distance between the box's left-top and left-bottom corners, truncated to int. It
     * needs a non-empty box, because the corner getters return null otherwise.
     */
    public int getAreaHeight(){
        PointF leftTopPoint = getLeftTopPoint();
        PointF rightTopPoint = getRightTopPoint();
        float width = Math.abs(leftTopPoint.y - getLeftBottomPoint().y);
        return (int)width;
    }

    /**
     * Horizontal distance between the box's left-top and right-top corners, truncated to int. In
     * state 2 the box may be rotated, so this is only the x span of that top edge.
     */
    public int getAreaWidth(){
        PointF leftTopPoint = getLeftTopPoint();
        PointF rightTopPoint = getRightTopPoint();
        float width = Math.abs(leftTopPoint.x - rightTopPoint.x);
        return (int)width;
    }

    /**
     * 得到边界
     *
     * @return
     */
    public RectF getBound() {
        // Measures the auxiliary box path, not the polygon. computeBounds with exact set to true
        // gives the tight bounds of the box, including a rotated one.
        Path path = new Path();
        path.addPath(mBoxPath);
        RectF bound = new RectF();
        path.computeBounds(bound, true);
        return bound;
    }

    public PointF getCenterPoint(PointF pt1, PointF pt2) {
        PointF pointF = new PointF();
        pointF.x = (pt1.x + pt2.x) / 2;
        pointF.y = (pt1.y + pt2.y) / 2;
        return pointF;
    }

    public float getDistance(PointF pt1, PointF pt2) {
        double distance = b_2.e(pt1.y - pt2.y, 2.0, Math.pow((pt1.x - pt2.x), 2));
        return (float) distance;
    }

    /**
     * Corner index 3; returns null while the box is empty.
     */
    public PointF getLeftBottomPoint() {
        if (auxiliaryBoxPoints!=null&&auxiliaryBoxPoints.size()>0){
            return auxiliaryBoxPoints.get(3);
        }
        return null;
    }

    public PointF getLeftTopPoint() {
        if (auxiliaryBoxPoints!=null&&auxiliaryBoxPoints.size()>0){
            return auxiliaryBoxPoints.get(0);
        }
        return null;
    }

    /**
     * 获取两个触点的中点
     *
     * @param event
     * @return
     */
    public PointF getMidPoint(MotionEvent event) {
        // Needs at least two active pointers in the event.
        PointF pointF = new PointF();
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pointF.set(x / 2, y / 2);
        return pointF;
    }


    public PointF getMiddlePoint(PointF pt1, PointF pt2) {
        // Returns null if either point is null. getCenterPoint(PointF, PointF) computes the same
        // average without that check.
        if (pt1 == null || pt2 == null) {
            return null;
        }
        PointF p = new PointF();
        p.x = (pt1.x + pt2.x) / 2.0f;
        p.y = (pt1.y + pt2.y) / 2.0f;

        return p;
    }

    public List<PointF> getMiddlePointList() {
        return mMiddlePointList;
    }

    /**
     * 获取两个触点的距离
     *
     * @param event
     * @return
     */
    public float getMultiTouchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Wraps by one lap only. With 5 vertices, -1 becomes 4, -2 becomes 3, 5 becomes 0 and 6
     * becomes 1, but -6 stays -1. Valid input is therefore from -size to 2*size-1.
     */
    public int getRealIndex(int index){
        if (index<0){
            index = index + mPointList.size();
        }
        if (index>mPointList.size()-1){
            index = index - mPointList.size();
        }
        return index;
    }

    public PointF getRightBottomPoint() {
        if (auxiliaryBoxPoints!=null&&auxiliaryBoxPoints.size()>0){
            return auxiliaryBoxPoints.get(2);
        }
        return null;
    }

    public PointF getRightTopPoint() {
        if (auxiliaryBoxPoints!=null&&auxiliaryBoxPoints.size()>0){
            return auxiliaryBoxPoints.get(1);
        }
        return null;
    }

    /**
     * 单个触点移动的距离
     *
     * @param event
     * @param downPoint
     * @return
     */
    public float getSingleTouchDistance(MotionEvent event, PointF downPoint) {
        // Uses pointer 0 only, measured from the given down point.
        float x = event.getX(0) - downPoint.x;
        float y = event.getY(0) - downPoint.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    public float getSingleTouchDistanceX(MotionEvent event, PointF downPoint) {
        return event.getX(0) - downPoint.x;
    }

    public float getSingleTouchDistanceY(MotionEvent event, PointF downPoint) {
        return event.getY(0) - downPoint.y;
    }

    /**
     * 得到贴图宽高
     *
     * @param matrix
     * @return
     */
    public Pair<Float, Float> getWidthAndHeight(Matrix matrix) {
        // Width comes from the offset between vertices 0 and 1, and height from vertices 1 and 2.
        // At least three vertices are required.
        PointF pointLT = mPointList.get(0);
        PointF pointRT = mPointList.get(1);
        PointF pointRB = mPointList.get(2);
        float width = (float) b_2.e(pointLT.y - pointRT.y, 2.0, Math.pow((pointLT.x - pointRT.x), 2));
        float height = (float) b_2.e(pointRT.y - pointRB.y, 2.0, Math.pow((pointRT.x - pointRB.x), 2));
        return Pair.create(width, height);
    }

    /**
     * 判断点是否在多边形内
     *
     * @param point
     * @return
     */
    public boolean isPolygonContainsPoint(PointF point) {
        // Even-odd ray cast toward +x: each edge whose y range holds point.y and whose crossing
        // lies strictly right of the point flips the flag. For the square
        // (0,0),(10,0),(10,10),(0,10) and point (5,5), only the edge at x=10 counts, so the result
        // is true.
        boolean isInside = false;
        int currentPointIndex = 0;
        while (currentPointIndex < mPointList.size()) {
            PointF p1 = mPointList.get(currentPointIndex);
            // The index is advanced inside this call, so each continue below still moves on to the
            // next edge. The modulo closes the last edge back to vertex 0.
            PointF p2 = mPointList.get((++currentPointIndex) % mPointList.size());
            // Horizontal edges are skipped; they would also divide by zero below.
            if (p1.y == p2.y) {
                continue;
            }
            if (point.y < Math.min(p1.y, p2.y)) {
                continue;
            }
            // The half-open y range counts a vertex shared by two edges only once.
            if (point.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            // 求解 point 点水平线与当前 p1 p2 线段的交点的 X 坐标
            double x = (double) ((p2.x - p1.x) * (point.y - p1.y) / (p2.y - p1.y) + p1.x);
            if (x > point.x) {
                isInside = !isInside;
            }
        }
        return isInside;
    }

    //平移所有顶点
    public void postTranslate(float dx, float dy){
        // Only the list is copied. The PointF objects are shared, so the vertices are moved in
        // place before the copy is adopted.
        List<PointF> copyPoints = new ArrayList<>();
        copyPoints.addAll(mPointList);
        for (PointF point : copyPoints) {
            point.x += dx;
            point.y += dy;
        }
        updatePointList(copyPoints);
    }

    /**
     * Returns -2 when not editing vertices (isEdit false or state not 1), -1 when nothing is
     * selected or there is no list, -3 when only three vertices remain, and 0 after removing one.
     * The list is changed in place.
     */
    public int removeSelectedPoint(){
        if (!isEdit){
            return -2;//不是编辑状态
        }
        if (currentState != 1){
            return -2;//不是编辑状态
        }
        if (selectedIndex==-1){
            return -1;//未选择
        }
        if (mPointList==null){
            return -1;
        }
        if (mPointList.size()<4){
            return -3;//线条只剩下3个点了
        }
        // selectedIndex must be a valid index here; only -1 is checked above.
        mPointList.remove(selectedIndex);//删除选中的点
        updatePointList(mPointList);
        // The cleared index keeps a later index from pointing at a different, shifted vertex.
        selectedIndex = -1;
        return 0;//成功

    }


    /**
     * 缩放互动框
     * @param currentTouchPoint
     */
    public void scalePoints(final PointF currentTouchPoint){
        // Scales every vertex about the box's left-top corner so the box's right-bottom corner
        // lands on the touch point. With LT(0,0), RB(100,50) and a touch at (150,100), scaleX =
        // 1.5 and scaleY = 2, so vertex (100,50) moves to (150,100). A touch left of or above LT
        // gives a negative factor, which mirrors the shape. The box must be non-empty.
        PointF leftTopPoint = getLeftTopPoint();
        PointF rightBottomPoint = getRightBottomPoint();
        float baseX = leftTopPoint.x - rightBottomPoint.x;
        float baseY = leftTopPoint.y - rightBottomPoint.y;
        float currentBaseX = leftTopPoint.x - currentTouchPoint.x;
        float currentBaseY = leftTopPoint.y - currentTouchPoint.y;

        // A box with zero width or height gives no usable ratio, so the call does nothing.
        if(baseX == 0 || baseY == 0){
            return;
        }
        float scaleX = currentBaseX / baseX;
        float scaleY = currentBaseY / baseY;

        // New PointF objects are built, so the old vertex objects stay unchanged.
        List<PointF> newPoints = new ArrayList<>();
          for(PointF point:this.mPointList){
            PointF newpoint = new PointF();
            newpoint.x = leftTopPoint.x + (point.x - leftTopPoint.x) * scaleX;
            newpoint.y = leftTopPoint.y + (point.y - leftTopPoint.y) * scaleY;
            newPoints.add(newpoint);
        }
        updatePointList(newPoints);
    }


    /**
     * The inner colour drives the fill, the polygon outline, and the selected-vertex border and
     * dot; the border colour only affects the box outline. Color.parseColor throws
     * IllegalArgumentException on an unparseable string.
     */
    public void setBoxColor(String innercolor, String bordercolor) {
        mBgPaint.setColor(Color.parseColor(innercolor));

        mBorderPaint.setColor(Color.parseColor(innercolor));
        mBigCircleBorderPaint.setColor(Color.parseColor(innercolor));
        mBigFillCirclePaint.setColor(Color.parseColor(innercolor));

        mBoxBorderPaint.setColor(Color.parseColor(bordercolor));

    }

    public void setContent(String areaName,String color,int textSize) {
        this.content = areaName;
        // textSize is in sp and is converted to pixels here.
        mContentPaint.setTextSize(PixelUtil.toPixelFromSP(textSize));
        mContentPaint.setColor(Color.parseColor(color));
    }

    public void setContentColor(String contentColor){
        // Null or empty values are ignored; only the area fill changes.
        if(TextUtils.isEmpty(contentColor)){
            return;
        }
       mBgPaint.setColor(Color.parseColor(contentColor));
    }

    /**
     * The box is rebuilt before the empty check. An empty or null list therefore leaves the
     * previous box, midpoints and path in place while mPointList holds the new list.
     */
    public void setPointList(List<PointF> pointList) {
        mPointList = pointList;
        updateAuxiliaryBoxPointsByPoints();
        if(CollectionUtils.isEmpty(mPointList)){
            return;
        }
        mMiddlePointList.clear();
        mPath = new Path();
        for(int i=0;i<mPointList.size();i++){
            if(i==0){
                // On the fresh path this starts the contour at vertex 0; close() below adds the
                // edge back from the last vertex.
                mPath.setLastPoint(mPointList.get(i).x,mPointList.get(i).y);
                mMiddlePointList.add(getMiddlePoint((PointF) TextJoiner.getFromEnd(mPointList, -1),mPointList.get(i)));
            }else{
                mMiddlePointList.add(getMiddlePoint(mPointList.get(i-1),mPointList.get(i)));
                mPath.lineTo(mPointList.get(i).x,mPointList.get(i).y);
            }
        }
        mPath.close();
    }


    public void setContent(String content){
        this.content = content;
    }

    public Pair<Float, Float> getWidthAndHeight(List<PointF> points){
        PointF pointLT = points.get(0);
        PointF pointRT = points.get(1);
        PointF pointRB = points.get(2);
        float width = (float) b_2.e(pointLT.y - pointRT.y, 2.0, Math.pow((pointLT.x - pointRT.x), 2));
        float height = (float) b_2.e(pointRT.y - pointRB.y, 2.0, Math.pow((pointRT.x - pointRB.x), 2));
        return Pair.create(width, height);
    }


    /**
     * 根据Matrix更新顶点
     *
     * @param matrix
     * @param currentPointList
     */
    public void updatePoints(Matrix matrix,List<PointF> currentPointList) {
        // Maps the given list, not mPointList, into new PointF objects. The box is recomputed here
        // regardless of state, so in state 2 this snaps the box back to axis-aligned bounds.
        if (currentPointList == null){
            return;
        }
        List<PointF> currentPoints = new ArrayList<>();
        for (PointF point : currentPointList) {
            float[] dst = new float[2];
            matrix.mapPoints(dst, new float[]{point.x, point.y});
            currentPoints.add(new PointF(dst[0], dst[1]));
        }
        mPointList = currentPoints;
        updateAuxiliaryBoxPointsByPoints();
        updatePointList(currentPoints);
    }

    /**
     * 根据Matrix更新顶点
     *
     * @param matrix
     */
    public void updatePoints(Matrix matrix) {
        // The matrix is applied to the current vertices, so it must hold only the change since the
        // last call, not a total transform.
        if (mPointList==null||mPointList.size()==0){
            return;
        }
        List<PointF> currentPoints = new ArrayList<>();
        for (PointF point : mPointList) {
            float[] dst = new float[2];
            matrix.mapPoints(dst, new float[]{point.x, point.y});
            currentPoints.add(new PointF(dst[0], dst[1]));
        }

        //旋转时辅助框随矩阵一起变换
        if (getCurrentState() == 2) {
            List<PointF> points = new ArrayList<>();
            for (PointF point : auxiliaryBoxPoints) {
                float[] dst = new float[2];
                matrix.mapPoints(dst, new float[]{point.x, point.y});
                points.add(new PointF(dst[0], dst[1]));
            }
            auxiliaryBoxPoints.clear();
            auxiliaryBoxPoints.addAll(points);
            updateBoxPath();
        }
        updatePointList(currentPoints);
    }

    /**
     * 根据顶点更新辅助框的四个点
     */
    private void updateAuxiliaryBoxPointsByPoints() {
        // Builds the axis-aligned bounds of the vertices. For (10,40), (50,20) and (30,60), the
        // corners are LT(10,20), RT(50,20), RB(50,60) and LB(10,60). An empty or null list leaves
        // the old box.
        if(CollectionUtils.isEmpty(mPointList)){
            return;
        }
        PointF initPoint = mPointList.get(0);
        float minX = initPoint.x;
        float maxX = initPoint.x;
        float minY = initPoint.y;
        float maxY = initPoint.y;
        for(PointF point: mPointList){
            if (point.x > maxX) {
                maxX = point.x;
            }
            if (point.y > maxY) {
                maxY = point.y;
            }
            if (point.x < minX) {
                minX = point.x;
            }
            if (point.y < minY) {
                minY = point.y;
            }
        }
        auxiliaryBoxPoints.clear();
        auxiliaryBoxPoints.add(new PointF(minX, minY));
        auxiliaryBoxPoints.add(new PointF(maxX, minY));
        auxiliaryBoxPoints.add(new PointF(maxX, maxY));
        auxiliaryBoxPoints.add(new PointF(minX, maxY));
        updateBoxPath();
    }


    public int getCurrentState() {
        return currentState;
    }

    /**
     * Any state except 2 snaps the box back to the vertices' bounds. Entering state 2 keeps the
     * current box, so rotation starts from it.
     */
    public void setState(int state) {
        currentState = state;
        if (currentState != 2){
            updateAuxiliaryBoxPointsByPoints();
        }
    }
    /**
     * point is the pivot. The law of cosines on the triangle pivot, cur and pre gives the unsigned
     * angle, and the cross-product sign sets the result's sign. For pivot (0,0), pre (10,0) and
     * cur (0,10), cos is 0 and the cross term is -100, so the result is -90. If cur or pre equals
     * the pivot, the divisor is zero and the result is NaN.
     */
    public float calRotateAngle(PointF point,PointF curPoint,PointF prePoint){
        //旋转过程中当前点与初始点之间的距离
        float curDistance = (float) Math.pow((point.x - curPoint.x),2) + (float) Math.pow(
                (point.y - curPoint.y), 2);
        float preDistance = (float) Math.pow((point.x - prePoint.x),2) + (float) Math.pow(
                (point.y - prePoint.y), 2);
        //根据余弦定理计算的旋转的角度
        double cos = (curDistance + preDistance -
                (((float) Math.pow(curPoint.x - prePoint.x, 2)) + (float) Math.pow(
                        curPoint.y - prePoint.y, 2))) / (2 * Math.sqrt(curDistance)
                * Math.sqrt(preDistance));
        if (cos>1){
            cos = 1;
        }else if (cos<-1){
            cos = -1;
        }
        double radian = Math.acos(cos);

        //根据顺时针还是逆时针
        //顺时针旋转还是逆时针旋转
        boolean isClockwise = ((curPoint.x - point.x) * (prePoint.y - point.y)
                - (curPoint.y - point.y) * (prePoint.x - point.x)) > 0;
        float angle = (float) ( isClockwise ? Math.toDegrees(radian) : -Math.toDegrees(radian));
       return angle;
    }

    //pointD是否在以PointA为顶点的AB AC两条组成的夹角中
    public boolean checkAngle(int realIndex,int realIndex2,int realIndex3,float x,float y){
        // Indices are wrapped by getRealIndex, so neighbours of vertex 0 or the last vertex
        // resolve across the seam.
        PointF pointA = mPointList.get(getRealIndex(realIndex));
        PointF pointB = mPointList.get(getRealIndex(realIndex2));
        PointF pointC = mPointList.get(getRealIndex(realIndex3));
        PointF pointD = new PointF(x, y);
        float angleABD = (float) getAngleWith360(pointA, pointB, pointD);//点D在AB与AC两条边之间
        if (angleABD == 0f){
            return false;//D在射线AB上
        }
        float angleABC = (float) getAngleWith360(pointA, pointB, pointC);
        float float1 = (angleABC - 180f);
        float float2 = (angleABD - 180f);
        // D passes when angles ABD and ABC fall on the same side of 180 degrees, or either is
        // exactly 180. With ABC = 90, ABD = 120 passes ((-90)*(-60) > 0), but ABD = 200 fails.
        return !(float1 * float2 < 0);
    }

    public boolean checkPolygon(int index,float x,float y){
        // Returns false if moving vertex index to (x,y) would make either of its two new edges
        // cross another edge. intersection ignores segments that share an exact endpoint, so edges
        // meeting a neighbour vertex never count.
        if (index == 0){
            PointF point1 = mPointList.get(1);
            // The second neighbour is the element TextJoiner.getFromEnd returns for -1. The loop
            // tests edges i to i+1 for i from 1 to size-2.
            PointF lastPoint1 = (PointF) TextJoiner.getFromEnd(mPointList, -1);
            for (int i = 1; i < mPointList.size()-1; i++) {
                PointF currentPoint = mPointList.get(i);
                PointF lastPoint = mPointList.get(i + 1);
                if (intersection(x,y,point1.x,point1.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
                if (intersection(x,y,lastPoint1.x,lastPoint1.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
            }
        }else if (index == mPointList.size()-1){
            PointF point2 = mPointList.get(0);
            PointF lastPoint2 = (PointF) TextJoiner.getFromEnd(mPointList, -2);
            for (int i = 0; i < mPointList.size()-2; i++) {
                PointF currentPoint = mPointList.get(i);
                PointF lastPoint = mPointList.get(i + 1);
                if (intersection(x,y,point2.x,point2.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
                if (intersection(x,y,lastPoint2.x,lastPoint2.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
            }
        }else {
            PointF leftPoint = mPointList.get(index-1);
            PointF rightPoint = mPointList.get(index+1);
            for (int i = 0; i < mPointList.size(); i++) {
                // Edges starting at index-1 and at index are the two that touch the moved vertex,
                // so they are not tested.
                if (i == index||i == index-1){
                    continue;
                }
                PointF currentPoint = mPointList.get(i);
                PointF lastPoint;
                // The last edge wraps from the final vertex back to vertex 0.
                if (i == mPointList.size()-1){
                    lastPoint = mPointList.get(0);
                }else {
                    lastPoint = mPointList.get(i + 1);
                }
                if (intersection(x,y,leftPoint.x,leftPoint.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
                if (intersection(x,y,rightPoint.x,rightPoint.y,currentPoint.x,currentPoint.y,lastPoint.x,lastPoint.y)){
                    return false;
                }
            }
        }
        return true;
    }

    //判断与放置index的坐标点x，y，与连接其他点时是否是角形角，index左侧的夹角是否是凹角
    public boolean checkPolygonAngle(int index,float x,float y){
        // Runs checkAngle at the vertex before index (with the one before that) and at the vertex
        // after index (with the one after that). Both must pass.
        boolean checkAngleLeft = checkAngle(index - 1, index - 2, index,x,y);
        boolean checkAngleRight = checkAngle(index + 1, index + 2, index,x,y);
        return checkAngleLeft&&checkAngleRight;
    }

    private boolean intersection(double q1x,double q1y,double q2x,double q2y,double w1x,double w1y,double w2x,double w2y){
        // Segments that share an exact endpoint are treated as not crossing.
        if (q1x == w1x&&q1y == w1y){//与前面的线条C连接时，点为dian
            return false;
        }
        if (q1x == w2x&&q1y == w2y){//与后面的线条A连接时，点为dian
            return false;
        }
        if (q2x == w1x&&q2y == w1y){
            return false;
        }
        if (q2x == w2x&&q2y == w2y){
            return false;
        }
        // Bounding boxes that do not overlap cannot intersect.
        if ((Math.max(q1x, q2x) < Math.min(w1x, w2x)) || (Math.max(q1y, q2y) < Math.min(w1y, w2y)) || (Math.max(w1x, w2x) < Math.min(q1x, q2x)) || (Math.max(w1y, w2y) < Math.min(q1y, q2y))) {
            /*快速排斥实验失败*/
            return false;
        }
        // Each segment's endpoints must not lie strictly on the same side of the other segment. A
        // zero product, such as touching or collinear overlap, counts as an intersection. For
        // (0,0)-(10,10) against (0,10)-(10,0) both products are negative, so the result is true.
        if ((((q1x - w1x) * (w2y - w1y) - (q1y - w1y) * (w2x - w1x)) * ((q2x - w1x) * (w2y - w1y) - (q2y - w1y) * (w2x - w1x)) > 0) || (((w1x - q1x) * (q2y - q1y) - (w1y - q1y) * (q2x - q1x)) * ((w2x - q1x) * (q2y - q1y) - (w2y - q1y) * (q2x - q1x)) > 0)) {
            /*跨立实验失败*/
            return false;
        }
        return true;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<PointF> getCurrentPointList(){
        return mPointList;
    }


    public void updateBoxPath() {
        // Rebuilt from scratch on each call; an empty box yields an empty path.
        mBoxPath = new Path();
        for(int i=0;i<auxiliaryBoxPoints.size();i++){
            if(i==0){
                mBoxPath.setLastPoint(auxiliaryBoxPoints.get(i).x,auxiliaryBoxPoints.get(i).y);
            }else{
                mBoxPath.lineTo(auxiliaryBoxPoints.get(i).x,auxiliaryBoxPoints.get(i).y);
            }
        }
        mBoxPath.close();
    }


    /**
     * Adopts the list, then rebuilds the box (except in state 2), the midpoints and the closed
     * path. An empty or null list only replaces mPointList.
     */
    public void updatePointList(List<PointF> currentPoints) {
        mPointList = currentPoints;
        if(CollectionUtils.isEmpty(currentPoints)){
            return;
        }

        // Keeps a box that has been rotated in state 2 from being snapped back to axis-aligned
        // bounds.
        if (getCurrentState() != 2) {
            updateAuxiliaryBoxPointsByPoints();
        }

        mMiddlePointList.clear();
        mPath = new Path();
        for(int i=0;i<mPointList.size();i++){
            if(i==0){
                mPath.setLastPoint(mPointList.get(i).x,mPointList.get(i).y);
                mMiddlePointList.add(getMiddlePoint((PointF) TextJoiner.getFromEnd(mPointList, -1),mPointList.get(i)));
            }else{
                mMiddlePointList.add(getMiddlePoint(mPointList.get(i-1),mPointList.get(i)));
                mPath.lineTo(mPointList.get(i).x,mPointList.get(i).y);
            }
        }
        mPath.close();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setRotate(int degrees) {

    }

    /**
     * draw shows overlays only while this flag is true.
     */
    public void setEdit(boolean flag) {
        this.isEdit = flag;
    }

    public void setMatrix(Matrix matrix) {
        this.mMatrix = matrix;
    }

    public Matrix getMatrix() {
        return mMatrix;
    }


    /**
     * Maps vertices 0 and 2 through mMatrix and averages them, treating them as opposite corners.
     * At least three vertices are required.
     */
    public PointF getCenterPoint() {
        float[] now = new float[4];
        PointF pointLT = mPointList.get(0);
        PointF pointRB = mPointList.get(2);
        mMatrix.mapPoints(now, new float[]{
                pointLT.x, pointLT.y,
                pointRB.x, pointRB.y
        });
        float left = now[0];
        float top = now[1];
        float right = now[2];
        float bottom = now[3];
        return new PointF((left+right)/2, (top+bottom)/2);
    }

    private PointF getOriginCenterPoint() {
        // Midpoint of the box's left-top and right-bottom corners; the box must be non-empty.
        float centerX = (auxiliaryBoxPoints.get(0).x + auxiliaryBoxPoints.get(2).x) / 2;
        float centerY = (auxiliaryBoxPoints.get(0).y + auxiliaryBoxPoints.get(2).y) / 2;
        return new PointF(centerX,centerY);
    }

    public String getContent(){
        return content;
    }

    /**
     * Measures only the first character's glyph bounds, so the string must have at least one
     * character.
     */
    public int getSingleLineTextHeight(String newText, Paint mContentPaint) {
        Rect rect = new Rect();
        mContentPaint.getTextBounds(newText,0,1,rect);
        return rect.bottom - rect.top;
    }




}
