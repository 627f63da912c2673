/*
 * Wires up the cloud playback page's recycler views: a vertical list of recorded time ranges, a
 * grouped card list of the same ranges, and a horizontal list of days. Views are looked up from
 * the activity when the object is built, and adapters and listeners are attached later in init.
 * Clicks on a range, a card or a day are ignored while the time bar is selecting an area;
 * otherwise they are passed to the presenter inside the activity's recording check. A toggle
 * button switches between the card layout and the linear layout with time bar, and the choice is
 * kept in shared preferences under the "cloud" file.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.camera.base.adapter.group.adapter.GroupedRecyclerViewAdapter
import com.calverex.smart.camera.base.adapter.group.holder.BaseViewHolder
import com.calverex.smart.camera.base.callback.RecordCallback
import com.calverex.smart.camera.devicecontrol.mode.CameraFlipMode
import com.calverex.smart.camera.middleware.cloud.bean.AIDetectConfigBean
import com.calverex.smart.camera.middleware.cloud.bean.CloudDayBean
import com.calverex.smart.camera.middleware.cloud.bean.TimeRangeBean
import com.calverex.smart.camera.uiview.timerrulerview.CloudTimebarView
import com.calverex.smart.camera.utils.RXClickUtils
import com.calverex.smart.camera.utils.SharedPreferencesUtil
import com.calverex.smart.ipc.camera.panel.ui.R
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.CameraCloudActivity
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CenterLayoutManager
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.CloudDayListAdapter
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeGroupLayoutManager
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeGroupListAdapter
import com.calverex.smart.ipc.camera.panel.ui.cloud.adapter.TimeRangeListAdapter
import com.calverex.smart.ipc.messagecenter.FlipUtils
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudModel
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudPresenter
import com.calverex.smart.ipc.panel.api.cloud.ICameraCloudView
import com.calverex.smart.ipc.panel.api.cloud.bean.CloudTimeRangeGroupBean

/**
 * To manage all recycler views in cloud page.
 */
class CloudRecyclerViewAssist constructor(private val activity: CameraCloudActivity, private val presenter: ICameraCloudPresenter){

    private var sharedPreferencesUtil: SharedPreferencesUtil? = SharedPreferencesUtil(activity, "cloud")
    private var mTimerBarView: CloudTimebarView? = null
    private var mTimeBarViewFl: FrameLayout? = null
    private var mTimeRangeListView: RecyclerView? = null
    private var mTimeRangeGroupListView: RecyclerView? = null
    private var mDayListView: RecyclerView? = null
    private var recyclerState: ImageView? = null
    private var mTimeRangeEmptyLL: LinearLayout? = null
    private var mTimeRangeEmptyIV: ImageView? = null
    private var mTimeRangeEmptyTV: TextView? = null
    private var cloudDayListAdapter: CloudDayListAdapter? = null
    internal var timeRangeGroupListAdapter: TimeRangeGroupListAdapter? = null
    internal var mTimeRangeAdapter: TimeRangeListAdapter? = null
    /**
     * Handles clicks in the linear list; the presenter plays the range and the row is marked
     * selected only when the activity invokes the callback's onStop.
     */
    private val mOnTimeRangeClickListener = TimeRangeListAdapter.OnItemClickListener { bean, position ->
        mTimerBarView?.let {
            // While the time bar is selecting an area, the click is dropped, since nothing follows
            // the let block.
            if (it.isSelectTimeArea) {
                return@let
            }
            activity.checkRecordingAction(object : RecordCallback() {
                override fun onStop() {
                    presenter.playByTimeRangeData(bean)
                    mTimeRangeAdapter?.setSelectedPosition(position)
                    activity.showPlayBtn(false)
                }
            })
        }
    }
    /**
     * Generic wrapper so each field lookup infers its view type from the assigned field.
     */
    private fun <T : View> findViewById(@IdRes resId: Int): T {
        return this.activity.findViewById(resId)
    }

    /**
     * Runs after the field initializers above, so the shared preferences helper and the list click
     * listener already exist; the activity's layout must already be inflated, or the lookups find
     * nothing.
     */
    init {
        this.findView()
    }
    private fun findView() {
        this.mTimeRangeEmptyLL = this.findViewById(R.id.ll_cloud_record_empty)
        this.mTimeRangeEmptyIV = this.findViewById(R.id.iv_cloud_record_empty)
        this.mTimeRangeEmptyTV = this.findViewById(R.id.tv_cloud_record_empty)
        this.mTimeRangeListView = this.findViewById(R.id.rv_cloud_record_list)
        this.mTimeRangeGroupListView = this.findViewById(R.id.rv_cloud_record_group_list)
        this.mDayListView = this.findViewById(R.id.rv_day_list)
        this.recyclerState = this.findViewById(R.id.recycler_state)
        this.mTimeBarViewFl = this.findViewById(R.id.camera_cloud_time_fl)
        this.mTimerBarView = this.findViewById(R.id.camera_cloud_time_bar)
        // The toggle starts hidden; nothing in this class makes it visible again.
        this.recyclerState?.visibility = View.GONE
        this.recyclerState?.let { stateView ->
            // Toggles between the grid card list and the linear list with time bar
            RXClickUtils.clickView(stateView) {
                timeRangeGroupListAdapter?.let { adapter ->
                    if (adapter.isRecyclerHide) {
                        recyclerState?.setImageResource(R.drawable.camera_cloud_recycle_grid_icon)
                        timeRangeGroupListAdapter?.isRecyclerHide = false
                        setRangListType(true)
                        mTimeBarViewFl?.visibility = View.GONE
                    } else {
                        recyclerState?.setImageResource(R.drawable.camera_cloud_recycle_linear_icon)
                        timeRangeGroupListAdapter?.isRecyclerHide = true
                        setRangListType(false)
                        mTimeBarViewFl?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun hideRangeListView(hide: Boolean) {
        if (hide) {
            mTimeRangeListView?.visibility = View.GONE
        } else {
            mTimeRangeListView?.visibility = View.VISIBLE
        }
    }

    /**
     * Must be called after construction and before any update method, because every adapter is
     * created here and the update methods skip a null adapter.
     */
    fun init(mDevId: String?, screenWidth: Int) {
        val layoutManager = CenterLayoutManager(this.activity, 1, false)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        mTimeRangeListView?.layoutManager = layoutManager

        mTimeRangeAdapter = TimeRangeListAdapter(
            this.activity,
            this.mTimeRangeListView,
            mDevId,
            this.mOnTimeRangeClickListener
        )
        // The device's flip mode is handed to the linear adapter before it is attached to the
        // list.
        val flipType: CameraFlipMode = FlipUtils.getDeviceFlipType(mDevId)
        mTimeRangeAdapter?.setFlipType(flipType)
        mTimeRangeListView?.adapter = mTimeRangeAdapter
        this.timeRangeGroupListAdapter =
            TimeRangeGroupListAdapter(
                this.activity,
                this.mTimeRangeGroupListView,
                screenWidth,
                mDevId
            )
        val layoutManager1 = TimeRangeGroupLayoutManager(
            this.activity, 3,
            this.timeRangeGroupListAdapter!!
        )
        mTimeRangeGroupListView?.layoutManager = layoutManager1
        mTimeRangeGroupListView?.adapter = this.timeRangeGroupListAdapter
        this.timeRangeGroupListAdapter?.setChildClickListener(object :
            TimeRangeGroupListAdapter.ChildClickListener<TimeRangeBean> {
            override fun onChildClick(
                adapter: GroupedRecyclerViewAdapter?,
                holder: BaseViewHolder?,
                groupPosition: Int,
                childPosition: Int,
                childBean: TimeRangeBean?
            ) {
                // Inside the inline let, this return leaves onChildClick itself, so no playback or
                // selection happens while an area is being selected.
                mTimerBarView?.let {
                    if (it.isSelectTimeArea) {
                        return
                    }
                }
                this@CloudRecyclerViewAssist.activity.checkRecordingAction(object : RecordCallback() {
                    override fun onStop() {
                        presenter.playByTimeRangeData(childBean)
                        // Card selection is tracked by group and child position, unlike the single
                        // position of the linear list.
                        timeRangeGroupListAdapter?.setSelectedPosition(groupPosition,childPosition)
                        activity.showPlayBtn(false)
                    }
                })
            }
        })
        val linearLayoutManager = LinearLayoutManager(this.activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mDayListView?.layoutManager = linearLayoutManager
        mDayListView?.contentDescription = "thing_ipc_cloud_date"
        // A day click asks the presenter to load that day, again only through the recording check
        // and not during area selection.
        this.cloudDayListAdapter = CloudDayListAdapter(this.activity) { bean ->
            mTimerBarView?.let {
                if (it.isSelectTimeArea) {
                    return@let
                }
                activity.checkRecordingAction(object : RecordCallback() {
                    override fun onStop() {
                        presenter.selectCloudDay(bean)
                    }
                })
            }
        }
        mDayListView?.adapter = this.cloudDayListAdapter

        // Restores the stored mode: with no saved value the page opens in the linear mode with the
        // time bar visible and the linear icon.
        if (this.isGridCardType) {
            this.timeRangeGroupListAdapter?.isRecyclerHide = false
            mTimeBarViewFl?.visibility = View.GONE
            recyclerState?.setImageResource(R.drawable.camera_cloud_recycle_grid_icon)
        } else {
            this.timeRangeGroupListAdapter?.isRecyclerHide = true
            mTimeBarViewFl?.visibility = View.VISIBLE
            recyclerState?.setImageResource(R.drawable.camera_cloud_recycle_linear_icon)
        }
    }

    /**
     * Shows or hides the empty placeholder; on empty it also hides the linear list and sets the
     * adapter to linear mode without touching the icon or the stored preference.
     */
    fun listDataEmpty(isEmpty: Boolean) {
        if (isEmpty) {
            mTimeRangeEmptyLL?.visibility = View.VISIBLE
            val aiDetectConfig: AIDetectConfigBean? =
                presenter.getAIDetectConfigBean()
            // A null config counts as a non-AI device and gets the plain cloud image and text.
            if (aiDetectConfig?.isAiDevice() == true) {
                mTimeRangeEmptyIV?.setImageResource(R.drawable.cam_aicloud_no_data)
                mTimeRangeEmptyTV?.setText(R.string.ipc_ai_cloud_empty_des)
            } else {
                mTimeRangeEmptyTV?.setText(R.string.ipc_cloud_empty_event_des)
                mTimeRangeEmptyIV?.setImageResource(R.drawable.cam_cloud_no_data)
            }
            hideRangeListView(true)
            timeRangeGroupListAdapter?.isRecyclerHide = true
        } else {
            mTimeRangeEmptyLL?.visibility = View.GONE
        }
    }

    /**
     * Portrait shows the day list and the linear list; landscape hides both lists and, in card
     * mode, shows the time bar.
     */
    fun screenChange(isPortrait: Boolean) {
        if (isPortrait) {
            mDayListView?.visibility = View.VISIBLE
            hideRangeListView(false)
            // In card mode the time bar is hidden in portrait; in linear mode its visibility is
            // left as it was.
            if (timeRangeGroupListAdapter?.isRecyclerHide() == false) {
                mTimeBarViewFl?.visibility = View.GONE
            }
        } else {
            mDayListView?.visibility = View.GONE
            if (timeRangeGroupListAdapter?.isRecyclerHide() == false) {
                mTimeBarViewFl!!.visibility = View.VISIBLE
            }
            hideRangeListView(true)
        }

    }

    /**
     * Both adapters receive the timestamp divided by 1000 with integer division, so 5999 becomes
     * 5.
     */
    fun scrollSelectedPotion(timestamp: Long) {
        this.mTimeRangeAdapter?.scrollSelectedPotion(timestamp / 1000)
        this.timeRangeGroupListAdapter?.scrollSelectedPotion(timestamp / 1000)
    }

    /**
     * Applies the given visibility only in card mode; in linear mode, or with no adapter yet, the
     * call has no effect.
     */
    fun setTimeBarViewVisibility(visibility: Int) {
        if (timeRangeGroupListAdapter?.isRecyclerHide()==false) {
            mTimeBarViewFl?.visibility = visibility
        }
    }

    /**
     * A negative position skips scrolling; the scroll is done before the new day data reaches the
     * adapter.
     */
    fun updateDayListView(selectedPosition: Int, cloudDayBeans: List<CloudDayBean>?) {
        if (selectedPosition >= 0) {
            this.setSelectDayView(selectedPosition)
        }
        this.cloudDayListAdapter?.updateData(cloudDayBeans)
    }

    /**
     * Refreshes both range adapters with the same key and scrolls each to the current timestamp,
     * which is passed as given, not divided as in scrollSelectedPotion.
     */
    fun updateTimeRangeList(
        timeRangeBeans: List<TimeRangeBean>?,
        timeRangeGroupBeans: List<CloudTimeRangeGroupBean>?,
        currentTimeStamp: Long,
        mEncryptKey: String?
    ) {
        hideRangeListView(false)
        // The presenter's selected AI codes reach the adapter before its data does.
        this.mTimeRangeAdapter?.setSelectedAICodes(presenter.getSelectedAiCodes())
        this.mTimeRangeAdapter?.updateData(timeRangeBeans, mEncryptKey)
        this.mTimeRangeAdapter?.scrollSelectedPotion(currentTimeStamp)
        timeRangeGroupListAdapter?.update(timeRangeGroupBeans, mEncryptKey)
        timeRangeGroupListAdapter?.scrollSelectedPotion(currentTimeStamp)
    }

    /**
     * Reads the stored mode each time; false when the key is unset or the helper is null.
     */
    private val isGridCardType: Boolean
        get() {
            return sharedPreferencesUtil?.getBooleanValue(SHARE_KEY_GROUP_SHOW, false) ?: false
        }

    /**
     * Stores true for card mode and false for linear mode.
     */
    private fun setRangListType(groupShow: Boolean) {
        sharedPreferencesUtil?.putBooleanValue(SHARE_KEY_GROUP_SHOW, groupShow)
    }

    fun setSelectDayView(position: Int) {
        mDayListView?.scrollToPosition(position)
    }

    companion object {
        private const val SHARE_KEY_GROUP_SHOW = "cloud_panel_grid"
    }
}
