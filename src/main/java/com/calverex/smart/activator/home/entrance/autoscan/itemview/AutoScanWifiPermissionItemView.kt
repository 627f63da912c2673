/*
 * Shows one scan-list row whose title, description and icon slots are switched between
 * connectivity states: an available Wi-Fi SSID, Wi-Fi not entered or not connected, Bluetooth or
 * location not enabled, Wi-Fi off, and a hidden state. initView binds the child views from the
 * layout that getLayout names. Each state method then rewrites the text and toggles the icon slots
 * so only the ones for that state show. The lateinit views must be bound before any state method
 * runs.
 */
package com.calverex.smart.activator.home.entrance.autoscan.itemview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.activator.home.entrance.R

class AutoScanWifiPermissionItemView : AbsAutoScanItemView {
    private lateinit var mIvFirstIcWarning: ImageView
    private lateinit var mIvTabFirstIcon: TextView
    private lateinit var mIvTabSecondIcon: TextView

    private lateinit var mTvContent: TextView

    private lateinit var mTvTitle: TextView
    /**
     * Loaded once per row from the app assets; each warning state sets it on an icon TextView
     * before writing a private-use character, so that character is drawn from this font.
     */
    private val typeface = Typeface.createFromAsset(context.assets, "iconfont.ttf")

    constructor(context: Context) : this(context, null)

    /**
     * Shows the SSID as the title, clears the description and hides all three icon views, so no
     * warning from an earlier state remains.
     */
    fun availableWifi(ssid: String) {
        mTvTitle.text = ssid
        mTvContent.text = ""

        mIvFirstIcWarning.visibility = View.GONE
        mIvTabFirstIcon.visibility = View.GONE
        mIvTabSecondIcon.visibility = View.GONE
    }

    override fun getType(): AutoScanScanItemType {
        return AutoScanScanItemType.WIFI_PERMISSION_TYPE
    }

    override fun initView() {
        mTvTitle = mRootView.findViewById(R.id.tvTabTitle)
        mTvContent = mRootView.findViewById(R.id.tvTabContent)
        mIvTabFirstIcon = mRootView.findViewById(R.id.ivTabFirstIcon)
        mIvFirstIcWarning = mRootView.findViewById(R.id.ivFirstIcWarning)
        mIvTabSecondIcon = mRootView.findViewById(R.id.ivTabSecondIcon)
    }

    /**
     * Identical in effect to unconnectWifi: the configure-Wi-Fi text plus the second icon slot,
     * with the first slot and its warning view hidden.
     */
    fun notInputWifiInfo() {
        mTvTitle.text = getContext().getString(R.string.thing_activator_config_wifi_text)
        mTvContent.text = getContext().getString(R.string.activator_config_wifi_desc)

        mIvTabSecondIcon.typeface = typeface
        mIvTabSecondIcon.text = "\uf34f"
        mIvTabSecondIcon.visibility = View.VISIBLE

        mIvFirstIcWarning.visibility = View.GONE
        mIvTabFirstIcon.visibility = View.GONE
    }

    fun unconnectWifi() {
        mTvTitle.text = getContext().getString(R.string.thing_activator_config_wifi_text)
        mTvContent.text = getContext().getString(R.string.activator_config_wifi_desc)

        mIvTabSecondIcon.typeface = typeface
        mIvTabSecondIcon.text = "\uf34f"
        mIvTabSecondIcon.visibility = View.VISIBLE

        mIvFirstIcWarning.visibility = View.GONE
        mIvTabFirstIcon.visibility = View.GONE
    }

    /**
     * Uses the first icon slot with its warning view shown and hides the second slot, the opposite
     * arrangement to the Wi-Fi prompt states.
     */
    fun unopenBlueToothOrLocationPermission() {
        mTvTitle.text = getContext().getString(R.string.thing_activator_open_bluetooth_text)
        mTvContent.text = getContext().getString(R.string.activator_open_bluetooth_desc)

        mIvTabFirstIcon.typeface = typeface
        mIvTabFirstIcon.text = "\uf351"
        mIvTabFirstIcon.visibility = View.VISIBLE
        mIvFirstIcWarning.visibility = View.VISIBLE

        mIvTabSecondIcon.visibility = View.GONE
    }

    fun unopenWifi() {
        mTvTitle.text = getContext().getString(R.string.thing_activator_open_wifi_text)
        mTvContent.text = getContext().getString(R.string.activator_open_wifi_desc)

        mIvTabFirstIcon.typeface = typeface
        mIvTabFirstIcon.text = "\uf352"
        mIvTabFirstIcon.visibility = View.VISIBLE
        mIvFirstIcWarning.visibility = View.VISIBLE

        mIvTabSecondIcon.visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayout(): Int {
        return R.layout.activator_auto_scan_common_tab_item
    }

    /**
     * Hides the whole row instead of changing its text; no other state method here sets the row
     * visible again, so it stays hidden until its visibility is reset.
     */
    fun availableBlueToothOrLocation() {
        visibility = View.GONE
    }
}
