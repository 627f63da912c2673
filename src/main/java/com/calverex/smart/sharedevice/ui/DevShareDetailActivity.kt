/*
 * Shows the details of one person a device is shared with: avatar, name, how long the share is
 * valid, and an optional permission-settings row. From here the user can change the validity,
 * remove the share or open permission settings. All shown data comes from DevShareDetailPresenter,
 * which onCreate builds with this activity as its view. The validity dialog is kept in a field so
 * that the showSuccessToast callback can refresh the validity text and close the dialog. onCreate
 * must bind the views and create the presenter before showView and initClick run, because both use
 * them.
 */
package com.calverex.smart.sharedevice.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.api.router.UrlRouter
import com.calverex.smart.device.share.bean.SharedUserInfoExtBean
import com.calverex.smart.sharedevice.R
import com.calverex.smart.sharedevice.presenter.DevShareDetailPresenter
import com.calverex.smart.sharedevice.ui.fragment.ShareValidationDialog
import com.calverex.smart.sharedevice.view.IDevShareDetailView
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import com.calverex.smart.utils.ToastUtil
import com.calverex.stencil.base.activity.BaseActivity

class DevShareDetailActivity : BaseActivity(), IDevShareDetailView {
    /**
     * Set in initPresenter; showView reads it at once, so initPresenter must come first in
     * onCreate.
     */
    lateinit var mPresenter: DevShareDetailPresenter
    lateinit var mLlValid: LinearLayout
    lateinit var mTvValid: TextView
    lateinit var mTvRemoveUser: TextView
    lateinit var mIvHeadPic: SimpleDraweeView
    lateinit var mTvUserName: TextView
    lateinit var mLlPermissionSetting: LinearLayout
    /**
     * Last validation dialog created or restored; stays null until one exists, so showSuccessToast
     * checks it before dismissing.
     */
    private var dialog: DialogFragment? = null

    private fun initClick() {
        mLlValid.setOnClickListener { onValidClick(it) }
        mTvRemoveUser.setOnClickListener { onRemoveUserClick(it) }
        mLlPermissionSetting.setOnClickListener { onPermissionSettingClick(it) }
    }

    private fun onValidClick(v: View) {
        dialog = ShareValidationDialog()
         // FragmentManager refuses to commit a dialog after state is saved, so the tap then shows
         // nothing, though the field still holds the new dialog.
         if (!supportFragmentManager.isStateSaved)
             dialog!!.show(supportFragmentManager, "share_validation_dialog")
    }

    private fun onRemoveUserClick(v: View) {
        val tip = getString(R.string.thing_sharedevice_remove_share_tip)
        // The tip string is a format pattern filled with the shared user's name; only confirm
        // calls removeUser, and cancel does nothing.
        FamilyDialogUtils.showConfirmAndCancelDialog(this,
                String.format(tip, mPresenter.userName), "", object : FamilyDialogUtils.ConfirmAndCancelListener {
            override fun onConfirmClick() {
                mPresenter.removeUser()
            }

            override fun onCancelClick() {

            }
        })
    }

    private fun onPermissionSettingClick(v: View) {
        // A missing or differently typed user_info extra becomes null, and memberId is then left
        // out of the bundle.
        val userInfo = intent.getSerializableExtra("user_info") as? SharedUserInfoExtBean
        val bundle = Bundle()
        // The dev_id extra is required here: the non-null cast throws when it is absent.
        val devId = intent.getStringExtra("dev_id") as String
        bundle.putString("devId", devId)
        val url = "godzilla://tyuaowsp5umhoexlm4"
        bundle.putString("url", url)
        userInfo?.let {
            bundle.putLong("memberId", it.id)
        }
        // The router receives the keys devId, url and, when known, memberId.
        UrlRouter.execute(this@DevShareDetailActivity, "thingSmart://miniApp", bundle)
    }

    private fun initTitle() {
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.thing_sharedevice_share_detail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sharedevice_activity_dev_share_detail)
        mIvHeadPic = findViewById(R.id.iv_head_icon)
        mTvUserName = findViewById(R.id.tv_username)
        mLlPermissionSetting = findViewById(R.id.ll_permission_setting)
        mLlValid = findViewById(R.id.ll_valid)
        mTvValid = findViewById(R.id.tv_valid)
        mTvRemoveUser = findViewById(R.id.tv_remove_share)
        initToolbar()
        initTitle()
        initPresenter()
        // showView reads presenter values and initClick needs bound views, so both run after the
        // findViewById calls and initPresenter.
        showView()
        initClick()
        // A validation dialog shown before the page was made anew is restored with it; keep it so success dismisses it.
        dialog = supportFragmentManager.findFragmentByTag("share_validation_dialog") as DialogFragment?
    }

    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Redraws the validity text with the presenter's current values, then closes the validation
     * dialog if one is held.
     */
    override fun showSuccessToast() {
        showTimeView()
        if (dialog != null)
            dialog!!.dismiss()
    }

    fun showTimeView() {
        // When the share is not forever, the validTime value is appended directly after the "valid
        // until" string, with no separator added here.
        if (mPresenter.isShareForever()) {
            mTvValid.text = getString(R.string.thing_sharedevice_valid_forever)
        } else {
            mTvValid.text = getString(R.string.thing_sharedevice_valid_until) + mPresenter.validTime
        }
    }

    fun showView() {
        // A null or empty head falls back to the bundled default avatar.
        if (!TextUtils.isEmpty(mPresenter.head)) {
            mIvHeadPic.setImageURI(mPresenter.head)
        } else {
            mIvHeadPic.setActualImageResource(R.drawable.personal_user_icon_default)
        }
        mTvUserName.text = mPresenter.userName
        showTimeView()
        // The row's visibility is changed only in isShowPermissionSetting, so this call leaves the
        // decision to the presenter.
        mPresenter.isShowPermissionSetting()
    }


    override fun getPageName(): String {
        return "DevShareDetailActivity"
    }

    override fun isShowPermissionSetting(isShow: Boolean) {
        mLlPermissionSetting.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showErrorToast(tip: String?) {
        ToastUtil.shortToast(this@DevShareDetailActivity, tip)
    }

    private fun initPresenter() {
        mPresenter = DevShareDetailPresenter(this, this)
    }
}
