/*
 * Builds the device panel's "more" menu by choosing a data source on each call. A cloud source is
 * used when readJsonConfig finds a non-empty config list in the app assets and enableJsonConfig is
 * true; otherwise a local source is used. The chosen source receives the device id, panel name,
 * position and OTA status, and then delivers the menu through the callback. readJsonConfig reads
 * assets through mContext, so getMenuList must assign the context before calling it.
 */
package com.calverex.smart.panel.usecase.panelmore.data

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONReader
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.home.sdk.callback.IThingResultCallback
import com.calverex.smart.panel.usecase.panelmore.bean.PanelMoreConfigBean
import com.calverex.smart.panel.usecase.panelmore.data.source.IPanelMoreSource
import com.calverex.smart.panel.usecase.panelmore.data.source.PanelMoreCloudSource
import com.calverex.smart.panel.usecase.panelmore.data.source.PanelMoreLocalSource
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreConfigListService
import com.calverex.smart.uispec.list.bean.IUIItemBean
import java.io.InputStreamReader

/**
 * 有有效的json配置时使用PanelMoreCloudSource，否则使用PanelMoreLocalSource
 */
open class PanelMoreRepositoryImpl : IPanelMoreRepository {

    lateinit var iPanelMoreSource: IPanelMoreSource
    private val JSON_FILE = "configList.json"
    private val JSON_LOCATION = "deviceDetail"
    lateinit var mContext: Context
    var mJsonConfigList: List<PanelMoreConfigBean>? = null
    /**
     * Setting this to false makes getMenuList pick the local source whatever the assets contain.
     */
    var enableJsonConfig = true

    override fun getMenuList(ctx:Context,devId:String,panelName:String?,
                             panelPosition:String?,otaStatus:Int,
                             callback:IThingResultCallback<List<IUIItemBean>?>?){
        mContext =ctx
        // readJsonConfig is evaluated first, so the assets are still read when enableJsonConfig is
        // false.
        iPanelMoreSource = if (readJsonConfig() && enableJsonConfig){
            PanelMoreCloudSource(ctx)
        }else{
            PanelMoreLocalSource(ctx)
        }
        // Base data is passed to the source before the menu is requested from it.
        iPanelMoreSource.setBaseData(devId,panelName,panelPosition,otaStatus)
        iPanelMoreSource.getMenuList(callback)
    }


    /**
     * 返回值表示是否有json config
     */
    open fun readJsonConfig():Boolean{
        try {
            val iPanelConfigListService: PanelMoreConfigListService? = MicroServiceManager.getInstance().findServiceByInterface(PanelMoreConfigListService::class.java.name)
            // The asset name comes from PanelMoreConfigListService when the service is registered
            // and returns a non-empty name; otherwise configList.json is used.
            val jsonFile = if (iPanelConfigListService!=null){
                val configListJson = iPanelConfigListService.getConfigListJson()
                if (!configListJson.isNullOrEmpty()) iPanelConfigListService.getConfigListJson() else JSON_FILE
            }else JSON_FILE
            val caseLogoJson = mContext.assets.open(jsonFile).use {
                // The asset is decoded as UTF-8 and parsed as a JSON object, and the string under
                // the deviceDetail key is taken as the config array text.
                JSON.parseObject(JSONReader(InputStreamReader(it, "utf-8")).readString()).getString(JSON_LOCATION)
            }
            //检查json config是否有效
            val ljArray: List<PanelMoreConfigBean> = JSON.parseArray(caseLogoJson, PanelMoreConfigBean::class.java)
            // Only a non-empty array counts as a usable config.
            if (ljArray.size>0){
               return true
            }
        }catch (e:Exception){
        }
        // A missing asset, a missing key or a parse error throws, the exception is swallowed, and
        // the method returns false.
        return false
    }
}
