/*
 * A FrameLayout that paints a rounded, shadowed bubble with a triangular arrow on one side, behind
 * its children. The constructor reads the colours, shadow size, corner radius, arrow direction and
 * arrow offset from XML attributes. onSizeChanged derives the bubble rectangle from the padding
 * and places the midpoint of the arrow's base on the chosen edge, shifted by triangleOffset.
 * onDraw merges the rectangle and the triangle into one path. The padding on the arrow's side also
 * sizes the arrow: its base equals that padding and it sticks out half of it, so zero padding on
 * that side draws nothing.
 */
package com.aldetec.hanwei.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.R;

public class BubbleLayout extends FrameLayout {
    
    //  画笔
    public Paint paint;
    /**
     * 背景矩形大小
     */
    public RectF rect;
    
    /**
     * 指定 直角三角形 支持的方向
     */
    public @interface Direction {
        /**
         * 指定气泡左侧是 箭头
         */
        int LEFT = 1;
        
        // 指定气泡上面 是三角形
        int TOP = 2;
        
        
        /**
         * 箭头指向右侧
         */
        int RIGHT = 3;
        
        // 指定气泡底部是 三角形（默认）
        int BOTTOM = 4;
    }
    
    
    /**
     * Holds one of the Direction values; it is read once in the constructor and defaults to
     * BOTTOM.
     */
    @Direction
    public int direction;
    /**
     * 背景圆角
     */
    public int radius;
    
    
    /**
     * Midpoint of the arrow's base, in view coordinates. It stays at (0, 0), which suppresses
     * drawing, until onSizeChanged runs with a width of at least 100.
     */
    public Point trianglePoint;
    /**
     * Reused on every draw and reset at the start of each onDraw, so no shapes build up between
     * frames.
     */
    public Path path;
    
    
    /**
     * 三角形偏移量
     */
    public int triangleOffset;
    
    public BubbleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BubbleLayout);
        
        //背景颜色
        int backgroundColor = array.getColor(R.styleable.BubbleLayout_background_color, Color.WHITE);
    
        //背景阴影颜色
        int shadowColor =
            array.getColor(R.styleable.BubbleLayout_shadow_color, Color.parseColor("#999999"));
        //背景阴影的大小
        int temp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 4,
            getResources().getDisplayMetrics());
    
        int shadowSize = array.getDimensionPixelSize(R.styleable.BubbleLayout_shadow_size, temp);
        // 背景内容圆角
        radius = array.getDimensionPixelSize(R.styleable.BubbleLayout_radius, 0);
        // 直角三角形的位置
        direction = array.getInt(R.styleable.BubbleLayout_direction, Direction.BOTTOM);
        //三角形的偏移量
        triangleOffset = array.getDimensionPixelOffset(R.styleable.BubbleLayout_offset, 0);
        
        
        // Every attribute is read before recycling; the TypedArray must not be touched after this
        // call.
        array.recycle();
        // 初始化画笔
        paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(backgroundColor);
        // The shadow has zero x/y offset, so it spreads evenly around the whole path, arrow
        // included.
        paint.setShadowLayer(shadowSize, 0, 0, shadowColor);
        path = new Path();
        rect = new RectF();
        trianglePoint = new Point();
        // 必须设置为false 否则不执行onDraw函数
        setWillNotDraw(false);
        // Shadow layers on drawn shapes are not rendered with hardware acceleration on older
        // Android versions, so this view draws in software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
    
    
    /**
     * 按偏移量移动三角形的位置
     */
    public final void updateArrowOffset() {
        // Adds the offset along the arrow's edge: y for left and right arrows, x for top and
        // bottom arrows. For example, BOTTOM with w=300 and offset 20 gives x=150+20=170. Each
        // call adds the offset again to whatever the point already holds.
        switch (direction) {
            case Direction.LEFT:
            case Direction.RIGHT:
                trianglePoint.y = trianglePoint.y + triangleOffset;
                break;
            case Direction.BOTTOM: //
            case Direction.TOP:
                trianglePoint.x = trianglePoint.x + triangleOffset;
                break;
        }
    }
    
    
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        
        // Skips drawing before the first usable size, and also when a negative offset has pushed
        // the point to or past the left or top edge.
        if (trianglePoint.x <= 0 || trianglePoint.y <= 0) {
            return;
        }
        
        path.reset();
        switch (direction) {
            case Direction.LEFT:
                int pl = getPaddingLeft();
                if (pl == 0) {
                    return;
                }
                // The rectangle and the triangle go into one path, so the shadow outlines the
                // bubble as a single shape.
                path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
                // The LEFT triangle spans pl/2 above and below the point, with its tip pl/2 to the
                // left. For example, pl=20 gives a 20 px base and a 10 px tip, using integer
                // halves.
                path.moveTo(trianglePoint.x, trianglePoint.y - pl / 2);
                path.lineTo(trianglePoint.x - pl / 2, trianglePoint.y);
                path.lineTo(trianglePoint.x, trianglePoint.y + pl / 2);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case Direction.TOP:
                int pt = getPaddingTop();
                if (pt == 0) {
                    return;
                }
                //下面是绘制 path 的流程
                path.addRoundRect(rect, radius, radius, Path.Direction.CCW);            //第一步，绘制矩形区域
                path.moveTo(trianglePoint.x + pt / 2, trianglePoint.y);                //第二步，绘制三角形区域，确定三角形的顶点位置
                path.lineTo(trianglePoint.x, trianglePoint.y - pt / 2);                //第二步，绘制三角形区域，确定三角形的第一条边
                path.lineTo(trianglePoint.x - pt / 2, trianglePoint.y);                //第二步，绘制三角形区域，确定三角形的第二条边
                path.close();                                                        //第三步，闭合path
                canvas.drawPath(path, paint);                                        //第四步，将 path 在画布上绘制出来，也即气泡控件的形状
                break;
            case Direction.RIGHT:
                int pr = getPaddingRight();
                if (pr == 0) {
                    return;
                }
                //下面是绘制 path 的流程
                path.addRoundRect(rect, radius, radius, Path.Direction.CCW);            //第一步，绘制矩形区域
                path.moveTo(trianglePoint.x, trianglePoint.y - pr / 2);            //第二步，绘制三角形区域，确定三角形的顶点位置
                path.lineTo(trianglePoint.x + pr / 2, trianglePoint.y);                //第二步，绘制三角形区域，确定三角形的第一条边
                path.lineTo(trianglePoint.x, trianglePoint.y + pr / 2);                //第二步，绘制三角形区域，确定三角形的第二条边
                path.close();                                                        //第三步，闭合path
                canvas.drawPath(path, paint);                                        //第四步，将 path 在画布上绘制出来，也即气泡控件的形状
                break;
            case Direction.BOTTOM:
                int pb = getPaddingBottom();
                if (pb == 0) {
                    return;
                }
                path.addRoundRect(rect, radius, radius, Path.Direction.CCW);
                // The BOTTOM triangle has its base pb wide on the rectangle's bottom edge and its
                // tip pb/2 below it.
                path.moveTo(trianglePoint.x + pb / 2, trianglePoint.y);
                path.lineTo(trianglePoint.x, trianglePoint.y + pb / 2);
                path.lineTo(trianglePoint.x - pb / 2, trianglePoint.y);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
    }
    
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Widths under 100 px leave the rectangle and the point as they were, so a view never
        // sized wider than that draws no bubble.
        if (w < 100) {
            return;
        }
        // 用 padding 确定背景矩形
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = w - getPaddingRight();
        rect.bottom = h - getPaddingBottom();
        
        switch (direction) {
            case Direction.LEFT:
                trianglePoint.x = getPaddingLeft();
                trianglePoint.y = h / 2;
                break;
            case Direction.RIGHT:
                trianglePoint.x = w - getPaddingRight();
                trianglePoint.y = h / 2;
                break;
            case Direction.TOP:
                trianglePoint.x = w / 2;
                trianglePoint.y = getPaddingTop();
                break;
            case Direction.BOTTOM:
                trianglePoint.x = w / 2;
                trianglePoint.y = h - getPaddingBottom();
                break;
        }
        // 如果已经设置了偏移量
        if (triangleOffset != 0) {
            updateArrowOffset();
        }
    }
    
    
    /**
     * Shifts the current point by the new offset and redraws. The shift builds on any offset
     * already applied until the next onSizeChanged recomputes the point.
     */
    public void setTriangleOffset(int offset) {
        triangleOffset = offset;
        updateArrowOffset();
        invalidate();
    }
}
