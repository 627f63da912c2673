/*
 * Shows the devices that can take a firmware upgrade and passes every user action and lifecycle
 * event to a DevsListUpgradePresenter, which answers through the IDevListView callbacks. On
 * create, initView wires the list and initData asks the presenter for devices; the presenter then
 * calls displayDevList, showEmptyView or showFailureView, and later reloadDevList as upgrade
 * statuses change. An item's upgrade callback goes through dealUpgradeOperation to the presenter,
 * and a retry button on the failure view asks for the list again. mIsForeground, set in onResume
 * and onPause, decides whether a "latest version" notice is shown as a dialog. The launching
 * Intent must carry a "relationId" extra, because the presenter is built from it on first use.
 */
package com.calverex.smart.ota.ui.kit.view.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.drawable.builder.DrawableBuilder
import com.calverex.smart.ota.ui.kit.R
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.contract.UpgradeDevListContract
import com.calverex.smart.ota.ui.kit.presenter.DevsListUpgradePresenter
import com.calverex.smart.ota.ui.kit.util.OtaDataWrapper
import com.calverex.smart.ota.ui.kit.util.OtaDialogUtils
import com.calverex.smart.panel.newota.utils.StatUtil
import com.calverex.smart.ota.ui.kit.widget.CustomLinearLayoutManager
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.toast.ThingToast
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

class DeviceOtaListActivity : BaseActivity(), UpgradeDevListContract.IDevListView {
    private lateinit var mRootContainer: LinearLayout
    private lateinit var mRecyclerView: RecyclerView
    private var mStatusViewStub: ViewStub? = null
    private var mFailureView: View? = null
    /**
     * True only between onResume and onPause; remindShowLatestVersion reads it to choose between a
     * dialog and handling the device at once.
     */
    private var mIsForeground: Boolean = false
    private var mRlPendingTip: RelativeLayout? = null
    private var mVEmpty: View? = null

    /**
     * Built on first access in initView; the lambda receives the device whose upgrade action was
     * triggered in a row.
     */
    private val mUpgradeListAdapter by lazy {
        DevUpgradeListAdapter {
            dealUpgradeOperation(it)
        }
    }

    /**
     * Adds the themed 16 margin above every item, the first one included, so the list also starts
     * with a gap.
     */
    private val mSpaceItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.top = ThingTheme.getDimen(this@DeviceOtaListActivity, R.dimen.thing_mg_16).toInt()
        }
    }

    /**
     * A device that cannot upgrade only gets a toast, and only when it has a warning text;
     * otherwise nothing is shown and the presenter is not called.
     */
    private fun dealUpgradeOperation(upgradedDeviceBean: UpgradeDevUIBean) {
        if (!upgradedDeviceBean.canUpgrade) {
            if (!TextUtils.isEmpty(upgradedDeviceBean.warningRemind)) {
                ThingToast.show(this, upgradedDeviceBean.warningRemind)
            }
        } else {
            mPresenter.startUpgrade(upgradedDeviceBean.devId)
        }
    }

    /**
     * Must run after setContentView, because the lateinit views found here are used later by the
     * failure-view and empty-view callbacks.
     */
    private fun initView() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.thing_device_upgrade_title)
        mRecyclerView = findViewById(R.id.ota_device_list)
        mRootContainer = findViewById(R.id.ota_device_list_container)
        mStatusViewStub = findViewById(R.id.ota_view_stub)
        mRlPendingTip = findViewById(R.id.rl_pending_tip)
        mVEmpty = findViewById(R.id.v_empty)
        mRecyclerView.apply {
            addItemDecoration(mSpaceItemDecoration)
            layoutManager = CustomLinearLayoutManager(this@DeviceOtaListActivity)
            adapter = mUpgradeListAdapter
        }

        // A row click is separate from the upgrade action and is passed to the presenter by device
        // id.
        mUpgradeListAdapter.setOnItemClick { devId -> mPresenter.handleDevItemClick(devId) }
    }

    /**
     * The flag keeps the screen on while the title view's window is visible; if the toolbar or
     * title is missing, the flag is not set.
     */
    private fun keepScreenON() {
        mToolBar?.findViewById<TextView>(R.id.toolbar_title)?.keepScreenOn = true
    }

    override fun exitPage() {
        finishActivity()
    }

    /**
     * The first access builds the presenter; the "!!" throws NullPointerException when the Intent
     * has no "relationId" extra, and onCreate reaches this through initData.
     */
    private val mPresenter by lazy {
        val relationId: String = intent.getStringExtra("relationId")!!
        DevsListUpgradePresenter(this, relationId, this)
    }

    companion object {
        const val TAG = "firmware_ota_DeviceOtaListActivity"

        @JvmStatic
        fun gotoDeviceUpgradeListActivity(context: Context, bundle: Bundle?) {
            StatUtil.setStatEvent("thing_3it8wx7ufta65sqghi6mvp5epae59mvv", null)

            val intent = Intent(context, DeviceOtaListActivity::class.java)
            bundle?.let {
                intent.putExtras(it)
            }
            // An Activity context goes through ActivityUtils with request code 0; any other
            // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context is Activity) {
                ActivityUtils.startActivity(context, intent, 0, false)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /** The retry view's reload button: asks for the device list again. */
        @JvmStatic
        fun retryLoadDevList(activity: DeviceOtaListActivity, view: View) {
            activity.mPresenter.getUpgradeDevList()
        }

        /** Shows the device list as first loaded. */
        @JvmStatic
        fun submitDevList(activity: DeviceOtaListActivity, list: List<UpgradeDevUIBean>) {
            activity.mUpgradeListAdapter.submitList(list)
        }

        /** Shows the list after a device's upgrade status changed. */
        @JvmStatic
        fun submitUpdateList(activity: DeviceOtaListActivity, list: List<UpgradeDevUIBean>) {
            activity.mUpgradeListAdapter.submitList(list)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of screens started from here are passed to the presenter after the base class
        // handles them.
        mPresenter.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ota_activity_device_ota_list)
        // The toolbar is set up before keepScreenON looks up its title, and initView attaches the
        // adapter before initData can deliver a list.
        initToolbar()
        keepScreenON()
        hideTitleBarLine()
        initView()
        initData()
    }

    override fun onDestroy() {
        // The presenter is released before the base activity tears down.
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        mIsForeground = false
        super.onPause()
    }

    override fun onResume() {
        mIsForeground = true
        super.onResume()
    }

    override fun reloadDevList(status: DevOtaStatusUIBean, updateList: List<UpgradeDevUIBean>) {
        L.i(
            TAG,
            "reloadDevList, devId: ${status.devId}, otaStatus: ${status.status}, type: ${status.firmwareType}"
        )
        showPendingTip(updateList)

        // runOnUiThread runs at once on the main thread and posts otherwise, so the presenter may
        // call this from a background thread.
        runOnUiThread { submitUpdateList(this, updateList) }
    }

    /**
     * Returns null when there is no stub; a second call fails because an inflated ViewStub is
     * removed from its parent, and that exception is caught and turned into null.
     */
    private fun loadEmptyView(): View? {
        mStatusViewStub ?: return null
        return try {
            mStatusViewStub?.inflate()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun loadFailureView(): View? {
        // The view is built once and reused, so it keeps its button styling and click listener
        // across show and remove cycles.
        if (null != mFailureView) {
            return mFailureView
        }

        val failureView = View.inflate(this, R.layout.ota_include_retry_layout, null)
        val btnReload = failureView.findViewById<TextView>(R.id.ota_btn_reload)
        //修改重新加载按钮的背景圆角
        btnReload.background = DrawableBuilder()
            .shape(GradientDrawable.RECTANGLE)
            .cornerRadius(
                btnReload.resources.getDimensionPixelSize(
                    R.dimen.thing_theme_dimen_c1_1
                )
            )
            .strokeColor(ThingTheme.getColor(this, R.color.thing_theme_color_b1_n7))
            .strokeWidth(1)
            .build();
        btnReload.setOnClickListener {
            retryLoadDevList(this, it)
        }
        return failureView
    }

    /**
     * In the foreground the presenter handles the device only after the user confirms the dialog;
     * in the background no dialog is shown and it is handled at once.
     */
    override fun remindShowLatestVersion(statusBean: DevOtaStatusUIBean) {
        if (mIsForeground) {
            val message = getString(R.string.thing_device_upgrade_list_already_latest)
            val ok: String = getString(R.string.thing_confirm)
            OtaDialogUtils.showTipDialog(this, message, ok) {
                mPresenter.handleLatestVersionDev(
                    statusBean
                )
            }
        } else {
            mPresenter.handleLatestVersionDev(statusBean)
        }
    }
    override fun removeFailureView() {
        // indexOfChild returns -1 when the view is not attached, so only a failure view that is
        // currently shown is removed and the list shown again.
        if (null != mFailureView && -1 != mRootContainer.indexOfChild(mFailureView)) {
            mRootContainer.removeView(mFailureView)
            mRecyclerView.setVisibility(View.VISIBLE)
        } else {
            L.w(TAG, "Failure view is null or never shown.")
        }
    }

    private fun showPendingTip(updateList: List<UpgradeDevUIBean?>?) {
        // The pending tip and the v_empty spacer are always shown or hidden together, depending on
        // whether any listed device is pending.
        if (OtaDataWrapper.hasPending(updateList)) {
            mRlPendingTip?.visibility = View.VISIBLE
            mVEmpty?.visibility = View.VISIBLE
        } else {
            mRlPendingTip?.visibility = View.GONE
            mVEmpty?.visibility = View.GONE
        }
    }

    override fun showEmptyView() {
        if (loadEmptyView() == null) {
            L.w(TAG, "load view stub empty view failed")
            return
        }
        // The list is hidden only when the stub inflated; a failed inflate leaves the current list
        // visible.
        mRecyclerView.visibility = View.GONE
    }

    override fun displayDevList(list: List<UpgradeDevUIBean>) {
        showPendingTip(list)
        runOnUiThread { submitDevList(this, list) }
    }

    override fun showFailureView() {
        // Stops when the cached failure view is already in the container, so repeated failures add
        // it only once.
        if (null != mFailureView && -1 != mRootContainer.indexOfChild(mFailureView)) {
            L.w(TAG, "already has a failure view shown.")
            return
        }

        mFailureView = loadFailureView()

        if (null == mFailureView || -1 != mRootContainer.indexOfChild(mFailureView)) {
            L.w(TAG, "load retry view failed")
        }

        // -2 is WRAP_CONTENT for both sizes; the view sits 60 below the top of the container and
        // is centered.
        val params = LinearLayout.LayoutParams(-2, -2)
        params.topMargin =
            this.resources.getDimensionPixelSize(R.dimen.thing_mg_60)
        params.gravity = Gravity.CENTER

        mFailureView?.layoutParams = params
        mRootContainer.addView(mFailureView)

        // The list is hidden while the retry view is shown; removeFailureView makes it visible
        // again.
        mRecyclerView.visibility = View.GONE
    }

    private fun initData() {
        mPresenter.getUpgradeDevList()
    }

    override fun getPageName(): String {
        return "DeviceOtaListActivity"
    }

    override fun hasFailureView(): Boolean {
        // Stays true after removeFailureView, because the cached view is never cleared.
        return null != mFailureView
    }

    override fun onBackPressed() {
        // The base handler is not called, so the presenter decides whether to leave, and leaving
        // goes through exitPage.
        mPresenter.handleBackPressed()
    }
}
