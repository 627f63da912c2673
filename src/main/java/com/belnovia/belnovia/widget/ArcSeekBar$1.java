/*
 * Gesture listener that turns a single tap on the ArcSeekBar ring into a progress jump and reports
 * it through onTap. A tap off the ring or off the drawn arc falls through to the default handling.
 */
package com.belnovia.belnovia.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ArcSeekBar$1 extends GestureDetector.SimpleOnGestureListener {
    public final ArcSeekBar arcSeekBar;

    public ArcSeekBar$1(ArcSeekBar arcSeekBar) {
        this.arcSeekBar = arcSeekBar;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // A tap counts only on the ring, within half the stroke width plus the allowed offset
        if (Math.abs(this.arcSeekBar.distance(this.arcSeekBar.circleCenterX, this.arcSeekBar.circleCenterY, event.getX(), event.getY()) - this.arcSeekBar.radius) <= this.arcSeekBar.strokeWidth / 2.0F + this.arcSeekBar.allowableOffsets) {
            boolean onArc;
            // A sweep below 360 leaves a gap in the ring, so the tap's absolute angle must be
            // tested against the arc. A sweep of 360 or more counts every point on the ring.
            if (this.arcSeekBar.sweepAngle < 360) {
                // angleOf measures from startAngle, so adding startAngle back gives the absolute
                // canvas angle in [0, 360).
                float angle = (this.arcSeekBar.angleOf(event.getX(), event.getY()) + (float) this.arcSeekBar.startAngle) % 360.0F;
                int endAngle = this.arcSeekBar.startAngle + this.arcSeekBar.sweepAngle;
                // Arc crosses 0 degrees. For example, start 135 and sweep 270 end at 405, so the
                // arc covers angles from 135 up and from 0 to 45.
                if (endAngle > 360) {
                    if (angle >= (float) this.arcSeekBar.startAngle || angle <= (float) (endAngle % 360)) {
                        onArc = true;
                    } else {
                        onArc = false;
                    }
                } else if (angle >= (float) this.arcSeekBar.startAngle && angle <= (float) endAngle) {
                    onArc = true;
                } else {
                    onArc = false;
                }
            } else {
                onArc = true;
            }
            if (onArc) {
                // Passing true skips the drag guards in updateProgressFromTouch, so a tap may jump
                // any distance along the arc.
                this.arcSeekBar.updateProgressFromTouch(event.getX(), event.getY(), true);
                if (this.arcSeekBar.onChangeListener != null) {
                    this.arcSeekBar.onChangeListener.onTap();
                }
                return true;
            } else {
                return super.onSingleTapUp(event);
            }
        }
        return super.onSingleTapUp(event);
    }
}
