/*
 * Fetches a summary of the medals the user has earned, using the "gamecode" value from the pack
 * config. When no game code is configured, no request is sent and the listener is never called.
 * Otherwise one session-bound async request is made.
 */
package com.calverex.smart.personal.center.plug.cell.profile

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.ThingApiParams
import com.calverex.smart.thingpackconfig.PackConfig
import com.calverex.smart.uibizcomponents.profilePicture.bean.MedalInfoBean

internal class MedalBusiness : Business() {
    fun getGameCode(): String {
        val code = PackConfig.getString("gamecode", "")
        L.i("Business", "getGameCode  code=$code")
        return code
    }

    /**
     * 获取用户获得的勋章
     */
    fun getMedalInfo(listener: ResultListener<MedalInfoBean?>) {
        val gameCode = getGameCode()
        // A blank code, including the empty default, returns without a request or any listener
        // callback, so callers get no result at all.
        if (gameCode.isBlank()) {
            return
        }
        val apiParams = ThingApiParams("m.ug.achievement.app.summary", "1.0").also {
            it.putPostData("gameCode", gameCode)
            // Asks the server for at most three medals in the summary.
            it.putPostData("limitCount", 3)
            it.setSessionRequire(true)
        }
        asyncRequest(
            apiParams,
            MedalInfoBean::class.java,
            listener
        )
    }

}
