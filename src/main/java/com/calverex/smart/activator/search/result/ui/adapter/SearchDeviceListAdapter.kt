/*
 * Keeps one mutable list of display beans that mixes device rows with up to two header rows, a
 * success title and a normal title, and shows it in a RecyclerView by mapping each bean's item
 * type to one of three view holders. Callers feed it through addData, startItemProgress,
 * changeItemToState, successItem and scanStateChanged. Each of these changes mDataList, issues the
 * matching notify call and then uses refreshTitle to redraw any header whose text depends on the
 * rows. Successful devices are moved under a success title kept at index 0, while other devices
 * are appended after the normal title. Row taps, title taps and timeouts go to the single
 * OnDeviceItemListener.
 */
package com.calverex.smart.activator.search.result.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.activator.core.kit.bean.SuccessDeviceMoreInfoBean
import com.calverex.smart.activator.core.kit.constant.ThingDeviceActiveModeEnum
import com.calverex.smart.activator.core.kit.utils.logd
import com.calverex.smart.activator.core.kit.utils.logi
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.activator.search.result.databinding.ActivatorItemDeviceBinding
import com.calverex.smart.activator.search.result.databinding.ActivatorItemDeviceNormalTitleBinding
import com.calverex.smart.activator.search.result.databinding.ActivatorItemDeviceSuccessTitleBinding
import com.calverex.smart.activator.search.result.plug.api.enums.ThingDeviceStateEnum
import com.calverex.smart.activator.search.result.ui.view.ThingDeviceStateView
import com.calverex.smart.activator.search.result.util.d
import com.calverex.smart.activator.search.result.util.i
import com.calverex.smart.activator.ui.kit.ActivatorExtraFeatureManager
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.activator.ui.kit.utils.setRichTextClick
import com.calverex.smart.thingpackconfig.PackConfig

/**
 * 配网结果列表适配器
 */
internal class SearchDeviceListAdapter(
    private val fragment: Fragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Controls whether the normal title shows its add-all button; set only by isShowAllActiveBtn
     * and read when that title is next bound.
     */
    private var isShowAllActive = false

    /**
     * True while a scan runs; the normal title then plays its animation and stays visible even
     * when every device is paired. Set by scanStateChanged.
     */
    private var isScannning = false

    /**
     * Taken from the fragment at construction and used for colors and the resource default of the
     * edit flag.
     */
    var mContext: Context

    /**
     * Set when the normal title row is inserted so addData adds it only once; nothing in this
     * class clears it.
     */
    private var isShowNormalTitle = false

    /**
     * Backing list for every row, headers included; indexes here are adapter positions, so each
     * change must be paired with a notify call.
     */
    var mDataList: MutableList<ThingDisplayActiveBean>

    /**
     * Single receiver of row and title events; while it is null, taps and timeouts are dropped.
     */
    private var mDeviceItemListener: OnDeviceItemListener? = null

    /**
     * Computed on the first device-row bind and then cached for the adapter's lifetime.
     */
    private val isShowEditBtn by lazy {
        isShowEdit()
    }

    /**
     * Main-looper handler that changeItemToState uses to defer row refreshes.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // requireContext throws if the fragment is not attached, so the adapter has to be built
        // after attach.
        mContext = fragment.requireContext()
        mDataList = mutableListOf()
    }

    /**
     * Linear scan comparing uniqueId with TextUtils.equals; returns the first matching index, or
     * -1 when none matches.
     */
    private fun getPositionInList(searchDeviceBean: ThingDisplayActiveBean): Int {
        mDataList.forEachIndexed { index, bean ->
            if (TextUtils.equals(searchDeviceBean.uniqueId, bean.uniqueId)) {
                return index
            }
        }
        return -1
    }

    /**
     * Counts rows whose bean reports isActiveSuccess; this number fills the success title text.
     */
    private fun getSuccessDeviceItem(): Int {
        return mDataList.count {
            it.isActiveSuccess()
        }
    }

    /**
     * 在是否显示编辑按钮之前，先看一下业务自己配置的值
     */
    private fun isShowEdit(): Boolean {
        // A PackConfig value overrides the resource default; editing is shown only when that flag
        // is true and at least one of the two extra-feature flags is set.
        val isOpen = PackConfig.getBoolean("is_pair_device_edit_enable", mContext.resources.getBoolean(R.bool.is_pair_device_edit_enable))
        if (isOpen) {
            if (ActivatorExtraFeatureManager.enableDeviceNameEdit || ActivatorExtraFeatureManager.supportSubRelationEdit) {
                return true
            }
        }
        return false
    }

    /**
     * Binds one device row: icon, name, room, state view, product guide link, status message and
     * click forwarding. Each branch sets both the shown and the hidden case because holders are
     * recycled and would otherwise keep an earlier row's values.
     */
    private fun onBindNormalStatus(holder: DeviceItemViewHolder, itemData: ThingDisplayActiveBean) {
        // 设置设备图片
        if (TextUtils.isEmpty(itemData.deviceIcon)) {
            // A null or empty icon URL falls back to the local bluetooth drawable.
            holder.ivIcon.setImageResource(R.drawable.activator_bluetooth_device_icon)
        } else {
            holder.ivIcon.setImageURI(itemData.deviceIcon)
        }
        if (TextUtils.isEmpty(itemData.deviceName)) {
            // A missing name falls back to the generic new-device string.
            holder.tvDeviceName.text = getString(R.string.config_new_device)
        } else {
            holder.tvDeviceName.text = itemData.deviceName
        }
        if(!TextUtils.isEmpty(itemData.deviceRoomName)){
            holder.tvRoomName.setText(itemData.deviceRoomName)
            holder.tvRoomName.visibility = View.VISIBLE
        }else{
            holder.tvRoomName.visibility = View.GONE
        }
        //设置状态显示
        logd("ViewTreeLifecycleOwner ${fragment.viewLifecycleOwner == null}")
        // The state view observes the fragment's view lifecycle; viewLifecycleOwner throws when
        // the fragment has no view, so rows can only be bound while that view exists.
        holder.deviceStateView.bindLifecycleOwner(fragment.viewLifecycleOwner)
        holder.deviceStateView.setIsShowSuccessEditBtn(isShowEditBtn)
        holder.deviceStateView.updateDeviceState(itemData)
        if (itemData.deviceState == ThingDeviceStateEnum.DEVICE_COMPLETE_STATE) {
            // The success marker is shown only in the complete state.
            holder.successView.visibility = View.VISIBLE
        } else {
            holder.successView.visibility = View.GONE
        }
        //设置产品导引
        if (null != itemData?.successDeviceMoreInfoBean) {
            if (itemData.successDeviceMoreInfoBean?.assistGuide?.guideEntranceText.isNullOrEmpty()) {
                holder.tvProductUse.visibility = View.GONE
            } else {
                holder.tvProductUse.visibility = View.VISIBLE
                holder.tvProductUse.setOnClickListener {
                    mDeviceItemListener?.goProductMoreUse(itemData.successDeviceMoreInfoBean!!)
                }
                holder.tvProductUse.text =
                    itemData.successDeviceMoreInfoBean?.assistGuide?.guideEntranceText
            }
        } else {
            holder.tvProductUse.visibility = View.GONE
        }
        // 设置配网状态
        when (itemData.deviceState) {
            ThingDeviceStateEnum.DEVICE_ADD_STATE -> {
                holder.tvMessage.text =
                    getString(R.string.thing_activator_pairing_device_will_add)
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_FETCH_WIFI_STATE-> {
                holder.tvMessage.text =
                    getString(R.string.activator_query_wifi_tip)
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_PROCESS_STATE -> {
                holder.tvMessage.text =
                    getString(R.string.thing_activator_pairing_device_pending)
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_PROCESSING_STATE -> {
                // BLE-wired devices that are not pairing over BLE plus Wi-Fi get their own adding
                // text.
                if (itemData.scanDeviceBean.supprotActivatorTypeList.contains(ThingDeviceActiveModeEnum.BLE_WIRED) && !itemData.isBleWiredDeviceUseBleWifi()) {
                    holder.tvMessage.text =
                        getString(R.string.activator_ble_wired_device_adding)
                } else {
                    holder.tvMessage.text =
                        getString(R.string.thing_activator_pairing_device_adding)
                }
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_COMPLETE_STATE -> {
                holder.tvMessage.text =
                    getString(R.string.thing_activator_pairing_device_added)
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_RETRY_STATE -> {
                holder.tvMessage.text = itemData.errorMsg
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_m2
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_FAIL_STATE -> {
                // 错误信息为空时，显示添加超时
                if (TextUtils.isEmpty(itemData.errorMsg)) {
                    holder.tvMessage.text =
                        getString(R.string.thing_activator_add_device_timeout)
                } else {
                    holder.tvMessage.text = itemData.errorMsg
                }
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_m2
                    )
                )
            }

            ThingDeviceStateEnum.DEVICE_WIFI_RETRY_STATE -> {
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
                // In this state setRichTextClick builds the text from a prefix and a clickable
                // manual-input part that calls manualInputClick; no plain text is set here.
                holder.tvMessage.setRichTextClick(
                    getString(R.string.activator_not_find_wifi_prefix),
                    getString(R.string.activator_not_find_wifi_manual_input)
                ) {
                    mDeviceItemListener?.manualInputClick(itemData)
                }
            }
            else -> {
                holder.tvMessage.text =
                    getString(R.string.thing_activator_pairing_device_will_add)
                holder.tvMessage.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.thing_theme_color_b3_n3
                    )
                )
            }
        }
        // 点击事件集合
        holder.deviceStateView.setOnDeviceStateClickListener(object : ThingDeviceStateView.DeviceStateClickListener {
            override fun onAddDeviceClick() {
                mDeviceItemListener?.activeClick(itemData)
            }

            override fun onRetryClick() {
                mDeviceItemListener?.retryClick(itemData)
            }

            override fun onCancelClick() {
                mDeviceItemListener?.cancelClick(itemData)
            }

            override fun onEditInfoClick() {
                mDeviceItemListener?.onEditInfoClick(itemData)
            }

            override fun onFailClick() {
                mDeviceItemListener?.failureClick(itemData)
            }

        })
        // A timeout reported by the state view is forwarded as itemTimeOut for this bean.
        holder.deviceStateView.setOnDeviceTimeOutListener(object : ThingDeviceStateView.DeviceTimeOutListener {
            override fun onTimeOut() {
                mDeviceItemListener?.itemTimeOut(itemData)
            }
        })
    }

    private fun onBindNormalTitleView(holder: NormalTitleItemViewHolder) {
        // 从mDataList 中过滤出设备状态不等于 Success和 Failure
        val scannedDevice = mDataList.count {
                !it.isActiveSuccess() && it.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE
            }

        // 修改标题显示
        holder.tvTitle.text = String.format(
            getString(R.string.thing_activator_pairing_search_device_title),
            scannedDevice
        )
        // (1) 是否显示添加按钮
        if (isShowAllActive) {
            holder.tvAddAll.visibility = View.VISIBLE
        } else {
            holder.tvAddAll.visibility = View.GONE
        }

        val loadingView = holder.loadingView
        // The animation plays only while scanning; once scanning stops the view is hidden but not
        // stopped.
        if (isScannning) {
            loadingView.playAnimation()
            loadingView.visibility = View.VISIBLE
        } else {
            loadingView.visibility = View.GONE
        }
        val mRootView = holder.mRootView
        // Outside a scan the title hides once every device row is paired. With 3 device rows all
        // successful, 3 == getAllDataSize() gives GONE; if one has failed, 2 != 3 gives VISIBLE.
        if (isScannning) {
            mRootView.visibility = View.VISIBLE
        } else {
            val list = mDataList.filter {
                it.isActiveSuccess()
            }
            if (list.size == getAllDataSize()) {
                mRootView.visibility = View.GONE
            } else {
                mRootView.visibility = View.VISIBLE
            }
        }
        // Reassigned on each bind; the tap goes to addAllClick.
        holder.tvAddAll.setOnClickListener {
            mDeviceItemListener?.addAllClick()
        }

    }

    private fun onBindSuccessTitleView(holder: SuccessTitleItemViewHolder) {
        // The format string receives the current success count, so this header must be refreshed
        // whenever a row becomes successful.
        holder.tvTitle.text = String.format(
            getString(R.string.thing_activator_pairing_device_success_title),
            getSuccessDeviceItem()
        )
    }

    /**
     * Notifies only the first row of the given type and then returns; if no such header exists, it
     * does nothing.
     */
    private fun refreshTitle(type: ThingDisplayActiveBean.DeviceItemType) {
        mDataList.forEachIndexed { index, item ->
            if (item.deviceItemType == type) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Rows with a uniqueId already in the list are dropped. The normal title is inserted just
     * before the first non-failed device, so a failed first device is added without a title.
     */
    fun addData(itemData: ThingDisplayActiveBean) {
        // 同一设备不重复加入列表
        mDataList.firstOrNull {
            TextUtils.equals(
                it.uniqueId,
                itemData.uniqueId
            )
        }?.run {
            d("same device add in list , ${itemData.deviceName}")
            return
        }

        if (!isShowNormalTitle && itemData.deviceState != ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            isShowNormalTitle = true
            mDataList.add(ThingDisplayActiveBean(ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE))
            notifyItemInserted(mDataList.size - 1)
        }

        mDataList.add(itemData)
        notifyItemInserted(mDataList.size - 1)
        // The title's device count changes with every added row.
        refreshTitle(ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
    }

    /**
     * Only rows found in both lists change. Their refresh is posted to the main handler, so it
     * runs after this call returns and uses the index found at that time.
     */
    fun changeItemToState(list: List<ThingDisplayActiveBean>, state: ThingDeviceStateEnum) {
        if (list.isEmpty()) {
            return
        }
        // intersect yields the mDataList elements that are equal to some bean in list, so matching
        // relies on the bean's equals and hashCode.
        mDataList.intersect(list).forEach {
            i("adapter ----- ${it.deviceName},${it.uniqueId},$state,${it.deviceState}")
            if (it.deviceState != state) {
                it.deviceState = state
                handler.post {
                    logi("changeItemToState --- : handler ---")
                    notifyItemChanged(mDataList.indexOf(it))
                }
            }
        }
        // A failure lowers the normal title's count; the full refresh also redraws rows whose
        // posted refresh has not run yet.
        if (state == ThingDeviceStateEnum.DEVICE_FAIL_STATE) {
            refreshTitle(ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
            notifyDataSetChanged()
        }
    }

    /**
     * Counts device rows only, excluding both header types, so the title's all-paired check
     * compares device counts with device counts.
     */
    fun getAllDataSize(): Int {
        return mDataList.count {
            it.deviceItemType != ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE
                    && it.deviceItemType != ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE
        }
    }

    /**
     * Dispatches on item type; a type outside the three listed binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = mDataList[position]
        val itemType = getItemViewType(position)
        when (itemType) {
            ThingDisplayActiveBean.DeviceItemType.NORMAL_ITEM_TYPE.itemType -> {
                onBindNormalStatus((holder as DeviceItemViewHolder), itemData)
            }

            ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE.itemType -> {
                onBindSuccessTitleView((holder as SuccessTitleItemViewHolder))
            }

            ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE.itemType -> {
                onBindNormalTitleView((holder as NormalTitleItemViewHolder))
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any type other than the two headers gets the device row layout.
        when (itemType) {
            ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE.itemType -> {
                val itemBinding = ActivatorItemDeviceNormalTitleBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                holder = NormalTitleItemViewHolder(itemBinding)
            }

            ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE.itemType -> {
                val itemBinding = ActivatorItemDeviceSuccessTitleBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                holder = SuccessTitleItemViewHolder(itemBinding)
            }

            else -> {
                val itemBinding = ActivatorItemDeviceBinding.inflate(
                    LayoutInflater.from(viewGroup.context), viewGroup, false
                )
                holder = DeviceItemViewHolder(itemBinding)
            }
        }
        return holder
    }

    fun scanStateChanged(isScannning: Boolean) {
        // The normal title is redrawn so its animation and visibility follow the new flag.
        this.isScannning = isScannning
        refreshTitle(ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE)
    }

    /**
     * Marks the matching rows as processing with the given timeout and refreshes each one right
     * away, unlike the posted refresh in changeItemToState.
     */
    fun startItemProgress(list: List<ThingDisplayActiveBean>, timeout: Int) {
        mDataList.intersect(list).forEach {
            it.deviceState = ThingDeviceStateEnum.DEVICE_PROCESSING_STATE
            it.timeOut = timeout
            notifyItemChanged(mDataList.indexOf(it))
        }
    }

    /**
     * Moves a device into the success section: removes it from where it is, makes sure a success
     * title sits at index 0, inserts the device at index 1 and redraws both titles.
     */
    fun successItem(itemData: ThingDisplayActiveBean) {
        val position = getPositionInList(itemData)
        // Returns early only when the row is found after index 0 and already reports success;
        // every other case goes on to insert it.
        if (position > 0 && itemData.isActiveSuccess()) {
            i("${itemData.deviceName} is successed!")
            return
        }

        // The state is set before reinsertion so the row binds as complete.
        itemData.deviceState = ThingDeviceStateEnum.DEVICE_COMPLETE_STATE
        logi("successItem ---- ," + position)

        if (position >= 0) {
            mDataList.removeAt(position)
            notifyItemRemoved(position)
        }

        // The header is added when the list is empty or index 0 holds any other row;
        // notifyDataSetChanged covers the shift of every row.
        if (mDataList.isEmpty() || mDataList[0].deviceItemType != ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE) {
            mDataList.add(0, ThingDisplayActiveBean(ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE))
            notifyDataSetChanged()
        }
        // The item goes to index 1, right below the success title at 0 (a list holding only
        // devices paired already starts with that title).
        mDataList.add(1, itemData)
        notifyItemInserted(1)

        refreshTitle(ThingDisplayActiveBean.DeviceItemType.NORMAL_TITLE_ITEM_TYPE)

        refreshTitle(ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE)

    }

    /**
     * Puts a new success title at index 0, appends the given beans after the existing rows and
     * redraws everything.
     */
    fun successItemDirect(addResult: List<ThingDisplayActiveBean>) {
        mDataList.add(0, ThingDisplayActiveBean(ThingDisplayActiveBean.DeviceItemType.SUCCESS_TITLE_ITEM_TYPE))
        notifyItemInserted(0)
        mDataList.addAll(addResult)
        notifyDataSetChanged()
    }

    /**
     * Replaces the stored bean matched by uniqueId without a notify call, so the row shows the new
     * data only on its next bind, for example after itemInfoChanged.
     */
    fun updateDeviceInfo(deviceBean: ThingDisplayActiveBean) {
        d("updateDeviceInfo ----- , $deviceBean")

        val position = getPositionInList(deviceBean)

        //本设备不在列表中
        if (position == -1){
            return
        }

        mDataList[position] = deviceBean
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the bean's item-type code, which onCreateViewHolder and
        // onBindViewHolder both switch on.
        return mDataList[position].deviceItemType.itemType
    }

    fun isShowAllActiveBtn(isShow: Boolean) {
        // Only stores the flag; it takes effect the next time the normal title is bound.
        isShowAllActive = isShow
    }

    fun itemInfoChanged(searchDeviceBean: ThingDisplayActiveBean) {
        // Finds the row by equals and redraws only that position.
        notifyItemChanged(mDataList.indexOf(searchDeviceBean))
    }

    /**
     * Caches the normal title's views so binding does not look them up again.
     */
    internal class NormalTitleItemViewHolder(binding: ActivatorItemDeviceNormalTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val tvTitle: TextView = binding.tvContent
        val loadingView: LottieAnimationView = binding.loadingView
        val tvAddAll: TextView = binding.tvAddAll
        val mRootView: RelativeLayout = binding.mRootView

    }

    /**
     * Caches the device row's views for onBindNormalStatus.
     */
    internal class DeviceItemViewHolder(binding: ActivatorItemDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvDeviceName: TextView = binding.tvName
        val tvMessage: TextView = binding.tvMessage
        val tvRoomName: TextView = binding.tvRoomName
        val deviceStateView: ThingDeviceStateView = binding.deviceStateView
        val ivIcon: SimpleDraweeView = binding.ivIcon
        val successView: FrameLayout = binding.successView
        val tvProductUse: TextView = binding.tvProductUse
        val rootView: LinearLayout = binding.root
    }

    /**
     * Holds the success title text view filled by onBindSuccessTitleView.
     */
    internal class SuccessTitleItemViewHolder(binding: ActivatorItemDeviceSuccessTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTitle: TextView = binding.tvContent
    }

    fun setOnDeviceItemListener(onDeviceItemListener: OnDeviceItemListener) {
        // Replaces any earlier listener; there is only one receiver at a time.
        mDeviceItemListener = onDeviceItemListener
    }

    /**
     * Callbacks raised from device rows and the normal title; row callbacks pass the bean bound
     * when the event fired.
     */
    interface OnDeviceItemListener {
        /**
         *  激活按钮点击
         */
        fun activeClick(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * 重试按钮点击
         */
        fun retryClick(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * 失败按钮点击
         */
        fun failureClick(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * 配网请求取消回调
         */
        fun cancelClick(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * Raised when a row's state view reports its timeout.
         */
        fun itemTimeOut(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * 添加全部按钮点击
         */
        fun addAllClick()

        /**
         * 编辑配网的子设备信息
         */
        fun onEditInfoClick(searchDeviceBean: ThingDisplayActiveBean)

        /**
         * 跳转到产品更多使用
         */
        fun goProductMoreUse(bean: SuccessDeviceMoreInfoBean)

        /**
         * Raised from the manual-input link shown in the Wi-Fi retry state.
         */
        fun manualInputClick(searchDeviceBean: ThingDisplayActiveBean)
    }

}
