package com.calverex.smart.device.sharedevice.matter.utils;

import android.app.Activity;

import com.calverex.smart.api.router.UrlRouter;

/** Helpers of the Matter share pages. */
public class MatterShareDataHelper {

    /** Opens the help centre, where Matter sharing is explained. */
    public static void gotoMatterHelpPage(Activity activity) {
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "helpCenter"));
    }
}
