/*
 * Click listener for a subscribe-service dialog fragment that passes the fragment and the clicked
 * view to one of three of its static methods, picked by the kind fixed at construction.
 */
package app.message.remind;

import android.view.View;

import com.calverex.smart.message.base.activity.remind.dialog.SubscribeServiceDialogFragment;

public final class SubscribeServiceClickHandler implements View.OnClickListener {
    public final int kind;
    public final SubscribeServiceDialogFragment dialogFragment;

    public SubscribeServiceClickHandler(SubscribeServiceDialogFragment fragment, int i) {
        this.kind = i;
        this.dialogFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 goes to k, kind 1 goes to j, and any other kind, including negative ones, goes to
        // l.
        switch (this.kind) {
            case 0: {
                SubscribeServiceDialogFragment.k(this.dialogFragment, view);
                break;
            }
            case 1: {
                SubscribeServiceDialogFragment.j(this.dialogFragment, view);
                break;
            }
            default: {
                SubscribeServiceDialogFragment.l(this.dialogFragment, view);
                break;
            }
        }
    }
}
