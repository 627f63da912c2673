package unnamed

import com.calverex.smart.android.network.Business

/**
 * Requests about products of devices being paired (the repeat check of a QR-code BLE device),
 * answered through the listener given with each request.
 */
class ProductInfoApi : Business()
