package com.calverex.smart.sharedevice.business;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.family.familymember.activity.AddMemberActivity;

/** Steps the share help page offers instead of sharing: adding the person to the home. */
public class ShareActionBusiness {

    /** Opens the page that adds a member to the home. */
    public void gotoFamilyAdMember(Activity activity, long homeId) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra(AddMemberActivity.KEY_HOME_ID, homeId);
        activity.startActivity(intent);
    }
}
