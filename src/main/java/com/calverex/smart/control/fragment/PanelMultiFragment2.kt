/*
 * Shows one multi-control group as a title, an on/off switch and a list of bound devices, and lets
 * the user add, swipe-delete or rename entries. onCreate reads the arguments. onCreateView
 * inflates the binding, gets BleGatewayViewModel, registers its observers, wires the switch and
 * title row, then builds the adapter and presenter. The presenter loads the data and reports back
 * through the IPanelMultiShowBindFragmentView overrides. The isNeddCheck flag is shared by the
 * switch's touch listener, its checked-change listener and updateMutilCheck, so only changes the
 * user makes by touch are sent to the presenter.
 */
package com.calverex.smart.control.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.common.utils.ThingUtil
import com.calverex.smart.control.R
import com.calverex.smart.control.activity.DevMultiSmartDevicesActivity
import com.calverex.smart.control.adapter.ControlShowBindDevSwitchAdapter
import com.calverex.smart.control.bean.GroupExprBean
import com.calverex.smart.control.databinding.FragmentPanelMultiItem2Binding
import com.calverex.smart.control.model.BleGatewayViewModel
import com.calverex.smart.control.model.showDevMeshError
import com.calverex.smart.control.presenter.ControlShowBindDevFragmentPresenter
import com.calverex.smart.control.utils.DeleteItemTouchHelperCallback
import com.calverex.smart.control.utils.Event
import com.calverex.smart.control.utils.VerticalSpacingDecoration
import com.calverex.smart.control.view.IPanelMultiShowBindFragmentView
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenu
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuBridge
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuCreator
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItem
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuItemClickListener
import com.calverex.smart.widget.common.toast.ThingCommonToastManager
import com.calverex.smart.widget.common.toast.api.ThingCommonToastStyleEnum
import com.calverex.stencil.base.fragment.BaseFragment
import com.calverex.stencil.utils.RecyclerViewUtils

class PanelMultiFragment2 : BaseFragment(), IPanelMultiShowBindFragmentView {

    private val TAG = "PanelMultiFragment"
    private var _binding: FragmentPanelMultiItem2Binding?=null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    private val binding
        get() = _binding!!

    /**
     * These fields are filled from the arguments in onCreate; devId, schemaType and dpId are later
     * passed to the device picker.
     */
    private var devId: String? = null
    private var dpId: String? = null
    private var name: String? = null
    private var schemaType: String? = null
    /**
     * Becomes true after the first updateAdapter; until then setUserVisibleHint does not trigger a
     * reload.
     */
    private var isPrepared = false
    /**
     * Created in initData and replaced after each handled bind success; the safe calls drop
     * actions while it is null.
     */
    private var mPresenter: ControlShowBindDevFragmentPresenter? = null
    /**
     * Assigned in initData during onCreateView, before the presenter that feeds it exists.
     */
    private lateinit var mAdapter: ControlShowBindDevSwitchAdapter

    private lateinit var viewModel: BleGatewayViewModel
    /**
     * Delegates to createSwipeMenu with this fragment, which adds a single delete item on the
     * right side.
     */
    private val mSwipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { swipeLeftMenu, swipeRightMenu, viewType ->
            createSwipeMenu(this, swipeLeftMenu, swipeRightMenu, viewType)
        }

    /**
     * Delegates to onMenuItemClick with this fragment.
     */
    private val mMenuItemClickListener: SwipeMenuItemClickListener =
        SwipeMenuItemClickListener { menuBridge -> onMenuItemClick(this, menuBridge) }
    /**
     * True only between a touch on the switch and the next updateMutilCheck.
     */
    private var isNeddCheck: Boolean = false

    companion object {
        @JvmStatic
        fun createSwipeMenu(fragment: PanelMultiFragment2, swipeLeftMenu: SwipeMenu?, swipeRightMenu: SwipeMenu, viewType: Int) {
            // The item's width comes from a dimension resource, and its height matches the row.
            val width = fragment.resources.getDimensionPixelSize(R.dimen.thing_mg_68)
            swipeRightMenu.addMenuItem(
                SwipeMenuItem(fragment.activity)
                    .setBackground(R.drawable.scene_shape_delete_red)
                    .setText(R.string.thing_delete)
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        @JvmStatic
        fun onMenuItemClick(fragment: PanelMultiFragment2, menuBridge: SwipeMenuBridge) {
            // The menu is closed first. Only the right-side menu (direction -1) deletes the row at
            // adapterPosition through the presenter, and nothing happens if the presenter is null.
            menuBridge.closeMenu()
            val direction = menuBridge.direction
            val adapterPosition = menuBridge.adapterPosition
            // -1 is the menu on the right side
            if (direction == -1) {
                fragment.mPresenter?.deleteDataItem(adapterPosition)
            }
        }

        @JvmStatic
        fun onBindFailed(fragment: PanelMultiFragment2, it: Event<String>) {
            // Continues only for content not handled yet; peekContent then reads the same message
            // to show the mesh error.
            if (it.getContentIfNotHandled() != null) {
                L.e("ViewModleUpdate", "update +1")
                fragment.hideLoading()
                showDevMeshError(fragment.requireContext(),it.peekContent())
            }
        }

        @JvmStatic
        fun onBindSucceeded(fragment: PanelMultiFragment2, it: Event<String>) {
            // The log runs on every delivery, but the toast and the reload happen only for
            // unhandled content.
            L.e("ViewModleUpdate", "update +1")
            it.getContentIfNotHandled()?.let {
                ThingCommonToastManager.newBuilder(fragment.requireContext())
                    .style(ThingCommonToastStyleEnum.SUCCESS)
                    .content(fragment.requireContext().resources.getString(R.string.thing_control_add_success)).show()
                // The new presenter gets the same arguments and view model, and its initData
                // reloads the list.
                fragment.mPresenter = ControlShowBindDevFragmentPresenter(
                    fragment.requireContext(),
                    fragment,
                    fragment.arguments,
                    fragment.viewModel
                )
                fragment.mPresenter?.initData()
            }
        }

        /**
         * Only a user's tap marks the next checked change as one to send to the presenter.
         * Returning false leaves the touch to the switch, so it still toggles.
         */
        @JvmStatic
        fun onSwitchTouch(fragment: PanelMultiFragment2, v: View?, event: MotionEvent?): Boolean {
            fragment.isNeddCheck = true
            return false
        }


        /**
         * Packs the values into the arguments bundle; onCreate reads name, devId, schemaType and
         * dpId, and the presenter receives the whole bundle.
         */
        fun newInstance(
            devId: String?,
            dpid: String?,
            switchName: String?,
            name: String?,
            emptyShow: Boolean,
            schemaType: String,
            dpId: String
        ): PanelMultiFragment2 {
            val fragment = PanelMultiFragment2()
            val bundle = Bundle()
            bundle.putString("devId", devId)
            bundle.putString("dpId", dpid)
            bundle.putString("name", name)
            bundle.putString("switchName", switchName)
            bundle.putBoolean("emptyShow", emptyShow)
            bundle.putString("schemaType", schemaType)
            bundle.putString("dpId", dpId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun addObserver() {
        // Observers are bound to the view's lifecycle, so they stop with the view and are added
        // again in each onCreateView.
        viewModel.bindFailLiveData.observe(viewLifecycleOwner, Observer {
            onBindFailed(this, it)
        })

        viewModel.bindSuccessLiveData.observe(viewLifecycleOwner, Observer {
            onBindSucceeded(this, it)
        })
    }

    private fun initData() {
        val bundle: Bundle? = arguments
        // The full-page loading view stays until updateAdapter or a bind failure hides it.
        showLoading()
        mAdapter = ControlShowBindDevSwitchAdapter(
            requireContext()
        )
        
        mPresenter = ControlShowBindDevFragmentPresenter(
            requireContext(),
            this@PanelMultiFragment2,
            bundle, viewModel
        )
        // Removing a link from the adapter takes the same presenter delete path as the swipe menu.
        mAdapter.onRemoveLink = { position, _ ->
            mPresenter?.deleteDataItem(position)
        }
        mAdapter.onAddToMeshClick = {
            if (mAdapter.mList.size!=1) {
                mPresenter?.addToMesh(it.devId)
            }
        }
        // The picker opens only while a presenter exists and is not in automation state. It
        // receives this group's devId, the presenter's selected device ids, schemaType and dpId.
        mAdapter.onAddDeviceClick = {
            mPresenter?.let {
                if (!it.isAutomationState()) {
                    DevMultiSmartDevicesActivity.gotoDevMultiSmartActivity(
                        this,
                        devId,
                        it.getSeletedDevIds(),
                        schemaType,
                        dpId
                    )
                }
            }
        }

        binding.rvList.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.rvList.adapter = mAdapter
        // Rows are spaced 16dp apart, converted to pixels.
        val spaceHeight = ThingUtil.dip2px(ThingSdk.getApplication(), 16f)
        binding.rvList.addItemDecoration(
            VerticalSpacingDecoration(spaceHeight)
        )

        // Swipe-to-delete acts on the rows' R.id.ll_content view, with an 80dp distance converted
        // to pixels.
        val itemTouchHelperCallback = DeleteItemTouchHelperCallback(
            R.id.ll_content, mAdapter,
            ThingUtil.dip2px(requireContext(), 80f)
        )

        ItemTouchHelper(itemTouchHelperCallback)
            .attachToRecyclerView(binding.rvList)

        RecyclerViewUtils.initRecycler(binding.rvList)
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        binding.tvControlGroupName.text = name
        // The touch listener runs before the toggle, so the flag is already set when the checked
        // change fires.
        binding.switchOpenLink.setOnTouchListener { v, event -> onSwitchTouch(this, v, event) }
        // For example, when the presenter calls updateMutilCheck(true), the flag is cleared first
        // and the change is ignored. When the user taps an on switch, the flag is set, the switch
        // turns off, and changState(false) is sent.
        binding.switchOpenLink.setOnCheckedChangeListener { buttonView, b ->
            if (isNeddCheck) {
                mPresenter?.changState(binding.switchOpenLink.isChecked)
            }
        }
        // Tapping the switch row opens the presenter's rename dialog rather than toggling
        // anything.
        binding.llSwitch.setOnClickListener {
            mPresenter?.showRenameDialog()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1002 with data and RESULT_OK adds an item. dpId falls back to 1 when the
        // extra is missing, and the item is added with 0L.
        if (null != data && requestCode == 1002) {
            if (Activity.RESULT_OK == resultCode) {
                val devId = data.getStringExtra("devId")
                val dpId = data.getIntExtra("dpId", 1)
                val switchName = data.getStringExtra("switchName")
                mPresenter!!.addDataItem(devId, dpId, 0L, switchName)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so name is ready when initView sets the title.
        if (arguments != null) {
            name = arguments!!.getString("name")
            devId = arguments!!.getString("devId")
            schemaType = arguments!!.getString("schemaType")
            dpId = arguments!!.getString("dpId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):View {
        _binding = FragmentPanelMultiItem2Binding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model outlives a recreated view while the observers
        // are registered again.
        viewModel = ViewModelProviders.of(this).get(BleGatewayViewModel::class.java)
        // Observers come first, and initView's listeners read mPresenter only when they fire, so
        // it is fine that initData creates the presenter afterwards.
        addObserver()
        initView()
        initData()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the fragment is destroyed, not when its view is.
        if (mPresenter != null) {
            mPresenter!!.onDestroy()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads each time the page becomes visible, but only after a first load has finished.
        if (isPrepared && isVisibleToUser) {
            showLoading()
            if (mPresenter != null) {
                mPresenter!!.initData()
            }
        }
    }

    override fun updateAdapter(
        groupDetailBeans: MutableList<GroupExprBean.GroupDetailBean>?,
        maxBindValue: Int?
    ) {
        // Marks the first load as finished. maxBindValue must be non-null, or the call throws.
        isPrepared = true
        hideLoading()
        binding.rvList.visibility = View.VISIBLE
        mAdapter.setData(groupDetailBeans, maxBindValue!!)
    }

    override fun updateMutilCheck(check: Boolean) {
        // Clears the flag before the programmatic change, so the checked-change listener does not
        // echo the presenter's state back to it.
        isNeddCheck = false
        binding.switchOpenLink.isChecked = check
    }

    override fun updateMutilName(name: String) {
        // An empty name leaves the current title in place.
        if (!TextUtils.isEmpty(name)) {
            binding.tvControlGroupName.text = name
        }
    }

    override fun finishActivity() {
        super.finishActivity()
    }


    /**
     * The page name is the TAG string.
     */
    override fun getPageName(): String {
        return TAG
    }

    override fun hideLoading() {
        ProgressUtils.hideLoadingViewFullPage()
    }

    /**
     * These getters let the presenter read the current switch state and group title from the view.
     */
    override fun mutilCheck(): Boolean {
        return binding.switchOpenLink.isChecked
    }

    override fun mutilGroupName(): String {
        return binding.tvControlGroupName.text.toString()
    }

    override fun showLoading() {
        ProgressUtils.showLoadingViewFullPage(requireContext())
    }

}
