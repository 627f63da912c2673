/*
 * Bundles three callback interfaces for FamilyPmsManagerActivity into one object and forwards each
 * call to a static handler on that activity. The activity-result and member-click callbacks ignore
 * index; only the generic item click uses it, sending 2 to the title handler and every other value
 * to the subtitle handler.
 */
package com.calverex.smart.family.main.view.activity.pms;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.main.view.adapter.FamilyMemberAdapter;
import com.calverex.smart.family.main.view.adapter.role.cell.SubTitleTextBean;
import com.calverex.smart.family.main.view.adapter.role.cell.TitleTextBean;
import com.calverex.smart.uispec.list.operate.OnItemClickListener;

public final class PmsManagerCallbacks implements ActivityResultCallback, FamilyMemberAdapter.OnItemClickListener, OnItemClickListener {
    public final int index;
    public final FamilyPmsManagerActivity activity;

    public PmsManagerCallbacks(FamilyPmsManagerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The casts assume a registered activity-result launcher delivers ActivityResult.
        FamilyPmsManagerActivity.onRoleResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public final void onItemClick(MemberBean memberBean, int i) {
        FamilyPmsManagerActivity.onTransferMemberSelected(this.activity, memberBean, i);
    }

    @Override
    public final void onItemClick(Object obj) {
        // Index and item type must match: a wrong pairing throws ClassCastException at the cast.
        switch (this.index) {
            case 2:
                FamilyPmsManagerActivity.onTitleItemClick(this.activity, (TitleTextBean) obj);
                return;
            default:
                FamilyPmsManagerActivity.onSubtitleItemClick(this.activity, (SubTitleTextBean) obj);
                return;
        }
    }
}
