/*
 * Routes callbacks for FamilyPmsSetActivity to its static handlers. Activity results always go to
 * the resource-selection handler; generic item clicks use index, with 0 meaning a clickable text
 * cell and any other value meaning a role title to remove.
 */
package com.calverex.smart.family.main.view.activity.pms;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calverex.smart.family.main.view.adapter.role.cell.ClickTxtBean;
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean;
import com.calverex.smart.uispec.list.operate.OnItemClickListener;

public final class PmsSetCallbacks implements OnItemClickListener, ActivityResultCallback {
    public final int index;
    public final FamilyPmsSetActivity activity;

    public PmsSetCallbacks(FamilyPmsSetActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        FamilyPmsSetActivity.onSelectResourceResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public final void onItemClick(Object obj) {
        // The cast at each branch requires the list to supply the bean type matching this index.
        switch (this.index) {
            case 0:
                FamilyPmsSetActivity.handleCellClick(this.activity, (ClickTxtBean) obj);
                return;
            default:
                FamilyPmsSetActivity.removeRoleFromTitle(this.activity, (TitleTextBean) obj);
                return;
        }
    }
}
