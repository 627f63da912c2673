/*
 * Runs live camera barcode scanning on top of BaseCaptureActivity, and also decodes barcodes from
 * picked images with ML Kit. When the preview resumes with camera permission granted, it chooses
 * barcode formats from the configured supportType. It then creates a RemoteView for live analysis
 * and a ViewfinderView overlay, and adds both only once. Live results and still-image results both
 * end in dealDecodeMsg with the first barcode's raw value. Flash and restart requests go to the
 * RemoteView, so they have no effect before a resume has created it.
 */
package com.calverex.smart.mlkit.qrcode.activity

import android.Manifest
import android.net.Uri
import android.os.Bundle
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.calverex.smart.mlkit.qrcode.view.RemoteView
import com.calverex.smart.mlkit.qrcode.view.ViewfinderView
import com.calverex.smart.multimedia.qrcode.api.ScanType
import com.calverex.smart.multimedia.qrcode.api.base.BaseCaptureActivity
import java.io.IOException

class CaptureActivity : BaseCaptureActivity() {
    private var finderView: ViewfinderView? = null
    private var remoteView: RemoteView? = null

    // 声明barcode检测器
    private var picScanner: BarcodeScanner? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Guards resumePreview so the preview and finder views are built and added once, even though
     * resume can happen many times.
     */
    private var isAleardyAdd = false

    override fun resumePreview() {
        super.resumePreview()

        // Without camera permission nothing is built, and a later resume that has the permission
        // builds the views then.
        if (checkPermission(Manifest.permission.CAMERA) && !isAleardyAdd) {
            val builder = BarcodeScannerOptions.Builder()
            // QRCode limits detection to QR, Aztec and Data Matrix, BarCode limits it to linear
            // formats plus PDF417, and any other or missing type scans every format.
            when (options?.supportType) {
                ScanType.QRCode -> {
                    builder.setBarcodeFormats(
                        Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC, Barcode.FORMAT_DATA_MATRIX
                    )
                }

                ScanType.BarCode -> {
                    builder.setBarcodeFormats(
                        Barcode.FORMAT_PDF417,
                        Barcode.FORMAT_CODE_39,
                        Barcode.FORMAT_CODE_93,
                        Barcode.FORMAT_CODE_128,
                        Barcode.FORMAT_EAN_13,
                        Barcode.FORMAT_EAN_8,
                        Barcode.FORMAT_ITF,
                        Barcode.FORMAT_UPC_A,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_UPC_E,
                        Barcode.FORMAT_CODABAR
                    )
                }

                else -> {
                    builder.setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
                }
            }
            // This local value shadows the inherited options read in the when above, so from here
            // on "options" means the ML Kit scanner options.
            val options =  builder.build()

            remoteView = RemoteView.Builder(this).setOptions(options).build()
            remoteView?.setOnResultCallback(object : RemoteView.OnResultCallback {
                override fun onResult(barcodes: List<Barcode>?) {
                    // Only the first barcode of a frame is used; RemoteView reports nothing more
                    // until restartScan is called.
                    if (!barcodes.isNullOrEmpty()) {
                        val barcode = barcodes[0]
                        dealDecodeMsg(barcode.rawValue)
                    }
                }
            })
            addPreviewView(remoteView)
            val finderView = ViewfinderView(this)
            this.finderView = finderView
            addFinderView(finderView)
            // Marks the views as added so later resumes skip this block.
            isAleardyAdd = true
            finderView.start()
        }
    }

    override fun setScanType(type: ScanType) {
    }

    override fun getFlashLightState(): Boolean {
        // False while the RemoteView has not been created yet.
        return remoteView?.flashLightState == true
    }

    override fun restartScan() {
        remoteView?.restartScan()
    }

    override fun switchFlashLight() {
        remoteView?.switchLight()
    }

    /**
     * Builds a fresh scanner for each picture, with the same format choice as the live preview,
     * and closes it on both success and failure. An unreadable uri throws before any scanner
     * exists, so the failure is only logged and no result is delivered.
     */
    override fun decodePic(uri: Uri) {
        try {
            // 获取图片
            val image = InputImage.fromFilePath(this, uri)
            val builder = BarcodeScannerOptions.Builder()
            when (options?.supportType) {
                ScanType.QRCode -> builder.setBarcodeFormats(
                    Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC, Barcode.FORMAT_DATA_MATRIX
                )
                ScanType.BarCode -> builder.setBarcodeFormats(
                    Barcode.FORMAT_PDF417,
                    Barcode.FORMAT_CODE_39,
                    Barcode.FORMAT_CODE_93,
                    Barcode.FORMAT_CODE_128,
                    Barcode.FORMAT_EAN_13,
                    Barcode.FORMAT_EAN_8,
                    Barcode.FORMAT_ITF,
                    Barcode.FORMAT_UPC_A,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_UPC_E,
                    Barcode.FORMAT_CODABAR
                )
                else -> builder.setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            }
            val options = builder.build()

            // 获取检测器
            val scanner = BarcodeScanning.getClient(options)
            // 进行条形码解析
            val task = scanner.process(image)
            // The success path passes the scanner on so it is closed after the barcodes are read.
            task.addOnSuccessListener { barcodes -> onPicBarcodes(scanner, this, barcodes) }
                .addOnFailureListener { e ->
                    scanner.close()
                    e.printStackTrace()
                }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        picScanner?.close()
        super.onDestroy()
    }

    companion object {
        /**
         * The barcodes found in a still image: the image's scanner is closed and only the first
         * barcode is passed on. With none found nothing is passed on.
         */
        @JvmStatic
        fun onPicBarcodes(scanner: BarcodeScanner, activity: CaptureActivity, barcodes: List<Barcode>?) {
            scanner.close()
            if (!barcodes.isNullOrEmpty()) {
                activity.dealDecodeMsg(barcodes[0].rawValue)
            }
        }
    }
}
