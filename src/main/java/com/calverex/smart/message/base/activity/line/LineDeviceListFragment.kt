/*
 * Shows a list of devices in a RecyclerView and reports each device the user selects or deselects
 * to a host listener. The host creates the fragment through newInstance, which stores a type id in
 * its arguments, and must register the listener. The presenter is built in onCreate and asked for
 * the list on every onStart with that type id. It answers through upDataDeviceList, which refills
 * the adapter. Clicks on rows come back through OnItemClick.
 */
package com.calverex.smart.message.base.activity.line

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.message.R
import com.calverex.smart.message.base.adapter.line.LineDeviceSaveListAdapter
import com.calverex.smart.message.base.presenter.line.LineDeviceListPresenter
import com.calverex.smart.message.base.view.ILineDeviceListView
import com.calverex.smart.personal.message.core.bean.LinePushDeviceBean

class LineDeviceListFragment : Fragment(), ILineDeviceListView,
    LineDeviceSaveListAdapter.OnItemClickListener {
    private lateinit var mPresenter: LineDeviceListPresenter
    private var title: String? = null
    /**
     * Holds -1 until onAttach replaces it with the TYPE argument; Bundle.getLong gives 0 if the
     * key is missing.
     */
    private var type = -1L
    private lateinit var lineDeviceSaveListAdapter: LineDeviceSaveListAdapter
    /**
     * Must be set through setLineDeviceSelectedListener before the first row click, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: OnLineDeviceSelectedListener

    companion object {
        const val TYPE = "TYPE"
        const val TITLE = "TITLE"
        /**
         * Only type and title go into the arguments bundle, so they are restored when the system
         * recreates the fragment.
         */
        fun newInstance(type: Long, title: String?, index: Int): LineDeviceListFragment {
            val bundle = Bundle()
            bundle.putLong(TYPE, type)
            bundle.putString(TITLE, title)
            val fragment = LineDeviceListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Throws if the fragment was built without an arguments bundle, as newInstance always
        // provides one.
        arguments!!.apply {
            title = getString(TITLE)
            type = getLong(TYPE)
        }
        super.onAttach(context)
    }

    private fun initView() {
        val rv_line_device: RecyclerView = requireView().findViewById(R.id.rv_line_device)
        val layoutManager = LinearLayoutManager(context)
        rv_line_device.layoutManager = layoutManager
        lineDeviceSaveListAdapter = LineDeviceSaveListAdapter()
        rv_line_device.adapter = lineDeviceSaveListAdapter
        lineDeviceSaveListAdapter.setOnItemClickListener(this)
    }

    /**
     * Forwards the device id to the host, choosing between selected and removed by isSelcet; a
     * null devId throws here.
     */
    override fun OnItemClick(
        view: View,
        pos: Int,
        bean: LinePushDeviceBean,
        isSelcet: Boolean
    ) {
        if (isSelcet) {
            callback.onDeviceSelected(bean.devId!!)
        } else {
            callback.onDeviceRemove(bean.devId!!)
        }
    }



    interface OnLineDeviceSelectedListener {
        fun onDeviceSelected(devId: String)
        fun onDeviceRemove(devId: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs after attach, so requireContext has a context to return.
        initPresenter()
        super.onCreate(savedInstanceState)
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }
    override fun onStart() {
        super.onStart()
        // Re-requests the list each time the fragment starts, so it refreshes when the user
        // returns to it.
        getFamilyDeviceList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }


    private fun getFamilyDeviceList() {
        mPresenter.getDeviceListByHomeIds(type)
    }

    private fun initModel(data: List<LinePushDeviceBean>) {
        // Hands the list to the adapter's own notifyDataSetChanged overload, which takes the data.
        lineDeviceSaveListAdapter.notifyDataSetChanged(data)
    }

    override fun upDataDeviceList(list: List<LinePushDeviceBean>) {
        initModel(list)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.personal_fragment_line_device_list,
            container,
            false
        )
    }

    private fun initPresenter() {
        mPresenter = LineDeviceListPresenter(requireContext(), this)
    }

    fun setLineDeviceSelectedListener(callback: OnLineDeviceSelectedListener) {
        this.callback = callback
    }
}
