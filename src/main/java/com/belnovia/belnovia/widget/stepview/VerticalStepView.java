/*
 * LinearLayout that paints a step track over its own children: a circle beside each child, lines
 * between them, and in horizontal orientation a bitmap at the last child. Children added through
 * addCompletedView or addUncompletedView get a DisplayMode kept at the same index in displayModes
 * as the child in modeViews. applyDisplayMode finds a child there and recolors the shared paints
 * before each circle or line is drawn. onDraw works out a center line and a gravity edge from the
 * view size, places the track a fixed offset in from that edge, and draws the first, last and
 * middle markers in that order. onViewRemoved drops a removed child's entries so both lists stay
 * aligned.
 */
package com.belnovia.belnovia.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syverio.commonutilslib.UiUtil;
import com.belnovia.belnovia.R;

import java.util.ArrayList;

public class VerticalStepView extends LinearLayout {

    // default dimension

    public final static int DEFAULT_LINE_OFFSET_DP = 42;
    public final static int DEFAULT_LINE_WIDTH_DP = 3;
    public final static int DEFAULT_CIRCLE_PADDING_DP = 10;
    public final static int DEFAULT_CIRCLE_RADIUS_DP = 6;

    // paints
    public Paint linePaint;
    public Paint circlePaint;

    // display mode list
    public ArrayList displayModes = new ArrayList();

    // the view each display mode belongs to, entry by entry
    private final ArrayList<View> modeViews = new ArrayList<View>();

    // dimension
    public int lineOffset;
    /**
     * lineOffset is the distance from the gravity edge to the track; circlePadding is added past
     * each child's left or top padding to place its circle.
     */
    public int circlePadding;
    public int lineWidth;
    public int circleRadius;

    /**
     * Colors chosen by applyDisplayMode: active for type 1, inactive for type 0.
     */
    public int inactiveCircleColor;
    public int inactiveLineColor;
    public int activeCircleColor;
    public int activeLineColor;

    // temp color. not config
    public int circleColor;
    public int lineColor;

    // positions
    public int lineX; // x position (circle's center)
    public int lineY; // y position (circle's center)
    /**
     * Horizontal: x of the last child's marker; vertical: the track's x, the same value as lineX.
     */
    public int lineEnd;
    /**
     * y of the last marker in both orientations.
     */
    public int lastCirclePos;

    public int top;
    public int left;
    public int right;

    public int gravity;

    /**
     * Midpoint across the track: half the height when horizontal, half the width when vertical.
     */
    public int centerLine;
    /**
     * Edge the track is measured from; lineOffset is applied from it toward centerLine.
     */
    public int gravityEdge;

    /**
     * Drawn at the last child in horizontal orientation; set only when the resource resolves to a
     * drawable.
     */
    public Bitmap icon;

    /**
     * Cached orientation, kept current by the setOrientation override and read by onDraw.
     */
    public int orientation;

    /**
     * DisplayMode for steps
     */
    public class DisplayMode {
        /**
         * 1 for completed and 0 for uncompleted, as set by the add methods.
         */
        public int type;

        public DisplayMode() {

        }
    }

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the VerticalStepView styleable array, so each
        // number must match that array's order; absent values fall back to the dp defaults
        // converted to pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalStepView);

        // dimension
        this.lineOffset = array.getDimensionPixelOffset(5,
                UiUtil.dp2px(context, DEFAULT_LINE_OFFSET_DP));
        this.circlePadding =
                array.getDimensionPixelOffset(3, UiUtil.dp2px(context, DEFAULT_CIRCLE_PADDING_DP));
        this.lineWidth = array.getDimensionPixelOffset(6,
                UiUtil.dp2px(context, DEFAULT_LINE_WIDTH_DP));
        this.circleRadius = array.getDimensionPixelSize(7,
                UiUtil.dp2px(context, DEFAULT_CIRCLE_RADIUS_DP));
        // color
        this.activeLineColor = array.getColor(0, 0xFFDDDDDD);
        this.activeCircleColor = array.getColor(1, 0xFFFFA813);
        this.inactiveLineColor = array.getColor(8, 0xFFDDDDDD);
        this.inactiveCircleColor = array.getColor(9, 0xFFDDDDDD);

        // direction
        gravity = array.getInt(4, 2);

        // product image source
        int sourceId = array.getResourceId(2, R.drawable.ic_launcher);
        // The cast requires the resource to be a bitmap drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(sourceId);
        if (drawable != null) {
            icon = drawable.getBitmap();
        }

        orientation = getOrientation();

        array.recycle();
        // enable onDraw()
        setWillNotDraw(false);
        // default color
        lineColor = activeLineColor;
        // The active colors apply until applyDisplayMode reads a child's mode.
        circleColor = activeCircleColor;

        //init paint
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * add a "completed" part
     */
    public final VerticalStepView addCompletedView(View view) {
        // The mode and the view are appended at the same list position before addView, so
        // applyDisplayMode and onViewRemoved can pair them by index.
        VerticalStepView.DisplayMode mode = new DisplayMode();
        mode.type = 1;
        int position = getChildCount();
        displayModes.add(mode);
        modeViews.add(view);
        this.addView(view);
        // Returns this so several steps can be added in one chained expression.
        return this;
    }

    /**
     * add a "uncompleted" part
     */
    public final VerticalStepView addUncompletedView(View view) {
        VerticalStepView.DisplayMode mode = new DisplayMode();
        mode.type = 0;
        int position = getChildCount();
        displayModes.add(mode);
        modeViews.add(view);
        this.addView(view);
        return this;
    }

    /**
     * draw the first circle in horizontal orientation
     *
     * @param canvas
     */
    public final void drawFirstHorizontalCircle(Canvas canvas) {
        if (getChildAt(0) == null) {
            return;
        }
        // The circle sits circlePadding past the child's left padding, on the track line.
        lineX = getChildAt(0).getLeft() + getChildAt(0).getPaddingLeft() + circlePadding;
        // The offset is applied toward the center: an edge at or past centerLine moves back by
        // lineOffset, a smaller edge moves forward, so gravity top with lineOffset 126px gives
        // lineY 126.
        lineY = gravityEdge >= centerLine ? gravityEdge - lineOffset : gravityEdge + lineOffset;
        // Sets the paints from the first child's mode; the first line drawn in onDraw reuses this
        // color.
        applyDisplayMode(0);
        canvas.drawCircle(lineX, lineY, circleRadius, circlePaint);
    }

    /**
     * draw the first circle in vertical orientation
     *
     * @param canvas
     */
    public final void drawFirstVerticalCircle(Canvas canvas) {
        if (getChildAt(0) == null) {
            return;
        }
        // With width 600, gravity right and lineOffset 126px, gravityEdge 600 is past centerLine
        // 300, so lineX is 474; with gravity left it is 126.
        lineX = gravityEdge >= centerLine ? gravityEdge - lineOffset : gravityEdge + lineOffset;
        lineY = getChildAt(0).getTop() + getChildAt(0).getPaddingTop() + circlePadding;
        // The paint colors must be set before drawing. The horizontal path sets them the same way.
        int type = applyDisplayMode(0);
        switch (type) {
            case 0:
                canvas.drawCircle(lineX, lineY, circleRadius, circlePaint); // draw circle
                break;
            case 1:
                canvas.drawCircle(lineX, lineY, circleRadius, circlePaint); // draw circle
                break;
            default:
                canvas.drawCircle(lineX, lineY, circleRadius, circlePaint); // draw circle
                break;
        }

    }

    /**
     * Changes the shared lineColor and circleColor and both paints, then returns the mode type. A
     * type other than 0 or 1 leaves the colors as they were. A child added without a mode counts
     * as completed.
     */
    public final int applyDisplayMode(int pos) {
        // The match is by the view object, not by child position.
        int index = modeViews.indexOf(getChildAt(pos));
        int type = index >= 0 ? ((DisplayMode) displayModes.get(index)).type : 1;
        switch (type) {
            case 0:
                lineColor = inactiveLineColor;
                circleColor = inactiveCircleColor;
                break;
            case 1:
                lineColor = activeLineColor;
                circleColor = activeCircleColor;
                break;
        }
        linePaint.setColor(lineColor);
        circlePaint.setColor(circleColor);
        return type;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are in the view's own coordinates, so left and top are 0.
        left = 0;
        top = 0;
        right = getWidth();
        int bottom = getHeight();

        // find line center
        if (orientation == HORIZONTAL) {
            centerLine = (top + bottom) >> 1;
        }
        if (orientation == VERTICAL) {
            centerLine = (left + right) >> 1;
        }

        // gravity: 0 center, 1 top, 2 left, 3 bottom, 4 right
        if (gravity != 0 && (orientation + gravity) % 2 == 0) {
            // Gravity along the track's own axis (left or right when horizontal, top or bottom
            // when vertical) falls back to edge 0; HORIZONTAL is 0 and VERTICAL is 1, so exactly
            // those pairs sum to an even number.
            gravityEdge = 0;
        } else {
            // Gravity 0 makes the edge equal centerLine, so the offset is subtracted from the
            // middle.
            switch (gravity) {
                case 0:
                    gravityEdge = centerLine;
                    break;
                case 1:
                    gravityEdge = top;
                    break;
                case 2:
                    gravityEdge = left;
                    break;
                case 3:
                    gravityEdge = bottom;
                    break;
                case 4:
                    gravityEdge = right;
                    break;

            }
        }

        int count = getChildCount();
        if (count > 0) {
            // Two or more children get first, last and in-between markers; a single child gets
            // only the first circle.
            if (count > 1) {
                switch (orientation) {
                    case HORIZONTAL:
                        drawFirstHorizontalCircle(canvas);

                        // last
                        if (getChildAt(getChildCount() - 1) != null) {
                            // The last child gets the icon bitmap instead of a circle; its
                            // top-left corner is placed at the marker point, not centered on it.
                            lineEnd = getChildAt(getChildCount() - 1).getLeft()
                                    + getChildAt(getChildCount() - 1).getPaddingLeft() + circlePadding;
                            lastCirclePos = gravityEdge >= centerLine ? gravityEdge - lineOffset : gravityEdge + lineOffset;
                            canvas.drawBitmap(icon, lineEnd, lastCirclePos, null);
                        }
                        // draw first line
                        canvas.drawLine(lineX, lineY, lineEnd, lineY, linePaint);


                        // Middle circles cover children 1 to count - 2, since the first and last
                        // were drawn above; they are drawn after the line so they sit on top of
                        // it, each in its own child's colors.
                        for (int i = 0; i < getChildCount() - 1; i++) {
                            if (getChildAt(i) == null) {
                                continue;
                            }
                            if (i == 0) {
                                continue;
                            }
                            int posX = getChildAt(i).getLeft() + getChildAt(i).getPaddingLeft() + circlePadding;
                            applyDisplayMode(i);
                            canvas.drawCircle(posX, lineY, circleRadius, circlePaint);
                        }

                        break;
                    case VERTICAL:
                        drawFirstVerticalCircle(canvas);
                        if (getChildAt(getChildCount() - 1) != null) {
                            // The last segment starts two radii below the second-to-last circle's
                            // center and stops one radius above the last child's marker point;
                            // count > 1 guarantees the second-to-last child exists.
                            int startY = getChildAt(getChildCount() - 2).getTop() + getChildAt(getChildCount() - 2).getPaddingTop() + circlePadding;
                            lineEnd = gravityEdge >= centerLine ? gravityEdge - lineOffset : gravityEdge + lineOffset;
                            lastCirclePos = getChildAt(getChildCount() - 1).getTop() + getChildAt(getChildCount() - 1).getPaddingTop() + circlePadding;
                            // last
                            int type = applyDisplayMode(getChildCount() - 1);

                            // The line takes the last child's colors because applyDisplayMode ran
                            // just before.
                            canvas.drawLine(lineX, startY + (circleRadius << 1), lineX, lastCirclePos - circleRadius, linePaint);
                            switch (type) {
                            case 0:
                                canvas.drawCircle(lineX, lastCirclePos, circleRadius, circlePaint); // draw circle
                                break;
                            case 1:
                                // A completed last step has its circle moved down by one radius.
                                canvas.drawCircle(lineX, lastCirclePos + circleRadius, circleRadius, circlePaint); // draw circle
                                break;
                            default:
                                canvas.drawCircle(lineX, lastCirclePos, circleRadius, circlePaint); // draw circle
                                break;
                            }

                        }

                        // Each middle child gets a line from the previous child's marker, then its
                        // circle; the line leaves a gap of two radii at both ends, so radius 18px
                        // with previous y 100 and own y 300 gives a line from 136 to 264.
                        for (int i = 0; i < getChildCount() - 1; i++) {
                            if (getChildAt(i) == null) {
                                continue;
                            }
                            if (i == 0) { //首个绘制过了
                                continue;
                            }
                            int startY = getChildAt(i - 1).getTop() + getChildAt(i - 1).getPaddingTop() + circlePadding;
                            int posY = getChildAt(i).getTop() + getChildAt(i).getPaddingTop() + circlePadding;
                            int type = applyDisplayMode(i);
                            // The segment takes the color of the child it leads to.
                            canvas.drawLine(lineX, startY + (circleRadius << 1), lineX, posY - (circleRadius << 1), linePaint);
                            switch (type) {
                                case 0:
                                    canvas.drawCircle(lineX, posY, circleRadius, circlePaint); // draw circle
                                    break;
                                case 1:
                                    canvas.drawCircle(lineX, posY, circleRadius, circlePaint); // draw circle
                                    break;
                                default:
                                    canvas.drawCircle(lineX, posY, circleRadius, circlePaint); // draw circle
                                    break;
                            }

                        }

                        break;
                }
            } else if (count == 1) {
                switch (orientation) {
                    case HORIZONTAL:
                        drawFirstHorizontalCircle(canvas);
                        break;
                    case VERTICAL:
                        drawFirstVerticalCircle(canvas);
                        break;
                }
            }
        }

    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Children added without a mode are absent from modeViews and ignored; otherwise both
        // entries at the same index are removed to keep the lists aligned.
        int index = modeViews.indexOf(child);
        if (index >= 0) {
            modeViews.remove(index);
            displayModes.remove(index);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // Keeps the cached value that onDraw reads in step with the layout, then redraws.
        this.orientation = orientation;
        invalidate();
    }
}
