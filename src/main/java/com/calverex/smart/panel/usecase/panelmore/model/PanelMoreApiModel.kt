/*
 * Forwards the device panel's extra-option queries to business objects and an offline-status
 * interactor, and relays each result to a caller-supplied callback or listener. The business
 * objects and the offline repository are created with the model, shared by every method, and
 * released together by onDestroy, so calls should come before onDestroy. For third-party controls,
 * server entries are first rebuilt as ThirdControlBean objects and then kept only if the current
 * device's attribute bits enable them.
 */
package com.calverex.smart.panel.usecase.panelmore.model

import android.net.Uri
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.base.bean.ThirdControlBean
import com.calverex.smart.panel.usecase.R
import com.calverex.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean
import com.calverex.smart.panel.usecase.panelmore.bean.RecommendGoodsBean
import com.calverex.smart.panel.usecase.panelmore.bean.ThirdControlInnerBean
import com.calverex.smart.panel.usecase.panelmore.business.EvaluationBusiness
import com.calverex.smart.panel.usecase.panelmore.business.MigrationBusiness
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness
import com.calverex.smart.panel.usecase.panelmore.data.OfflineStatusRepositoryImpl
import com.calverex.smart.panel.usecase.panelmore.interactor.OffLineInteractor
import com.calverex.smart.panel.usecase.panelmore.interactor.UploadOffLineStatusListener
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean
import com.calverex.smart.panel.usecase.panelmore.interactor.impl.OffLineInteractorImpl
import com.calverex.smart.panel.usecase.panelmore.interactor.repository.OfflineStatusRepository
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.stencil.app.Wgine
import util2.CommonHelper
import java.util.Locale

class PanelMoreApiModel {

    private var mPanelMoreBusiness: PanelMoreBusiness? = PanelMoreBusiness()
    private var mOfflineStatusRepository: OfflineStatusRepository? = OfflineStatusRepositoryImpl()
    /**
     * Property initializers run in declaration order, so the repository on the line above already
     * exists when it is passed here; the interactor and onDestroy share that same repository
     * instance.
     */
    private var mOffLineInteractor: OffLineInteractor? = OffLineInteractorImpl(mOfflineStatusRepository)
    private var migrationBusiness: MigrationBusiness? = MigrationBusiness()
    private var evaluationBusiness: EvaluationBusiness? = EvaluationBusiness()
    var thirdControlBeanList: List<ThirdControlBean>? = null

    /**
     * The result is a new list that keeps the input order. It is empty when CommonHelper finds no
     * device for devId, and also when nothing passes the filter.
     */
    private fun getSupportList(devId: String, thirdControlBeans: ArrayList<ThirdControlBean>):List<ThirdControlBean> {
        val list = ArrayList<ThirdControlBean>()
        CommonHelper.findDeviceBean(devId)?.let {
            for (size in thirdControlBeans.indices){
                val thirdControlBean = thirdControlBeans[size]
                // An entry is kept if its id is not 13 and its attributeSign bit is set in the
                // device attribute. For example, attributeSign 3 gives mask 8: attribute 12 gives
                // 8 and 12 = 8, so the entry is kept, while attribute 4 gives 0, so it is dropped.
                // Kotlin's Long shl uses only the low six bits of the shift count.
                if (thirdControlBean.id != 13 && ((1L shl thirdControlBean.attributeSign)and(it.attribute.toLong()) != 0L)){
                    list.add(thirdControlBean)
                }
            }
        }
        return list
    }

    /***
     * 转化第三方接口数据
     */
    private fun transferThirdControlBean(thirdControlInnerBeans:ArrayList<ThirdControlInnerBean>?):ArrayList<ThirdControlBean> {
        // A null input returns an empty list, and null elements are skipped.
        val thirdControlBean = ArrayList<ThirdControlBean>()
        if (thirdControlInnerBeans == null){
            return thirdControlBean
        }
        // The try covers the whole loop, so one exception from any entry (such as URL parsing or a
        // resource lookup) discards every entry converted so far.
        try {
            for (bean in thirdControlInnerBeans){
                if (bean == null){
                    continue
                }
                val serviceBean = ThirdControlBean()
                serviceBean.attributeKey = bean.attributeKey
                serviceBean.attributeSign = bean.attributeSign
                serviceBean.icon = bean.iconV2
                serviceBean.id = bean.id
                serviceBean.remark = bean.remark
                val url: String
                // Only entries flagged this way get query parameters added; the rest keep the
                // server URL unchanged.
                if (bean.isIsNeedDeal) {
                    val builder: Uri.Builder = Uri.parse(bean.url).buildUpon()
                    // If no AbsFamilyService is registered, homeId stays 0 and is still appended.
                    var homeId = 0L
                    val familyService = MicroServiceManager.getInstance().findServiceByInterface<AbsFamilyService>(AbsFamilyService::class.java.name)
                    familyService?.let {
                        homeId = it.currentHomeId
                    }
                    // Four parameters are added after any query the URL already has: clientId from
                    // Wgine.appId, appId from the integer resource, homeId, and the default
                    // locale's language code, such as "en".
                    url = builder.appendQueryParameter("clientId", Wgine.appId)
                        .appendQueryParameter("appId", MicroContext.getApplication().resources.getInteger(R.integer.appId).toString() + "")
                        .appendQueryParameter("homeId", homeId.toString() + "")
                        .appendQueryParameter("lang", Locale.getDefault().language).build().toString()
                    serviceBean.url = url
                } else {
                    serviceBean.url = bean.url
                }
                serviceBean.group =  bean.group
                thirdControlBean.add(serviceBean)
            }
        }catch (e:Exception){
            // A fresh empty list is returned, not the partly filled one.
            return ArrayList()
        }
        return thirdControlBean
    }

    /**
     * Nothing is queried when gwId is null or empty.
     */
    fun checkSupportMigration(gwId:String?,callback: IThingResultCallback<Boolean>?){
        if (!gwId.isNullOrEmpty()){
            migrationBusiness?.queryGatewayEnable(gwId,object :Business.ResultListener<Boolean>{
                override fun onSuccess(businessResponse: BusinessResponse?, result: Boolean?, apiName: String?) {
                    // The Boolean result may be null and is passed on as it is.
                    callback?.onSuccess(result)
                }

                override fun onFailure(businessResponse: BusinessResponse?, result: Boolean?, apiName: String?) {
                }
            })
        }
    }

    fun getOffLineStatus(devId: String, callback: OffLineInteractor.OffLineStatusCallback) {
        // Adapts the interactor's lambda result to the caller's OffLineStatusCallback.
        mOffLineInteractor?.getOffLineStatus(devId) { isOffLine ->
            callback.offLineStatus(isOffLine)
        }
    }

    /**
     * Releases the three business objects and the repository; the interactor itself has no
     * separate release call here.
     */
    fun onDestroy() {
        migrationBusiness?.onDestroy()
        mPanelMoreBusiness?.onDestroy()
        evaluationBusiness?.onDestroy()
        mOfflineStatusRepository?.onDestory()
    }

    fun uploadDevOfflineWarnStatus(
        devId: String,
        isWarn: Boolean,
        uploadOffLineStatusListener: UploadOffLineStatusListener?
    ) {
        // Wraps the caller's nullable listener so both outcomes are relayed, or dropped when the
        // listener is null.
        mOffLineInteractor?.updateOfflineStatus(devId, isWarn,object : OffLineInteractor.UpdateOfflineStatusListener {
            override fun onUpdateSuccess(updateOffLineBean: UpdateOffLineBean) {
                uploadOffLineStatusListener?.onUploadOffLineWarnStatusSuccess(updateOffLineBean)
            }

            override fun onUpdateFailure(status: Boolean) {
                uploadOffLineStatusListener?.onUploadOffLineWarnStatusFailure(status)
            }
        })
    }


    fun checkShareSupport(devId: String,callback: IThingResultCallback<Int>?){
        mPanelMoreBusiness?.checkDeviceSupportShare(devId,object : Business.ResultListener<Int>{
            override fun onSuccess(businessResponse: BusinessResponse, result: Int?, apiName: String?) {
                callback?.onSuccess(result)
            }

            override fun onFailure(businessResponse: BusinessResponse, result: Int?, apiName: String?) {
                // Unlike the other wrappers here, this one reads errorCode and errorMsg straight
                // from a non-null BusinessResponse.
                callback?.onError(businessResponse.errorCode,businessResponse.errorMsg)
            }
        })
    }



    fun checkSupportEvaluate(deviceBean: DeviceBean?,callback: IThingResultCallback<IsSupportEvaluateBean?>?) {
        // A null deviceBean sends no request; otherwise its devId and productId are sent together.
        deviceBean?.let {
            evaluationBusiness?.queryEvaluationEnable(it.devId,it.productId,object : Business.ResultListener<IsSupportEvaluateBean>{
                override fun onSuccess(p0: BusinessResponse?, p1: IsSupportEvaluateBean?, p2: String?) {
                    callback?.onSuccess(p1)
                }
                override fun onFailure(p0: BusinessResponse?, p1: IsSupportEvaluateBean?, p2: String?) {
                }
            })
        }
    }

    fun checkSupportInfraredSubDev(
        devId: String,
        callback: IThingResultCallback<Boolean>?
    ) {
        mPanelMoreBusiness?.checkSupportRemoteControl(
            devId,
            object : Business.ResultListener<Boolean> {
                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    callback?.onSuccess(bizResult)
                }

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: Boolean?,
                    apiName: String?
                ) {
                    // The error fields are read with safe calls, so a null response reaches
                    // onError as null code and message.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

            })
    }

    fun getIsSupportOffLine(devId:String?,callback: OffLineInteractor.IsSupportOffLineCallback){
        // Passes devId, including null, and the callback straight through to the interactor.
        mOffLineInteractor?.getIsSupportOffLine(devId,callback)
    }

    fun getSupportThirdControlList(devId:String,thirdControlBeans:ArrayList<ThirdControlBean>):List<ThirdControlBean>?{
        // Public entry to the attribute-bit filter; the return type is nullable, but the result is
        // never null.
        return getSupportList(devId,thirdControlBeans)
    }

    /**
     * Both site and pid go to the business call unchanged; on success the bean, possibly null, is
     * passed to the callback.
     */
    fun querySupportRecommendGoods(site:String,pid:String,callback: IThingResultCallback<RecommendGoodsBean?>?) {
        mPanelMoreBusiness?.querySupportRecommendGoods(site,pid,object :Business.ResultListener<RecommendGoodsBean>{
            override fun onSuccess(
                businessResponse: BusinessResponse?,
                thirdControlBean: RecommendGoodsBean?,
                apiName: String?
            ) {
                callback?.onSuccess(thirdControlBean)
            }

            override fun onFailure(
                businessResponse: BusinessResponse?,
                thirdControlBean: RecommendGoodsBean?,
                apiName: String?
            ) {
                // This path only writes the api name to the log.
                L.i("querySupportRecommendGoods...",apiName)
            }

        })
    }


    /**
     * devId is used only after the response arrives, so the filter reads the device state as it is
     * at that moment, not at request time.
     */
    fun updateThirdControl(devId:String,callback: IThingResultCallback<List<ThirdControlBean>?>?){
        mPanelMoreBusiness?.queryThirdControlList(object : Business.ResultListener<ArrayList<ThirdControlInnerBean>>{
            override fun onSuccess(
                businessResponse: BusinessResponse,
                result: ArrayList<ThirdControlInnerBean>?,
                apiName: String?
            ) {
                // Converts the raw entries first, which adds the URL parameters, and then filters
                // them by the device's attribute bits.
                val thirdControlBean = transferThirdControlBean(result)
                callback?.onSuccess(getSupportThirdControlList(devId,thirdControlBean))
            }

            override fun onFailure(
                businessResponse: BusinessResponse,
                result: ArrayList<ThirdControlInnerBean>?,
                apiName: String?
            ) {
                L.i("queryThirdControlList...",apiName)
            }

        })
    }
}
