/*
 * Shows a list of MenuSwitchBean entries as a RecyclerView, where each bean's mType picks either a
 * plain title row or a menu row. setData replaces the adapter's own list, and getItemViewType
 * feeds mType into onCreateViewHolder to choose the layout and holder class. onBindViewHolder then
 * passes the bean at that position to the matching holder's update. Menu rows report taps through
 * the MenuClick callback given to the constructor, but only when the bean is selectable.
 */
package com.calverex.smart.control.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.control.R
import com.calverex.smart.control.bean.MenuSwitchBean

class PanelSmartDeviceSwitchAdapter(
    val context: Context,
    val click: MenuClick
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed only by setData, so the caller's list is never kept
     * directly.
     */
    val mMenuList=  mutableListOf<MenuSwitchBean>()

    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DevViewHolder){ // panel更多内容菜单布局
            holder.update(mMenuList[position])
        } else if (holder is DevTitleViewHolder){
            holder.update(mMenuList[position])
        }
    }

    /**
     * viewType is the bean's mType. For example, mType 0 inflates the title layout, while 1, 5 or
     * -1 all inflate the menu layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 类型 0 为标题，其余为菜单项
        return if (viewType == 0) {
            val rootView = LayoutInflater.from(context).inflate( R.layout.panel_recycle_switch_title, parent, false)
            DevTitleViewHolder(rootView)
        } else {
            val rootView = LayoutInflater.from(context).inflate(R.layout.panel_recycler_switch_item_dev_menu, parent, false)
            DevViewHolder(rootView, click)
        }
    }

    /**
     * Passing null leaves the list empty. notifyDataSetChanged rebinds every row rather than
     * animating changes.
     */
    fun setData(menuBeen: List<MenuSwitchBean>?) {
        mMenuList.clear()
        menuBeen?.let { mMenuList.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mMenuList.size
    }

    override fun getItemViewType(position: Int): Int {
        return mMenuList[position].mType
    }

    class DevViewHolder(itemView: View,val click: MenuClick): RecyclerView.ViewHolder(itemView) {

        private val panelMenuListTitle = itemView.findViewById<TextView>(R.id.tv_panel_menu_list_title)
        private val panelMenuListInfo = itemView.findViewById<TextView>(R.id.tv_panel_menu_list_info)
        private val panelMenuArrow = itemView.findViewById<ImageView>(R.id.iv_panel_menu_arrow)

        /**
         * 刷新菜单视图
         */
        fun update(menuBean: MenuSwitchBean) {
            panelMenuListTitle.text = menuBean.mName
            // The info line prefers mItemName, falls back to subTitle, and is hidden when both are
            // empty.
            if (TextUtils.isEmpty(menuBean.mItemName)) {
                if (menuBean.subTitle.isEmpty()) {
                    panelMenuListInfo.text = menuBean.subTitle
                    panelMenuListInfo.visibility = View.GONE
                } else {
                    panelMenuListInfo.visibility = View.VISIBLE
                    panelMenuListInfo.text = menuBean.subTitle
                }
            } else {
                panelMenuListInfo.visibility = View.VISIBLE
                panelMenuListInfo.text = menuBean.mItemName
            }
            panelMenuArrow.visibility = if (menuBean.mIsSelector) View.VISIBLE else View.GONE
            // Both branches set the listener because holders are recycled. Without the null reset,
            // a non-selectable row could keep a listener from an earlier bean and fire it with
            // that old bean.
            if(menuBean.mIsSelector){
                panelMenuListTitle.setTextColor(panelMenuListTitle.context.resources.getColor(R.color.thing_theme_color_b6_n1))
                //点击回调
                itemView.setOnClickListener {
                    click.invoke(menuBean)
                }
            }else{
                panelMenuListTitle.setTextColor(panelMenuListTitle.context.resources.getColor(R.color.thing_theme_color_b6_n3))
                itemView.setOnClickListener(null)
            }
        }
    }
    class DevTitleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)

        /**
         * 刷新菜单视图
         */
        fun update(menuBean: MenuSwitchBean) {
            // Title rows show only mName and take no clicks.
            tvTitle.text = menuBean.mName
        }
    }

}

// 菜单项点击回调
typealias MenuClick = (MenuSwitchBean) -> Unit
