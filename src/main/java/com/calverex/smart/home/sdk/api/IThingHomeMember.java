package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;

/** The members of the user's homes. */
public interface IThingHomeMember {
    void queryMemberList(long homeId, IThingGetMemberListCallback callback);
}
