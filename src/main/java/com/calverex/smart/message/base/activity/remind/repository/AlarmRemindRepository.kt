/*
 * Turns callback-based alarm, warning-device and third-party-integration requests into suspend
 * functions that the caller can await. Each method opens a suspendCoroutine, passes a
 * ResultListener to the underlying core, and resumes from whichever callback runs: onSuccess hands
 * back the result, and onFailure throws an ErrorException built from the response's error code and
 * message. Every method except getThirdIntegration shares one lazily created push core, which
 * onDestroy releases, so onDestroy belongs after the last request. getThirdIntegration builds a
 * fresh personal center core for each call, and onDestroy does not touch it.
 */
package com.calverex.smart.message.base.activity.remind.repository

import com.calverex.smart.android.network.Business.ResultListener
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.message.base.activity.remind.usecase.base.ErrorException
import com.calverex.smart.personal.core.PersonalCore
import com.calverex.smart.personal.core.bean.ThirdIntegrationBean
import com.calverex.smart.personal.message.core.ThingSmartMessagePushCore
import com.calverex.smart.personal.message.core.api.IThingSmartMessagePushCore
import com.calverex.smart.personal.message.core.bean.AlarmTimesCount
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.personal.message.core.bean.WarnNoticeExpr
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AlarmRemindRepository {
    /**
     * Created on the first call that uses it, including onDestroy, so destroying a repository that
     * never made a request still constructs the core first.
     */
    private val mIPushAlarmCore: IThingSmartMessagePushCore by lazy { ThingSmartMessagePushCore() }


    /**
     * Never returns null: a non-null bizResult passes through unchanged, and with serverType "a"
     * and a null result the caller receives "a". The caller stays suspended until one of the two
     * listener callbacks runs.
     */
    suspend fun getAlarmMiniAppCode(gid: String, serverType: String): String {
        return suspendCoroutine {
            mIPushAlarmCore.getAlarmMiniAppCode(gid, serverType, object : ResultListener<String> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    // When bizResponse is null, both the code and the message given to
                    // ErrorException are null, so handlers must not assume either is present.
                    it.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: String?, apiName: String?) {
                    // Falls back to the requested server type when no code is returned
                    it.resume(bizResult?:serverType)
                }
            })
        }
    }

    /**
     * A successful response with no body resumes with null, so callers must tell an empty count
     * apart from a failure, which arrives as a thrown ErrorException instead.
     */
    suspend fun getAlarmPhoneTimesCount(): AlarmTimesCount? {
        return suspendCoroutine {
            mIPushAlarmCore.getAlarmPhoneTimesCount(object : ResultListener<AlarmTimesCount>{
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: AlarmTimesCount?,
                    apiName: String?
                ) {
                    it.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: AlarmTimesCount?,
                    apiName: String?
                ) {
                    it.resume(bizResult)
                }
            })
        }
    }


    /**
     * notificationType is forwarded to the core as given; this method neither checks nor
     * transforms it.
     */
    suspend fun getAlarmSMSTimesCount(notificationType: String): AlarmTimesCount? {
        return suspendCoroutine {
            mIPushAlarmCore.getAlarmSMSTimesCount(notificationType,object : ResultListener<AlarmTimesCount>{
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: AlarmTimesCount?,
                    apiName: String?
                ) {
                    it.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: AlarmTimesCount?,
                    apiName: String?
                ) {
                    it.resume(bizResult)
                }
            })
        }
    }

    suspend fun getThirdIntegration(): List<ThirdIntegrationBean>? {
        return suspendCoroutine {
            // A new personal center core is obtained on each call and not kept, so it lies outside
            // the lifetime that onDestroy manages.
            PersonalCore
                .newPersonalCenterCore()
                .requestThirdIntegration(object : ResultListener<List<ThirdIntegrationBean>>{
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: List<ThirdIntegrationBean>?,
                        apiName: String?
                    ) {
                        it.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        bizResult: List<ThirdIntegrationBean>?,
                        apiName: String?
                    ) {
                        it.resume(bizResult)
                    }
                })
        }
    }

    /**
     * A null result on success means no configuration was returned; the list is handed on as
     * received, with no filtering.
     */
    suspend fun getWarnDeviceConfig(gid: String, serverType: String, deviceId: String): ArrayList<WarnDeviceConfig>? {
        return suspendCoroutine { continuation ->
            mIPushAlarmCore.getWarnDeviceConfig(gid, serverType, deviceId, object : ResultListener<ArrayList<WarnDeviceConfig>> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: ArrayList<WarnDeviceConfig>?, apiName: String?) {
                    continuation.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: ArrayList<WarnDeviceConfig>?, apiName: String?) {
                    continuation.resume(bizResult)
                }
            })
        }
    }

    /**
     * pageNo and pageSize go straight to the core with no bounds check here, and this method
     * fetches one page per call, so callers request each further page themselves.
     */
    suspend fun getWarnDeviceList(gid: String, serverType: String, pageNo: Int, pageSize: Int): WarnDeviceBean? {
        return suspendCoroutine { continuation ->
            mIPushAlarmCore.getWarnDeviceList(gid, serverType, pageNo, pageSize, object : ResultListener<WarnDeviceBean> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: WarnDeviceBean?, apiName: String?) {
                    continuation.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }
                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: WarnDeviceBean?, apiName: String?) {
                    continuation.resume(bizResult)
                }
            })
        }
    }

    /**
     * Resumes with whatever Int the core reports, or with null; this layer attaches no meaning to
     * the value.
     */
    suspend fun sendAlarmPhoneAudition(gid: String): Int? {
        return suspendCoroutine { continuation ->
            mIPushAlarmCore.sendAlarmPhoneAudition(gid, object : ResultListener<Int> {
                override fun onFailure(bizResponse: BusinessResponse?, bizResult: Int?, apiName: String?) {
                    continuation.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                }

                override fun onSuccess(bizResponse: BusinessResponse?, bizResult: Int?, apiName: String?) {
                    continuation.resume(bizResult)
                }
            })
        }
    }

    /**
     * The result is a nullable Boolean, so a success reporting false or null differs from a failed
     * request, which surfaces as ErrorException rather than as a return value.
     */
    suspend fun updateWarnDeviceConfig(warnNoticeExpr: WarnNoticeExpr): Boolean? {
        return suspendCoroutine { continuation ->
            mIPushAlarmCore.updateWarnDeviceConfig(
             warnNoticeExpr,
                object : ResultListener<Boolean>{
                    override fun onFailure(
                        bizResponse: BusinessResponse?,
                        bizResult: Boolean?,
                        apiName: String?
                    ) {
                        continuation.resumeWithException(ErrorException(bizResponse?.errorCode, bizResponse?.errorMsg))
                    }

                    override fun onSuccess(
                        bizResponse: BusinessResponse?,
                        bizResult: Boolean?,
                        apiName: String?
                    ) {
                        continuation.resume(bizResult)
                    }
                }
            )
        }
    }

    /**
     * Releases the shared push core; later calls on this repository get that same instance, since
     * the lazy delegate is never reset.
     */
    fun onDestroy(){
        mIPushAlarmCore.onDestroy()
    }
}
