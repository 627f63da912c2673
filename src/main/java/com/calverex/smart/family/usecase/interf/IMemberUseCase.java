package com.calverex.smart.family.usecase.interf;

import com.calverex.smart.family.callback.IFamilyMemberResultCallback;

/**
 * The user's side of home membership.
 */
public interface IMemberUseCase {

    /** Accepts (accept true) or turns down the invitation to a home. */
    void processInvitation(long homeId, boolean accept, IFamilyMemberResultCallback callback);
}
