/*
 * Lists the accessories of one device and lets the user delete them one at a time after
 * confirming. In onCreate, initView reads the device id from the intent, and only then does
 * initPresenter build the presenter with it. After that, initData asks the presenter for the list.
 * The presenter receives this activity as its IAccessoryUpdateView, and update and showEmptyView
 * switch between the list and the empty layout. A row's delete button goes through the companion
 * onDeleteClick to a confirm dialog, and only confirmation reaches the presenter.
 */
package com.calverex.smart.manage_accessories

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.accessories.bean.AccessoryBean
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.RecyclerViewUtils

/**
 * @description 配件管理界面
 */
class ManageAccessoriesActivity : BaseActivity(), IAccessoryUpdateView {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: ManageAccessorAdaptor
    /**
     * Stays null when the intent has no INTENT_DEVICE_ID extra, and is handed to the presenter
     * unchanged.
     */
    private var mDevId: String? = null
    private lateinit var mPresenter: ManageAccessoriesPresenter
    private lateinit var llEmpty: LinearLayout

    companion object {
        private const val TAG = "ManageAccessoriesActivity"
        const val INTENT_DEVICE_ID = "intent_deviceId"
        const val INTENT_ACTION_ACCESSORIES_FITTING = "intent_action_fitting"
        const val INTENT_ACTION_MANAGE_ACCESSORIES = 1101

        /** A row's delete button: asks before the accessory at position is taken off. */
        @JvmStatic
        fun onDeleteClick(activity: ManageAccessoriesActivity, view: View?, position: Int) {
            activity.deleteDeviceFitting(position)
        }
    }

    /**
     * The init order matters. initView must run before initPresenter, or the presenter gets a null
     * device id. initPresenter must run before initData, because reading the lateinit mPresenter
     * earlier throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_accessories)
        initToolbar()
        initMenu()
        initTitle()
        initView()
        initPresenter()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passes teardown on to the presenter after the base class's own onDestroy.
        mPresenter.onDestroy()
    }

    /**
     * 删除配件
     */
    private fun deleteDeviceFitting(position: Int) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            this,
            getString(R.string.thing_delete_accessory_title),
            getString(R.string.thing_delete_accessory_content),
            getString(com.calverex.smart.android.base.R.string.Confirm),
            getString(com.calverex.smart.android.base.R.string.cancel),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any): Boolean {
                    // Deletion happens only on confirm, using the row position captured when the
                    // delete button was pressed.
                    mPresenter.deleteDeviceFitting(position)
                    return true
                }

                // Cancel leaves the accessory list untouched.
                override fun onCancel(o: Any): Boolean {
                    return true
                }
            })

    }

    private fun initMenu() {
        hideTitleBarLine()
        setDisplayHomeAsUpEnabled()
    }

    private fun initView() {
        mRecyclerView = findViewById(R.id.rv_recycler_accessories)
        llEmpty = findViewById(R.id.ll_empty)
        val layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mAdapter = ManageAccessorAdaptor(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
        RecyclerViewUtils.initRecycler(mRecyclerView)
        // Row delete clicks are routed through the companion onDeleteClick with this activity, so
        // every delete goes through the confirm dialog.
        mAdapter.setOnDeleteListener { view, position -> onDeleteClick(this, view, position) }
        mDevId = intent.getStringExtra(INTENT_DEVICE_ID)
        // The list starts visible and the empty layout hidden until the presenter reports an empty
        // result.
        showEmptyView(false)
    }

    /**
     * true hides the list and shows the empty layout and returns early. false does the reverse, so
     * the second check always passes when it is reached.
     */
    override fun showEmptyView(show: Boolean) {
        if (show) {
            mRecyclerView.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
            return
        }
        if (!show) {
            mRecyclerView.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
        }
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * A non-empty list replaces the adapter's rows. An empty list only swaps in the empty layout,
     * so the adapter keeps its previous rows while they stay hidden.
     */
    override fun update(list: List<AccessoryBean>) {
        if (list.isNotEmpty()) {
            mAdapter.updateData(list)
            showEmptyView(false)
        } else {
            showEmptyView(true)
        }
    }

    private fun initData() {
        mPresenter.getDeviceFittingList()
    }

    private fun initPresenter() {
        mPresenter = ManageAccessoriesPresenter(this, mDevId, this)
    }

    private fun initTitle() {
        setTitle(R.string.panel_accessories_manager)
    }
}
