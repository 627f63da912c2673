package accessories

import com.calverex.smart.android.network.Business

/** Sends the device accessory calls to the smart cloud; onDestroy drops the answers still to come. */
class AccessoriesApi : Business()
