/*
 * Overloads of logDeviceChange each write one info line under the tag HomeDeviceCardData, naming
 * the item's id and title, the changed property tag, and its old and new values. Overload
 * resolution picks the format. Lists log only their sizes, enums log their names, and other types
 * use their string form. The reason overload logs free text instead of an old and new pair.
 */
package com.calverex.smart.device.list.api.bean.ui

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.device.list.api.bean.DiffExtra
import com.calverex.smart.device.list.api.bean.MonitorUIBean
import com.calverex.smart.device.list.api.bean.SceneRecommendUIBean

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: DiffExtra?, new: DiffExtra?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: Int, new: Int) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: Boolean, new: Boolean) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: MonitorUIBean?, new: MonitorUIBean?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

/**
 * Only sizes are logged, with null counted as 0: an old list of 3 and a null new list log "3 =>
 * 0", so null and empty read the same.
 */
fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: List<*>?, new: List<*>?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: ${old?.size ?: 0} => ${new?.size ?: 0}")
}

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: SceneRecommendUIBean?, new: SceneRecommendUIBean?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

/**
 * A null enum prints as "null" through the safe call on name, while a set enum prints its declared
 * name, not any custom string form.
 */
fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: Enum<*>?, new: Enum<*>?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: ${old?.name} => ${new?.name}")
}

fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, old: CharSequence?, new: CharSequence?) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $old => $new")
}

/**
 * Used when the change is described in words rather than as two values, so the line ends with the
 * reason text after "changed:".
 */
fun logDeviceChange(homeItemUIBean: HomeItemUIBean, tag: String, reason: String) {
    L.i("HomeDeviceCardData", "${homeItemUIBean.id},${homeItemUIBean.title} $tag changed: $reason")
}
