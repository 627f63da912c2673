package com.calverex.smart.camera.skt.impl

import com.calverex.smart.camera.skt.api.ThingCameraEvent
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.IPostMan
import com.calverex.smart.camera.skt.impl.handle.ConnectEvent
import com.calverex.smart.camera.skt.impl.handle.DeletePlaybackEvent
import com.calverex.smart.camera.skt.impl.handle.DisconnectEvent
import com.calverex.smart.camera.skt.impl.handle.MuteEvent
import com.calverex.smart.camera.skt.impl.handle.PlaybackSpeedEvent
import com.calverex.smart.camera.skt.impl.handle.PreviewEvent
import com.calverex.smart.camera.skt.impl.handle.QueryDaysWithDataEvent
import com.calverex.smart.camera.skt.impl.handle.QueryTimeSliceDataOfDayEvent
import com.calverex.smart.camera.skt.impl.handle.SetSpeakerEvent
import com.calverex.smart.camera.skt.impl.handle.SetVideoClarityEvent
import com.calverex.smart.camera.skt.impl.handle.SnapshotEvent
import com.calverex.smart.camera.skt.impl.handle.StartDownloadPlayBackEvent
import com.calverex.smart.camera.skt.impl.handle.StartPlayBackEvent
import com.calverex.smart.camera.skt.impl.handle.StartRecordEvent
import com.calverex.smart.camera.skt.impl.handle.StopRecordEvent

/** A new postman for the task's event; null for an event without one. */
object PostManFactory {

    fun getPostman(msg: EventMsg): IPostMan? = when (msg.event) {
        ThingCameraEvent.CONNECT -> ConnectEvent()
        ThingCameraEvent.DISCONNECT -> DisconnectEvent()
        ThingCameraEvent.PREVIEW -> PreviewEvent()
        ThingCameraEvent.MUTE -> MuteEvent()
        ThingCameraEvent.SET_SPEAKER -> SetSpeakerEvent()
        ThingCameraEvent.SET_VIDEO_CLARITY -> SetVideoClarityEvent()
        ThingCameraEvent.SNAPSHOT -> SnapshotEvent()
        ThingCameraEvent.START_RECORD -> StartRecordEvent()
        ThingCameraEvent.STOP_RECORD -> StopRecordEvent()
        ThingCameraEvent.START_PLAYBACK -> StartPlayBackEvent()
        ThingCameraEvent.PLAYBACK_SPEED -> PlaybackSpeedEvent()
        ThingCameraEvent.QUERY_DAYS_WITH_DATA -> QueryDaysWithDataEvent()
        ThingCameraEvent.QUERY_TIME_SLICE_DATA_OF_DAY -> QueryTimeSliceDataOfDayEvent()
        ThingCameraEvent.START_DOWNLOAD_PLAYBACK -> StartDownloadPlayBackEvent()
        ThingCameraEvent.DELETE_PLAYBACK -> DeletePlaybackEvent()
        else -> null
    }
}
