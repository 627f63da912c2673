package com.calverex.smart.call.module.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One call: who calls whom, its session and ring time (ms), the business extra, whether this side
 * placed it (outgoing), the media (channelType, a ThingCallChannel value; null means video) and
 * where the other side stands.
 */
class ThingCall(
    val appDeviceId: String,
    val callType: ThingCallType,
    val curId: String,
    val targetId: String,
    val sessionId: String,
    val timeout: Long,
    val extra: Map<String, Any?>?
) : Parcelable {

    var outgoing: Boolean = false
    var channelType: Int? = null
    var targetState: ThingTargetState = ThingTargetState.UNKNOWN

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appDeviceId)
        dest.writeInt(callType.value)
        dest.writeString(curId)
        dest.writeString(targetId)
        dest.writeString(sessionId)
        dest.writeLong(timeout)
        dest.writeValue(extra?.let { HashMap(it) })
        dest.writeInt(if (outgoing) 1 else 0)
        dest.writeValue(channelType)
        dest.writeString(targetState.name)
    }

    override fun toString(): String =
        "ThingCall(targetId=$targetId, curId=$curId, sessionId=$sessionId, callType=$callType, outgoing=$outgoing, targetState=$targetState)"

    companion object CREATOR : Parcelable.Creator<ThingCall> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ThingCall {
            val call = ThingCall(
                source.readString() ?: "",
                ThingCallType.from(source.readInt()),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readLong(),
                source.readValue(ThingCall::class.java.classLoader) as Map<String, Any?>?
            )
            call.outgoing = source.readInt() == 1
            call.channelType = source.readValue(ThingCall::class.java.classLoader) as Int?
            call.targetState = ThingTargetState.valueOf(source.readString() ?: ThingTargetState.UNKNOWN.name)
            return call
        }

        override fun newArray(size: Int): Array<ThingCall?> = arrayOfNulls(size)
    }
}

/**
 * The call a signal announces; the media comes from the extra's channelType when it names one.
 * A signal always describes a call placed by the other side.
 */
fun EventMessage.toCall(): ThingCall = ThingCall(appDeviceId, callType, curId, targetId, sessionId, timeout, extra).also {
    it.outgoing = false
    it.channelType = (extra?.get("channelType") as? Number)?.toInt()
}
