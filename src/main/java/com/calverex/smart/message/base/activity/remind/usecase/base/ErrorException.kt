/*
 * Carries a backend error code and message, both nullable; execute turns it into Result.Error.
 */
package com.calverex.smart.message.base.activity.remind.usecase.base

data class ErrorException(val errorCode: String?, val errorMsg: String?): Exception() {
	override fun toString(): String {
		return "ErrorException(errorCode=$errorCode, errorMsg=$errorMsg)"
	}

}
