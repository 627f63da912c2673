package com.calverex.smart.activator.device.guide.ui.presenter

import java.util.regex.Pattern

class RouterStaticIpInfoPresenter {

    fun check(ipAddress: String): Boolean {
        val split = ipAddress.split('.')
        if (split.size != 4) {
            return false
        }
        if (split.any { !it.isInteger() }) {
            return false
        }

        // Parts that are not a valid int (e.g. empty or a lone sign) count as out of range
        return split.map { it.toIntOrNull() ?: -1 }
            .none { it < 0 || it > 255 }
    }

    fun String.isInteger(): Boolean {
        // Allows an optional sign and zero or more digits, so "", "+" and "-5" pass here and fail
        // the range check.
        val pattern = Pattern.compile("^[-\\+]?[\\d]*$")
        return pattern.matcher(this).matches()
    }

}
