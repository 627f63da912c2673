package com.calverex.smart.scene.construct.extension

/**
 * What the more-settings sheet asks of the scene screen that opened it: to save (confirm) or
 * delete the scene when the sheet closes, and to show the delete confirmation.
 */
interface CloseDialogCallback {
    /** confirm true saves the scene; otherwise delete true deletes it. */
    fun callBack(confirm: Boolean?, delete: Boolean?)

    /** Asks whether to delete the scene; cancel runs when the user declines. */
    fun showDeleteDialog(cancel: (() -> Unit)? = null)
}
