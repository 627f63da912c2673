/*
 * Base for list cells that create and bind a RecyclerView.ViewHolder for the archer cell
 * container. onCreateView gets a holder from the subclass and stores it as a tag on its item view.
 * onBindView reads that tag back and passes it to onBindViewHolder, so it only works on views made
 * by onCreateView. By default the cell asks the container to refresh once in onCreate. Subclasses
 * that set justUpdateCellOnCreate to false also refresh on every onResume.
 */
package com.calverex.smart.personal.center.plug.cell.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.archer.api.AbsBaseArcherCell
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.personal.center.plug.R

abstract class BaseArcherCell<T : RecyclerView.ViewHolder> : AbsBaseArcherCell() {

    companion object {
        const val TAG = "BaseArcherCell"
    }

    open val justUpdateCellOnCreate: Boolean = true

    abstract fun onCreateViewHolder(parent: ViewGroup): T

    abstract fun onBindViewHolder(viewHolder: T)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
    }

    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}
    override fun onCreate(context: Context?) {
        containerControl.updateCell(this)
    }

    override fun onBindView(view: View): IThingBaseData? {
        try {
            val vHolder = view.getTag(R.id.thing_archer_view_holder_id)
            // A missing tag or a holder of another type throws here. The exception is logged and
            // binding is skipped.
            onBindViewHolder(vHolder as T)
        } catch (e: Exception) {
            L.e(TAG, e.message)
        }
        return null
    }

    override fun onCreateView(parent: ViewGroup): View? {
        val vHolder = onCreateViewHolder(parent)
        vHolder.itemView.setTag(R.id.thing_archer_view_holder_id, vHolder)
        return vHolder.itemView
    }

    override fun onResume() {
        if (!justUpdateCellOnCreate){
            containerControl.updateCell(this)
        }
    }

    override fun onPause() {}
    override fun onStop() {}
    override fun onDestroy() {}
}
