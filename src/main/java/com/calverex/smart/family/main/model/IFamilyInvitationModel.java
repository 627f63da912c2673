package com.calverex.smart.family.main.model;

/**
 * Answers an invitation to a home, by the invitation itself or by a shared code; results come
 * back as handler messages.
 */
public interface IFamilyInvitationModel {
    void processInvitation(long homeId, boolean accept);

    void processInvitationByShareCode(String shareCode);

    void onDestroy();
}
