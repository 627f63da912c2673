/*
 * Implements the panel "more" use case by passing each request to a collaborator and adapting that
 * collaborator's listener to IThingResultCallback. Menu building goes to PanelMoreRepositoryImpl
 * together with the context captured at construction. The offline-remind switch and the
 * share-support check go to PanelMoreApiModel, migration state goes to PanelMoreBusiness, and
 * share-origin lookups go to PanelShareBusiness. Every callback is nullable and invoked with safe
 * calls, so passing null still sends the request but reports nothing.
 */
package com.calverex.smart.panel.usecase.panelmore.manager

import android.annotation.SuppressLint
import android.content.Context
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.usecase.panelmore.api.IPanelMoreUseCase
import com.calverex.smart.panel.usecase.panelmore.bean.ShareInfoBean
import com.calverex.smart.panel.usecase.panelmore.business.PanelMoreBusiness
import com.calverex.smart.panel.usecase.panelmore.business.PanelShareBusiness
import com.calverex.smart.panel.usecase.panelmore.data.PanelMoreRepositoryImpl
import com.calverex.smart.panel.usecase.panelmore.interactor.UploadOffLineStatusListener
import com.calverex.smart.panel.usecase.panelmore.interactor.bean.UpdateOffLineBean
import com.calverex.smart.panel.usecase.panelmore.model.PanelMoreApiModel
import com.calverex.smart.uispec.list.bean.IUIItemBean

@SuppressLint
open class PanelMoreUseCaseManager(ctx: Context) : IPanelMoreUseCase {

    /**
     * Declared lateinit but assigned in init, so it is set as soon as construction finishes.
     */
    lateinit var mContext: Context
    var mPanelMoreRepositoryImpl: PanelMoreRepositoryImpl = PanelMoreRepositoryImpl()
    var panelBusiness: PanelShareBusiness = PanelShareBusiness()
    val panelMoreBusiness = PanelMoreBusiness()
    val panelMoreModel = PanelMoreApiModel()

    init {
        mContext = ctx
    }

    /**
     * Tears down the business, share business and model objects; the repository has no teardown
     * call here.
     */
    override fun onDestroy() {
        panelMoreBusiness.onDestroy()
        panelBusiness.onDestroy()
        panelMoreModel.onDestroy()
    }

    override fun updateSwitchState(
        devId: String,
        isOpen: Boolean,
        switchType: SwitchType,
        callback: IThingResultCallback<UpdateOffLineBean?>?
    ) {
        // OFFLINE_REMIND is the only constant, so a new SwitchType needs its own branch here or
        // its request does nothing.
        when (switchType) {
            SwitchType.OFFLINE_REMIND -> {
                panelMoreModel.uploadDevOfflineWarnStatus(
                    devId,
                    isOpen,
                    object : UploadOffLineStatusListener {
                        override fun onUploadOffLineWarnStatusSuccess(updateOffLineBean: UpdateOffLineBean?) {
                            callback?.onSuccess(updateOffLineBean)
                        }

                        // The status flag is discarded and onError gets empty code and message
                        // strings, so callers cannot tell why the upload failed.
                        override fun onUploadOffLineWarnStatusFailure(status: Boolean) {
                            callback?.onError("", "")
                        }
                    })
            }
        }
    }

    override fun checkShareSupport(devId: String, callback: IThingResultCallback<Int?>?) {
        // Passes the model's code, message and result through unchanged.
        panelMoreModel.checkShareSupport(devId, object : IThingResultCallback<Int?> {
            override fun onError(code: String?, error: String?) {
                callback?.onError(code, error)
            }

            override fun onSuccess(result: Int?) {
                callback?.onSuccess(result)
            }
        })
    }


    override fun getMenuList(
        devId: String,
        panelName: String?,
        panelPosition: String?,
        otaStatus: Int,
        callback: IThingResultCallback<List<IUIItemBean?>?>?
    ) {

        // panelPosition and otaStatus are passed through as they are; the context is the one
        // stored at construction, not a per-call value.
        mPanelMoreRepositoryImpl.getMenuList(
            mContext, devId, panelName, panelPosition,
            otaStatus, callback
        )
    }

    override fun getMigrationDeviceState(
        devId: String,
        callback: IThingResultCallback<MutableMap<String?, Any?>?>?
    ) {
        panelMoreBusiness.getMigrationDeviceState(devId,
            object : Business.ResultListener<MutableMap<String?, Any?>?> {
                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    t: MutableMap<String?, Any?>?,
                    error: String?
                ) {
                    // The code and message come only from bizResponse; when it is null both become
                    // null. The t and error arguments are not forwarded.
                    callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    t: MutableMap<String?, Any?>?,
                    error: String?
                ) {
                    // Only the map is forwarded; a null map reaches the caller as a successful
                    // null result.
                    callback?.onSuccess(t)
                }

            })
    }

    override fun getShareDevFromInfo(devId: String, callback: IThingResultCallback<ShareInfoBean?>?) {
        // Uses the same mapping as migration state: success forwards t, and failure forwards only
        // bizResponse's code and message.
        panelBusiness.getShareDevFromInfo(devId, object : Business.ResultListener<ShareInfoBean?> {
            override fun onSuccess(bizResponse: BusinessResponse?, t: ShareInfoBean?, error: String?) {
                callback?.onSuccess(t)
            }

            override fun onFailure(bizResponse: BusinessResponse?, t: ShareInfoBean?, error: String?) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

        })

    }

    /**
     * Same as the device lookup, but keyed by a numeric group id.
     */
    override fun getShareGroupFromInfo(groupId: Long, callback: IThingResultCallback<ShareInfoBean?>?) {
        panelBusiness.getShareGroupFromInfo(groupId, object : Business.ResultListener<ShareInfoBean?> {
            override fun onSuccess(
                bizResponse: BusinessResponse?,
                shareInfoBean: ShareInfoBean?,
                error: String?
            ) {
                callback?.onSuccess(shareInfoBean)
            }

            override fun onFailure(
                bizResponse: BusinessResponse?,
                shareInfoBean: ShareInfoBean?,
                error: String?
            ) {
                callback?.onError(bizResponse?.errorCode, bizResponse?.errorMsg)
            }

        })


    }

    /**
     * The type string is not read in this file; updateSwitchState branches on the constant itself.
     */
    enum class SwitchType(val type: String) {
        OFFLINE_REMIND("offline_remind")
    }
}
