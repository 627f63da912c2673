package cynerio

import com.calverex.smart.android.network.Business

/** Sends the offline reminder calls to the smart cloud; onDestroy drops the answers still to come. */
class OfflineBusinessClient : Business()
