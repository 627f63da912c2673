/*
 * Shows a centred dialog with a title, a message, a vertical list of strings and a cancel button,
 * and reports the user's choice to an OnItemClickListener. All view setup runs from the
 * constructor: initView inflates and sizes the layout, fills the texts, then calls initAdapter to
 * build the list. Picking a row goes through onGatewayChosen, and the cancel button goes through
 * onCancel; both close the dialog afterwards.
 */
package com.calverex.smart.activator.ui.kit.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.activator.ui.kit.R
import com.calverex.smart.activator.ui.kit.adapter.ChooseConfigGatewayAdatper
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.utils.dp2Int
import com.calverex.smart.activator.ui.kit.utils.getScreenHeight
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.uispecs.component.recyclerView.decorator.HorizontalDividerItemDecoration

class ConfigGatewayDialog(context: Context, val list:List<String>, private val titleText:String?, private val contentText:String?, var onItemClickListener: OnItemClickListener?) :
    Dialog(context) {


    private var recyclerView: RecyclerView?=null
    private var tvTitle: TextView?=null
    private var tvContent: TextView?=null
    private var tvCancel:TextView?=null

    private var adapter: ChooseConfigGatewayAdatper?=null

    /**
     * Setup runs in the constructor, so the views and adapter already exist before show() is
     * called.
     */
    init {
        initView()
    }

    private fun initAdapter() {
        // The list's height is capped at half the screen only when list.size times 50 dp exceeds
        // that half. For example, with a 2000 px screen, hh is 1000; at 150 px per 50 dp, 7 rows
        // need 1050 px, so the height becomes 1000.
        val hh = getScreenHeight()/2
        val dp2Int = dp2Int(50f)
        if (list.size*dp2Int>hh){
            recyclerView?.layoutParams?.let {
                it.height = hh
            }
            // Assigning layoutParams back to the view makes it pick up the changed height.
            recyclerView?.layoutParams=recyclerView?.layoutParams
        }
        recyclerView?.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(ThingTheme.B4().n7)
                .marginResId(R.dimen.thing_dp_1)
                .showLastDivider()
                .build()
        )

        adapter = ChooseConfigGatewayAdatper(context,list)
        recyclerView?.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recyclerView?.adapter = adapter
        // The position is that of the row in list and goes to the listener unchanged.
        adapter!!.setOnItemClickListener { pos -> onGatewayChosen(this, pos) }

    }

    private fun initView() {
        val layoutInflater = LayoutInflater.from(context)

        //获取布局
        val view = layoutInflater.inflate(R.layout.dialog_choose_config_dialog, null)
        //设置布局参数
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setBackgroundResource(R.drawable.drawable_choose_gateway_dialog)
        view.layoutParams = lp
        //设置布局view
        setContentView(view)
        // A touch outside does not close the dialog; the cancel button and a row pick are the
        // paths that do.
        setCanceledOnTouchOutside(false)


        // On large screens the window width is capped at the popup maximum; otherwise it spans the
        // screen width.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(view.context)) {
            // 平板模式使用有限制的宽度
            val maxWidth = ActivatorLargeScreenWrapper.getMaxWidthForPopup(context)
            window!!.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // 手机模式使用全屏宽度
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }


        tvTitle = view.findViewById(R.id.tv_title)
        tvContent = view.findViewById(R.id.tv_content)
        recyclerView = view.findViewById(R.id.recyclerview)

        tvTitle?.text = titleText
        tvContent?.text = contentText
        // Must run after recyclerView is looked up, or every recyclerView call here is skipped.
        initAdapter()

        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCancel?.setOnClickListener {
            // The listener is told before dismiss() runs; with a null listener the dialog just
            // closes.
            onItemClickListener?.onCancel()
            dismiss()
        }

        //设置布局view
        setContentView(view)

        setCanceledOnTouchOutside(false)
        // A transparent window background leaves only the inflated view's own background visible.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setGravity(Gravity.CENTER)
    }

    interface OnItemClickListener{
        fun onItemClick(position: Int)
        fun onCancel()
    }

    companion object {
        /** A gateway kind was picked: the listener gets its position before the dialog closes. */
        @JvmStatic
        fun onGatewayChosen(dialog: ConfigGatewayDialog, position: Int) {
            // The listener is read when the row is picked, so a listener swapped in after
            // construction still receives the call.
            dialog.onItemClickListener?.onItemClick(position)
            dialog.dismiss()
        }
    }
}
