package com.calverex.smart.family.share;

import android.content.Context;
import android.text.format.DateFormat;

import com.calverex.smart.family.main.view.R;

/** The validity of a pending invitation, as the member list shows it in place of a role. */
public class ShareExpiryDateFormatter {

    /** validTime: when the invitation runs out (ms); none gives an empty text. */
    public static String getDatePeriod(Context context, long validTime) {
        if (validTime <= 0) return "";
        return context.getString(R.string.family_invitation_valid_until,
                DateFormat.format("yyyy-MM-dd HH:mm", validTime).toString());
    }
}
