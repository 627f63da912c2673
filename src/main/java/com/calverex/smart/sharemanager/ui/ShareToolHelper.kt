/*
 * Builds the ordered list of share channels shown to the user and forwards WeChat setup and share
 * launches to the AbsShareManager service looked up from MicroContext. Each method repeats that
 * service lookup, and every call through the service is null-safe. With no service registered, the
 * list keeps only its always-present entries and the other methods do nothing. WeChat is offered
 * only when showTencentShare and the installed check both pass, and initTencentShareComponent
 * applies the same gate before initializing with the service's wxAppId.
 */
package com.calverex.smart.sharemanager.ui

import android.app.Activity
import com.calverex.smart.api.MicroContext
import com.calverex.smart.sdk.ThingBaseSdk
import com.calverex.smart.sharemanager.api.AbsShareManager
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.sharemanager.constant.ShareType
import com.calverex.utilscore.config.ThingAppConfig
import com.calverex.utilscore.config.ThingRegionEnum
import java.util.ArrayList

object ShareToolHelper {
    private const val TAG = "ShareToolHelper"

    const val FLAVOR_INTERNATIONAL = "international"

    /**
     * True only when the service exists with a non-empty wxAppId, the account is not foreign and
     * the app region is not INTERNATION. A missing service makes the first test false, so the
     * whole result is false.
     */
    private fun showTencentShare(): Boolean {
        val manager =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        return manager?.wxAppId?.isNotEmpty() == true && !ThingBaseSdk.isForeignAccount() && !isInternationalPackage()
    }

    /**
     * The order is fixed: WeChat, app account, SMS, email, copy, more. For example, with reInvite
     * true, no WeChat and no email app, the result is SMS, copy, more; copy and more are the only
     * entries tinted by the theme.
     */
    fun getShareTypeItems(reInvite:Boolean): ArrayList<ShareItemBean> {
        val shareTypeItems = ArrayList<ShareItemBean>(8)
        val shareManager =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        if (showTencentShare() && shareManager?.isWxInstalled() == true) {
            shareTypeItems.add(ShareItemBean(R.string.thing_login_wechat, R.drawable.ic_family_share_wechat, ShareType.TYPE_WX))
        }
        if (!reInvite){
            shareTypeItems.add(ShareItemBean(R.string.family_share_app_account, R.mipmap.ic_launcher, ShareType.TYPE_APP))
        }
        shareTypeItems.add(ShareItemBean(R.string.thing_sms, R.drawable.ic_family_share_sms, ShareType.TYPE_SMS))
        if (shareManager?.checkEmailApkExist(shareManager.getEmailPackage()) == true){
            shareTypeItems.add(ShareItemBean(R.string.login_email, R.drawable.ic_family_share_email, ShareType.TYPE_EMAIL))
        }
        shareTypeItems.add(ShareItemBean(R.string.thing_copy, R.drawable.ic_family_share_copy, ShareType.TYPE_COPY).also {
            it.isFollowByTheme = true
        })
        shareTypeItems.add(ShareItemBean(R.string.action_more, R.drawable.ic_family_share_more, ShareType.TYPE_MORE).also {
            it.isFollowByTheme = true
        })
        return shareTypeItems
    }

    fun initTencentShareComponent() {
        if (!showTencentShare()) return
        val shareManager =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        shareManager?.initWxShare(shareManager.wxAppId)
    }

    fun launchSharePlatform(context: Activity, selectType: ShareType, shareContent: String) {
        val shareManager =
            MicroContext.getServiceManager().findServiceByInterface<AbsShareManager>(AbsShareManager::class.java.name)
        shareManager?.launchSharePlatform(context, selectType, shareContent)
    }

    private fun isInternationalPackage(): Boolean {
        return ThingRegionEnum.INTERNATION == ThingAppConfig.getRegionType()
    }
}
