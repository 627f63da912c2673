package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;

/** The members of the user's homes. */
public interface IThingHomeMember {
    void queryMemberList(long homeId, IThingGetMemberListCallback callback);

    /** Removes the member with this id from their home. */
    void removeMember(long memberId, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Accepts or declines the invitation to the home. */
    void processInvitation(long homeId, boolean accept, com.calverex.smart.sdk.api.IResultCallback callback);
}
