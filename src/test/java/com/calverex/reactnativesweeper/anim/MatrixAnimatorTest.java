package com.calverex.reactnativesweeper.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatrixAnimatorTest {

    /** The sweeper map moving from one place to another passes halfway at half time and then reports its end. */
    @Test
    public void mapMovesHalfwayAtHalfTimeAndReportsTheEnd() {
        Matrix end = new Matrix();
        end.setTranslate(100f, 40f);
        MatrixAnimator animator = new MatrixAnimator(new Matrix(), end, 1000L);
        float[] last = new float[9];
        boolean[] ended = new boolean[1];
        animator.setListener(new MatrixAnimator.AnimationListener() {
            @Override
            public void onAnimationUpdate(Matrix value) {
                value.getValues(last);
            }

            @Override
            public void onAnimationEnd() {
                ended[0] = true;
            }
        });

        animator.setCurrentFraction(0.5f);
        assertEquals(50f, last[Matrix.MTRANS_X], 0.001f);
        assertEquals(20f, last[Matrix.MTRANS_Y], 0.001f);
        assertEquals(1f, last[Matrix.MSCALE_X], 0.001f);

        animator.setCurrentFraction(1f);
        assertEquals(100f, last[Matrix.MTRANS_X], 0.001f);
        assertTrue(ended[0]);
    }
}
