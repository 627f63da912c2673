/*
 * Click listener that sends a click, with its fragment and view, to a static handler on
 * RoomsListManagementFragment chosen by the type fixed at construction.
 */
package family.ui;

import android.view.View;

import com.calverex.smart.family.roomwithtag.fragement.RoomsListManagementFragment;

public final class RoomsListClickListener implements View.OnClickListener {

    public final int type;
    public final RoomsListManagementFragment fragment;

    public RoomsListClickListener(RoomsListManagementFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 maps to onBackClick; every other value, including negatives, maps to onSortClick.
        switch (this.type) {
            case 0:
                RoomsListManagementFragment.onBackClick(this.fragment, view);
                break;
            default:
                RoomsListManagementFragment.onSortClick(this.fragment, view);
                break;
        }
    }
}
