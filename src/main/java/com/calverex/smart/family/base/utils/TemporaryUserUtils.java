package com.calverex.smart.family.base.utils;

import android.content.Context;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.login.plug.api.AbsLoginPlugService;

/**
 * A temporary user (one signed in without an account of their own) is asked to complete the
 * account before joining homes.
 */
public class TemporaryUserUtils {

    /** False when the login plug service can't be found. */
    public static boolean isTemporaryUser() {
        AbsLoginPlugService service = MicroContext.getServiceManager()
                .findServiceByInterface(AbsLoginPlugService.class.getName());
        return service != null && service.isTemporaryUser();
    }

    public static void toCompleteUserInfo(Context context) {
        UrlRouter.execute(UrlRouter.makeBuilder(context, "complete_user_information"));
    }
}
