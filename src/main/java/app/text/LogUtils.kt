/*
 * Top-level helpers that build log messages, request parameters and small values; the file
 * annotation compiles them into one JVM class named LogUtils. Most logging helpers append a value
 * to a StringBuilder the caller passes in, then hand the builder's whole text and a tag to a
 * logger. The caller's builder therefore still holds the appended text afterwards. The ApiParams
 * factories create a request for an API name and version and set session and payload fields on it.
 * No helper keeps state between calls.
 */
@file:JvmName("LogUtils")

package app.text

import android.content.Context
import com.huawei.hms.support.log.HMSLog
import com.calverex.sdk.ble.utils.BLog
import com.calverex.sdk.bluetooth.bbqbbqq
import com.calverex.sdk.bluetooth.ppbpqqq
import com.calverex.sdk.bluetooth.qqdpqqd
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.camera.ThingCameraSDKManager
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.vivo.push.util.PushLog
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.collections.IntIterator
import kotlin.jvm.internal.Intrinsics

/**
 * Mutates the caller's builder before logging; e.g. a builder holding "enabled=" with true logs
 * "enabled=true" and keeps that text.
 */
fun logBoolean(builder: StringBuilder, value: Boolean, tag: String) {
  builder.append(value)
  L.d(tag, builder.toString())
}
fun logBytes(bytes: ByteArray, flag: Boolean, builder: StringBuilder, tag: String) {
  builder.append(ppbpqqq.bdpdqbp(bytes, flag))
  qqdpqqd.bdpdqbp(tag, builder.toString())
}
/**
 * Compiles pattern on every call and requires the whole input to match: "\\d+" matches "12" but
 * not "12a". A malformed pattern throws PatternSyntaxException.
 */
fun matchesPattern(pattern: String, input: String): Boolean {
  return Pattern.compile(pattern).matcher(input).matches()
}
/**
 * A null e.message is appended as the text "null" by StringBuilder.append.
 */
fun logHmsError(e: Exception, builder: StringBuilder, tag: String) {
  builder.append(e.message)
  HMSLog.e(tag, builder.toString())
}
fun createBleBuilder(first: Int, second: Int, bytes: ByteArray): bbqbbqq.bdpdqbp {
  return bbqbbqq.bdpdqbp()
    .bdpdqbp(first)
    .bppdpdq(second)
    .bdpdqbp(bytes)
}
fun createApiParams(apiName: String, version: String, key: String, value: String, sessionRequire: Boolean): ApiParams {
  val params = ApiParams(apiName, version)
  params.putPostData(key, value)
  params.sessionRequire = sessionRequire
  return params
}
fun createSessionApiParams(apiName: String, version: String, sessionRequire: Boolean): ApiParams {
  val params = ApiParams(apiName, version)
  params.sessionRequire = sessionRequire
  return params
}
fun createApiParamsWithGid(apiName: String, version: String, sessionRequire: Boolean, gid: Long): ApiParams {
  val params = ApiParams(apiName, version)
  params.sessionRequire = sessionRequire
  params.setGid(gid)
  return params
}
/**
 * Overwrites any existing entry for key; HashMap accepts the null key. Returns the given result,
 * not the previous mapping.
 */
fun putFirstKeyboardEntry(value: Long, map: HashMap<Long?, Long>, key: Long?, result: Long): Long? {
  map[key] = value
  return result
}
fun putSecondKeyboardEntry(value: Long, map: HashMap<Long?, Long>, key: Long?, result: Long): Long? {
  map[key] = value
  return result
}
/**
 * Throws NullPointerException carrying message when key is absent or maps to null, so the returned
 * value is never null.
 */
fun getEventParam(msg: EventMsg, key: String, message: String): Any {
  return msg.params[key] ?: throw NullPointerException(message)
}
fun concat(left: String, right: String): String {
  return left + right
}
fun concatThree(first: String, second: String, third: String): String {
  return first + second + third
}
fun newBuilderFromInt(value: Int): StringBuilder {
  return java.lang.StringBuilder().append(value)
}
fun newBuilderFromString(value: String): StringBuilder {
  return java.lang.StringBuilder().append(value)
}
fun newBuilderFromStrings(first: String, second: String): StringBuilder {
  return java.lang.StringBuilder().append(first).append(second)
}
fun newBuilderFromParts(first: String, second: String, third: String, number: Int, fourth: String): StringBuilder {
  return java.lang.StringBuilder().append(first).append(second).append(third).append(number).append(fourth)
}
/**
 * Logs builder plus number through qqdpqqd.qddqppb, then returns a separate new builder seeded
 * with text. Callers must continue with the returned builder, not the one passed in.
 */
fun appendAndLogBuilder(builder: StringBuilder, number: Int, tag: String, text: String): StringBuilder {
  builder.append(number)
  qqdpqqd.qddqppb(tag, builder.toString())
  return java.lang.StringBuilder().append(text)
}
/**
 * Both ends are inclusive: (1, 3) yields 1, 2, 3. If start is greater than end, the iterator is
 * empty.
 */
fun rangeIterator(start: Int, end: Int): IntIterator {
  return (start..end).iterator()
}
/**
 * Stores the resolved string under key and replaces any earlier value. An unknown resId makes
 * getString throw Resources.NotFoundException.
 */
fun putStringResource(context: Context, resId: Int, message: String, map: HashMap<String, String>, key: String) {
  val string = context.getString(resId)
  map[key] = string
}
fun logVivoError(e: Exception, builder: StringBuilder, tag: String) {
  builder.append(e.message)
  PushLog.error(tag, builder.toString())
}
fun logBleInfo(prefix: String, value: Int, tag: String) {
  BLog.i(tag, prefix + value)
}
fun logErrorWithCode(prefix: String, code: Int, first: String, second: String, tag: String) {
  L.e(tag, prefix + code + first + second)
}
fun logDebugLong(prefix: String, value: Long, tag: String) {
  L.d(tag, prefix + value)
}
fun logErrorException(prefix: String, e: Exception, tag: String) {
  L.e(tag, prefix + e)
}
fun logCamera(tag: String, message: String) {
  ThingCameraSDKManager.Builder()
    .getILog()
    .d(tag, message)
}
fun logDebugConcat(first: String, second: String, third: String, fourth: String, tag: String) {
  L.d(tag, first + second + third + fourth)
}
/**
 * Checks the pairs in order. The first null value makes checkNotNullParameter throw with its
 * paired name, and the pairs after it are not checked.
 */
fun checkNotNullPairs(value1: String?, name1: String?, value2: String?, name2: String?, value3: String?, name3: String?, value4: String?, name4: String?) {
  Intrinsics.checkNotNullParameter(value1, name1)
  Intrinsics.checkNotNullParameter(value2, name2)
  Intrinsics.checkNotNullParameter(value3, name3)
  Intrinsics.checkNotNullParameter(value4, name4)
}
fun logDebugBool(prefix: String, value: Boolean, tag: String) {
  L.d(tag, prefix + value)
}
/**
 * Integer division truncates toward zero: (20 - 2*3)/2 = 7, and total 19 gives 13/2 = 6. A divisor
 * of 0 throws ArithmeticException, and start*stride can overflow Int silently.
 */
fun computeOffset(start: Int, stride: Int, total: Int, divisor: Int): Int {
  return (total - start * stride) / divisor
}

/** A builder that starts with text. */
fun newStringBuilder(text: String): StringBuilder = StringBuilder(text)

/** Debug, info and error lines of the app's web pages, under one tag. */
fun d(msg: String) {
  android.util.Log.d("LogUtils", msg)
}
fun i(msg: String) {
  android.util.Log.i("LogUtils", msg)
}
fun e(msg: String) {
  android.util.Log.e("LogUtils", msg)
}
