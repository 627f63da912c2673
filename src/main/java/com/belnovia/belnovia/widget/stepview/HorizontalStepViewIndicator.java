/*
 * Draws a horizontal row of step circles joined by line segments, driven by a list of StepViewNode
 * objects. setStepNum stores the nodes, counts lit and unlit ones, records the last lit index and
 * requests layout. onSizeChanged then turns those counts into an x position for each circle
 * center, and onDraw paints the line segments first and the icons on top. Both onSizeChanged and
 * onDraw call the registered OnDrawIndicatorListener, so a parent can read the center list after
 * positions change. onDraw looks up a node for each recorded center, so the node list must be at
 * least as long as the center list.
 */
package com.belnovia.belnovia.widget.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belnovia.belnovia.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepViewIndicator extends View {

    /**
     * Number of nodes passed to setStepNum; onSizeChanged computes at most this many centers.
     */
    public int stepNum = 0;
    /**
     * Lit and unlit node counts, incremented by setStepNum and used by onMeasure and onSizeChanged
     * to size the row.
     */
    public int lightCount = 0;
    public int unlightCount = 0;
    // steps line color
    public int unCompletedLineColor = Color.parseColor("#FFD895");
    public int completedLineColor = Color.parseColor("#FFA813");

    // default height, also the base size of the circles (40dp)
    public int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, getResources().getDisplayMetrics());
    public Paint unCompletedPaint;
    public Paint completedPaint;
    public Path completedPath;
    public Path lightPath;
    /**
     * X coordinates of circle centers as boxed Float values, rebuilt by onSizeChanged and read by
     * onDraw; every circle sits at circleCenterY.
     */
    public ArrayList circleCenterPositions;
    public float unlightRadius;
    public float lightRadius;
    public Drawable completeIcon; //已完成的图标（实心圆圈）
    public Drawable attentionIcon;
    public Drawable uncompleteIcon;
    public Drawable failedIcon;
    public Drawable defaultIcon; //未完成的图标（实心圆圈）
    public float circleCenterY;
    public int measuredWidth;
    public float circleSpacing;

    public List<StepViewNode> stepViewNodes = new ArrayList<>();


    /**
     * Index of the last lit node found by setStepNum; nodes up to and including it get the
     * completed-side icons, and its own segment stops halfway to the next circle.
     */
    public int currentIndex;

    public OnDrawIndicatorListener drawListener;

    public HorizontalStepViewIndicator(Context context) {
        this(context, null);
    }

    public HorizontalStepViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.completedPath = new Path();
        this.lightPath = new Path();
        this.circleCenterPositions = new ArrayList();
        this.unCompletedPaint = new Paint();
        this.unCompletedPaint.setAntiAlias(true);
        this.unCompletedPaint.setColor( this.unCompletedLineColor);
        this.unCompletedPaint.setStyle(Paint.Style.STROKE);
        this.unCompletedPaint.setStrokeWidth(6.0F);
        this.completedPaint = new Paint();
        this.completedPaint.setAntiAlias(true);
        this.completedPaint.setColor( this.completedLineColor);
        this.completedPaint.setStyle(Paint.Style.STROKE);
        this.completedPaint.setStrokeWidth(6.0F);
        // Both radii are 16.5% of defaultSize, so 40dp gives 6.6dp and lit and unlit circles start
        // the same size; the spacing is 1.1 times defaultSize, 44dp.
        this.unlightRadius = this.lightRadius = (float)this.defaultSize * 0.165F;
        this.circleSpacing = (float)this.defaultSize * 1.0F * 1.1F;

        this.completeIcon = ContextCompat.getDrawable(getContext(), R.drawable.app_shape_ffa813_solid_oval);
        this.attentionIcon = ContextCompat.getDrawable(getContext(), R.drawable.app_after_market_complete_icon);
        this.uncompleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.app_after_market_uncomplete_icon);
        this.failedIcon = ContextCompat.getDrawable(getContext(), R.drawable.app_after_market_failed_icon);
        this.defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.app_shape_ffd895_solid_oval);
    }

    public interface OnDrawIndicatorListener{
        void onIndicatorUpdate();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw( canvas);
        // The listener runs before anything is drawn, so it sees the center positions this frame
        // will use.
        OnDrawIndicatorListener drawListener = this.drawListener;
        if (drawListener != null) {
            drawListener.onIndicatorUpdate();
        }

        // Nothing is drawn until onSizeChanged has produced at least one center.
        ArrayList positions = this.circleCenterPositions;
        if (positions != null && positions.size() != 0) {
            // Colors are reapplied on each draw, so the color setters take effect at the next
            // redraw without rebuilding the paints.
            this.unCompletedPaint.setColor( this.unCompletedLineColor);
            this.completedPaint.setColor( this.completedLineColor);
            int index = 0, size = this.circleCenterPositions.size();

            // The outer loop runs only once: the segment pass and the icon pass execute in turn
            // and the break then exits.
            while(true) {
                while(index < size) {
                    // Each segment runs from this center toward the next; the last index has no
                    // next center, so it reuses the span from the previous center to itself, which
                    // needs at least two centers.
                    float startPoint = (Float)this.circleCenterPositions.get( index);
                    float stopPoint;
                    if (index == this.circleCenterPositions.size() - 1) {
                        startPoint = (Float)this.circleCenterPositions.get(index - 1);
                        stopPoint = (Float)this.circleCenterPositions.get( index);
                    } else {
                        stopPoint = (Float)this.circleCenterPositions.get(index + 1);
                    }

                    StepViewNode node = stepViewNodes.get( index);
                    if (node.isLight()) {
                        this.lightPath.moveTo( startPoint, this.circleCenterY);
                        // A failed last node gets an extra stub in the uncompleted color, running
                        // from one spacing past its center back to its circle edge; centers 544.0
                        // and 658.4 give a stub from 772.8 to 658.4 minus lightRadius.
                        if (index == this.circleCenterPositions.size() - 1&&node.isFailed()) {
                            this.completedPath.moveTo(stopPoint+(stopPoint-startPoint), this.circleCenterY);
                            this.completedPath.lineTo(stopPoint - this.lightRadius, this.circleCenterY);
                            canvas.drawPath( this.completedPath, this.unCompletedPaint);
                        } else if (this.currentIndex == index) {
                            // The current node's line stops at the midpoint between its center and
                            // the next, so centers 429.6 and 544.0 give an end at 486.8.
                            this.lightPath.lineTo(stopPoint - (stopPoint - startPoint) / ((float)2), this.circleCenterY);
                        }else {
                            // Other lit nodes draw up to the left edge of the next circle.
                            this.lightPath.lineTo(stopPoint - this.lightRadius, this.circleCenterY);
                        }
                        canvas.drawPath( this.lightPath, this.completedPaint);
                    } else {
                        // Unlit nodes draw in the uncompleted color; the last one starts at the
                        // midpoint back toward the previous center, the others half a gap left of
                        // their own center, and both end at the next circle's edge, so index 1
                        // with centers 544.0 and 658.4 runs from 486.8 to 658.4 minus lightRadius.
                        if (index == this.circleCenterPositions.size() - 1) {
                            this.completedPath.moveTo(stopPoint-(stopPoint-startPoint)/2f, this.circleCenterY);
                            this.completedPath.lineTo(stopPoint - this.lightRadius, this.circleCenterY);
                        } else {
                            this.completedPath.moveTo(startPoint-(stopPoint-startPoint)/2f, this.circleCenterY);
                            this.completedPath.lineTo(stopPoint - this.lightRadius, this.circleCenterY);
                        }
                        canvas.drawPath( this.completedPath, this.unCompletedPaint);
                    }
                    ++index;
                }

                // Icons are drawn after all segments so they cover the line ends.
                index = 0;

                for(size = this.circleCenterPositions.size(); index < size; ++index) {
                    float itemPosX = (Float)this.circleCenterPositions.get( index);
                    StepViewNode node = stepViewNodes.get( index);
                    Rect rect;
                    // Nodes up to currentIndex use the lit radius; the last node shows the failed
                    // icon if its failed flag is set and the attention icon otherwise, and earlier
                    // nodes show the complete icon. Bounds are truncated to int, so center 429.6,
                    // radius 13.2 and circleCenterY 40 give (416, 26, 442, 53).
                    if (index <= this.currentIndex) {
                        rect = new Rect((int)(itemPosX - lightRadius), (int)(circleCenterY - lightRadius), (int)(itemPosX + lightRadius), (int)(circleCenterY + lightRadius));
                        if (index == this.circleCenterPositions.size() - 1){
                            if(node.isFailed()) {
                                this.failedIcon.setBounds(rect);
                                this.failedIcon.draw(canvas);
                            }else {
                                this.attentionIcon.setBounds(rect);
                                this.attentionIcon.draw(canvas);
                            }
                        }else {
                            this.completeIcon.setBounds(rect);
                            this.completeIcon.draw(canvas);
                        }
                    } else {
                        // Nodes past currentIndex use the unlit radius; the last shows the
                        // uncomplete icon, the rest the default icon.
                        rect = new Rect((int)(itemPosX - unlightRadius), (int)(circleCenterY - unlightRadius), (int)(itemPosX + unlightRadius), (int)(circleCenterY + unlightRadius));
                        if (index == this.circleCenterPositions.size() - 1){
                            this.uncompleteIcon.setBounds(rect);
                            this.uncompleteIcon.draw(canvas);
                        }else {
                            this.defaultIcon.setBounds(rect);
                            this.defaultIcon.draw(canvas);
                        }
                    }
                }
                break;
            }

        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width the previously stored measuredWidth is kept; onSizeChanged
        // places centers against this stored value, not against getWidth().
        if (View.MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            this.measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        }

        int defaultHeight = this.defaultSize;
        int measureHeight;
        // Height is capped at defaultSize: a spec of 200px with defaultSize 80px gives 80.
        if (View.MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measureHeight = Math.min( defaultHeight, View.MeasureSpec.getSize(heightMeasureSpec));
        } else {
            measureHeight = defaultHeight;
        }

        // The measured width is built from the lit and unlit diameters and the spacing term as
        // written; circle placement in onSizeChanged uses measuredWidth, not this value.
        this.setMeasuredDimension((int)((float)(lightCount * 2)*this.lightRadius + (float)(unlightCount * 2)* this.unlightRadius-(this.stepNum - 1)*this.circleSpacing), measureHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Circles sit on the vertical middle of the view.
        this.circleCenterY = (float)this.getHeight() * 0.5F;
        // Centers are rebuilt from scratch on each size change.
        this.circleCenterPositions.clear();
        float measuredWidth = this.measuredWidth;
        float lightWidth = (float)(this.lightCount * 2) * this.lightRadius;
        float unlightWidth = (float)(this.unlightCount * 2) * this.unlightRadius;
        measuredWidth -= lightWidth + unlightWidth;
        // remainingWidth is what is left after all diameters and gaps, and startPoint begins at
        // half of it plus half a spacing. With measuredWidth 1000, three lit nodes of radius 13.2
        // and spacing 88, remainingWidth is 744.8, startPoint 416.4, and the centers come out at
        // 429.6, 544.0 and 658.4.
        float remainingWidth = measuredWidth - (float)(this.stepNum - 1) * this.circleSpacing;
        // The float local is reused to hold the divisor 2.
        measuredWidth = 2;
        float startPoint = remainingWidth / (float)measuredWidth + this.circleSpacing / (float)measuredWidth;

        for(int index = 0; index < this.stepNum; ++index) {
            StepViewNode node = stepViewNodes.get(index);
            // A null node adds no center, so the center list can end up shorter than stepNum.
            if(node==null){
                continue;
            }
            float addPoint = 0.0F;
            // The first node advances by its radius only; each later node advances by its own
            // diameter plus one spacing, so equal circles end up 2r plus spacing apart.
            if (node.isLight()) {
                if (index == 0) {
                    addPoint = lightRadius;
                } else {
                    addPoint = (this.lightRadius * 2.0F + this.circleSpacing);
                }
            } else {
                if (index == 0) {
                    addPoint = unlightRadius;
                }else {
                    addPoint = (this.unlightRadius * 2.0F + this.circleSpacing);
                }
            }

            startPoint += addPoint;
            this.circleCenterPositions.add(startPoint);
        }
        // The listener is notified once the new centers are in place.
        OnDrawIndicatorListener drawListener = this.drawListener;
        if (drawListener != null) {
            drawListener.onIndicatorUpdate();
        }

    }

    public void setOnDrawListener(OnDrawIndicatorListener drawListener) {
        this.drawListener = drawListener;
    }

    public List<Float> getCircleCenterPointPositionList() {
        // Returns the live list, not a copy, so it reflects each later rebuild by onSizeChanged.
        return this.circleCenterPositions;
    }

    /**
     * Keeps the given list by reference and updates the counts from it.
     */
    public void setStepNum(List<StepViewNode> options) {
        this.stepViewNodes = options;
        this.stepNum = options.size();
        if (options.size() > 0) {
            for(int index = 0; index < this.stepNum; ++index) {
                if(options.get( index).isLight()) {
                    // currentIndex ends on the last lit node, so lit, lit, unlit gives 1; with no
                    // lit node it keeps its earlier value.
                    this.currentIndex = index;
                    ++lightCount;
                }else {
                    ++unlightCount;
                }
            }
        }
        // Layout is requested so onMeasure runs again with the new counts.
        requestLayout();
    }

    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
    }

    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
    }

    public void setCompletedLineColor(int completedLineColor) {
        // Takes effect at the next onDraw, which reapplies the colors; no invalidate is issued
        // here.
        this.completedLineColor = completedLineColor;
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.unCompletedLineColor = unCompletedLineColor;
    }
}
