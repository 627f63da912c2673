package com.calverex.smart.family.api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.family.api.listener.InvitationResultListener;

/**
 * The family business micro service, found through MicroContext by this class's name: joining a home
 * one was invited to, rooms, and an app's own default-home rules (null means the common rules apply).
 */
public abstract class AbsFamilyBusinessService extends MicroService {

    public abstract IDefaultFamilyLogic obtainDefaultFamilyLogic(Context context);

    /** Asks the user to accept or reject the invitation into the home; the listener (may be null) hears the outcome. */
    public abstract void showInviteDialog(Activity activity, long homeId, String homeName, InvitationResultListener listener);

    /** Whether homes of this app have rooms. */
    public abstract boolean isSupportRoom(Context context);

    /** Tells the app that the current home's details were filled in (name, place, rooms). */
    public abstract void sendFamilyCompleteEvent(long homeId, String name, double lon, double lat, String address,
                                                 java.util.ArrayList<String> rooms);

    /** Tells the user that only a home's administrators may do this. */
    public abstract void showNoManagerPermissionTip(Activity activity);

    /** Whether a no-home page (the guide or the default-home page) is on top, so that no second one opens. */
    public abstract void setFamilyActivityInTop(boolean inTop);
}
