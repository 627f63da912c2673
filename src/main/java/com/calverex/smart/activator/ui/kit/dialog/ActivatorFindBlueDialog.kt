/*
 * Bottom sheet that lists discovered devices horizontally and offers a connect button. Builder
 * inflates the layout, wires the views into the dialog's fields, applies the bottom window
 * settings and creates the adapter before adding an optional first device. addDeviceBean can later
 * append more devices. The connect click hands the dialog and its live device list to the caller's
 * listener.
 */
package com.calverex.smart.activator.ui.kit.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.adapter.ActivatorFindBlueAdapter
import com.calverex.smart.activator.ui.kit.utils.getString
import com.calverex.smart.widget.common.button.ThingCommonButton

class ActivatorFindBlueDialog(context: Activity) : BaseBottomDialog(context) {

    /**
     * The list passed in is the dialog's own mutable list, not a snapshot.
     */
    interface GetConnectClickListener {
        fun onGetConnect(dialog: Dialog, list: MutableList<ThingActivatorScanDeviceBean>)
    }

    class Builder(val context: Activity) {

        private var deviceBean: ThingActivatorScanDeviceBean? = null
        private var switchClickListener: GetConnectClickListener? = null

        fun setDeviceBean(deviceBean: ThingActivatorScanDeviceBean): Builder {
            this.deviceBean = deviceBean
            return this
        }

        fun setGetConnectClickListener(switchClickListener: GetConnectClickListener?): Builder {
            this.switchClickListener = switchClickListener
            return this
        }

        /**
         * Order matters: setContentView must run before dialog.findViewById can find cl_root. The
         * adapter must also exist before addDeviceBean, or the first device would not reach the
         * list.
         */
        fun createDialog(): ActivatorFindBlueDialog {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.activator_dialog_find_blue, null, false)
            val dialog = ActivatorFindBlueDialog(context = context)
            dialog.setContentView(view)
            // The view fields are assigned after construction, which is why the dialog's methods
            // use null-safe calls on them.
            dialog.mtvTitle = view.findViewById(R.id.tv_title)
            dialog.mRvList = view.findViewById(R.id.rv_blue_list)
            dialog.mViewEnd = view.findViewById(R.id.view_end)
            dialog.mBtnGetConnect = view.findViewById(R.id.btn_get_connect)

            val layRoot = dialog.findViewById<ConstraintLayout>(R.id.cl_root)
            view.findViewById<ImageView>(R.id.img_close).setOnClickListener {
                dialog.dismiss()
            }
            val window = dialog.window
            dialog.setWindowParams(layRoot, window)

            dialog.mAdapter = ActivatorFindBlueAdapter(dialog.context)

            //Set RecyclerView
            dialog.mRvList?.layoutManager =
                LinearLayoutManager(dialog.context, RecyclerView.HORIZONTAL, false)
            dialog.mRvList?.adapter = dialog.mAdapter

            // The initial device is optional; without it the list and title start untouched.
            deviceBean?.run {
                dialog.addDeviceBean(this)
            }
            // A null listener leaves the button clickable but with no effect.
            dialog.setGetConnectClickListener(dialog, switchClickListener)
            return dialog
        }
    }

    private var mtvTitle: TextView? = null

    private var mRvList: RecyclerView? = null

    private var mViewEnd: View? = null

    private var mBtnGetConnect: ThingCommonButton? = null


    /**
     * Accumulates every added device in order, and duplicates are not filtered.
     */
    private val mList = mutableListOf<ThingActivatorScanDeviceBean>()

    private var mAdapter: ActivatorFindBlueAdapter? = null

    /**
     * Appends the device and refreshes the list and title. From the third device on, view_end is
     * hidden. For example, the third call formats the title with 3 and hides view_end.
     */
    fun addDeviceBean(deviceBean: ThingActivatorScanDeviceBean) {
        mList.add(deviceBean)
        if (mList.size >= 3) {
            mViewEnd?.visibility = View.GONE
        }
        // The same list instance is resubmitted each time, so notifyDataSetChanged is what forces
        // the rows to redraw.
        mAdapter?.submitList(mList)
        mAdapter?.notifyDataSetChanged()
        mtvTitle?.setText(String.format(getString(R.string.thing_activator_alert_found_device_title), mList.size))
    }


    /**
     * Calling this again replaces the button's click handler. The list is read at click time, so
     * it includes devices added after setup.
     */
    fun setGetConnectClickListener(
        dialog: Dialog,
        listener: GetConnectClickListener?
    ) {
        mBtnGetConnect?.setOnClickListener {
            listener?.onGetConnect(dialog, mList)
        }
    }
}
