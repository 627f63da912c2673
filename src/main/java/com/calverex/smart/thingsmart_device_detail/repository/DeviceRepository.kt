package com.calverex.smart.thingsmart_device_detail.repository

import android.content.Context
import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.panel.newota.utils.OTACheckUtils
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.cynerio.data.OfflineBusiness
import com.calverex.smart.device.detail.bean.InstructionBean
import com.calverex.smart.device.detail.bean.RecommendGoodsBean
import com.calverex.smart.device.cynerio.data.repository.CyneRioRepository
import com.calverex.smart.device.cynerio.usecase.api.mode.bean.OffLineWarnText
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository
import com.calverex.smart.device.offline.bean.IsSupportOffLineBean
import com.calverex.smart.device.offline.bean.OffLineStatusBean
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The device detail page's device requests, through the cloud. */
class DeviceRepository : Business(), IDeviceRepository {

    override suspend fun checkOtaUpdateStatus(context: Context, devId: String): OTACheckStatusEnum? =
        suspendCancellableCoroutine { continuation ->
            val api = ApiParams("thing.m.device.upgrade.info", "1.2", true)
            api.putPostData("devId", devId)
            asyncArrayList(api, UpgradeInfoBean::class.java, object : Business.ResultListener<ArrayList<UpgradeInfoBean>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<UpgradeInfoBean>?, apiName: String?) {
                    if (continuation.isActive) continuation.resume(null)
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<UpgradeInfoBean>?, apiName: String?) {
                    if (continuation.isActive) continuation.resume(OTACheckUtils.getOTACheck(bizResult))
                }
            })
        }

    /** The product manual, mall and remote-control calls, as the device business makes them. */
    private val detail by lazy { DeviceBusinessDataManager.getInstance().deviceDetailManager }

    /** Resumes with the answer mapped, or null when the call failed. */
    private fun <T, R> resumeWith(continuation: CancellableContinuation<R?>, map: (T?) -> R?) =
        object : Business.ResultListener<T> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: T?, apiName: String?) {
                if (continuation.isActive) continuation.resume(map(bizResult))
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        detail.onDestroy()
    }

    /** The offline reminder's calls, as the offline reminder module makes them. */
    private val cyneRio: ICyneRioRepository by lazy { CyneRioRepository(OfflineBusiness()) }

    override suspend fun getIsSupportOffLine(devId: String): Boolean? = suspendCancellableCoroutine { continuation ->
        cyneRio.getIsSupportOffLine(devId, object : Business.ResultListener<IsSupportOffLineBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: IsSupportOffLineBean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IsSupportOffLineBean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult?.cyneRio ?: false)
            }
        })
    }

    override suspend fun getOffLineWarnStatus(devId: String): Boolean? = suspendCancellableCoroutine { continuation ->
        cyneRio.getOffLineWarnStatus(devId, object : Business.ResultListener<ArrayList<OffLineStatusBean>> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<OffLineStatusBean>?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<OffLineStatusBean>?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult?.firstOrNull()?.enabled ?: false)
            }
        })
    }

    override suspend fun uploadOffLineWarnStatus(devId: String, enable: Boolean): Boolean? = suspendCancellableCoroutine { continuation ->
        cyneRio.uploadOffLineWarnStatus(devId, enable, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(false)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult == true)
            }
        })
    }

    override suspend fun getOffLineWarnText(): String? = suspendCancellableCoroutine { continuation ->
        cyneRio.getOffLineWarnText(object : Business.ResultListener<OffLineWarnText> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: OffLineWarnText?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: OffLineWarnText?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult?.offlineSwitchRemind)
            }
        })
    }

    override suspend fun queryGatewayEnable(gwId: String): Boolean? = suspendCancellableCoroutine { continuation ->
        val api = ApiParams("thing.m.transfer.gw.enable", "1.0", true)
        api.putPostData("gwId", gwId)
        asyncRequestBoolean(api, object : Business.ResultListener<Boolean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Boolean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult == true)
            }
        })
    }

    override suspend fun queryShowInstruction(productId: String): InstructionBean? = suspendCancellableCoroutine { continuation ->
        detail.isContainProductSpecification(productId, resumeWith(continuation) { it })
    }
    override suspend fun checkSupportRemoteControl(devId: String): Boolean? = suspendCancellableCoroutine { continuation ->
        detail.isSupportRemoteControlByDeviceId(devId, resumeWith(continuation) { it == true })
    }
    override suspend fun querySupportRecommendGoods(countryCode: String, productId: String): RecommendGoodsBean? = suspendCancellableCoroutine { continuation ->
        detail.isSupportMall(countryCode, productId, resumeWith(continuation) { it })
    }
    override suspend fun queryEvaluationEnable(devId: String): Boolean? = suspendCancellableCoroutine { continuation ->
        val api = ApiParams("thing.m.app.dev.config.get", "1.0", true)
        api.putPostData("devId", devId)
        asyncRequest(api, IsSupportEvaluateBean::class.java, object : Business.ResultListener<IsSupportEvaluateBean> {
            override fun onFailure(bizResponse: BusinessResponse?, bizResult: IsSupportEvaluateBean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(null)
            }

            override fun onSuccess(bizResponse: BusinessResponse?, bizResult: IsSupportEvaluateBean?, apiName: String?) {
                if (continuation.isActive) continuation.resume(bizResult?.isSupportEvaluate == 1)
            }
        })
    }
}
