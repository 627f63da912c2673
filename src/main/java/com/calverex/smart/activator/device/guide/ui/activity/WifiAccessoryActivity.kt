/*
 * Shows a guide screen for one link mode, with its description text and icon taken from the reset
 * data provider, plus a help line whose trailing part opens the failure page. The mode arrives as
 * an int extra from actionStart and is read in initBundle; initWidget relies on that value when it
 * fills the text and icon. The presenter is created through providePresenter. It starts
 * configuration in onResume and stops it in onPause, so configuration runs only while the screen
 * is in the foreground. The presenter can show or hide the help line through showHelpVisibility.
 * On screens treated as a normal pad, the pad view replaces the phone view.
 */
package com.calverex.smart.activator.device.guide.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.base.HBaseActivity
import com.calverex.smart.activator.device.guide.ui.contract.WifiAccessoryContract
import com.calverex.smart.activator.device.guide.ui.presenter.WifiAccessoryPresenter
import com.calverex.smart.activator.ui.kit.route.RouterOperator
import com.calverex.smart.activator.ui.kit.theme.getActivatorColor
import com.calverex.smart.activator.ui.kit.theme.isDarkActivatorColor
import com.calverex.smart.activator.ui.kit.utils.ActivatorLargeScreenWrapper
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataProvider
import com.calverex.smart.activator.ui.kit.utils.fileprovider.ResetDataRepo
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.utils.CommonUtil
import com.calverex.stencil.utils.BaseActivityUtils

class WifiAccessoryActivity : HBaseActivity<WifiAccessoryPresenter>(), WifiAccessoryContract.View {
    private var img_icon: SimpleDraweeView? = null
    private var tv_content: TextView? = null
    private var tv_help: TextView? = null
    private var view_phone: View? = null
    private var view_pad: View? = null
    private val mDataProvider: ResetDataProvider = ResetDataRepo.dataProvider()
    /**
     * Stays -1 until initBundle runs. It keys the provider lookups and the failure page.
     */
    private var linkMode = -1
    private val helpClickableSpan by lazy {
        HelpClickableSpan()
    }

    companion object {
        private const val LINK_MODE = "config_mode"
        fun actionStart(activity: Context, type: Int) {
            val intent = Intent(activity, WifiAccessoryActivity::class.java)
            intent.putExtra(WifiAccessoryActivity.LINK_MODE, type)
            // A context that is not an Activity is passed to the start helper as null.
            BaseActivityUtils.startActivity(activity as? Activity, intent, 0, false)
        }
    }

    private fun setHelpText() {
        val startIconString = this.getString(R.string.thing_activator_accessory_not_connect)
        val endTxtString = this.getString(R.string.thing_activator_accessory_help)
        val helpTxtString = startIconString + endTxtString
        val helpSpanString = SpannableString(helpTxtString)
        // The span covers only the help part: if the first string is 10 chars and the help string
        // 4, it spans indices 10 to 14. INCLUSIVE at the end means text appended there also
        // becomes clickable.
        helpSpanString.setSpan(
            helpClickableSpan,
            startIconString.length,
            helpTxtString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // The link movement method is needed for the ClickableSpan to receive taps. The
        // transparent highlight hides the press background.
        tv_help?.movementMethod = LinkMovementMethod.getInstance()
        tv_help?.highlightColor = Color.TRANSPARENT
        tv_help?.text = helpSpanString
    }

    override fun getLayoutResId(): Int {
        return R.layout.activator_activity_wifi_accessory
    }

    override fun initToolbar() {
        super.initToolbar()
        // Only swaps visibility when the pad layout applies; otherwise the layout's own defaults
        // stay.
        if (ActivatorLargeScreenWrapper.showAsNormalPad(this)) {
            view_phone?.visibility = View.GONE
            view_pad?.visibility = View.VISIBLE
        }
        hideTitleBarLine()
        CommonUtil.initSystemBarColor(
            this,
            getActivatorColor(),
            true,
            !isDarkActivatorColor()
        )
        setDisplayHomeAsCancel { finish() }
    }

    override fun initBundle(bundle: Bundle?) {
        // Falls back to -1 only when there is no bundle at all; a bundle without the key makes
        // getInt return 0.
        linkMode = bundle?.getInt(LINK_MODE)
            ?: -1
    }

    override fun initWidget() {
        super.initWidget()
        view_phone = findViewById(R.id.view_phone)
        view_pad = findViewById(R.id.view_pad)
        img_icon = findViewById(R.id.img_icon)
        tv_content = findViewById(R.id.tv_content)
        tv_help = findViewById(R.id.tv_help)
        //设置文案
        tv_content?.text = mDataProvider.getFullDesc(linkMode)
        //设置图标
        img_icon?.setImageURI(mDataProvider.getFullIconUrl(linkMode))
        // Called after tv_help is bound, since setHelpText writes to it.
        setHelpText()
    }

    override fun onPause() {
        super.onPause()
        // Paired with startConfig in onResume, so configuration pauses whenever the screen leaves
        // the foreground.
        mPresenter?.stopConfig()
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.startConfig()
    }

    override fun showHelpVisibility(visibility: Int) {
        tv_help?.setVisibility(visibility)
    }

    override fun providePresenter(): WifiAccessoryPresenter {
        return WifiAccessoryPresenter(this, this)
    }

    /**
     * Opens the failure page for the current link mode. It is the target of a tap on the help
     * span.
     */
    fun dealFailureLogic() {
        RouterOperator.goToFailurePage(this, linkMode, null)
    }

    /**
     * Inner class, so onClick can call the activity's dealFailureLogic.
     */
    inner class HelpClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            dealFailureLogic()
        }

        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            // The link text uses the theme colour with no underline, set after the default link
            // styling from super.
            paint.color = ThingTheme.m4
            paint.isUnderlineText = false
        }
    }
}
