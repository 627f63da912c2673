/*
 * Passes privacy operations (export, privacy data, export status) to a single PrivacyBusiness
 * instance, and adds a captcha step before an export email code is requested.
 * getInformationExportEmailCode first asks CaptchaServiceManager whether captcha is supported. If
 * it is, the captcha is shown and its result map goes to getEmailCodeByTicket; otherwise
 * getEmailCode is called with the email alone. Errors from either captcha stage are wrapped in a
 * BusinessResponse and sent to the listener's onFailure.
 */
package com.calverex.smart.personal.core

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.login.captcha.api.CaptchaServiceManager
import com.calverex.smart.login.captcha.api.CaptchaSupportCallback
import com.calverex.smart.login.captcha.api.VerifyCaptchaCallback
import com.calverex.smart.personal.core.api.IPersonalPrivacyCore
import com.calverex.smart.personal.core.bean.PrivacyBean
import com.calverex.smart.utils.ActivityStackUtil

class PersonalPrivacyCoreImpl: IPersonalPrivacyCore {

    private val business = PrivacyBusiness()

    override fun onDestroy() {
        business.onDestroy()
        // Tears down the captcha manager together with the shared business object, so one call
        // cleans up both paths.
        CaptchaServiceManager.onDestroy()
    }

    override fun exportInformation(
        email: String?,
        listener: Business.ResultListener<Boolean>?,
    ) {
        business.exportInformation(email, listener)
    }

    override fun getInformationExportEmailCode(
        email: String?,
        listener: Business.ResultListener<Boolean>?,
        dismiss: () -> Unit
    ) {
        CaptchaServiceManager.isSupportCaptcha(object : CaptchaSupportCallback {
            override fun onResult(isSupport: Boolean) {
                if (isSupport) {
                    // The captcha is shown on whichever activity is in front when support is
                    // reported.
                    CaptchaServiceManager.verifyCaptcha(
                        ActivityStackUtil.getForeActivity(),
                        object : VerifyCaptchaCallback {
                            override fun onResult(map: Map<String, String>) {
                                // The captcha result map is forwarded unchanged so the code is
                                // requested by ticket.
                                business.getEmailCodeByTicket(email, map, listener)
                            }

                            override fun dismiss() {
                                // Closing the captcha only calls the caller's dismiss; the
                                // listener receives no callback in that case.
                                dismiss.invoke()
                            }

                            override fun onError(errorCode: String, errorMsg: String) {
                                val businessResponse = BusinessResponse()
                                businessResponse.errorCode = errorCode
                                businessResponse.errorMsg = errorMsg
                                // Captcha failure codes are wrapped so the listener sees the same
                                // failure shape as business errors. With a null listener the error
                                // is dropped.
                                listener?.onFailure(businessResponse, false, "")
                            }
                        }
                    )
                } else {
                    business.getEmailCode(email, listener)
                }
            }

            override fun onError(errorCode: String, errorMsg: String) {
                val businessResponse = BusinessResponse()
                businessResponse.errorCode = errorCode
                businessResponse.errorMsg = errorMsg
                // Same wrapping for a failure of the support check itself, before any captcha is
                // shown.
                listener?.onFailure(businessResponse, false, "")
            }
        })
    }

    override fun getPrivacyData(listener: Business.ResultListener<PrivacyBean>?) {
        business.getPrivacyData(listener)
    }

    override fun isExportInfo(listener: Business.ResultListener<Boolean>?) {
        business.isExportInfo(listener)
    }
}
