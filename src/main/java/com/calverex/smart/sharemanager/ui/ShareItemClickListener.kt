package com.calverex.smart.sharemanager.ui

import com.calverex.smart.sharemanager.constant.ShareType

/** Hears the way to share that the user tapped in the share sheet. */
fun interface ShareItemClickListener {
    fun onShareItemClick(type: ShareType)
}
