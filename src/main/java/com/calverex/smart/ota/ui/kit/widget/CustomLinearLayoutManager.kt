package com.calverex.smart.ota.ui.kit.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L

/**
 * Vertical list layout for the upgrade list, whose items change while upgrade statuses stream in:
 * a layout pass that meets a list changed under it is logged and skipped instead of crashing the
 * page; the next pass lays the new list out.
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            L.e(TAG, "onLayoutChildren: ${e.message}")
        }
    }

    companion object {
        const val TAG = "firmware_ota_CustomLinearLayoutManager"
    }
}
