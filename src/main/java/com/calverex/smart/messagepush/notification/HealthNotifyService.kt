/*
 * Posts a local sedentary reminder notification when a device data-point map carries the reminder
 * field with the matching type. resolve checks the map, and on a match a background task builds
 * the notification. It posts it through a NotificationManager that is created lazily and registers
 * the high-importance channel on first access. Each post uses the current notifyId and then raises
 * it, so later reminders get new ids and do not replace earlier ones.
 */
package com.calverex.smart.messagepush.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.asynclib.schedulers.ThreadEnv
import com.calverex.smart.messagepush.R
import com.calverex.smart.messagepush.notification.utils.HealthNotifyType
import com.calverex.smart.sdk.ThingBaseSdk

class HealthNotifyService {

    companion object{
        private const val CHANNEL_ID = "thing_common"
        //健康提醒通知字段
        const val REMINDER_NOTIFICATION = "reminder_notification"
    }
    /**
     * Id for the next posted reminder; raised by one after each post.
     */
    private var notifyId: Int = 2000

    /**
     * The channel is created when the manager is first resolved, so any notification posted
     * through it on API 26 and up finds the channel already registered.
     */
    private val manager: NotificationManager by lazy {
        (ThingBaseSdk.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .also { createChannel(it) }
    }

    private fun createChannel(notificationManager: NotificationManager) {
        // Notification channels exist only from API 26; below it no channel is created.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channel = NotificationChannel(CHANNEL_ID, ThingBaseSdk.getApplication().getString(R.string.push_channel_common), NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            lightColor = Color.WHITE
            enableVibration(true)
        }
        notificationManager.createNotificationChannel(channel)
    }

    fun resolve(devId: String, dpCodeMap: MutableMap<String, Any>) {
        L.i("MessagePush_TAG","HealthNotifyService resolve devId:$devId")
        // A missing key and a key mapped to null both end without posting. A present value is
        // turned into text and parsed as Int, so a String and an Int with the same digits behave
        // alike. Non-numeric text throws NumberFormatException out of resolve.
        if(dpCodeMap.containsKey(REMINDER_NOTIFICATION)){
            val value = dpCodeMap[REMINDER_NOTIFICATION]
            if(value == null){
                L.w("MessagePush_TAG","HealthNotifyService resolve value is null")
                return
            }
            L.i("MessagePush_TAG","HealthNotifyService resolve value:$value")
            // Only the sedentary type is acted on; any other integer is ignored without logging.
            if(value.toString().toInt() == HealthNotifyType.SEDENTARY_REMINDER.type){
                executeSedentaryReminderService()
            }
        }
    }

    private fun executeSedentaryReminderService(){
        // Building and posting run on the io scheduler, so resolve returns before the notification
        // is shown.
        ThreadEnv.io().execute {
            val notification: Notification = NotificationCompat.Builder(ThingBaseSdk.getApplication().applicationContext, CHANNEL_ID)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher_48)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setAutoCancel(true)
                .setContentTitle(ThingBaseSdk.getApplication().applicationContext.getString(R.string.health_watch_sit_warn_sub_title))
                .setContentText(ThingBaseSdk.getApplication().applicationContext.getString(R.string.health_watch_sit_warn_body)).setWhen(System.currentTimeMillis())
                .build()
            val nm = manager
            val id = notifyId
            nm.notify(id,notification)
            // Passes the same manager, id and notification to PushAutoTrackHelper after posting.
            PushAutoTrackHelper.onNotify(nm,id,notification)
            // Example: the first reminder uses id 2000 and the next uses 2001.
            notifyId++
        }
    }

}
