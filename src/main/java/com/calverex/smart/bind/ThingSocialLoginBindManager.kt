package com.calverex.smart.bind

import android.app.Activity
import com.calverex.smart.api.router.UrlRouter

/** Binds the app account to a voice assistant; a link without an app opens as a web page. */
class ThingSocialLoginBindManager {

    /** Opens [url] in the web container (route thingweb). */
    fun openUrlWithWebActivity(activity: Activity, url: String?) {
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "thingweb").putString("Uri", url))
    }
}
