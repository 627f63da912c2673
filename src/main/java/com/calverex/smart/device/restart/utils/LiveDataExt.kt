package com.calverex.smart.device.restart.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The view models expose their state as LiveData and write it through this: the value behind it
 * is a MutableLiveData.
 */
fun <T> LiveData<T>.toMutable(): MutableLiveData<T> = this as MutableLiveData<T>
