/*
 * Shows the gateways from ElectionGatewayUtils.getSupportElectionList and opens a gateway's panel
 * when its row is clicked. It also offers an underlined tip link that asks the presenter for the
 * gateway tip URL. onCreate builds the toolbar, the header tip, the list and the presenter in that
 * order. After the list is laid out, updateFootView decides whether the tip stays under the title
 * or moves into a list footer. The presenter is created last and notified in onDestroy, and every
 * tip click goes through the nullable mPresenter.
 */
package com.calverex.smart.device_detail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.calverex.smart.device_detail.adapter.ElectionGatewayAdapter
import com.calverex.smart.device_detail.utils.ElectionGatewayUtils
import com.calverex.smart.device_detail.viewmodel.ElectionGatewayPresenter
import com.calverex.stencil.base.activity.BaseActivity

class ElectionGatewayActivity : BaseActivity() {

    /**
     * Set in onCreate and notified in onDestroy; while it is null, tip clicks do nothing.
     */
    private var mPresenter: ElectionGatewayPresenter? = null

    override fun getPageName(): String {
        return ElectionGatewayActivity::class.java.name
    }

    @SensorsDataInstrumented
    private fun onToolbarBackClick(v: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
    
    private fun initMyToolbar() {
        initToolbar()
        hideTitleBarLine()
        setDisplayLeftFirstIcon(View.OnClickListener { onToolbarBackClick(it) })
        setTitle(getString(R.string.galaxy_link))
    }

    @SensorsDataInstrumented
    private fun onGatewayTipClick(v: View) {
        getGatewayTip()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Footer tip clicks are not reported to the tracker, unlike header tip clicks.
     */
    private fun onFootTipClick(v: View) {
        getGatewayTip()
    }

    private fun getGatewayTip() {
        mPresenter?.getGateWayTipUrl()
    }

    /**
     * 由于总线 item 数量不定，在该方法内，自动判断 tip 要添加到 footView 还是 显示在 title 下面
     */
    private fun updateFootView(adapter: ElectionGatewayAdapter) {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        val tvGatewayTip = findViewById<TextView>(R.id.tvGatewayTip)
        // The header tip is hidden when the list is taller than the tip's bottom edge minus 30dp.
        // Example at density 3: a tip bottom of 400px gives a threshold of 400 - 90 = 310px, so a
        // 500px list moves the tip into the footer and a 200px list keeps it visible.
        if (rvList.measuredHeight > tvGatewayTip.bottom - resources.getDimension(R.dimen.thing_dp_30)) {
            tvGatewayTip.visibility = View.GONE
            val view =
                LayoutInflater.from(this).inflate(
                    R.layout.panel_item_election_foot_view,
                    rvList,
                    false
                )
            // The footer layout has its own tvGatewayTip, so it gets its own underline and click
            // listener below.
            adapter.addFootView(view)
            view.findViewById<TextView>(R.id.tvGatewayTip).apply {
                this.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线效果

                setOnClickListener(View.OnClickListener { onFootTipClick(it) })
            }
        } else {
            tvGatewayTip.visibility = View.VISIBLE
        }
    }

    private fun initRecyclerView() {
        val rvList = findViewById<RecyclerView>(R.id.rvList)
        rvList.layoutManager = LinearLayoutManager(this)
        val adapter =
            ElectionGatewayAdapter(this, ElectionGatewayUtils.getSupportElectionList()) {
                // A row click receives the clicked item and opens its panel with this Activity as
                // context.
                ElectionGatewayUtils.goPanel(this, it)
            }
        rvList.adapter = adapter
        // Posting defers the check until after layout, when measuredHeight and bottom hold real
        // sizes rather than zero.
        rvList.post { updateFootView(adapter) }
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvGatewayTip).apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线效果

            setOnClickListener(View.OnClickListener { onGatewayTipClick(it) })
        }
    }

    private fun initPresenter() {
        mPresenter = ElectionGatewayPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_election_gateway)
        initMyToolbar()
        initView()
        initRecyclerView()
        initPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Notifies the presenter after the Activity's own teardown has run.
        mPresenter?.onDestroy()
    }
}
