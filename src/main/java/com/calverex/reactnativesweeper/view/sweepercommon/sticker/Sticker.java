/*
 * Models a four-corner polygon and draws it as a dashed outline, a fill and a centered, wrapped
 * text label. The point list is read in the order left-top, right-top, right-bottom, left-bottom.
 * setPointList, updatePointList, updatePoints and postTranslate all replace that list and rebuild
 * the closed path that draw and getBound use. setPointList also checks whether the shape is tilted
 * and, if so, stores a rotation about the polygon's center in the matrix, which getCenterPoint
 * then applies. Most getters index the list directly, so it must hold at least four points before
 * they are called.
 */
package com.calverex.reactnativesweeper.view.sweepercommon.sticker;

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

import com.facebook.react.uimanager.PixelUtil;
import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sticker {

    private List<PointF> mPointList;
    private Path mPath;
    /**
     * Spacing in pixels added below each line by getAllTextHeight; it is static and not final, so
     * one value is shared by every instance.
     */
    private static int TEXT_HEIGHT_SPACE = 10;

    private Paint mBorderPaint;
    private Paint mContentPaint;
    private Paint mBgPaint;
    private String content;
    private Path mNamePath;
    private float originAngle;
    private final String TAG = "Sticker";
    /**
     * Holds the rotation set by initRotateRect; setMatrix stores the caller's instance itself, so
     * later changes to that object show up here.
     */
    private Matrix mMatrix;

    public Sticker() {
        mMatrix = new Matrix();
        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xffffffff);
        mBorderPaint.setStrokeWidth(PixelUtil.toPixelFromDIP(1));
        // Dash pattern of 10 px drawn and 5 px gap, repeated, starting at phase 0.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 5, 10, 5}, 0);
        mBorderPaint.setPathEffect(dashPathEffect);
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mContentPaint = new Paint();
        mContentPaint.setAntiAlias(true);
        mContentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws nothing until a point list has built the path. The stroke is painted first and the
     * fill second, so the fill covers the inner half of the border line.
     */
    public void draw(Canvas canvas) {
        if (mPath == null) return;
        Path newPath = new Path();
        newPath.addPath(mPath);
        canvas.drawPath(newPath, mBorderPaint);
        canvas.drawPath(newPath, mBgPaint);

        if (!TextUtils.isEmpty(content)) {
            drawAreaName(canvas);
        }
    }

    /**
     * Height comes from the first character of the first string only, times the line count. For
     * example, a 24 px glyph and 3 lines give (24 + 10) * 3 = 102.
     */
    public int getAllTextHeight(String[] strings) {
        if (strings == null || strings.length == 0) {
            return 0;
        }
        int singleLineTextHeight = getSingleLineTextHeight(strings[0], mContentPaint);
        return (singleLineTextHeight + TEXT_HEIGHT_SPACE) * strings.length;
    }

    /**
     * 绘制区域内容
     */
    private void drawAreaName(Canvas canvas) {
        Paint.FontMetrics fontMetrics = mContentPaint.getFontMetrics();
        // Full line height from the font's top to its bottom, used as the step between baselines.
        float lineHeight = fontMetrics.bottom - fontMetrics.top;

        RectF bound = getBound();
        float boundWidth = bound.right - bound.left;
        // newAutoSplit wraps at a fixed 120 dp, so the bound width passed here has no effect on
        // where lines break.
        String[] strings = newAutoSplit(content, mContentPaint, boundWidth);
        // 空数据剔除
        strings = clearDuplicateContent(strings);
        if (strings == null) return;
        float centerY = bound.centerY();

        // Centers the block of baselines around the bound's center. With 3 lines of 20 px, offsetY
        // starts at 10, so baselines fall at centerY-10, centerY+10 and centerY+30.
        float offsetY = (strings.length / 2F - 1) * lineHeight;
        for (String item : strings) {
            if (TextUtils.isEmpty(item)) continue;
            canvas.drawText(item, bound.centerX(), centerY - offsetY, mContentPaint);
            offsetY = offsetY - lineHeight;
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
     * values must be valid color strings.
     */
    public void setBoxColor(String color, String boxStroke) {
        mBgPaint.setColor(Color.parseColor(color));
        mBorderPaint.setColor(Color.parseColor(boxStroke));
    }

    public void setContent(String content, String color, int labelFontSize) {
        this.content = content;
        // The font size is given in sp and converted to pixels, so it follows the system font
        // scale.
        mContentPaint.setTextSize(PixelUtil.toPixelFromSP(labelFontSize));
        mContentPaint.setColor(Color.parseColor(color));
    }


    /**
     * An empty or null list is still stored, but the early return keeps the previous path, so draw
     * goes on showing the old shape.
     */
    public void setPointList(List<PointF> pointList) {
        this.mPointList = pointList;
        if (CollectionUtils.isEmpty(mPointList)) return;
        mPath = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                // On a fresh path, setLastPoint acts as the starting move-to for the polygon.
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
            } else {
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();

        // Only this entry point recomputes the rotation. The update methods rebuild the path but
        // leave the matrix as it is.
        if (isRotated(mPointList)) {
            initRotateRect();
        }
    }


    /**
     * Same path rebuild as setPointList but without rotation detection. Transforms and drags use
     * this one, so the rotation found at setup is kept.
     */
    public void updatePointList(List<PointF> pointList) {
        this.mPointList = pointList;
        if (CollectionUtils.isEmpty(mPointList)) return;
        mPath = new Path();
        for (int i = 0; i < mPointList.size(); i++) {
            if (i == 0) {
                mPath.setLastPoint(mPointList.get(i).x, mPointList.get(i).y);
            } else {
                mPath.lineTo(mPointList.get(i).x, mPointList.get(i).y);
            }
        }
        mPath.close();
    }

    /**
     * Takes opposite corners 0 and 2, maps them through the stored rotation, and returns their
     * midpoint.
     */
    public PointF getCenterPoint() {
        float[] src = new float[4];
        PointF point = mPointList.get(0);
        PointF point1 = mPointList.get(2);
        src[0] = point.x;
        src[1] = point.y;
        src[2] = point1.x;
        src[3] = point1.y;

        mMatrix.mapPoints(src);
        float x = (src[2] + src[0]) / 2;
        float y = (src[3] + src[1]) / 2;
        return new PointF(x, y);
    }

    /**
     * 获取中点
     *
     * @param pLeftTop 左上角
     * @param pRightBottom 右下角
     */
    public PointF getCenterPoint(PointF pLeftTop, PointF pRightBottom) {
        PointF pCenter = new PointF();
        pCenter.x = (pLeftTop.x + pRightBottom.x) / 2;
        pCenter.y = (pLeftTop.y + pRightBottom.y) / 2;
        return pCenter;
    }


    /**
     * 获取点(x,y)之间的距离
     *
     * @param pa p1
     * @param pb p2
     */
    public float getDistance(PointF pa, PointF pb) {
        return (float) Math.sqrt(Math.pow((pa.x - pb.x), 2) + Math.pow((pa.y - pb.y), 2));
    }


    /**
     * Reads pointer indices 0 and 1, so the event must carry at least two pointers.
     */
    public float getMultiTouchDistance(MotionEvent event) {
        float ux = event.getX(0) - event.getX(1);
        float uy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(ux * ux + uy * uy);
    }

    public PointF getMidPoint(MotionEvent event) {
        PointF point = new PointF();
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
        return point;
    }


    public float getSingleTouchDistance(MotionEvent event, PointF p) {
        float ux = event.getX(0) - p.x;
        float uy = event.getY(0) - p.y;
        return (float) Math.sqrt(ux * ux + uy * uy);
    }

    public float getSingleTouchDistanceX(MotionEvent event, PointF p) {
        return event.getX(0) - p.x;
    }

    public float getSingleTouchDistanceY(MotionEvent event, PointF p) {
        return event.getY(0) - p.y;
    }

    /**
     * Uses only the x difference between points 0 and 1, truncated to int. For a tilted shape this
     * is the horizontal projection, not the side length.
     */
    public int getAreaWidth() {
        PointF leftTopPoint = getLeftTopPoint();
        PointF rightTopPoint = getRightTopPoint();
        return (int) Math.abs(leftTopPoint.x - rightTopPoint.x);
    }

    public int getAreaHeight() {
        PointF leftTopPoint = getLeftTopPoint();
        PointF leftBottomPoint = getLeftBottomPoint();
        return (int) Math.abs(leftTopPoint.y - leftBottomPoint.y);
    }

    /**
     * Rebuilds where the left-top corner would sit with no tilt, using the side lengths around the
     * same center. The sides are truncated to int and halved with integer division. For example,
     * sides of 101 and 50 give offsets of 50 and 25.
     */
    private PointF getUnRotatedLeftTopPoint() {
        int acrossSide = (int) getDistance(mPointList.get(0), mPointList.get(1));
        int verticalSide = (int) getDistance(mPointList.get(1), mPointList.get(2));
        PointF centerPoint = getOriginCenterPoint();

        L.d(TAG, "acrossSide:" + acrossSide + " verticalSide:" + verticalSide);
        L.d(TAG, "center:" + centerPoint.x + " y:" + centerPoint.y);

        return new PointF(centerPoint.x - acrossSide / 2, centerPoint.y - verticalSide / 2);
    }


    /**
     * 更新偏移后的坐标
     */
    public void updatePoints(Matrix matrix) {
        List<PointF> newList = new ArrayList<>();
        float[] floats = new float[8];
        matrix.mapPoints(floats,
                new float[]{mPointList.get(0).x, mPointList.get(0).y,
                        mPointList.get(1).x, mPointList.get(1).y,
                        mPointList.get(2).x, mPointList.get(2).y,
                        mPointList.get(3).x, mPointList.get(3).y});
        PointF p0 = new PointF(floats[0], floats[1]);
        PointF p1 = new PointF(floats[2], floats[3]);
        PointF p2 = new PointF(floats[4], floats[5]);
        PointF p3 = new PointF(floats[6], floats[7]);
        newList.add(p0);
        newList.add(p1);
        newList.add(p2);
        newList.add(p3);
        updatePointList(newList);
    }

    /**
     * 更新偏移后的坐标
     */
    public void updatePoints(Matrix matrix, List<PointF> pointList) {
        // A null list is ignored. Otherwise the list must have at least four points, and only the
        // first four are mapped.
        if (pointList == null) return;
        List<PointF> newList = new ArrayList<>();
        float[] floats = new float[8];
        matrix.mapPoints(floats,
                new float[]{pointList.get(0).x, pointList.get(0).y,
                        pointList.get(1).x, pointList.get(1).y,
                        pointList.get(2).x, pointList.get(2).y,
                        pointList.get(3).x, pointList.get(3).y});
        PointF p0 = new PointF(floats[0], floats[1]);
        PointF p1 = new PointF(floats[2], floats[3]);
        PointF p2 = new PointF(floats[4], floats[5]);
        PointF p3 = new PointF(floats[6], floats[7]);
        newList.add(p0);
        newList.add(p1);
        newList.add(p2);
        newList.add(p3);
        updatePointList(newList);
    }

    /**
     * 获取当前的四点坐标
     */
    public List<PointF> getCurrentPointList() {
        return mPointList;
    }


    /**
     * 初始化旋转矩形
     */
    private void initRotateRect() {
        PointF unRotatedLeftTopPoint = getUnRotatedLeftTopPoint();
        L.d(TAG, "origin left:" + unRotatedLeftTopPoint.x  + " y:" + unRotatedLeftTopPoint.y
                + "  now left x:" + mPointList.get(0).x  + " y:" + mPointList.get(0).y);

        float angle = calRotateAngle(getOriginCenterPoint(), unRotatedLeftTopPoint, mPointList.get(0));
        originAngle = angle;
        L.d(TAG, "orgin angle:" + angle);
        mMatrix.setRotate(angle, getOriginCenterPoint().x, getOriginCenterPoint().y);
    }

    /**
     * 原始中心点
     */
    private PointF getOriginCenterPoint() {
        return new PointF((mPointList.get(0).x + mPointList.get(2).x) / 2, (mPointList.get(0).y + mPointList.get(2).y) / 2);
    }

    /**
     * 是否旋转
     */
    private boolean isRotated(List<PointF> pointList) {
        // Tilted if the top edge is not horizontal, or if point 0 lies right of and below point 2,
        // as it does when the shape is turned 180 degrees.
        return (pointList.get(1).y - pointList.get(0).y) != 0 || (pointList.get(0).x > pointList.get(2).x && pointList.get(0).y > pointList.get(2).y);
    }

    public void setRotate(int rotate) {
    }

    /**
     * 获取左上角坐标
     */
    public PointF getLeftTopPoint() {
        return mPointList.get(0);
    }

    /**
     * 获取右上角坐标
     */
    public PointF getRightTopPoint() {
        return mPointList.get(1);
    }

    /**
     * 获取右下角坐标
     */
    public PointF getRightBottomPoint() {
        return mPointList.get(2);
    }

    /**
     * 获取左下角坐标
     */
    public PointF getLeftBottomPoint() {
        return mPointList.get(3);
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    public void setMatrix(Matrix matrix) {
        mMatrix = matrix;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }


    /**
     * Works on a copy of the path, so mPath itself is unchanged. The result is the axis-aligned
     * box around the polygon, which is larger than the shape when it is tilted.
     */
    public RectF getBound() {
        Path newPath = new Path();
        newPath.addPath(mPath);
        RectF rectF = new RectF();
        newPath.computeBounds(rectF, true);
        return rectF;
    }


    /**
     * 以拖动点为中心点，两点间做有向线段求弧度，再求角度
     *
     * @param o  中心点
     */
    public float calRotateAngle(PointF o, PointF s1, PointF s2) {
        double cosfi, fi;

        float dsa1 = (float) Math.pow(o.x - s1.x, 2) + (float) Math.pow(o.y - s1.y, 2);
        float dsa2 = (float) Math.pow(o.x - s2.x, 2) + (float) Math.pow(o.y - s2.y, 2);
        float dsa3 = (float) Math.pow(s1.x - s2.x, 2) + (float) Math.pow(s1.y - s2.y, 2);
        cosfi = dsa1 + dsa2 - dsa3;
        // If s1 or s2 equals o, this divisor is zero. The quotient is then NaN or infinite, and
        // acos returns NaN, which the clamps below do not change.
        double pow = 2 * Math.sqrt(dsa1) * Math.sqrt(dsa2);
        cosfi = cosfi / pow;

        // Clamping keeps rounding error from pushing the value outside acos's domain of -1 to 1.
        if (cosfi > 1.0) cosfi = 1;
        if (cosfi < -1.0) cosfi = -1;

        fi = Math.acos(cosfi);
        if (((((s1.x - o.x) * (s2.y - o.y))) - (((s2.x - o.x) * (s1.y - o.y)))) > 0) {
            return (float) Math.toDegrees(fi);
        } else {
            return (float) -Math.toDegrees(fi);
        }
    }

    /**
     * Drops null and empty entries, keeping order and any repeated text. A null input gives an
     * empty array, not null.
     */
    private String[] clearDuplicateContent(String[] strings) {
        List<String> ts = new ArrayList<>();
        if (strings != null) {
            for (String string : strings) {
                if (!TextUtils.isEmpty(string)) {
                    ts.add(string);
                }
            }
        }

        return ts.toArray(new String[ts.size()]);
    }

    private String[] newAutoSplit(String content, Paint p, float width) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int length = content.length();
        float pl = p.measureText(content);
        float fixWidth = PixelUtil.toPixelFromDIP(120);
        // The number of result slots is the total width divided by 120 dp, rounded up. For
        // example, text 300 px wide with 120 px per line gets 3 slots.
        int count = (int) Math.ceil(pl / fixWidth);
        if (count <= 0) {
            return null;
        }

        String[] result = new String[count];
        // 起始索引位置
        int index = 0;
        // 一行所占的位置索引 并+1
        int offset = 1;
        int temp = 0;
        while (index < length) {
            // A line is cut as soon as its measured width goes over the limit, so each full line
            // ends with the character that crossed it. Slots that are never filled stay null, and
            // clearDuplicateContent drops them.
            if (p.measureText(content, index, offset) > fixWidth) {
                result[temp] = (String) content.subSequence(index, offset);
                index = offset;
                temp++;
            }

            // When the scan reaches the end, whatever is left becomes the last line.
            if (offset == length && index < length) {
                result[temp] = (String) content.subSequence(index, offset);
                break;
            }
            offset++;
        }

        return result;
    }


    private String[] autoSplit(String content, Paint p, float width) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        int length = content.length();
        float pl = p.measureText(content);
        // Text that fits in the given width is returned whole as a single line.
        if (pl <= width) {

            return new String[]{content};
        }
        float fixOffset = 80;
        float withoutFix = width - fixOffset;
        float pc = p.measureText(content.charAt(0) + "");
        // Keeps the per-line width no smaller than one character, so the slot count stays finite
        // when width is 80 px or less.
        withoutFix = withoutFix > pc ? withoutFix : pc;
        int count = (int) Math.ceil(pl / withoutFix);

        if (count <= 0) {

            return null;
        }
        String[] result = new String[count];
        // 起始索引位置
        int index = 0;
        // 一行所占的位置索引 并+1
        int offset = 1;
        int temp = 0;
        while (index < length) {
            // 向文字根据结束索引计算宽度
            float v = p.measureText(content, index, offset);
            // Reserves 80 px of margin on each line before comparing against the full width.
            v += fixOffset;
            if (v > width) {
                result[temp] = (String) content.subSequence(index, offset);
                index = offset;
                temp++;
            }

            if (offset == length && index < length) {
                result[temp] = (String) content.subSequence(index, offset);
                break;
            }
            offset++;
        }

        return result;
    }


    public int getSingleLineTextHeight(String text, Paint paint) {
        Rect tbound = new Rect();
        // Measures only the first character, so the text must be non-empty.
        paint.getTextBounds(text, 0, 1, tbound);
        return tbound.bottom - tbound.top;

    }

    /**
     * Width is the distance from point 0 to point 1 and height from point 1 to point 2, read from
     * the stored points.
     */
    public Pair<Float, Float> getWidthAndHeight(Matrix matrix) {
        PointF p0 = mPointList.get(0);
        PointF p1 = mPointList.get(1);
        PointF p2 = mPointList.get(2);

        // 边长为宽
        float sqrt = (float) Math.sqrt(Math.pow(p0.x - p1.x, 2) + Math.pow(p0.y - p1.y, 2));
        // 边长为高
        float sqrt2 = (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
        return Pair.create(sqrt, sqrt2);
    }


    public Pair<Float, Float> getWidthAndHeight(List<PointF> list) {
        PointF p0 = list.get(0);
        PointF p1 = list.get(1);
        PointF p2 = list.get(2);

        // 边长为宽
        float sqrt = (float) Math.sqrt(Math.pow(p0.x - p1.x, 2) + Math.pow(p0.y - p1.y, 2));
        // 边长为高
        float sqrt2 = (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
        return Pair.create(sqrt, sqrt2);
    }

    public void setContentColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        // Sets the fill color of the polygon, not the text color. Empty input leaves it unchanged.
        mBgPaint.setColor(Color.parseColor(color));
    }

    public void postTranslate(float dx, float dy) {
        List<PointF> newList = new ArrayList<>();
        // addAll copies references, so the stored PointF objects are moved in place. Any caller
        // holding the previous list sees the shifted points.
        newList.addAll(mPointList);
        Iterator<PointF> iterator = newList.iterator();
        while (iterator.hasNext()) {
            PointF next = iterator.next();
            next.x += dx;
            next.y += dy;
        }
        updatePointList(newList);
    }
}
