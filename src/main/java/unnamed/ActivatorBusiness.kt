package unnamed

import com.calverex.smart.android.network.Business

/**
 * The pairing engine's cloud requests (binds, searches, virtual devices): each user holds its own
 * and lets it go with onDestroy, which drops the answers still to come.
 */
class ActivatorBusiness : Business()
