package com.calverex.smart.home.adv.api.bean.room

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.home.adv.api.bean.add.AddEntryBean
import com.calverex.smart.home.adv.api.bean.add.EmptyAddEntryBean
import com.calverex.smart.home.sdk.bean.RoomInfoBean

/**
 * 判断设备项的内容是否相同。
 *
 * @param roomItemBean 另一个设备项。
 * @return 如果内容相同，返回 true；否则，返回 false。
 */
fun RoomDeviceItemBean.sameContent(roomItemBean: RoomItemBean): Boolean {
    // Items of a different type never match, so switching an item's kind counts as a different
    // item.
    if (roomItemBean !is RoomDeviceItemBean) {
        return false
    }
    // A device item with a null uiBean never has the same content, even compared with itself,
    // because the null-safe call yields null, not true.
    return isVisible == roomItemBean.isVisible
            && this.uiBean?.hasSameContent(roomItemBean.uiBean) == true
}

/**
 * 判断设备项的标识是否相同。
 *
 * @param roomItemBean 另一个设备项。
 * @return 如果标识相同，返回 true；否则，返回 false。
 */
fun RoomDeviceItemBean.sameId(roomItemBean: RoomItemBean): Boolean {
    if (roomItemBean !is RoomDeviceItemBean) {
        return false
    }
    // Two device items that both have a null uiBean count as the same item, since null == null.
    return this.uiBean?.id == roomItemBean.uiBean?.id
}

/**
 * 判断房间场景项的内容是否相同。
 *
 * @param roomItemBean 另一个房间场景项。
 * @return 如果内容相同，返回 true；否则，返回 false。
 */
fun RoomSceneItemBean.sameContent(roomItemBean: RoomItemBean): Boolean {
    if (roomItemBean !is RoomSceneItemBean) {
        return false
    }
    // When both sceneInRoom values are null, every field compares as null and the contents count
    // as equal.
    return this.sceneInRoom?.ruleName == roomItemBean.sceneInRoom?.ruleName
            && this.sceneInRoom?.icon == roomItemBean.sceneInRoom?.icon
            && this.sceneInRoom?.backgroundColor == roomItemBean.sceneInRoom?.backgroundColor
}

/**
 * 判断房间场景项的标识是否相同。
 *
 * @param roomItemBean 另一个房间场景项。
 * @return 如果标识相同，返回 true；否则，返回 false。
 */
fun RoomSceneItemBean.sameId(roomItemBean: RoomItemBean): Boolean {
    if (roomItemBean !is RoomSceneItemBean) {
        return false
    }
    return this.sceneInRoom?.ruleId == roomItemBean.sceneInRoom?.ruleId
}

/**
 * 判断提示项的标识是否相同。
 *
 * @param roomItemBean 另一个提示项。
 * @return 如果标识相同，返回 true；否则，返回 false。
 */
fun RoomHintItemBean.sameId(roomItemBean: RoomItemBean): Boolean {
    if (roomItemBean !is RoomHintItemBean) {
        return false
    }
    // Identity is only the isDevice flag, so a list can hold at most two distinguishable hint
    // items.
    return isDevice == roomItemBean.isDevice
}

/**
 * 判断提示项的内容是否相同。
 *
 * @param roomItemBean 另一个提示项。
 * @return 如果内容相同，返回 true；否则，返回 false。
 */
fun RoomHintItemBean.sameContent(roomItemBean: RoomItemBean): Boolean {
    if (roomItemBean !is RoomHintItemBean) {
        return false
    }
    return isOpen == roomItemBean.isOpen && hint == roomItemBean.hint
}

/**
 * 判断添加入口项的标识是否相同。
 *
 * @param data 另一个添加入口项。
 * @return 如果标识相同，返回 true；否则，返回 false。
 */
fun AddEntryBean.sameId(data: Any): Boolean {
    // Accepts Any, so callers may pass any list element. A non-AddEntryBean simply returns false.
    if (data !is AddEntryBean) {
        return false
    }
    return key == data.key
}

/**
 * 判断添加入口项的内容是否相同。
 *
 * @param data 另一个添加入口项。
 * @return 如果内容相同，返回 true；否则，返回 false。
 */
fun AddEntryBean.sameContent(data: Any): Boolean {
    if (data !is AddEntryBean) {
        return false
    }
    return data.icon == icon
            && data.name == name
            && data.roomName == roomName
            && data.isSelected == isSelected
            && data.background == background
            && data.isEnable == isEnable
}

/**
 * 判断空添加入口项的标识是否相同。
 *
 * @param data 另一个空添加入口项。
 * @return 如果标识相同，返回 true；否则，返回 false。
 */
fun EmptyAddEntryBean.sameId(data: Any): Boolean {
    if (data !is EmptyAddEntryBean) {
        return false
    }
    // Every EmptyAddEntryBean shares one identity. Updates to it show up only through sameContent.
    return true
}

/**
 * 判断空添加入口项的内容是否相同。
 *
 * @param data 另一个空添加入口项。
 * @return 如果内容相同，返回 true；否则，返回 false。
 */
fun EmptyAddEntryBean.sameContent(data: Any): Boolean {
    if (data !is EmptyAddEntryBean) {
        return false
    }
    return data.hint == hint && data.isFilter == isFilter
}
