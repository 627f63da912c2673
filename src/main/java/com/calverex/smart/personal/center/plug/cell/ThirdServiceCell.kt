/*
 * Shows the third-party service grid in the personal center list. It hands all data work to a
 * ThirdServiceConfig, which restores a cached list and then fetches fresh data. Whenever the
 * config calls back, the container refreshes this cell. The refresh re-checks show and rebinds the
 * holder with a bean whose type depends on the entry count and the column count.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.archer.anno.CellType
import com.calverex.smart.personal.center.plug.R
import com.calverex.smart.personal.center.plug.cell.base.BaseArcherCell
import com.calverex.smart.personal.center.plug.plug.ThirdServiceViewHolder

@ArcherCell(
    name = "personal_center_third_service",
    type = CellType.DEFAULT
)
class ThirdServiceCell : BaseArcherCell<ThirdServiceViewHolder>() {

    /**
     * Created on first use. Its callback is the only path by which config changes re-render this
     * cell.
     */
    private val config : ThirdServiceConfig by lazy {
        ThirdServiceConfig(){
            containerControl.updateCell(this)
        }
    }

    override suspend fun show(): Boolean {
        return config.show()
    }

    /**
     * Replaces the base onCreate, so no refresh happens here. The config calls back once cached
     * data exists or the request finishes.
     */
    override fun onCreate(context: Context?) {
        config.onCreate()
    }

    override fun onDestroy() {
        config.onDestroy()
    }

    override fun onCreateViewHolder(parent: ViewGroup): ThirdServiceViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.personal_item_third_service, parent, false)
        return ThirdServiceViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ThirdServiceViewHolder) {
        val context: Context = viewHolder.itemView.context
        viewHolder.update(config.initThirdServiceBean(context))
    }

}
