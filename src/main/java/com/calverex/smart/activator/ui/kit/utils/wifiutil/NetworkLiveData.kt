/*
 * Publishes connectivity events as an Int LiveData, shared through one instance. While the
 * LiveData has active observers, a ConnectivityManager callback is registered. That callback posts
 * 1 when a network becomes available, 2 when capabilities change and 0 when a network is lost.
 * Registration follows the LiveData lifecycle: the callback is added when the first observer
 * becomes active and removed when the last one goes inactive.
 */
package com.calverex.smart.activator.ui.kit.utils.wifiutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.sdk.ThingSdk

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkLiveData : LiveData<Int>() {
    private var networkCallback: ConnectivityManager.NetworkCallback = NetworkCallbackImpl()
    private var request: NetworkRequest = NetworkRequest.Builder().build()
    private var manager: ConnectivityManager =
        ThingSdk.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Holds the singleton that instance returns; Kotlin creates it on first access, and
     * NetworkCallbackImpl always posts to it.
     */
    object NetworkLiveDataHolder {
        val INSTANCE: NetworkLiveData = NetworkLiveData()
    }

    companion object {

        private const val TAG = "NetworkLiveData"

        val instance: NetworkLiveData
            get() = NetworkLiveDataHolder.INSTANCE
    }

    public override fun onActive() { //此处回调在主线程
        super.onActive()
        LogUtil.d(TAG, "onActive")
        manager.registerNetworkCallback(request, networkCallback)
    }

    public override fun onInactive() {
        super.onInactive()
        LogUtil.d(TAG, "onInactive")
        manager.unregisterNetworkCallback(networkCallback)
    }

    class NetworkCallbackImpl : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LogUtil.d(TAG, "NetworkCallbackImpl::onAvailable")
            // 1: 网络已连接
            instance.postValue(1)
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            // 2: 网络能力变化
            instance.postValue(2)
            // The transport check only logs; 2 has already been posted whatever the transport.
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> { //wifi状态
                    LogUtil.d(TAG, "NetworkCallbackImpl::WIFI connect")
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    LogUtil.d(TAG, "NetworkCallbackImpl::4g connect")
                }
            }
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            LogUtil.d(TAG, "NetworkCallbackImpl::onLost")
            // 0: 网络已断开
            instance.postValue(0)
        }
    }
}
