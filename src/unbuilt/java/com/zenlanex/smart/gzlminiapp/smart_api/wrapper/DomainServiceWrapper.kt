/*
 * Gives IDomainServiceAdapter default bodies that log each call through WrapperLog and return the
 * result of the matching domainServiceAdapter method in MiniAppConfig.config, without catching
 * exceptions.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.wrapper

import com.zenlanex.smart.gzlminiapp.smart_api.MiniAppConfig
import com.zenlanex.smart.gzlminiapp.smart_api.WrapperLog
import com.zenlanex.smart.gzlminiapp.smart_api.adapter.IDomainServiceAdapter

internal interface DomainServiceWrapper : IDomainServiceAdapter {
    /**
     * Compile-time Int codes 0, 1 and 2, reachable from outside as DomainServiceWrapper.ACCESS_TTT
     * and so on.
     */
    companion object {
        const val ACCESS_TTT = 0

        //静态资源
        const val ACCESS_STATIC_SOURCE = 1

        //网页
        const val ACCESS_OPEN_H5 = 2
    }

    /**
     * The Int result comes straight from the adapter; accessType stays nullable and is forwarded
     * even when it is null.
     */
    override fun checkDomainAndReport(miniAppId: String?, miniAppVersion: String?, domain: String?,
                                      accessType: Int?): Int {
        WrapperLog.d("checkDomainAndReport,miniAppId=$miniAppId," +
                "miniAppVersion=$miniAppVersion,domain=$domain,accessType=$accessType")
       return MiniAppConfig.config.domainServiceAdapter.checkDomainAndReport(miniAppId,
            miniAppVersion, domain, accessType)
    }

    override fun isBlackType(type: Int?): Boolean {
        WrapperLog.d("isBlackType,type=$type")
        return MiniAppConfig.config.domainServiceAdapter.isBlackType(type)
    }

    override fun isGrayType(type: Int?): Boolean {
        WrapperLog.d("isGrayType,type=$type")
        return MiniAppConfig.config.domainServiceAdapter.isGrayType(type)
    }
}
