/*
 * Dialog showing a family group invitation, with reject and agree actions. Reject sets resultCode
 * to 0, dismisses the dialog and reports the invite id to the AddClickListener. Agree goes through
 * FragmentClickListener with index 1, which does the same with code 1. Every dismissal also
 * reports dismissCode to the DismissListener if one is set.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoBean;

/**
 * describe: 邀请加入家庭组
 */
public class SmartKitchenInvitationDialogFragment extends BaseDialogFragment {

    public TextView tvInvitationInfo;
    public TextView tvReject;
    public SuperButton btnAgree;
    public InvitationInfoBean invitation;
    public DismissListener dismissListener;
    public int dismissCode;
    public AddClickListener addClickListener;
    /**
     * Result sent along with the invite id: 0 for reject and 1 for agree. It holds whichever
     * button ran last.
     */
    public int resultCode = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_smart_kitchen_invitation_dialog_layout;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final void onContentViewCreated(View rootView) {
        this.getDialog().setCanceledOnTouchOutside(false);
        tvInvitationInfo = rootView.findViewById(R.id.tv_invitation_info);
        tvReject = rootView.findViewById(R.id.tv_reject);
        btnAgree = rootView.findViewById(R.id.btn_agree);
        // With no invitation the info text keeps its layout content, yet both button handlers read
        // the invitation's invite id.
        if (invitation != null) {
            tvInvitationInfo.setText(invitation.getName() + "邀请您加入【" + invitation.getHomeName() + "】家庭组，请在“智家”中接受邀请后加入吧");
        }
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCode = 0;
                dismiss();
                if (addClickListener != null) {
                    addClickListener.onReject(invitation.getInviteId(), resultCode);
                }
            }
        });
        btnAgree.setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dismiss listener hears every close, whichever button caused it, and receives
        // dismissCode, which nothing in this class assigns.
        if (dismissListener != null) {
            dismissListener.onDismissed(dismissCode);
        }
    }

    public interface AddClickListener {
        void onAgree(String inviteId, int resultCode);

        void onReject(String inviteId, int resultCode);
    }

    public interface DismissListener {
        void onDismissed(int requestCode);
    }

}
