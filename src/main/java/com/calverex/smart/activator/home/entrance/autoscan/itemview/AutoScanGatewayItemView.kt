/*
 * Drives a tab row that tells the user which gateway the scan uses, switching among four display
 * states: none chosen, one gateway chosen, a single online gateway, and a single offline gateway.
 * initView captures the title's layout colors so every state except the offline one can restore
 * them after a dimmed state. Each state hides the first icon and the warning image and sets the
 * second icon's visibility; the two states that show it also draw a glyph from an icon font loaded
 * once from the app assets.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.theme.ThingTheme

class AutoScanGatewayItemView : AbsAutoScanItemView {
    private lateinit var mTvTitle: TextView

    private lateinit var mTvContent: TextView

    /**
     * Title colors as defined by the layout, taken in initView before any state changes them.
     */
    private lateinit var mTitleColors: ColorStateList

    /**
     * Icon font read from the assets when the view is constructed and applied to the second icon
     * in the states that show it.
     */
    private val typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")

    private lateinit var mIvTabFirstIcon: TextView

    private lateinit var mIvFirstIcWarning: ImageView

    private lateinit var mIvTabSecondIcon: TextView

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Shows the choose-gateway prompt with a glyph on the second icon.
     */
    fun gatewayNotChoose(){
        mTvTitle.text = context.getString(R.string.thing_activator_choose_gateway_title)
        mTvTitle.setTextColor(mTitleColors)
        mIvTabSecondIcon.visibility = VISIBLE
        mIvTabFirstIcon.visibility = GONE
        mIvFirstIcWarning.visibility = GONE
        mIvTabSecondIcon.typeface = typeface
        mIvTabSecondIcon.text = "\uf34f"
    }

    /**
     * A single online gateway gets its name in the title and no trailing icon.
     */
    fun onlyOneOnlineGateway(gatewayName: String){
        mTvTitle.text = context.getString(R.string.thing_gateway) + ":" + gatewayName
        mTvTitle.setTextColor(mTitleColors)
        mIvTabFirstIcon.visibility = GONE
        mIvFirstIcWarning.visibility = GONE
        mIvTabSecondIcon.visibility = GONE
    }

    /**
     * Same title format as a single gateway, but the second icon stays visible with a different
     * glyph than the unchosen state.
     */
    fun alreadyChooseGateway(gatewayName: String){
        mTvTitle.text =context.getString(R.string.thing_gateway) + ":" + gatewayName
        mTvTitle.setTextColor(mTitleColors)
        mIvTabSecondIcon.visibility = VISIBLE
        mIvTabFirstIcon.visibility = GONE
        mIvFirstIcWarning.visibility = GONE
        mIvTabSecondIcon.typeface = typeface
        mIvTabSecondIcon.text = "\uf350"
    }

    fun onlyOneOfflineGateway(gatewayName: String){
        mTvTitle.text = context.getString(R.string.thing_gateway) + ":" + gatewayName
        // Only this state dims the title color; the other states restore the layout color.
        mTvTitle.setTextColor(ThingTheme.B1().n4)
        mIvTabFirstIcon.visibility = GONE
        mIvFirstIcWarning.visibility = GONE
        mIvTabSecondIcon.visibility = GONE
    }


    override fun getLayout(): Int = R.layout.activator_auto_scan_common_tab_item

    override fun getType(): AutoScanScanItemType = AutoScanScanItemType.GATEWAY_CHOOSE_TYPE

    /**
     * Every state method depends on these lookups, so initView must run before any of them is
     * called.
     */
    override fun initView() {
        mTvTitle = mRootView.findViewById(R.id.tvTabTitle)
        mTitleColors = mTvTitle.textColors
        mTvContent = mRootView.findViewById(R.id.tvTabContent)
        mIvTabFirstIcon = mRootView.findViewById(R.id.ivTabFirstIcon)
        mIvFirstIcWarning = mRootView.findViewById(R.id.ivFirstIcWarning)
        mIvTabSecondIcon = mRootView.findViewById(R.id.ivTabSecondIcon)
    }
}
