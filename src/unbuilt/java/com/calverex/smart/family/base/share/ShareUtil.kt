/*
 * Builds and shows a bottom-sheet invite dialog that lists share channels in a horizontal row and
 * shows the current member role, which the user can change before choosing a channel. Choosing a
 * channel dismisses the dialog through a reference that is filled in only after the dialog is
 * built, then passes the share type to the caller's listener. The role label follows the view
 * model's selectRoleData while the dialog's view is attached, and the observer is removed on
 * detach. For a non-local role, tapping the label first loads the role list through a flow, then
 * opens the role picker.
 */
package com.calverex.smart.family.base.share

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.common.ktx.getResString
import com.calverex.smart.family.base.bean.ThingResult
import com.calverex.smart.family.familymember.activity.BaseRightSettingActivity
import com.calverex.smart.family.main.view.R
import com.calverex.smart.sharemanager.constant.ShareType
import com.calverex.smart.sharemanager.ui.ShareItemClickListener
import com.calverex.smart.sharemanager.ui.ShareToolHelper
import com.calverex.smart.sharemanager.ui.adapter.ShareWayDelegate
import com.calverex.smart.sharemanager.ui.widget.DividerListItemDecoration
import com.calverex.smart.uispec.list.manager.RecyclerViewManager
import com.calverex.smart.uispecs.component.ProgressUtils
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

object ShareUtil {
    fun showShareInviteMemberDialog(
        activity: BaseRightSettingActivity,
        inviteMemberRoleViewModel: InviteMemberRoleViewModel,
        isLocalRole: Boolean = false,
        listener: ShareItemClickListener
    ) {
        // 分享
        val dialogRef: Ref.ObjectRef<ThingCommonDialog?> = Ref.ObjectRef()
        val rootView =
            activity.layoutInflater.inflate(R.layout.family_layout_share_invite_member, null)
        val rcvShareWay = rootView.findViewById<RecyclerView>(R.id.rcvShareWay)
        rcvShareWay.addItemDecoration(DividerListItemDecoration(activity, 10))
        // The click lambda reads dialogRef when a channel is tapped, not when it is created,
        // because the dialog does not exist yet at this point.
        RecyclerViewManager().apply {
            init(
                rcvShareWay,
                listOf(
                    ShareWayDelegate(
                        activity,
                        ShareItemClickListener { type -> onShareWayChosen(dialogRef, listener, type) }
                    ),
                ),
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            )
            // The isLocalRole flag decides which share-type items ShareToolHelper returns for the
            // row.
            updateDataNotify(ShareToolHelper.getShareTypeItems(isLocalRole).toList())
        }
        val tvRoleName = rootView.findViewById<TextView>(R.id.tvRoleName)
        tvRoleName.text = inviteMemberRoleViewModel.getCurrRoleName()
        // Keeps the label in step with later role selections while the dialog is shown.
        val roleObserver = Observer<Any?> {
            tvRoleName.text = inviteMemberRoleViewModel.getCurrRoleName()
        }
        // Uses the activity as lifecycle owner, so the observer only receives updates while the
        // activity is active. The detach listener below also removes it when the dialog view
        // leaves the window.
        inviteMemberRoleViewModel.selectRoleData.observe(activity, roleObserver)
        // Once the dialog closes and its view detaches, the label stops following role changes.
        // The listener then unregisters itself, so it runs only once.
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                inviteMemberRoleViewModel.selectRoleData.removeObserver(roleObserver)
                v.removeOnAttachStateChangeListener(this)
            }
        })

        tvRoleName.setOnClickListener {
            if (isLocalRole) {
                showRoleSelectDialog(activity, inviteMemberRoleViewModel)
            } else {
                // Each tap starts a new collection in the activity's scope. The full-page loading
                // view appears when collection starts and is hidden on every emission. Only a
                // Success result stores homeRoleInfo and opens the picker; any other result just
                // hides the loading view.
                activity.lifecycleScope.launch {
                    inviteMemberRoleViewModel.familyRoleListFlow
                        .onStart { ProgressUtils.showLoadingViewFullPage(activity) }
                        .collect { result ->
                            ProgressUtils.hideLoadingViewFullPage()
                            if (result is ThingResult.Success) {
                                inviteMemberRoleViewModel.homeRoleInfo = result.data
                                showRoleSelectDialog(activity, inviteMemberRoleViewModel)
                            }
                        }
                }
            }
        }

        // The dialog is non-cancelable, and its only button is the positive one labelled with the
        // cancel string.
        val dialog = ThingCommonDialog.Builder(activity)
            .setCustomView(rootView)
            .setFromBottom(true)
            .setCancelable(false)
            .setTitle(getResString(R.string.family_share_invite_title))
            .setPositiveButton(getResString(R.string.cancel))
            .create()

        // Assigned before show so taps on a channel can reach the dialog; while element is still
        // null, onShareWayChosen skips the dismiss.
        dialogRef.element = dialog
        dialog.show()
    }

    private fun showRoleSelectDialog(
        activity: BaseRightSettingActivity,
        inviteMemberRoleViewModel: InviteMemberRoleViewModel
    ) {
        // The custom role id is passed as null when getCustomRole returns null.
        activity.showRightSettingDialog(
            activity,
            inviteMemberRoleViewModel.getEditorRole(),
            inviteMemberRoleViewModel.getSelectRole(),
            inviteMemberRoleViewModel.getCustomRole()?.roleId,
            inviteMemberRoleViewModel.getHomeRoleList()
        )
    }

    private fun onShareWayChosen(
        dialog: Ref.ObjectRef<ThingCommonDialog?>,
        listener: ShareItemClickListener,
        type: ShareType
    ) {
        // Dismisses first, then notifies the listener, so the listener runs after the dialog has
        // been asked to close.
        dialog.element?.dismiss()
        listener.onShareItemClick(type)
    }

}
