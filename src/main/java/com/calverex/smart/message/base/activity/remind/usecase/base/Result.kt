/*
 * Holds the outcome of a use-case call. execute only ever produces Success or Error, never
 * Loading.
 */
package com.calverex.smart.message.base.activity.remind.usecase.base

sealed class Result<out R> {
	object Loading: Result<Nothing>()
	data class Error(val exception: ErrorException): Result<Nothing>()
	data class Success<out T>(val data: T): Result<T>()

	override fun toString(): String {
		return when(this) {
			is Success -> "Success[data=$data]"
			is Error -> "Error[exception=$exception]"
			is Loading -> "Loading"
		}
	}
}
