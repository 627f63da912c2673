package com.calverex.smart.timer.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.device.bean.AlarmTimerBean
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.timer.ui.R
import com.calverex.stencil.bean.AlarmDpBean

/**
 * The timers of a device or group, one row each: time, repeat days, what it sets and its switch.
 * With enableFilter only the timers that set one of the page's data points (dpBean) are listed.
 */
class TimerListAdapter(
    private val context: Context,
    private val layoutId: Int,
    list: List<AlarmTimerBean?>,
    private val is12Hour: Boolean,
    private val enableFilter: Boolean
) : RecyclerView.Adapter<TimerListAdapter.TimerViewHolder>() {

    /** Hears a timer's switch, and gives the schema the rows name data points by. */
    interface OnModifyTimerListener {
        fun modifyTimer(alarmTimerBean: AlarmTimerBean?, status: Int)

        fun getSchema(id: String): Map<String?, SchemaBean?>?
    }

    var dpBean: List<AlarmDpBean>? = null
        set(value) {
            field = value
            data = data
            notifyDataSetChanged()
        }
    var devId: String? = null
    private var groupId: Long = 0L
    private var modifyListener: OnModifyTimerListener? = null
    private var itemClick: ((View, Int) -> Unit)? = null
    private var itemLongClick: ((View, Int) -> Unit)? = null

    /** The timers listed, filtered as enableFilter says. */
    var data: List<Any?> = filter(list)
        set(value) {
            field = filter(value)
        }

    class TimerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tv_timer_time)
        val loops: TextView = view.findViewById(R.id.tv_timer_loops)
        val value: TextView = view.findViewById(R.id.tv_timer_value)
        val switch: CompoundButton = view.findViewById(R.id.sw_timer)
    }

    fun setGroupId(groupId: Long) {
        this.groupId = groupId
    }

    fun setOnModifyTimerListener(listener: OnModifyTimerListener?) {
        modifyListener = listener
    }

    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        itemClick = listener
    }

    fun setOnItemLongClickListener(listener: (View, Int) -> Unit) {
        itemLongClick = listener
    }

    /** The timer's switch shows its status again. */
    fun setSwitchButtonChecked(bean: AlarmTimerBean) {
        val index = data.indexOf(bean)
        if (index >= 0) notifyItemChanged(index)
    }

    fun deleteData(bean: Any) {
        data = data.filter { it !== bean }
        notifyDataSetChanged()
    }

    private fun filter(list: List<Any?>): List<Any?> {
        val ids = dpBean?.map { it.dpId.toString() } ?: emptyList()
        if (!enableFilter || ids.isEmpty()) return ArrayList(list)
        return list.filter { timer ->
            val dps = (timer as? AlarmTimerBean)?.value?.let { JSON.parseObject(it) } ?: return@filter false
            dps.keys.any { it in ids }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimerViewHolder =
        TimerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: TimerViewHolder, position: Int) {
        val bean = data[position] as AlarmTimerBean
        holder.time.text = timeText(bean.time)
        holder.loops.text = loopsText(bean.loops)
        holder.value.text = valueText(bean.value)
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = bean.status == 1
        holder.switch.setOnCheckedChangeListener { _, checked ->
            modifyListener?.modifyTimer(bean, if (checked) 1 else 0)
        }
        holder.itemView.setOnClickListener { itemClick?.invoke(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            itemLongClick?.invoke(it, holder.bindingAdapterPosition)
            true
        }
    }

    /** "HH:mm" as the phone shows times: 12-hour with am/pm when it is set so. */
    private fun timeText(time: String?): String {
        if (time == null || !is12Hour) return time ?: ""
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return time
        val suffix = context.getString(if (hour < 12) R.string.timer_am else R.string.timer_pm)
        val hour12 = if (hour % 12 == 0) 12 else hour % 12
        return "$hour12:${parts.getOrElse(1) { "00" }} $suffix"
    }

    /** loops is seven 0/1 flags from Sunday; none set means once. */
    private fun loopsText(loops: String?): String {
        if (loops == null || !loops.contains('1')) return context.getString(R.string.timer_once)
        if (loops == "1111111") return context.getString(R.string.timer_every_day)
        val days = context.resources.getStringArray(R.array.timer_week_days)
        return loops.indices.filter { loops[it] == '1' && it < days.size }.joinToString(" ") { days[it] }
    }

    /** What the timer sets: each data point by its name in the schema, with its value. */
    private fun valueText(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        val dps = try {
            JSON.parseObject(value)
        } catch (e: Exception) {
            return value
        }
        val schema = devId?.let { modifyListener?.getSchema(it) }
        return dps.entries.joinToString(", ") { (id, v) ->
            val name = dpBean?.firstOrNull { it.dpId.toString() == id }?.dpName ?: schema?.get(id)?.name ?: id
            "$name: ${describe(v)}"
        }
    }

    private fun describe(v: Any?): String = when (v) {
        true -> context.getString(R.string.timer_on)
        false -> context.getString(R.string.timer_off)
        else -> v.toString()
    }
}
