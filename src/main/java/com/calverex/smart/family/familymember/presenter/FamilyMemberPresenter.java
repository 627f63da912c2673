/*
 * Backs the detail screen for a single home member. The constructor wires FamilyMemberModel to the
 * inherited handler, stores the member id and immediately requests that member's device list.
 * Public methods forward each action to the model: removal, rename, role, avatar, invitations,
 * family permission and home-card sync. Each outcome returns as a Message, and handleMessage turns
 * its code into a view callback. Rename and role outcomes are also broadcast, with a success flag,
 * through MemberEventUtils.
 */
package com.calverex.smart.family.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.family.base.utils.MemberEventUtils;
import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;
import com.calverex.smart.family.bean.MemberBean;
import com.calverex.smart.family.familymember.model.IFamilyMemberModel;
import com.calverex.smart.family.familymember.model.impl.FamilyMemberModel;
import com.calverex.smart.family.familymember.view.IFamilyMemberView;
import com.calverex.smart.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class FamilyMemberPresenter extends RightSettingPresenter {

    /**
     * Saved by updateMemberAvatar and shown on message 13, because that success message's payload
     * is not read.
     */
    private String filePath;

    private IFamilyMemberModel mFamilyModel;

    private IFamilyMemberView mView;

    /**
     * Identifies the member for the device-list request and for the rename and role events.
     */
    private long mMemberId;

    private static final String SHARE_CODE_LIMIT = "INVITATION_CODE_FOR_LOCATION_OVER_LIMIT";

    public FamilyMemberPresenter(Context context, long memberId, IFamilyMemberView view) {
        super(context, view);
        mFamilyModel = new FamilyMemberModel(context, mHandler);
        mView = view;
        mMemberId = memberId;
        getMemberDevices();
    }

    /**
     * Skipped for ids of 0 or below, so such a screen never receives message 3 or 4.
     */
    public void getMemberDevices() {
        if (mMemberId > 0) {
            mFamilyModel.getMemberDeviceList(mMemberId);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                Result result = (Result) msg.obj;
                // The device list arrives as a raw HashMap in Result.obj.
                mView.getMemberDeviceListSuc((HashMap) result.obj);
                break;

            case 4:
                Result resultFail = (Result) msg.obj;
                mView.getMemberDeviceListFail(resultFail.error, resultFail.errorCode);
                break;

            case 54:
                mView.removeFamilySuc();
                break;

            case 55:
                Result status = (Result) msg.obj;
                mView.leaveFamilyFail(status.error, status.errorCode);
                break;

            case 11: {
                Result resultStatus = (Result) msg.obj;
                mView.updateMemberNameSuc((String) resultStatus.obj);
                // Success and failure (case 21) both emit the reset-name event, with true or
                // false.
                MemberEventUtils.sendResetMemberNameEvent(true, mMemberId);
                break;
            }
            case 21: {
                Result resultNameFail = (Result) msg.obj;
                mView.updateMemberNameFail(resultNameFail.error, resultNameFail.errorCode);
                MemberEventUtils.sendResetMemberNameEvent(false, mMemberId);
                break;
            }

            case 14: {
                Result resultRole = (Result) msg.obj;
                mView.updateMemberRoleSuc((Integer) resultRole.obj);
                // The role is read from Result.obj as an Integer; case 24 emits the same event
                // with false.
                MemberEventUtils.sendResetMemberRoleEvent(true, mMemberId);
                break;
            }

            case 24:
                Result resultRoleFail = (Result) msg.obj;
                mView.updateMemberRoleFail(resultRoleFail.error, resultRoleFail.errorCode);
                MemberEventUtils.sendResetMemberRoleEvent(false, mMemberId);
                break;

            case 13:
                mView.updateMemberAvatarSuc(filePath);
                break;

            case 23:
                Result resultAvatarFail = (Result) msg.obj;
                mView.updateMemberAvatarFail(resultAvatarFail.error, resultAvatarFail.errorCode);
                break;

            case 50: {
                Result resultRoom = (Result) msg.obj;
                List list = (List) resultRoom.obj;
                mView.updateData(list);
                break;
            }
            case 12:
                mView.updateMemberAdminSuc();
                break;

            case 22:
                Result resultAdminFail = (Result) msg.obj;
                mView.updateMemberAdminStatusFail(resultAdminFail.error, resultAdminFail.errorCode);
                break;
            case 48:
                Result invitationResult = (Result) msg.obj;
                mView.onReInviteMemberSuc((InvitationMessageBean) invitationResult.obj);
                break;

            case 192:
                mView.onCancelInvitationSuc();
                break;

            case 384:
                Result cancelInvitationFail = (Result) msg.obj;
                mView.onCancelInvitationFail(cancelInvitationFail.getError(),
                        cancelInvitationFail.getErrorCode());
                break;

            case 17:
                Result permissionType = (Result) msg.obj;
                FamilyPermissionBean permissionBean = (FamilyPermissionBean) permissionType.obj;
                mView.showPermissionData(permissionBean);
                break;

            case 19:
                // Codes 19 and 6 set the permission switch on, and 20 and 5 set it off; 20 and 6
                // also show the returned error.
                mView.isOpenPermissionSwitch(Boolean.TRUE);
                break;

            case 20:
                mView.isOpenPermissionSwitch(Boolean.FALSE);
                Result openPermissionFail = (Result) msg.obj;
                mView.showPermissionError(openPermissionFail.error, openPermissionFail.errorCode);
                break;

            case 5:
                mView.isOpenPermissionSwitch(Boolean.FALSE);
                break;

            case 6:
                mView.isOpenPermissionSwitch(Boolean.TRUE);
                Result closePermissionFail = (Result) msg.obj;
                mView.showPermissionError(closePermissionFail.error, closePermissionFail.errorCode);
                break;

            case 7:
                mView.syncHomeCardSucc();
                break;

            case 8:
                Result syncHomeCardErrorResult = (Result) msg.obj;
                mView.syncHomeCardError(syncHomeCardErrorResult.error, syncHomeCardErrorResult.errorCode);
                break;

            case 96:
                Result cancelInvitationlimitNumFail = (Result) msg.obj;
                // Shown as a toast on the application context rather than through the view.
                ToastUtil.showToast(MicroContext.getApplication(), cancelInvitationlimitNumFail.error);
                break;

        }
        // Every message is also passed on to RightSettingPresenter.
        return super.handleMessage(msg);
    }

    public void openFamilyPermission(long homeId, String sharedUid) {
        mFamilyModel.openFamilyPermission(homeId, sharedUid);
    }

    public void closeFamilyPermission(long homeId) {
        mFamilyModel.closeFamilyPermission(homeId);
    }

    public void getFamilyPermissionType(long user) {
        mFamilyModel.getFamilyPermissionType(user);
    }

    public void removeMember(long homeId, long memberId) {
        mFamilyModel.removeMember(homeId, memberId);
    }

    public void updateMemberName(MemberBean bean) {
        mFamilyModel.updateMemberName(bean);
    }

    public void updateMemberRole(MemberBean bean) {
        mFamilyModel.updateMemberRole(bean);
    }

    /**
     * The path is stored for message 13, which reads it when the success arrives.
     */
    public void updateMemberAvatar(MemberBean bean, String filePath) {
        mFamilyModel.updateMemberAvatar(bean);
        this.filePath = filePath;
    }

    public void reInviteMember(long inviteId) {
        mFamilyModel.reInviteMember(inviteId);
    }

    public void cancelInviteMember(long inviteId) {
        mFamilyModel.cancelInvite(inviteId);
    }

    public void syncDiyHomeCard(String url, String localUrl, String fileName) {
        mFamilyModel.syncDiyHomeCard(url, localUrl, fileName);
    }
}
