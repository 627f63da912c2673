/*
 * Each function is a stateless @JvmStatic one-liner, so Java callers reach it as a static method
 * on l.
 */
package com.baidu.a

import android.content.Context
import android.content.Intent

import com.baidu.platform.comjni.map.basemap.NABaseMap

import java.util.Collections
import java.util.Locale

/**
 * Small shared helpers for intents, strings, lists and map locking.
 */
object l {
    @JvmStatic
    fun a(context: Context?, cls: Class<*>, key: String?, value: String?) = Intent(context, cls).also {
        it.putExtra(key, value)
    }

    @JvmStatic
    fun b(action: String)=Intent().also {
        it.action=action
    }

    @JvmStatic
    fun c(value: Long, suffix: String) = "$value$suffix"
    /**
     * d appends to the builder passed in, so that builder keeps the timestamp and suffix after the
     * call.
     */
    @JvmStatic
    fun d(builder: StringBuilder, suffix: String)=builder.append(System.currentTimeMillis()).append(suffix).toString()
    /**
     * copyOf(count) pads args with nulls when count exceeds its size and drops the tail when it is
     * smaller; for example, three args with count 2 format only the first two. A negative count
     * throws.
     */
    @JvmStatic
    fun e(args: Array<Any?>, count: Int, locale: Locale, format: String, message: String) =
        String.format(locale, format, *args.copyOf(count))

    @JvmStatic
    fun f(item: String) = arrayListOf(item)
    @JvmStatic
    fun <T> g(): MutableList<T> = Collections.synchronizedList(arrayListOf<T>())

    @JvmStatic
    fun  h(map:NABaseMap){
       // h only unlocks, so the calling thread must already hold the read lock obtained from
       // NABaseMap.a(map).
       NABaseMap.a(map).readLock().unlock()
    }
}
