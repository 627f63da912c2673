package com.calverex.smart.family.familymember.view;

import com.calverex.smart.family.bean.FamilyPermissionBean;
import com.calverex.smart.family.bean.InvitationMessageBean;

import java.util.HashMap;
import java.util.List;

/**
 * One home member's own page as FamilyMemberPresenter sees it: each answer of FamilyMemberModel
 * (the member's devices, removal, name, role, avatar, re-invitation, cancelled invitation, the
 * home's rights control, the home card) handed to the page.
 */
public interface IFamilyMemberView extends IRightSettingView {

    /** The member's devices, under "deviceList". */
    void getMemberDeviceListSuc(HashMap map);

    void getMemberDeviceListFail(String error, String errorCode);

    void removeFamilySuc();

    void leaveFamilyFail(String error, String errorCode);

    void updateMemberNameSuc(String name);

    void updateMemberNameFail(String error, String errorCode);

    void updateMemberRoleSuc(int role);

    void updateMemberRoleFail(String error, String errorCode);

    /** The new avatar as the local file it was picked from. */
    void updateMemberAvatarSuc(String filePath);

    void updateMemberAvatarFail(String error, String errorCode);

    void updateData(List list);

    void updateMemberAdminSuc();

    void updateMemberAdminStatusFail(String error, String errorCode);

    /** The member's invitation sent again: its message and new code. */
    void onReInviteMemberSuc(InvitationMessageBean bean);

    void onCancelInvitationSuc();

    void onCancelInvitationFail(String error, String errorCode);

    void showPermissionData(FamilyPermissionBean permissionBean);

    void isOpenPermissionSwitch(Boolean open);

    void showPermissionError(String error, String errorCode);

    void syncHomeCardSucc();

    void syncHomeCardError(String error, String errorCode);
}
