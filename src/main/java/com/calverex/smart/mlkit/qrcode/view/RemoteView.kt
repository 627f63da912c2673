/*
 * Shows a CameraX preview and runs analysis frames through a single ML Kit barcode scanner,
 * reporting results through OnResultCallback. The camera is wired only when the context is a
 * LifecycleOwner; a LifecycleCameraController is then bound to it and also feeds torch state into
 * flashLightState. An AtomicBoolean latch lets one non-empty result through and then drops frames
 * until restartScan reopens it. Detaching from the window closes the scanner, and restartScan
 * rebuilds it in that case.
 */
package com.calverex.smart.mlkit.qrcode.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.calverex.smart.mlkit.qrcode.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Camera preview that scans barcodes with ML Kit.
 */
class RemoteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val options: BarcodeScannerOptions? = null
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var previewView: PreviewView
    
    private var cameraController: LifecycleCameraController? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * Latch: true means the next frame with barcodes is reported, and compareAndSet flips it to
     * false so each scan fires one callback.
     */
    private val isScan = AtomicBoolean(true)
    private var barcodeScanner: BarcodeScanner? = null
    private var resultCallback: OnResultCallback? = null

    // 闪光灯状态
    var flashLightState = false
        private set

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.qrcode_mlkit_remote_view_layout, this)
        previewView = findViewById(R.id.camera_preview)
        previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        // If the context is not a LifecycleOwner, no controller or analyzer is created and the
        // preview stays without a camera.
        lifecycleOwner = context as? LifecycleOwner
        lifecycleOwner?.let {
            cameraController = LifecycleCameraController(context)
            cameraController!!.bindToLifecycle(it)
            previewView.controller = cameraController
            // Keeps flashLightState in step with the torch's reported state, including changes not
            // made through switchLight.
            cameraController?.torchState?.observe(it) { integer: Int? -> onTorchState(this, integer) }
            // Set analyzer
            clearAndSetAnalyzer()
        }
    }

    /**
     * Closes any earlier scanner before creating a new one so repeated calls don't leave one open;
     * with null options the client uses ML Kit's default options.
     */
    private fun clearAndSetAnalyzer() {
        barcodeScanner?.close()
        if (options == null) {
            barcodeScanner = BarcodeScanning.getClient()
        } else {
            barcodeScanner = BarcodeScanning.getClient(options)
        }
        cameraController?.clearImageAnalysisAnalyzer()
        val scanner = barcodeScanner!!
        cameraController?.setImageAnalysisAnalyzer(
            CameraXExecutors.mainThreadExecutor(), MlKitAnalyzer(
                listOf<BarcodeScanner>(scanner),
                1,
                CameraXExecutors.mainThreadExecutor(),
            ) { result: MlKitAnalyzer.Result ->
                val barcodeResults = result.getValue(
                    scanner
                )
                // Empty frames leave the latch open, so only a frame that has barcodes closes it;
                // for example, three empty frames followed by one with a code give exactly one
                // callback.
                if ((barcodeResults == null) || (barcodeResults.isEmpty()) || (!isScan.compareAndSet(
                        true, false
                    ))
                ) {
                    return@MlKitAnalyzer
                }
                resultCallback?.onResult(barcodeResults)
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nulling the field lets restartScan see that the scanner is gone and build a new
        // analyzer.
        barcodeScanner?.close()
        barcodeScanner = null
    }

    /**
     * Both branches reopen the latch, and the null case first rebuilds the scanner and analyzer
     * that a detach closed.
     */
    fun restartScan() {
        if (barcodeScanner == null) {
            clearAndSetAnalyzer()
            isScan.set(true)
        } else {
            isScan.set(true)
        }
    }

    fun setOnResultCallback(callback: OnResultCallback) {
        this.resultCallback = callback
    }


    fun switchLight() {
        // Only requests the change; flashLightState updates later through the torch observer, so
        // reading it straight after may still show the old value.
        val newTorchState = !flashLightState
        cameraController?.enableTorch(newTorchState)
    }

    class Builder(private val context: Context) {

        private var options: BarcodeScannerOptions? = null;

        /**
         * Without setOptions the view's scanner uses the default client options.
         */
        fun build(): RemoteView {
            return if (options == null) {
                RemoteView(context)
            } else {
                RemoteView(context, null, 0, options)
            }
        }

        fun setOptions(options: BarcodeScannerOptions): Builder {
            this.options = options
            return this
        }
    }

    interface OnResultCallback {
        /**
         * result callback
         *
         * @param barcodes the scan result code
         */
        fun onResult(barcodes: List<Barcode>?)
    }

    companion object {
        @JvmStatic
        fun onTorchState(view: RemoteView, state: Int?) {
            // Only the value 1 sets flashLightState true; null and any other value set it false.
            view.flashLightState = state != null && state == 1
        }
    }
}
