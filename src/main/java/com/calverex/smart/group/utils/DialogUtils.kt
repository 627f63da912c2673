/*
 * Builds the mesh group dialogs: a list of devices that failed a group operation, a prompt that
 * leads to the help page, and the help navigation itself. gotoHelp shows a full-page loading view,
 * asks the user domain plugin for the help address, and on either callback hides the loading view
 * before it toasts the error or routes to the address. operateGroupFail turns confirmation of its
 * list dialog into one success flag for the caller. showMeshHelpPageDialog reaches gotoHelp only
 * through its cancel callback.
 */
package com.calverex.smart.group.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.group_usecase_api.bean.MeshGroupFailBean
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit
import com.calverex.smart.android.user.api.IQurryDomainCallback
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.group.R
import com.calverex.smart.group.adapter.MeshGroupAddFailListAdapter
import com.calverex.smart.interior.api.IUserDomainPlugin
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil

object DialogUtils {

    fun gotoHelp(mActivity: Activity) {
        ProgressUtils.showLoadingViewFullPage(mActivity)
        val userDomain: IUserDomainPlugin? = ThingGroupCoreKit.getUserDomain()
        // Both callbacks hide the loading view before doing anything else.
        userDomain?.queryDomainByBizCodeAndKey("faq", "mesh2", object : IQurryDomainCallback {
            override fun onError(code: String, error: String) {
                ProgressUtils.hideLoadingViewFullPage()
                ToastUtil.shortToast(mActivity, error)
            }

            override fun onSuccess(domain: String) {
                ProgressUtils.hideLoadingViewFullPage()
                val bundle = Bundle()
                bundle.putString(
                    "Title",
                    mActivity.getString(R.string.thing_mesh_ble_user_help_title)
                )
                // The resolved domain is routed as a URL, and the bundle carries the page title
                // under the key Title.
                UrlRouter.execute(mActivity, domain, bundle)
            }
        });
    }

    fun operateGroupFail(
        mActivity: Activity,
        failList: ArrayList<MeshGroupFailBean>,
        subOperateCount: Int,
        operateResult: (Boolean) -> Unit
    ): Dialog {
        // The failed devices are shown in a vertical RecyclerView inside the dialog's custom view,
        // not as message text.
        val adapter = MeshGroupAddFailListAdapter(mActivity)
        adapter.setData(failList)
        val customView =
            LayoutInflater.from(mActivity).inflate(R.layout.bluemesh_dialog_custom_list, null)
        val lv = customView.findViewById<View>(R.id.dialog_simple_listview) as RecyclerView
        lv.layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        lv.adapter = adapter

        return FamilyDialogUtils.showCustomDialog(
            mActivity,
            mActivity.getString(R.string.thing_mesh_ble_group_list_failure), "",
            mActivity.getString(R.string.thing_alert_confirm), "",
            false, customView, object : BooleanConfirmAndCancelListener {
                override fun onConfirm(context: Any?): Boolean {
                    // The result is false only when the failure count equals subOperateCount, and
                    // any other count gives true. For example, 3 failures with subOperateCount 3
                    // gives false, while 1 failure out of 3 gives true.
                    if (failList.size == subOperateCount) {
                        operateResult.invoke(false)
                    } else {
                        operateResult.invoke(true)
                    }
                    return true
                }

                // Cancel never invokes operateResult.
                override fun onCancel(context: Any?): Boolean = false
            })
    }

    fun showMeshHelpPageDialog(mActivity: Activity) {
        FamilyDialogUtils.showConfirmAndCancelDialog(
            mActivity,
            null,
            mActivity.getString(R.string.thing_mesh_ble_group_unadmin),
            mActivity.getString(R.string.cancel_tip),
            mActivity.getString(R.string.thing_mesh_ble_open_help),
            object :
                FamilyDialogUtils.ConfirmAndCancelListener {
                // The confirm callback does nothing; help is opened only from onCancelClick below.
                override fun onConfirmClick() {
                }

                override fun onCancelClick() {
                    gotoHelp(mActivity)
                }
            })
    }
}
