/*
 * Click listener for a remind-time dialog fragment that hands the click and its view to one of
 * three static methods on that fragment, chosen by the kind given at construction.
 */
package app.message.remind;

import android.view.View;

import com.calverex.smart.message.base.activity.remind.dialog.RemindTimeDialogFragment;

public final class RemindTimeClickHandler implements View.OnClickListener {
    public final int kind;
    public final RemindTimeDialogFragment dialogFragment;

    public RemindTimeClickHandler(RemindTimeDialogFragment fragment, int i) {
        this.kind = i;
        this.dialogFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 routes to n, kind 1 routes to k, and every other value routes to j.
        switch (this.kind) {
            case 0: {
                RemindTimeDialogFragment.n(this.dialogFragment, view);
                break;
            }
            case 1: {
                RemindTimeDialogFragment.k(this.dialogFragment, view);
                break;
            }
            default: {
                RemindTimeDialogFragment.j(this.dialogFragment, view);
                break;
            }
        }
    }
}
