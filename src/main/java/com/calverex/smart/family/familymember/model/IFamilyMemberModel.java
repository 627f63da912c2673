package com.calverex.smart.family.familymember.model;

import com.calverex.smart.family.bean.MemberBean;

/**
 * One home member's calls to the cloud (their devices, name, role, avatar, removal, a pending
 * invitation sent again or cancelled, the home's rights control, the home card); answers reach
 * the presenter's handler.
 */
public interface IFamilyMemberModel {

    void getMemberDeviceList(long memberId);

    void openFamilyPermission(long homeId, String sharedUid);

    void closeFamilyPermission(long homeId);

    void getFamilyPermissionType(long homeId);

    void removeMember(long homeId, long memberId);

    void updateMemberName(MemberBean bean);

    void updateMemberRole(MemberBean bean);

    void updateMemberAvatar(MemberBean bean);

    void reInviteMember(long inviteId);

    void cancelInvite(long inviteId);

    void syncDiyHomeCard(String url, String localUrl, String fileName);
}
