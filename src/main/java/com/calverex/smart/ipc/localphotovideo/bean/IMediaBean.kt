/*
 * Tags list entries as either time headers or media items through itemType.
 */
package com.calverex.smart.ipc.localphotovideo.bean

interface IMediaBean {

    companion object {
        const val TYPE_TIME = 0
        const val TYPE_MEDIA = 1
    }

    val itemType: Int

}
