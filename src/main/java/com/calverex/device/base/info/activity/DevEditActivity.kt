package com.calverex.device.base.info.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.calverex.device.base.info.R
import com.calverex.device.base.info.viewmodel.DevEditViewModel
import com.calverex.smart.archer.ArcherListManager
import com.calverex.smart.archer.api.loader.ArcherConfigJsonLoader
import com.calverex.stencil.base.activity.BaseActivity

/**
 * The edit page of a device or a group (route dev_base_info): its icon, its name and its room,
 * one cell each, all working on the page's DevEditViewModel. Extras: intent_devid, or
 * extra_is_group with extra_panel_group_id; extra_panel_name.
 */
class DevEditActivity : BaseActivity() {

    private lateinit var viewModel: DevEditViewModel
    private lateinit var archerListManager: ArcherListManager

    override fun getPageName(): String = TAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_edit)
        initToolbar()
        // The cells read the view model in their onCreate, so it holds the intent's ids first.
        viewModel = ViewModelProvider(this)[DevEditViewModel::class.java]
        viewModel.setIntentData(this, intent)
        setTitle(viewModel.mPanelName)
        archerListManager = ArcherListManager.Builder()
            .setActivity(this)
            .setRecyclerView(findViewById<RecyclerView>(R.id.rv_dev_edit))
            .setArcherSortList(ArcherConfigJsonLoader(CELLS).readJsonConfig())
            .build()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
        archerListManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        archerListManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        archerListManager.onDestroy(this)
    }

    companion object {
        private const val TAG = "DevEditActivity"
        private const val CELLS =
            "[{\"name\":\"dev_edit\",\"items\":[{\"cellType\":\"set_icon\"},{\"cellType\":\"set_name\"},{\"cellType\":\"set_position\"}]}]"
    }
}
