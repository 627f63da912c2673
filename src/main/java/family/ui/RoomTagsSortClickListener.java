/*
 * Click listener that forwards a click, with its fragment and the clicked view, to one of two
 * static handlers on RoomTagsSortFragment, chosen by the type given at construction.
 */
package family.ui;

import android.view.View;

import com.calverex.smart.family.roomwithtag.fragement.RoomTagsSortFragment;

public final class RoomTagsSortClickListener implements View.OnClickListener {

    public final int type;
    public final RoomTagsSortFragment fragment;

    public RoomTagsSortClickListener(RoomTagsSortFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects saveSortAndClose; any other type, including negatives, selects
        // onCancelClicked.
        switch (this.type) {
            case 0:
                RoomTagsSortFragment.saveSortAndClose(this.fragment, view);
                break;
            default:
                RoomTagsSortFragment.onCancelClicked(this.fragment, view);
                break;
        }
    }
}
