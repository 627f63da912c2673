/*
 * An animation that turns a view one full time around its vertical axis using a 3D camera.
 * initialize picks the pivot and fixes a 2-second decelerating timing, and applyTransformation
 * writes the rotation for each frame into the transformation's matrix.
 */
package com.aldetec.hanwei.common.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

public class FlipYAnimation extends Animation {
    public Camera camera = new Camera();
    public int pivotX;
    public int pivotY;

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        final Matrix matrix = t.getMatrix();
        // save and restore wrap the rotation so each frame begins from an unrotated camera rather
        // than adding onto the last frame's angle.
        camera.save();
        final float degrees = 360 * interpolatedTime;
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // Moving the pivot to the origin before the rotation and back after it makes the turn
        // happen around the pivot point instead of the top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Both pivots use half the width; e.g. a 48 px wide view turns around (24, 24).
        pivotX = pivotY = width / 2;
        // Set on every initialize, so these values replace any duration or interpolator set on the
        // object beforehand.
        setDuration(2000);
        setInterpolator(new DecelerateInterpolator());
    }


}
