/*
 * A LinearLayoutManager with a caller-chosen orientation and no reverse layout, which catches
 * IndexOutOfBoundsException thrown during child layout and logs it.
 */
package com.calverex.smart.activator.device.discover.adapter

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.core.kit.utils.loge

class DiscoverDeviceListCatchLayoutManager(context: Context, orientation: Int):
    LinearLayoutManager(context, orientation, false) {

    /**
     * Only IndexOutOfBoundsException is caught; any other exception from the base layout still
     * propagates to the RecyclerView.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Data changes during layout can leave stale positions; log instead of crashing
            loge("DiscoverDeviceListCatchLayoutManager : $e")
        }
    }

}
