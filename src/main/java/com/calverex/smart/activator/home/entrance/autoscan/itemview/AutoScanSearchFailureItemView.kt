/*
 * Builds the auto-scan item shown when a device search fails, with an icon-font glyph, a help link
 * and a retry button. initView looks up these views in mRootView, which is built from the layout
 * that getLayout names, and gives the help text and the retry button their own
 * AutoScanSearchFailureClickListener. handlePrimaryClick fetches help settings from
 * CommonServiceManager and opens the search-failure page or shows a network error tip.
 * handleSecondaryClick forwards to the listener set through setOnRetryListener, so retry does
 * nothing until one is registered.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.view.View
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.calverex.smart.activator.core.kit.utils.loge
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.utils.CommonServiceManager
import com.calverex.smart.activator.ui.kit.utils.UrlUtil
import com.calverex.smart.android.user.api.ICommonConfigCallback
import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.network.error.api.NetworkErrorHandler

class AutoScanSearchFailureItemView : AbsAutoScanItemView {

    /**
     * Each instance loads the font from assets when it is constructed, before initView uses it.
     */
    private val typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")
    private var mOnClickRetryListener: OnClickRetryListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,  0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun initView() {
        val tvHelpContent = mRootView.findViewById<TextView>(R.id.tvHelpContent)
        val btnRetry = mRootView.findViewById<TextView>(R.id.btnRetry)
        val ivSearchTimeoutIcon = mRootView.findViewById<TextView>(R.id.ivSearchTimeoutIcon)
        ivSearchTimeoutIcon.typeface = typeface
        // The glyph is drawn from the icon font, so it renders only with the typeface set on the
        // line above.
        ivSearchTimeoutIcon.text = "\uf157"

        // Each listener gets this view and a different index: 0 for the help text and 1 for the
        // retry button.
        tvHelpContent.setOnClickListener(AutoScanSearchFailureClickListener(this, 0))
        btnRetry.setOnClickListener(AutoScanSearchFailureClickListener(this, 1))
    }

    fun handlePrimaryClick(view: View) {
            // Fetch the help page address and open it
            CommonServiceManager.getHelpUrl(object : ICommonConfigCallback {
                override fun onSuccess(configBean: CommonConfigBean) {
                    // When the url is null or empty, nothing opens and the case is only logged.
                    if (!TextUtils.isEmpty(configBean.search_failure_url)) {
                        UrlUtil.gotoHelpUrl(
                            context,
                            configBean.search_failure_url,
                            ""
                        )
                    } else {
                        loge("getHelpUrl configBean is null !!")
                    }
                }

                // On a failed request the code and message go to the shared error tip, and no help
                // page opens.
                override fun onError(code: String, error: String) {
                    NetworkErrorHandler.showErrorTip(
                        context,
                        code,
                        error
                    )
                }
            })
    }

    fun handleSecondaryClick(view: View) {
            // With no listener registered, the tap is ignored.
            mOnClickRetryListener?.onClickRetryListener()
    }

    override fun getLayout(): Int {
        return R.layout.activator_auto_scan_failure_item
    }

    override fun getType(): AutoScanScanItemType {
        return AutoScanScanItemType.SEARCH_DEVICE_FAILURE_ITEM
    }

    fun setOnRetryListener(listener: OnClickRetryListener) {
        mOnClickRetryListener = listener
    }

    interface OnClickRetryListener {
        fun onClickRetryListener()
    }
}
