/*
 * Holds a list of file name strings for an album download.
 */
package com.calverex.smart.ipc.localphotovideo.bean

data class DownloadAlbumFiledBean(val files:List<String>)
