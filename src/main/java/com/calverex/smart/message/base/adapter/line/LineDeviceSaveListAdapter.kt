/*
 * Shows a multi-choice list of the LinePushDeviceBean items that are not yet checked, or a single
 * placeholder row from an empty layout when none remain. notifyDataSetChanged(list) filters and
 * stores the rows. getItemCount and getItemViewType then both depend on whether that filtered list
 * is empty, and onCreateViewHolder inflates the matching layout. Each data row shows a name, an
 * icon and a checkbox that mirrors the bean's isSelected flag. Both the checkbox and the row get a
 * LinePushDeviceClickListener, and companion a flips the box, writes the state back to the bean
 * and reports it to the OnItemClickListener.
 */
package com.calverex.smart.message.base.adapter.line

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import app.message.linepush.LinePushDeviceClickListener

class LineDeviceSaveListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        //正常的item
        val TYPE_ITEM = 1

        //为空时的item
        val TYPE_EMPTY = 2

        /** The checkbox's click: flip the box, copy the new state to the bean, then report it. */
        @JvmStatic
        fun a(holder: DataViewHolder, item: LinePushDeviceBean, adapter: LineDeviceSaveListAdapter, position: Int, v: View) {
            // Flips first, so the value stored and reported is the new state: clicking an
            // unchecked box leaves it true, sets the bean's selection to true, and sends true to
            // the listener.
            holder.cb_line_select.isChecked = !holder.cb_line_select.isChecked
            // Writing the state back to the bean lets a later bind restore the box from
            // item.isSelected once the row has been recycled.
            item.setIsSelected(holder.cb_line_select.isChecked)
            adapter.mOnItemClickListener.OnItemClick(holder.itemView, position, item, holder.cb_line_select.isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /** The row's click, the same as the checkbox's. */
        @JvmStatic
        fun b(holder: DataViewHolder, item: LinePushDeviceBean, adapter: LineDeviceSaveListAdapter, position: Int, v: View) =
            a(holder, item, adapter, position, v)
    }
    private var mDataList: List<LinePushDeviceBean> = ArrayList()
    /**
     * Must be set through setOnItemClickListener before any click reaches companion a, or reading
     * it throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener

    override fun getItemCount(): Int {
        // Example: three remaining devices give 3 rows; no devices give 1, the placeholder at
        // position 0.
        val count = if (mDataList.isNotEmpty()) {
            mDataList.size
        } else if (isEmptyView()) {
            1 //空视图也需要加入，所以是1
        } else {
            0
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        // Returns TYPE_EMPTY only when the list is empty, which matches the single placeholder row
        // that getItemCount reports in that case.
        return if (isEmptyView()) {
            TYPE_EMPTY
        } else {
            TYPE_ITEM
        }
    }

    fun notifyDataSetChanged(dataList: List<LinePushDeviceBean>) {
        // Drops beans whose checked flag is true; for example, five beans with two checked leave
        // three rows. From then on, positions index this filtered list, not the caller's list.
        val deviceList = mutableListOf<LinePushDeviceBean>()
        dataList.forEach {
            if (!it.checked){
                deviceList.add(it)
            }
        }
        mDataList = deviceList
        notifyDataSetChanged()
    }

    public class DataViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
            val cb_line_select: CheckBoxWithAnim = itemView.findViewById(R.id.cb_line_select)
            val tv_Line_Device_Name: TextView = itemView.findViewById(R.id.tv_line_device_name)
            val sdv_device_icon: SimpleDraweeView = itemView.findViewById(R.id.sdv_device_icon)

        init {
            cb_line_select.isClickable = false
        }
    }

    protected class EmptyViewHolder(emptyView: View) :
        RecyclerView.ViewHolder(emptyView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        /**
         * When the list is empty, the holder is an EmptyViewHolder, so this check keeps the cast
         * below from throwing ClassCastException.
         */
        if (mDataList.isNotEmpty()){
            val dataViewHolder = holder as DataViewHolder
            val item = mDataList[position]
            dataViewHolder.tv_Line_Device_Name.text = item.name
            // Passes no caller context with the Fresco view's image request.
            dataViewHolder.sdv_device_icon.setImageURI(Uri.parse(item.icon),null)
            dataViewHolder.cb_line_select.isChecked = item.isSelected
            // The checkbox and the whole row toggle the same way (a and b below).
            dataViewHolder.cb_line_select.setOnClickListener(LinePushDeviceClickListener(dataViewHolder, item, this, position, 0))
            dataViewHolder.itemView.setOnClickListener(LinePushDeviceClickListener(dataViewHolder, item, this, position, 1))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_ITEM){
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.personal_item_line_push_save_multi_choice,
                parent,
                false
            )
            return DataViewHolder(view)
        }else{
            // Any view type other than TYPE_ITEM gets the empty layout.
            return EmptyViewHolder(getEmptyView(parent))
        }
    }

    private fun getEmptyView(parent: ViewGroup): View {
        // Inflates with attachToRoot false because RecyclerView adds the returned view to the
        // parent itself.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.personal_fragment_line_device_empty, parent, false)
    }

    private fun isEmptyView(): Boolean {
        return mDataList.isEmpty()
    }

    interface OnItemClickListener {
        /**
         * isSelcet carries the checkbox state as it stands after the flip in companion a.
         */
        fun OnItemClick(view: View, pos: Int, bean: LinePushDeviceBean, isSelcet: Boolean)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
