package com.calverex.smart.ipc.localphotovideo.bean

/**
 * The files of a device album request ({"files":[...]}), as the camera's album calls take them.
 */
class DownloadAlbumFiledBean2(val files: List<String>)
