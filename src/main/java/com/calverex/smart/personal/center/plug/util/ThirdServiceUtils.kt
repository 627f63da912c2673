package com.calverex.smart.personal.center.plug.util

import android.content.Context
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.login.plug.api.AbsLoginPlugService
import com.calverex.smart.personal.core.bean.SingleServiceBean

/** Opening a third-party service of the personal centre, and what a temporary user gets instead. */
object ThirdServiceUtils {

    private fun loginService(): AbsLoginPlugService? =
        MicroContext.getServiceManager().findServiceByInterface(AbsLoginPlugService::class.java.name)

    /** False when the login plug service can't be found. */
    fun isTemporaryUser(): Boolean = loginService()?.isTemporaryUser ?: false

    /** The login module's page that completes the user's account. */
    fun gotoCompleteUserInfoViewController(context: Context) {
        loginService()?.gotoCompleteUserInfoViewController(context)
    }

    /**
     * Opens the service's page in the web container (route thingweb), titled with the service's
     * name; a service without a page opens nothing.
     */
    fun jumpThirdService(bean: SingleServiceBean, context: Context) {
        val url = bean.url
        if (!url.isNullOrEmpty()) {
            UrlRouter.execute(
                UrlRouter.makeBuilder(context, "thingweb")
                    .putString("Uri", url)
                    .putString("Title", bean.title ?: " ")
            )
        }
    }
}
