package com.calverex.smart.activator.panel.search.sub.help

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import com.calverex.smart.activator.panel.search.R
import com.calverex.smart.activator.panel.search.presenter.DefaultBaseActivityImpl
import com.calverex.smart.activator.ui.kit.utils.SDKOperateManager

/**
 * What to check when the gateway's search finds no sub-device: each tip a row, the gateway named
 * in them.
 */
class SubDeviceConfigHelpListActivity : DefaultBaseActivityImpl() {

    companion object {
        private const val GATEWAY_ID = "gateway_id"

        fun actionStart(ctx: Context, gwId: String?) {
            ctx.startActivity(Intent(ctx, SubDeviceConfigHelpListActivity::class.java).putExtra(GATEWAY_ID, gwId))
        }
    }

    override fun getLayoutId(): Int = R.layout.config_activity_sub_device_help_list

    override fun initTitle() {
        setTitle(R.string.config_sub_device_help_title)
        setDisplayLeftFirstIcon { finish() }
    }

    override fun initView() {
        val gwName = intent.getStringExtra(GATEWAY_ID)?.let { SDKOperateManager.getDeviceBean(it)?.name } ?: ""
        val tips = resources.getStringArray(R.array.config_sub_device_help_tips).map { String.format(it, gwName) }
        findViewById<ListView>(R.id.lvSubDeviceHelp).adapter =
            ArrayAdapter(this, R.layout.config_item_sub_device_help, tips)
    }
}
