/*
 * Lists face records grouped by date, each group row holding a nested four-column grid driven by
 * its own FaceDetailChildAdapter. mAdapters is kept parallel to list, so the child adapter at
 * index i serves group i; the constructor builds it and deleteSelected rebuilds both together.
 * Selection is stored as isSelect on each record, which the select, check and delete methods read
 * and write across all groups, while the status methods only forward to every child adapter.
 */
package com.calverex.smart.ipc.recognition.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ipc.camera.ui.R
import com.calverex.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.calverex.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceDetailAdapter(
    private val context: Context,
    var list: MutableList<FaceDetailCatalogBean>,
    private val listener: FaceDetailChildAdapter.OnClickListener
) : RecyclerView.Adapter<FaceDetailAdapter.ViewHolder>() {

    /**
     * Must stay the same length and order as list; replacing list from outside without rebuilding
     * this breaks the index pairing used in onBindViewHolder.
     */
    private var mAdapters = ArrayList<FaceDetailChildAdapter>()

    init {
        run {
            var i = 0
            val len = list.size
            while (i < len) {
                mAdapters.add(FaceDetailChildAdapter(context, list[i].beanList, listener))
                i++
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate: TextView
        val rvList: RecyclerView

        init {
            tvDate = itemView.findViewById(R.id.tv_date)
            rvList = itemView.findViewById(R.id.rv_face_detail_list)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvDate.text = list[position].date
        val gridLayoutManager = GridLayoutManager(context, 4)
        holder.rvList.layoutManager = gridLayoutManager
        // Child adapters live as long as their group, so their status and item state survive row
        // recycling; only the layout manager is recreated on each bind.
        holder.rvList.adapter = mAdapters[position]
    }

    /**
     * Clears every flag and refreshes only the child grids; child status is left unchanged.
     */
    fun selectNone() {
        run {
            var i = 0
            val listSize = list.size
            while (i < listSize) {
                val detailAreaBeans = list[i].beanList
                for (bean in detailAreaBeans) {
                    bean.isSelect = false
                }
                i++
            }
        }
        var i = 0
        val adapterSize = mAdapters.size
        while (i < adapterSize) {
            mAdapters[i].notifyDataSetChanged()
            i++
        }
    }

    /**
     * Returns false and changes nothing when there are no groups; groups whose bean lists are
     * empty still count, so the result is true.
     */
    fun selectAll(): Boolean {
        if (list.isEmpty()) return false
        run {
            var i = 0
            val listSize = list.size
            while (i < listSize) {
                val detailAreaBeans = list[i].beanList

                for (bean in detailAreaBeans) {
                    bean.isSelect = true

                }
                i++
            }
        }
        var i = 0
        val adapterSize = mAdapters.size
        while (i < adapterSize) {
            mAdapters[i].notifyDataSetChanged()
            i++
        }
        return true
    }

    /**
     * True when nothing is unselected, so no groups, or only empty groups, also give true.
     */
    fun checkAll(): Boolean {
        var ret = true
        run {
            var i = 0
            val listSize = list.size
            while (i < listSize) {
                val detailAreaBeans = list[i].beanList
                for (bean in detailAreaBeans) {
                    if (!bean.isSelect) ret = false

                }
                i++
            }
        }
        return ret
    }

    /**
     * Counts flags across all groups, e.g. groups of 3 and 2 records with 1 and 2 selected give 3.
     */
    fun checkSelectNum(): Int {
        var num = 0
        run {
            var i = 0
            val listSize = list.size
            while (i < listSize) {
                val detailAreaBeans = list[i].beanList
                for (bean in detailAreaBeans) {
                    if (bean.isSelect) ++num
                }
                i++
            }
        }
        return num
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.camera_layout_detail_child_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Splits each group into kept and removed records and drops groups left empty: group A (2
     * records, 1 selected) and group B (1 record, selected) become just A with 1 record, and 2
     * records are returned in group order. The new child adapters start at their default status,
     * so a selection mode is not carried over unless setStatus is called again.
     */
    fun deleteSelected(): List<FaceRecordAllBean> {
        val deleteData: MutableList<FaceRecordAllBean> = ArrayList()
        val newList: MutableList<FaceDetailCatalogBean> = ArrayList()
        var i = 0
        val len1 = list.size
        while (i < len1) {
            val beanList = list[i].beanList
            val newAreaBeans: MutableList<FaceRecordAllBean> = ArrayList()
            var j = 0
            val len2 = beanList.size
            while (j < len2) {
                if (!beanList[j].isSelect) {
                    newAreaBeans.add(list[i].beanList[j])
                } else {
                    deleteData.add(list[i].beanList[j])
                }
                ++j
            }
            if (newAreaBeans.size > 0) newList.add(
                FaceDetailCatalogBean(
                    newAreaBeans,
                    list[i].date
                )
            )
            ++i
        }
        list = newList
        mAdapters.clear()
        var j = 0
        val len = list.size
        while (j < len) {
            mAdapters.add(
                FaceDetailChildAdapter(
                    context, list[j].beanList,
                    listener = listener
                )
            )
            j++
        }
        notifyDataSetChanged()
        return deleteData
    }

    /**
     * Only stores the value in each child; the grids show it on their next refresh or bind.
     */
    fun setStatus(status: Int) {
        var i = 0
        val size = mAdapters.size
        while (i < size) {
            mAdapters[i].setStatus(status)
            i++
        }
    }

    /**
     * Each child cycles from its own current status, so children whose status differs stay out of
     * step.
     */
    fun transformStatus() {
        var i = 0
        val size = mAdapters.size
        while (i < size) {
            mAdapters[i].transformStatus()
            i++
        }
    }

    /**
     * Ends selection in every child, which also clears all flags.
     */
    fun cancel() {

        var i = 0
        val size = mAdapters.size
        while (i < size) {
            mAdapters[i].cancel()
            i++
        }
    }
}
