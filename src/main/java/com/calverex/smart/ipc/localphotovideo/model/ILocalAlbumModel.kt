package com.calverex.smart.ipc.localphotovideo.model

import com.calverex.smart.ipc.localphotovideo.bean.IMediaBean

/** The device album's model: the camera's album files, reached over the P2P link. */
interface ILocalAlbumModel {
    fun isConnecting(): Boolean

    fun isDevOnline(): Boolean

    /** Opens the P2P session and then loads the album's index. */
    fun connect()

    /** Downloads the thumbnails of the items from..to (inclusive) not yet on the phone. */
    fun findUnCachedFile(from: Int, to: Int)

    /** The day headers and media, as shown. */
    fun getDatas(): ArrayList<IMediaBean>

    /** The card's (or base station's) state: 1 normal, 2 abnormal, 3 full, 4 formatting, 5 none. */
    fun stateSDCard(): Int

    fun cancelDownload()

    fun deleteFiles(filenames: List<String>)

    fun getAllFiles()

    fun onDestroy()
}
