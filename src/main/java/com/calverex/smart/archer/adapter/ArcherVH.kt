/*
 * Holds one row's view together with its ArcherSortBean entry and a flag telling whether the cell
 * supplied the view itself. The three-argument constructor, which the adapter uses, finds the
 * title and subtitle views only for built-in layouts, and updateView fills them from
 * IThingBaseData.
 */
package com.calverex.smart.archer.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.archer.R
import com.calverex.smart.archer.api.bean.IThingBaseData
import com.calverex.smart.archer.bean.ArcherSortBean

class ArcherVH(itemView: View, val archer: ArcherSortBean ) : RecyclerView.ViewHolder(itemView) {

    var tvTitle: TextView? =null
    var tvSubTitle: TextView? = null
    var mIsCustom : Boolean = false

    constructor(itemView: View,archer: ArcherSortBean,hasCustomView:Boolean) :this(itemView,archer) {
        mIsCustom =  hasCustomView
        // Default layouts carry the title views; custom cells manage their own views
        if(hasCustomView==false){
            tvTitle = itemView.findViewById(R.id.def_title)
            tvSubTitle = itemView.findViewById(R.id.def_subTitle)
        }
    }

    /**
     * The safe calls make this a no-op when the title views were never looked up.
     */
    fun updateView(data: IThingBaseData){
        if(mIsCustom==false){
            tvTitle?.text = data.getTitle()
            tvSubTitle?.text = data.getSubTitle()
        }
    }

}
