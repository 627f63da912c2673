/*
 * Runnable that defers a soft-keyboard request for an EditText until it runs, holding the context,
 * the field and a type code fixed at construction.
 */
package family.ui;

import android.content.Context;
import android.widget.EditText;

import com.calverex.smart.family.roomwithtag.fragement.RoomsListManagementFragment;
import com.calverex.smart.group.view.CreateGroupDialogKt;

public final class ContextEditRunnable implements Runnable {

    public final int type;
    public final Context context;
    public final EditText editText;

    public ContextEditRunnable(Context context, EditText editText, int type) {
        this.type = type;
        this.context = context;
        this.editText = editText;
    }

    @Override
    public final void run() {
        // Type 0 calls the rooms-list fragment's helper; every other value, not just 1, falls
        // through to the group-dialog helper.
        switch (this.type) {
            case 0:
                RoomsListManagementFragment.showSoftKeyboard(this.context, this.editText);
                break;
            default:
                CreateGroupDialogKt.showSoftInput2(this.context, this.editText);
                break;
        }
    }
}
