package ota

import com.calverex.smart.android.network.Business

/** Sends the firmware upgrade calls to the smart cloud; onDestroy drops the answers still to come. */
class OtaBusinessClient : Business()
