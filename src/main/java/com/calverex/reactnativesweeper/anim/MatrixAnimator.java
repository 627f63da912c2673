/*
 * Animates between two 3x3 matrices: a float runs from 0 to 1, and each frame rebuilds all nine
 * entries and hands the result to an AnimationListener. The animator is its own update listener,
 * so callers only set a listener and start it.
 */
package com.calverex.reactnativesweeper.anim;

import app.bluetooth.receiver.TextJoiner;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

    private static final int DEFAULT_DURATION = 200;

    private float[] mStart = new float[9]; // initial matrix value

    private float[] mEnd = new float[9]; // final matrix value

    private float[] mResult = new float[9]; // result matrix value

    /**
     * Reused on every frame, so a listener that keeps the matrix past the callback must copy it.
     */
    public Matrix mAnimtionMatrix = new Matrix();

    private AnimationListener mListener;

    public MatrixAnimator(Matrix startMatrix, Matrix endMatrix) {
        this(startMatrix, endMatrix, DEFAULT_DURATION);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        for (int i = 0; i < 9; i++) {
            // Each entry comes from TextJoiner.interpolate, given the end and start entries and
            // the animated fraction.
            mResult[i] = TextJoiner.interpolate(mEnd[i], mStart[i], value, mStart[i]);
        }
        if (mListener != null) {
            mAnimtionMatrix.setValues(mResult);
            mListener.onAnimationUpdate(mAnimtionMatrix);
        }

        // Fires only on a frame whose value is exactly 1, so a run cancelled before its last frame
        // never reports its end.
        if (value == 1f) {
            if (mListener != null) mListener.onAnimationEnd();
        }
    }

    public MatrixAnimator(Matrix startMatrix, Matrix endMatrix, long duration) {
        setFloatValues(0f, 1f);
        setDuration(duration);
        addUpdateListener(this);
        startMatrix.getValues(mStart);
        endMatrix.getValues(mEnd);
    }

    public static abstract interface AnimationListener {

        /*
         * called in onAnimationUpdate of valueAnimation
         */
        void onAnimationUpdate(Matrix value);

        /*
         * called when the animated value reaches its end
         */
        void onAnimationEnd();
    }

    public void setListener(AnimationListener listener) {
        mListener = listener;
    }
}
