/*
 * Defines one shared event-name string constant, reachable through the interface's companion
 * object.
 */
package com.calverex.smart.rnplugin.trctencryptimagedownloadmanager

interface EventConst {
    companion object {
        const val VIDEO_DOWNLOAD_PROGRESS = "videoDownloadProgress";
    }
}
