package com.calverex.smart.ipc.localphotovideo.bean

/** The device's album file index (JSON from the camera): how many files and each one. */
class LocalAlbumData {
    var count: Int = 0
    var items: List<LocalAlbumItemBean> = ArrayList()

    /** One file of the index; createTime and duration are in seconds. */
    class LocalAlbumItemBean {
        var channel: Int = 0
        var createTime: Long = 0
        var dir: Int = 0
        var duration: Long = 0
        var filename: String = ""
        var idx: Int = 0
        var type: Int = 0
    }
}
