/*
 * Draws a planned route as a dashed polyline with rounded corners. `setPlanPathList` stores the
 * points and builds a `Path` from them, shifted by the origin point, but only once the layer is
 * initialized. `setOriginPoint` rebuilds the path from the stored list, so a list given before
 * initialization is drawn later. `draw` transforms the path through `drawMatrix` into a reused
 * second path and strokes it. Nothing is drawn until a color and a non-zero width are set.
 */
package com.calverex.reactnativesweeper.view.laserMap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.calverex.reactnativesweeper.util.CollectionUtils;
import com.calverex.reactnativesweeper.view.laserMap.MatrixUtils;
import com.calverex.smart.android.common.utils.L;

import java.util.List;

public class PlanPathLayer extends LaserBaseLayer {

    private Path mPlanPath;

    private static final int PLAN_PATH_LEAVE = 1;

    private Paint planPathPaint;

    private float planPathWidth;

    private String planPathColor;

    private Path mTransformPath;

    private List<PointF> planList;

    public PlanPathLayer() {
        super(PLAN_PATH_LEAVE);
        // `ComposePathEffect` applies the inner corner effect first and then the dash, so the
        // rounded 50-unit corners are dashed as well.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(50f);
        float[] dash = {10f,5f,10f,5f};
        DashPathEffect dashPathEffect = new DashPathEffect(dash, 0);
        ComposePathEffect effect = new ComposePathEffect(dashPathEffect, cornerPathEffect);
        planPathPaint =  new Paint();
        planPathPaint.setStyle(Paint.Style.STROKE);
        planPathPaint.setAntiAlias(true);
        planPathPaint.setPathEffect(effect);

        mPlanPath =  new Path();
        mTransformPath =  new Path();
    }


    @Override
    public void draw(Canvas canvas, Matrix drawMatrix, Matrix showMatrix) {
        if (!isInit()) {
            return;
        }
        if (planPathColor == null || planPathWidth == 0) {
            return;
        }
        // The stroke width follows `showMatrix`: width 2 at an x scale of 3 draws 6 px. This
        // overrides the width set in `setPlanPathWidth`.
        planPathPaint.setStrokeWidth(planPathWidth * MatrixUtils.getScaleX(showMatrix));
        canvas.save();

        // Transforming into `mTransformPath` leaves `mPlanPath` in map coordinates, so it can be
        // mapped again on every frame.
        mPlanPath.transform(drawMatrix,mTransformPath);
        canvas.drawPath(mTransformPath, planPathPaint);

        canvas.restore();
    }

    @Override
    public void setOriginPoint(PointF originPoint) {
        super.setOriginPoint(originPoint);
        setPlanPathList(planList);
    }

    public void setPlanPathColor(String planPathColor) {
        this.planPathColor = planPathColor;
        planPathPaint.setColor(Color.parseColor(planPathColor.trim()));
    }

    public void setPlanPathList(List<PointF> planList) {
        this.planList = planList;
        // The path is reset before the init check, so a stale route is not drawn while the layer
        // waits for initialization.
        mPlanPath.reset();
        if (!isInit()) {
            L.w("LaserMapView" ,"setPlanPathList  not  init " );
            return;
        }
        if (CollectionUtils.isEmpty(this.planList)) return;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("setPlanPathList is called = ");
        stringBuilder.append(this.planList);
        L.d("LaserMapView", stringBuilder.toString());
        for (int i = 0; i < this.planList.size(); i++) {
            if (i ==  0) {
                // On the freshly reset path, `setLastPoint` places the starting point without
                // drawing a segment; each later point adds a straight line.
                this.mPlanPath.setLastPoint(this.planList.get(i).x + getOriginPoint().x,planList.get(i).y + getOriginPoint().y);
            } else {
                this.mPlanPath.lineTo(this.planList.get(i).x + getOriginPoint().x,planList.get(i).y + getOriginPoint().y);
            }
        }
    }

    public void setPlanPathWidth(float planPathWidth) {
        this.planPathWidth = planPathWidth;
        planPathPaint.setStrokeWidth(planPathWidth);
    }
}
