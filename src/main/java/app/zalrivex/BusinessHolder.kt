package app.zalrivex

import com.calverex.smart.android.network.Business

/** Sends the SIM card service calls to the smart cloud; onDestroy drops the answers still to come. */
class BusinessHolder : Business()
