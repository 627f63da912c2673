/*
 * Forwards each frame of a ValueAnimator to RecordProgressView's static update method, passing the
 * view held since construction.
 */
package app.recordprogress;

import android.animation.ValueAnimator;

import com.calverex.smart.ipc.panelmore.view.RecordProgressView;

public final class RecordProgressAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int action;
    public final RecordProgressView progressView;

    public RecordProgressAnimator(RecordProgressView recordProgressView, int action) {
        this.action = action;
        this.progressView = recordProgressView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Action 0 and every other value make the same call, so the index does not change the
        // result.
        switch (this.action) {
            case 0:
                RecordProgressView.onProgressAnimationUpdate(this.progressView, valueAnimator);
                return;
            default:
                RecordProgressView.onProgressAnimationUpdate(this.progressView, valueAnimator);
                return;
        }
    }
}
