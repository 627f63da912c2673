/*
 * Shows a list of LinePushDeviceBean rows, each with a name, an icon parsed from the bean's icon
 * string, and a remove icon that is visible only in edit mode. The caller supplies rows through
 * notifyDataSetChanged(list) and switches modes with setEditStatus, and both rebind every row. The
 * remove icon gets a LinePushDeviceClickListener built from the adapter, holder, position and
 * bean. Companion a takes those same values, hands them to the OnItemClickListener set through
 * setOnItemClickListener, and records the click with the Sensors Data tracker.
 */
package com.calverex.smart.message.base.adapter.line

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.message.R
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import app.message.linepush.LinePushDeviceClickListener

class LineDeviceManagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    private var mDataList: List<LinePushDeviceBean> = ArrayList()
    /**
     * Must be set through setOnItemClickListener before any click reaches companion a; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener : OnItemClickListener
    /**
     * Read only at bind time, so a new value shows only after the full rebind that setEditStatus
     * triggers.
     */
    private var isEdit: Boolean = false

    class DataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_Line_Remove: ImageView = itemView.findViewById(R.id.iv_line_device_remove)
        val iv_Line_Icon: ImageView = itemView.findViewById(R.id.iv_line_device_icon)
        val tv_Line_Device_Name: TextView = itemView.findViewById(R.id.tv_line_device_name)
    }

    /**
     * Stores the caller's list reference as given and redraws all rows from it.
     */
    fun notifyDataSetChanged(dataList: List<LinePushDeviceBean>){
        this.mDataList  = dataList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (mDataList.isNotEmpty()){
            val item = mDataList[position]
            val dataViewHolder = holder as DataViewHolder
            if (isEdit){
                dataViewHolder.iv_Line_Remove.visibility = View.VISIBLE
                // The position captured here is the one later reported on click; the SuppressLint
                // on the parameter silences the lint check against holding on to it.
                dataViewHolder.iv_Line_Remove.setOnClickListener(LinePushDeviceClickListener(this, holder, position, item))
            }else{
                dataViewHolder.iv_Line_Remove.visibility = View.GONE
            }
            dataViewHolder.tv_Line_Device_Name.text = item.name
            val imageUri = Uri.parse(item.icon)
            dataViewHolder.iv_Line_Icon.setImageURI(imageUri)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =  LayoutInflater.from(parent.context).inflate(R.layout.personal_item_line_device, parent, false)
        return DataViewHolder(inflate)
    }

    fun setEditStatus(isEdit: Boolean){
        this.isEdit = isEdit
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Returns the size of the last list given, so an empty list shows no rows at all.
        return mDataList?.size ?: 0
    }

    interface OnItemClickListener {
        fun OnItemClick(view: View, pos: Int,bean : LinePushDeviceBean)
    }

    companion object {
        /** The remove icon's click, reported through OnItemClickListener. */
        @JvmStatic
        fun a(adapter: LineDeviceManagerAdapter, holder: RecyclerView.ViewHolder, position: Int, item: LinePushDeviceBean, v: View) {
            // Reports the row's root view rather than the clicked icon v, together with the
            // position and bean captured at bind time.
            adapter.mOnItemClickListener.OnItemClick(holder.itemView, position, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
