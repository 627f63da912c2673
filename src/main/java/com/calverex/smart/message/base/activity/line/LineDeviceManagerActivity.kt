/*
 * An activity screen that shows the device list returned by LinePushedDevicePresenter and lets the
 * user enter an edit mode, remove rows and save the remaining device ids. onCreate builds the
 * toolbar items and the list, then asks the presenter for the devices. The presenter answers
 * through upDataDeviceList, which keeps a mutable working copy in mTempData and redraws through
 * initData. Removals change only that copy until handleDone sends its ids, and a successful save
 * toggles edit mode back off. A RESULT_OK return from the add-device screen reloads the list.
 */
package com.calverex.smart.message.base.activity.line

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.adapter.line.LineDeviceManagerAdapter
import com.calverex.smart.message.base.presenter.line.LinePushedDevicePresenter
import com.calverex.smart.message.base.view.ILinePushedDeviceListView
import com.calverex.smart.message.utils.MessageContants
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.util.Utils
import com.calverex.stencil.base.activity.BaseActivity
import com.calverex.stencil.utils.ActivityUtils

/**
 * Lists the devices pushed to LINE notify and lets the user remove them in edit mode.
 */
class LineDeviceManagerActivity : BaseActivity(), ILinePushedDeviceListView,
    LineDeviceManagerAdapter.OnItemClickListener {
    private lateinit var mIvSort: ImageView
    private lateinit var mTvDone: TextView
    /**
     * Working copy of the current list; removeItem edits it and handleDone reads it. It stays null
     * until the first upDataDeviceList call.
     */
    private var mTempData: MutableList<LinePushDeviceBean>? = null
    private lateinit var lineDeviceManagerAdapter: LineDeviceManagerAdapter
    /**
     * Flipped only by setStatus; it decides which toolbar items are shown.
     */
    private var isEditState = false

    /**
     * Lazy, so the presenter is first built in initDeviceData during onCreate.
     */
    private val mPresenter: LinePushedDevicePresenter by lazy {
        LinePushedDevicePresenter(this, this)
    }

    private fun initData(dataList: List<LinePushDeviceBean>) {

        // Outside edit mode a non-empty list shows the sort icon. In edit mode the icon keeps the
        // hidden state that setStatus gave it.
        if (dataList.isEmpty()) mIvSort.visibility = View.GONE
        else if (!isEditState) mIvSort.visibility = View.VISIBLE

        // The add-device label gets a 16dp top margin when rows sit above it and none when the
        // list is empty. The layout params are reassigned only when the margin actually changes.
        if (dataList.isNotEmpty()) {
            val params = findViewById<TextView>(R.id.tv_add_device).layoutParams
            val f = params as ConstraintLayout.LayoutParams
            if (f.topMargin == 0) {
                f.topMargin = Utils.convertDpToPixel(this, 16f)
                findViewById<TextView>(R.id.tv_add_device).layoutParams = f
            }
        } else {
            val params = findViewById<TextView>(R.id.tv_add_device).layoutParams
            val f = params as ConstraintLayout.LayoutParams
            if (f.topMargin != 0) {
                f.topMargin = 0
                findViewById<TextView>(R.id.tv_add_device).layoutParams = f
            }
        }
        lineDeviceManagerAdapter.notifyDataSetChanged(dataList)

    }

    override fun getPageName(): String? = null

    private fun initMenu() {
        setTitle(getString(R.string.thing_line_notify_devices_management))
        setDisplayHomeAsUpEnabled()
        mTvDone = setDisplayRightRedSave(LineDeviceManagerClickListener(this, 1))
        mTvDone.text = getString(R.string.done)

        mIvSort =
            setDisplayRightIconFirst(
                R.drawable.personal_line_device_sort,
                LineDeviceManagerClickListener(this, 2)
            )
        mIvSort.setColorFilter(
            ThingTheme.getColor(
                this,
                R.color.thing_theme_color_b2_n5
            )
        )


        // Both items start hidden: initData shows the sort icon once a non-empty list arrives, and
        // setStatus shows Done in edit mode.
        mTvDone.visibility = View.GONE
        mIvSort.visibility = View.GONE

    }

    /**
     * Only toggles edit mode; nothing is reordered here and the view argument is unused.
     */
    fun handleSort(view: View) {
        setStatus()
    }

    private fun initView() {
        val layoutManager = LinearLayoutManager(this)
        lineDeviceManagerAdapter = LineDeviceManagerAdapter()
        findViewById<RecyclerView>(R.id.rv_line_device).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_line_device).adapter =
            lineDeviceManagerAdapter
        lineDeviceManagerAdapter.setOnItemClickListener(this)
        findViewById<TextView>(R.id.tv_add_device).setOnClickListener(LineDeviceManagerClickListener(this, 0))
    }

    private fun initDeviceData() {
        mPresenter.getCheckedDeviceList()
    }

    /**
     * The same request code is checked in onActivityResult to reload the list.
     */
    fun handleAddDevice(view: View) {
        ActivityUtils.startActivityForResult(
            this,
            Intent(this, LineHomeDevice::class.java),
            MessageContants.LINE_MANAGER_ACTIVITY_REQUEST_CODE,
            0,
            false
        )
    }

    /**
     * Entering edit mode shows Done and hides the sort icon, the add label and the toolbar's up
     * icon. Leaving reverses this, but the sort icon returns only if mTempData still has items;
     * after the last device is removed it stays hidden.
     */
    private fun setStatus() {
        isEditState = !isEditState
        if (isEditState) {
            mTvDone.visibility = View.VISIBLE
            mIvSort.visibility = View.GONE
            findViewById<TextView>(R.id.tv_add_device).visibility = View.GONE
        } else {
            mTvDone.visibility = View.GONE
            mIvSort.visibility = if (mTempData.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_add_device).visibility = View.VISIBLE
        }
        lineDeviceManagerAdapter.setEditStatus(isEditState)
        if (isEditState) mToolBar.navigationIcon = null else setDisplayHomeAsUpEnabled()
    }

    fun handleDone(view: View) {
        // Maps each remaining bean to its devId; the !! throws if any devId is null. A null or
        // empty working copy saves an empty list.
        if (!mTempData.isNullOrEmpty()) {
            val finalList = mTempData?.map {
                it.devId!!
            }.orEmpty()
            mPresenter.saveFinalPushDeviceList(finalList)
        } else {
            mPresenter.saveFinalPushDeviceList(emptyList())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result is ignored, whatever its request code.
        if (resultCode != RESULT_OK) return
        if (requestCode == MessageContants.LINE_MANAGER_ACTIVITY_REQUEST_CODE) {
            mPresenter.getCheckedDeviceList()
        }
    }

    /**
     * The order matters: initMenu sets the lateinit mIvSort and mTvDone, and initView sets the
     * adapter, before the data request whose answer reaches initData.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_activity_line_notify_device)
        initToolbar()
        hideTitleBarLine()
        initMenu()
        initView()
        initDeviceData()
    }

    /**
     * Passes the tapped bean to the presenter's delete dialog; view and pos are unused.
     */
    override fun OnItemClick(
        view: View,
        pos: Int,
        bean: LinePushDeviceBean,
    ) {
        mPresenter.showDeleteDiaLog(bean)
    }

    /**
     * Acts only if the working copy exists, is non-empty and holds the bean. It then redraws from
     * a snapshot copy.
     */
    override fun removeItem(bean: LinePushDeviceBean) {
        mTempData?.let { list ->
            if (!list.isNullOrEmpty()) {
                if (list.contains(bean)) {
                    list.remove(bean)
                    initData(list.toList())
                }
            }
        }
    }

    /**
     * setStatus toggles, so this relies on the screen still being in edit mode when the save
     * succeeds.
     */
    override fun savePushedDeviceSuccess() {
        setStatus()
    }

    /**
     * toMutableList makes a separate list, so later removals leave the presenter's list untouched.
     */
    override fun upDataDeviceList(list: List<LinePushDeviceBean>) {
        mTempData = list.toMutableList()
        initData(list)
    }
}
