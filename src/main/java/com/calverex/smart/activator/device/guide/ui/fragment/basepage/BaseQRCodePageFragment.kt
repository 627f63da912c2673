package com.calverex.smart.activator.device.guide.ui.fragment.basepage

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.activator.device.guide.R
import com.calverex.smart.activator.device.guide.base.HBaseFragment
import com.calverex.smart.activator.device.guide.ui.contract.ICameraView
import com.calverex.smart.activator.device.guide.ui.presenter.BaseQRCodePresenter

/**
 * A QR code shown for a device to scan: the tip how to hold the phone, the code, the button the
 * user taps once the device sounded its prompt (the pairing starts) and the help.
 */
abstract class BaseQRCodePageFragment<T : BaseQRCodePresenter> : HBaseFragment<T>(), ICameraView {

    private var ivQrcode: ImageView? = null

    /** The tip above the code; the device type's own, when it has one. */
    open fun getQcScanTips(): String? = getString(R.string.thing_activator_qrcode_scan_tip)

    /** The text of the button that starts the pairing. */
    open fun getQcVoiceBtn(): String? = getString(R.string.thing_activator_qrcode_heard)

    /** The animation showing how the device scans; none by default. */
    open fun getQcScanGifUrl(): String? = null

    override fun initWidget(contentView: View) {
        super.initWidget(contentView)
        ivQrcode = contentView.findViewById(R.id.ivQrcode)
        contentView.findViewById<TextView>(R.id.tvQrcodeTips).text = getQcScanTips()
        contentView.findViewById<TextView>(R.id.tvHeard).apply {
            text = getQcVoiceBtn()
            setOnClickListener { mPresenter?.startActivator() }
        }
        contentView.findViewById<TextView>(R.id.tvHelp).setOnClickListener {
            mPresenter?.gotoHelpActivity(context)
        }
    }

    override fun showQRCode(bitmap: Bitmap?) {
        ivQrcode?.setImageBitmap(bitmap)
    }
}
