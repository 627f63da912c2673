/*
 * Switches the app's current site. saveSiteInfo updates the in-memory RequestConstant.siteId and
 * stores the id, name, org id and org secret in shared preferences. selectSite does the same and
 * then tells in-app listeners and the Flutter side.
 */
package com.belnovia.belnovia.business.home;

import android.content.Context;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.site.siteselect.model.SiteSelectEventBean;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;

public class SiteUtil {
    public static void saveSiteInfo(Context mContext, int siteId,String siteName,String orgId,String orgSecret){
        // The id goes both to the static RequestConstant.siteId for the running process and to
        // preferences, while the name and org values go only to preferences.
        RequestConstant.siteId=siteId;
        SharedPreferencesHelper.getInstance(mContext).putInt("mingqijia_site_id",siteId);
        SharedPreferencesHelper.getInstance(mContext).putString("mingqijia_site_name",siteName);
        SharedPreferencesHelper.getInstance(mContext).putString("mingqijia_site_org_id",orgId);
        SharedPreferencesHelper.getInstance(mContext).putString("mingqijia_site_org_secret",orgSecret);
    }
    public static void selectSite(Context mContext, int siteId, String siteName, String orgId,String orgSecret){

        saveSiteInfo(mContext,siteId, siteName, orgId, orgSecret);

        // Saving comes first, so listeners of event_bus_site_select find the new values already
        // stored; the event carries only the id and name, not the org values.
        SiteSelectEventBean siteSelectEventBean = new SiteSelectEventBean();
        siteSelectEventBean.setSiteId(siteId);
        siteSelectEventBean.setSiteName(siteName);
        LiveEventBus.get("event_bus_site_select").post(siteSelectEventBean);
        //通知Flutter端网点已切换
        NativeFlutterChannel.notifySiteChanged("" + siteId);
    }
}
