package com.calverex.smart.scene.model.result

/**
 * Outcome of a scene use case or repository call.
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()

    object Loading : Result<Nothing>()

    /** Nothing requested yet. */
    class Idle : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
            is Idle -> "Idle"
        }
    }
}

/**
 * True for a [Result.Success] that holds a value.
 */
val Result<*>.succeeded
    get() = this is Result.Success && data != null

fun <T> Result<T>.successOr(fallback: T): T {
    return (this as? Result.Success<T>)?.data ?: fallback
}

val <T> Result<T>.data: T?
    get() = (this as? Result.Success)?.data

/** The value of a [Result.Success], or null; the call form of [data]. */
@JvmName("getDataOrNull")
fun <T> Result<T>.getData(): T? = data

/** The call form of [succeeded]. */
@JvmName("isSucceeded")
fun Result<*>.getSucceeded(): Boolean = succeeded
