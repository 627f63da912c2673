/*
 * Picks an item through an ACTION_PICK intent. The optional input is used as the MIME type filter.
 * It returns the chosen Uri only when the result is RESULT_OK with an intent, and null on cancel.
 */
package com.calverex.smart.multimedia.qrcode.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class AlbumContact : ActivityResultContract<String?, Uri?>() {

    override fun createIntent(context: Context, input: String?) =
        Intent(Intent.ACTION_PICK).also {
            // A null input leaves the type unset, so no MIME filter is applied.
            if (input != null) {
                it.type = input
            }
        }
    override fun parseResult(resultCode: Int, intent: Intent?) : Uri? {
        return if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data
    }

}
