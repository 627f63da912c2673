/*
 * Shows a list of location access modes for one device and lets the user pick one. onCreate wires
 * the presenter, title and RecyclerView with a single CheckBoxTextUIDelegate, and each onResume
 * asks the presenter to refresh. updateView turns the returned MenuBeans into CheckBoxTextBean
 * rows and marks the row whose mode equals the presenter's selected mode. Picking a different row
 * writes a per-device preference and refreshes again, and Back reports whether the mode changed
 * since the first resume.
 */
package com.calverex.smart.location.ui

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.location.plug.CheckBoxTextBean
import com.calverex.smart.location.plug.CheckBoxTextUIDelegate
import com.calverex.smart.location.plug.OnCheckBoxChangedListener
import com.calverex.smart.location.presenter.LocationAccessPresenter
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.bean.MenuBean

class LocationAccessSettingsActivity : BaseActivity(), ILocationAccessView {

    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewManager: RecyclerViewManager? = null
    internal var mPresenter: LocationAccessPresenter? = null
    internal val TAG = "LocationAccessSettingsActivity"
    private val mMenuBeans = mutableListOf<MenuBean>()
    private val mDataList = mutableListOf<IUIItemBean>()
    private var mInitialSelectMode = 0
    private var mInitialModeRead = false
    private var mDelegateList: MutableList<BaseUIDelegate<*, *>>? = mutableListOf()
    internal var mDevId: String? = ""

    /**
     * Clears both lists first, so a null or empty input still pushes an empty list to the
     * RecyclerView instead of leaving stale rows.
     */
    private fun covertMenuBeans(menuBeans: ArrayList<MenuBean>?) {
        mMenuBeans.clear()
        mDataList.clear()
        if (menuBeans.isNullOrEmpty()) {
            updateDataNotify(mDataList)
            return
        }
        mMenuBeans.addAll(menuBeans)
        menuBeans.forEach {
            // Items with a null or empty tag are left out of the rows but are still kept in
            // mMenuBeans.
            if (!it?.tag.isNullOrEmpty()) {
                val bean = CheckBoxTextBean()
                it?.let {mbean ->
                    bean.text = mbean.title
                    bean.mode = mbean.switchMode
                    // Example: when the selected mode is 1 and the rows have modes 0 and 1, only
                    // the second row gets isSelect true. Any other selected mode leaves isSelect
                    // unset on every row. The call needs initPresenter to have run, because of the
                    // !!.
                    when(mPresenter!!.getSelectedMode(mDevId)) {
                        0 -> {
                            bean.isSelect = bean.mode == 0
                        }
                        1 -> {
                            bean.isSelect = bean.mode == 1

                        }
                    }
                }
                mDataList.add(bean)
            }
        }
        updateDataNotify(mDataList)
    }

    /**
     * Each call builds a fresh delegate list and replaces mDelegateList.
     */
    private fun generateDelegate(): List<BaseUIDelegate<*, *>>? {
        initDelegate()
        return mDelegateList
    }

    override fun getPageName(): String {
        return TAG
    }

    /**
     * initView must run before the first updateDataNotify, which dereferences mRecyclerViewManager
     * with !!, and the presenter must exist before any row is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.thing_activity_location_access_settings)
        initToolbar()
        hideTitleBarLine()
        initPresenter()
        initTitle()
        initView()
    }

    private fun initData(){
        // initData runs on every onResume, but mInitialSelectMode is read only on the first. Back
        // then compares against the mode as of the first resume.
        mDevId = intent.getStringExtra("dev_id")?: "HLM-TEST-DEVID-1234567890"
        if (!mInitialModeRead) {
            mInitialSelectMode = mPresenter?.getSelectedMode(mDevId) ?: 0
            mInitialModeRead = true
        }
        mPresenter?.updateListView()
    }

    private fun initDelegate() {
        mDelegateList = mutableListOf()
        val checkBoxTextUIDelegate = CheckBoxTextUIDelegate(this)
        checkBoxTextUIDelegate.setCheckBoxChangedListener(object : OnCheckBoxChangedListener {
            override fun onSelectChanged(selectedBean: CheckBoxTextBean) {
                // The check compares against the presenter's current mode rather than the rows, so
                // choosing the mode already stored writes nothing.
                val oldMode = mPresenter!!.getSelectedMode(mDevId)
                if (oldMode != selectedBean.mode) {
                    L.d(
                        TAG,
                        "select mode: ${selectedBean.mode}, old mode: $oldMode"
                    )
                    runOnUiThread {
                        // The key includes the device id, so each device keeps its own setting.
                        // Mode 1 stores "true" and any other mode stores "false".
                        val key = "location-dimensionKey-$mDevId"
                        if (selectedBean.mode == 1) {
                            PreferencesUtil.set(key, "true");
                        } else {
                            PreferencesUtil.set(key, "false");
                        }
                        // The click listener marks only the clicked bean, so other rows' check
                        // marks can change only when covertMenuBeans rebuilds the rows.
                        mPresenter!!.updateListView()
                    }
                }
            }
        })
        mDelegateList?.add(checkBoxTextUIDelegate)
    }

    private fun initPresenter() {
        // The presenter is created once, so repeated calls keep the same instance.
        if (mPresenter == null) {
            mPresenter = LocationAccessPresenter(this, this)
        }
    }

    private fun initTitle() {
        setDisplayHomeAsUpEnabled()
        title = getString(R.string.thing_device_detail_location_auth_manage)
    }

    private fun initView() {
        mRecyclerView = findViewById(R.id.recycler_location_access_settings)
        mRecyclerViewManager = RecyclerViewManager()
        mRecyclerViewManager?.init(mRecyclerView, generateDelegate(), LinearLayoutManager(this))
    }

    override fun onBackPressed() {
        val selectedMode = mPresenter?.getSelectedMode(mDevId)
        // Returns RESULT_OK with this action only when the mode differs from the one read at the
        // first resume.
        if (mInitialSelectMode != selectedMode) {
            // Example: if the first resume read mode 0 and the user picked mode 1, the result is
            // RESULT_OK. If the user picked 1 and then 0 again, the result is RESULT_CANCELED.
            setResult(RESULT_OK, Intent("LOCATION_ACCESS_SETTINGS_CHANGED"))
        } else {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun updateView(list: ArrayList<MenuBean>?) {
        covertMenuBeans(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after super.onDestroy, and mPresenter itself is not cleared.
        val presenter: BasePresenter? = mPresenter
        if (presenter != null) {
            presenter.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Call this only after initView, because the manager is dereferenced with !!.
     */
    private fun updateDataNotify(data:List<IUIItemBean>){
        mRecyclerViewManager!!.updateDataNotify(data)
    }
}
