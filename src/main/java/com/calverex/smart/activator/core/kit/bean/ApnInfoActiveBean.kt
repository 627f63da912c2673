/*
 * Serializable holder for APN settings, with every field defaulting to empty.
 */
package com.calverex.smart.activator.core.kit.bean

import java.io.Serializable

class ApnInfoActiveBean(
    var apnCompany: String = "",
    var apnName: String = "",
    var apnUsername: String = "",
    var apnPwd: String = "",
) : Serializable
