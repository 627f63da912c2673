package com.calverex.smart.personal

import com.calverex.smart.home.sdk.ThingHomeSdk

/** The personal centre's requests to the cloud. */
object BusinessRequest {
    /**
     * The cloud's address for the signed-in user (its mobile API domain), which relative icon
     * paths of the user-centre config are joined to; empty while no one is signed in.
     */
    val BASE_URL: String
        get() = ThingHomeSdk.getUserInstance().user?.domain?.mobileApiUrl ?: ""
}
