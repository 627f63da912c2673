/*
 * Shows a RecyclerView list of switch-binding rows that may end in a single "add" footer row.
 * setData fills the shared mList with detail beans and appends a String sentinel while the count
 * is below the bind limit. getItemViewType tells the two kinds apart by whether an entry is a
 * String, and onCreateViewHolder and onBindViewHolder pick the matching holder. Each data row
 * looks its device up in the injected cache and shows its icon, room and switch name, plus a
 * notice about mesh binding or an offline parent when needed. Holders capture the callbacks when a
 * row is bound, so callbacks set later reach a row only after it is bound again.
 */
package com.calverex.smart.control.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.control.R
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.bean.GroupExprBean.GroupDetailBean
import com.calverex.smart.control.databinding.ControlDevSwitchItemBinding
import com.calverex.smart.control.utils.ItemTouchStatus
import com.calverex.smart.control.utils.MeshFilterUtils
import com.calverex.smart.theme.ThingTheme

class ControlShowBindDevSwitchAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchStatus {

    /**
     * View type ids: any String entry in mList is the footer, and every other entry is a data row.
     */
    private val TYPE_DATA = 0X1
    private val TYPE_FOOT = 0X2
    /**
     * Holds GroupDetailBean entries plus at most one trailing "footer" String added by setData;
     * the list is public and mutable, so writes made outside setData skip the footer rule.
     */
    val mList = mutableListOf<Any>()

    var onAddDeviceClick: (() -> Unit)? = null
    var onAddToMeshClick: ((GroupExprBean.GroupDetailBean) -> Unit)? = null
    /**
     * Receives the adapter position at click time and the row's bean when the delete button is
     * tapped.
     */
    var onRemoveLink: ((Int, GroupExprBean.GroupDetailBean) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        // The view type depends only on the entry's runtime class, and onBindViewHolder casts on
        // that basis.
        return if (mList[position] is String) {
            TYPE_FOOT
        } else {
            TYPE_DATA
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val type = getItemViewType(pos)
        if (type == TYPE_DATA) {
            // Depends on every non-String entry being a GroupDetailBean; any other type would
            // throw ClassCastException here.
            val listItem = mList[pos] as GroupExprBean.GroupDetailBean
            (holder as DevSwitchItemViewHolder).update(listItem, onAddToMeshClick, onRemoveLink)
        } else {
            val addViewHolder = holder as DeviceAddViewHolder
            // The footer's click listener is replaced on each bind with the current
            // onAddDeviceClick.
            addViewHolder.setAddDeviceClick(onAddDeviceClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == TYPE_DATA) {
            val itemView =
                LayoutInflater.from(mContext).inflate(R.layout.control_dev_switch_item, parent, false)
            viewHolder = DevSwitchItemViewHolder(itemView)
        } else {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.control_dev_add_item, parent, false)
            viewHolder = DeviceAddViewHolder(view)
        }
        return viewHolder
    }

    /**
     * Rebuilds the list. A footer is added only when there is at least one bean and the bean count
     * is below maxBindValue. For example, 3 beans with max 5 give 4 items including the footer, 5
     * beans with max 5 give 5 items and no footer, and null or empty data gives 0 items with no
     * footer.
     */
    @Synchronized
    fun setData(data: List<GroupExprBean.GroupDetailBean>?, maxBindValue: Int) {
        mList.clear()
        if (data != null && data.isNotEmpty()) {
            mList.addAll(data)
            if (mList.size < maxBindValue) {
                mList.add("footer")
            }
        }
        // Refreshes every row without a diff, so all visible rows are bound again.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class DeviceAddViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setAddDeviceClick(onAddClick: (() -> Unit)?) {
            // Calls the callback only if one is set, then reports the click to Sensors Data
            // auto-tracking.
            itemView.setOnClickListener { view ->
                onAddClick?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    class DevSwitchItemViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding: ControlDevSwitchItemBinding = ControlDevSwitchItemBinding.bind(itemView)

        /**
         * Writes the notice into tvDeviceNotice rather than returning it: 1 is gateway
         * unavailable, 2 is bind to gateway with a click hint, and 3 is parent offline. Any other
         * value leaves the view unchanged.
         */
        @SuppressLint
        fun getTextSpan(noticeType: Int, devname: String) {

            when (noticeType) {
                // gateway unavailable
                1 -> {
                    val str = itemView.context.resources.getString(
                        R.string.thing_control_dev_gateway_unavailable,
                        devname
                    )
                    binding.tvDeviceNotice.text = str

                    binding.tvDeviceNotice.setTextColor(
                        ThingTheme.getColor(
                            itemView.context,
                            R.color.thing_theme_color_m2
                        )
                    )
                }
                // sub device has to be bound to a gateway
                2 -> {
                    val notice1 = itemView.context.getString(
                        R.string.thing_control_need_bind_to_gateway,
                        devname
                    )
                    val clickStr = itemView.context.getString(R.string.thing_click_bind_gateway)
                    // Both span ranges come from this concatenation. For example, if notice1 has
                    // 20 chars and clickStr has 6, red covers 0 to 20 and blue covers 20 to 26, so
                    // the whole text is coloured.
                    val all = notice1 + clickStr
                    val spannableStringBuilder = SpannableStringBuilder(all)
                    val redSpan = ForegroundColorSpan(
                        ThingTheme.getColor(
                            itemView.context,
                            R.color.thing_theme_color_m2
                        )
                    )
                    val blueSpan =
                        ForegroundColorSpan(
                            ThingTheme.getColor(
                                itemView.context,
                                R.color.thing_theme_color_m4
                            )
                        )
                    spannableStringBuilder.setSpan(
                        redSpan,
                        0,
                        notice1.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableStringBuilder.setSpan(
                        blueSpan,
                        all.length - clickStr.length,
                        all.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvDeviceNotice.text = spannableStringBuilder
                }
                // parent device offline
                3 -> {

                    binding.tvDeviceNotice.text = itemView.context.getString(
                        R.string.thing_control_group_dev_not_work,
                        devname
                    )
                    binding.tvDeviceNotice.setTextColor(
                        ThingTheme.getColor(
                            itemView.context,
                            R.color.thing_theme_color_m2
                        )
                    )
                }

            }
        }

        fun update(
            groupDetainBean: GroupExprBean.GroupDetailBean,
            onAddToMeshClick: ((GroupDetailBean) -> Unit)?,
            onRemoveLink: ((Int, GroupDetailBean) -> Unit)?
        ) {
            val context = itemView.context
            // Both branches set all three name colours, so a recycled view never keeps colours
            // from its last position; position 0 uses b6_n4 and the rest use b6_n1.
            if (layoutPosition == 0) {
                binding.tvControlDeviceName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n4)
                )
                binding.tvControlRoomName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n4)
                )
                binding.tvControlSwitchName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n4)
                )
            } else {
                binding.tvControlDeviceName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n1)
                )
                binding.tvControlRoomName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n1)
                )
                binding.tvControlSwitchName.setTextColor(
                    context.getResources().getColor(R.color.thing_theme_color_b6_n1)
                )
            }

            // If the device is missing from the cache, the row shows only the default icon and the
            // switch name, hides the room and notice views, drops the delete listener and returns
            // before any notice logic runs.
            val deviceBean = BusinessInjectManager.getInstance().deviceCoreCache
                .getDeviceBean(groupDetainBean.devId)
            if (deviceBean == null) {
                binding.ivIcon.setActualImageResource(R.drawable.panel_switch_device_default_icon)
                binding.tvControlDeviceName.text = ""
                // A null or empty switchName is shown as an empty string.
                binding.tvControlSwitchName.text =
                    groupDetainBean.switchName.isNullOrEmpty().let { if (it) "" else groupDetainBean.switchName }

                binding.tvControlRoomName.visibility = View.GONE
                binding.tvControlRoomName.text = ""
                binding.tvDeviceNotice.visibility = View.GONE
                binding.tvDelete.setOnClickListener(null)
                return
            }

            val devId = groupDetainBean.devId

            val isSubDeviceNeedBind = MeshFilterUtils.isSubDeviceNeedBind(devId)

            if (deviceBean.iconUrl.isNullOrEmpty()) {
                binding.ivIcon.setActualImageResource(R.drawable.panel_switch_device_default_icon)
            } else {
                val uri: Uri = Uri.parse(deviceBean.iconUrl)
                binding.ivIcon.setImageURI(uri)
            }

            // The room name comes from the relation cache; when no space is found the text is
            // empty and the view is hidden.
            val subSpaceBean = BusinessInjectManager.getInstance().relationCacheByGid
                .getSubSpaceByDevice(0L, deviceBean.devId)
            val roomName = subSpaceBean?.spaceName ?: ""
            binding.tvControlRoomName.text = roomName
            binding.tvControlRoomName.visibility =
                (if (roomName.isNullOrEmpty()) View.GONE else View.VISIBLE)

            binding.tvControlSwitchName.text = groupDetainBean.switchName.isNullOrEmpty().let { if (it) "" else groupDetainBean.switchName }
            binding.tvControlDeviceName.text = deviceBean.name
            // Tapping delete first scrolls llContent back to 0,0, then reports adapterPosition as
            // read at click time rather than at bind time.
            binding.tvDelete.setOnClickListener { view ->
                binding.llContent.scrollTo(0, 0)
                onRemoveLink?.invoke(adapterPosition, groupDetainBean)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            // Clears any listener left on a recycled view; only notice type 2 below sets a new
            // one.
            binding.tvDeviceNotice.setOnClickListener(null)
            //如果是子设备需要绑定Mesh
            if (isSubDeviceNeedBind) {
                L.e("ControlShowBind", "123:${deviceBean.devId}")
                val devId = deviceBean.devId
                val meshBindList = MeshFilterUtils.getMeshBindList(devId)
                binding.tvDeviceNotice.visibility = View.VISIBLE
                // With an empty mesh bind list the row shows the plain gateway-unavailable notice
                // without a click action; otherwise the notice becomes clickable and calls
                // onAddToMeshClick.
                if (meshBindList.isEmpty()) {

                    getTextSpan(1, deviceBean.name)
                } else {
                    getTextSpan(2, deviceBean.name)
                    binding.tvDeviceNotice.setOnClickListener { view ->
                        onAddToMeshClick?.invoke(groupDetainBean)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                }

            } else {

                // For devices that need no binding, the notice stays hidden unless parentDevId is
                // non-null and checkDeviceOnline reports it offline; a null parent keeps it
                // hidden.
                val parentDevId = deviceBean.parentDevId
                binding.tvDeviceNotice.visibility = View.GONE
                parentDevId?.let {
                    val online = MeshFilterUtils.checkDeviceOnline(it)
                    if (!online) {
                        getTextSpan(3, deviceBean.name)
                        binding.tvDeviceNotice.visibility = View.VISIBLE

                    } else {
                        L.e("ControlShowBind", "345:${deviceBean.devId}")
                        binding.tvDeviceNotice.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * These setters only assign the properties, so rows that are already bound keep the previous
     * lambda until they are bound again.
     */
    fun setAddDeviceClick(onAddDeviceClick: () -> Unit) {
        this.onAddDeviceClick = onAddDeviceClick
    }

    fun setAddToMeshClick(onAddToMeshClick: (GroupDetailBean) -> Unit) {
        this.onAddToMeshClick = onAddToMeshClick
    }

    fun setRemoveLink(onRemoveLink: (Int, GroupDetailBean) -> Unit) {
        this.onRemoveLink = onRemoveLink
    }

    /**
     * Both ItemTouchStatus callbacks are no-ops: removal is refused by returning false and mList
     * is left unchanged.
     */
    override fun onItemRemove(position: Int): Boolean {
        return false
    }

    override fun onSaveItemStatus(viewHolder: RecyclerView.ViewHolder?) {

    }

    /**
     * Returns the beans in order as a new list, leaving out the footer sentinel.
     */
    fun getDataWithoutFooter(): List<GroupDetailBean> {
        return mList.filterIsInstance<GroupDetailBean>()
    }
}
