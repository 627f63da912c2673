/*
 * Builds the pages of a multi-control screen for one device. On construction it reads the cached
 * device and asks the multi-control manager which dps support multi-control. It keeps the device
 * schema entries whose id appears in that reply with a non-empty name, sorts them by numeric id,
 * and creates one switch label and one PanelMultiFragment2 per entry; with no entries it builds a
 * single placeholder page. After filling the lists it tells the view to refresh its fragment
 * adapter and re-applies the current position, and the view reads listCount, switchDataList and
 * multiFragments.
 */
package com.calverex.smart.control.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.device.bean.SchemaBean
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.businessinject.BusinessInjectManager
import com.calverex.smart.control.R
import com.calverex.smart.control.adapter.ImageDataBean
import com.calverex.smart.control.fragment.PanelMultiFragment2
import com.calverex.smart.control.view.IMultiDevLink2View
import com.calverex.smart.device.DeviceBusinessDataManager
import com.calverex.smart.device.multicontrol.IDeviceMultiControlManager
import com.calverex.smart.device.multicontrol.bean.ControlDeviceDpBean
import com.calverex.smart.device.multicontrol.bean.ControlDpBean
import com.calverex.smart.sdk.api.IThingGateway
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.uispecs.component.ProgressUtils

class DevMultiLink2Presenter(
    val mContext: Context,
    val mView: IMultiDevLink2View,
    val mDevId: String
) : BasePresenter(mContext) {
    /**
     * Labels for the switch tabs; entry i belongs to the fragment at index i of mMultiFragments.
     */
    private val mSwitchList: MutableList<ImageDataBean> = ArrayList()
    private val mMultiFragments: MutableList<Fragment> = ArrayList()
    /**
     * Filtered and id-sorted schema entries; index i drives label i, fragment i and
     * getMainDeviceDpName(i).
     */
    private val mSchemaBeans: MutableList<SchemaBean> = ArrayList()
    private var mSupportDpList: MutableList<ControlDpBean?> = ArrayList<ControlDpBean?>()
    private var mDeviceBean: DeviceBean? = null
    /**
     * True while the single placeholder page is shown instead of per-dp pages.
     */
    var noSwitch: Boolean = false
    private val imgSwitchId = R.drawable.multi_control_switch
    /**
     * Its size is listCount, so it stays 0 until a reply has been filtered.
     */
    private var imageSwitchArray = IntArray(0)
    private var manager: IDeviceMultiControlManager =
        DeviceBusinessDataManager.getInstance().deviceMultiControlManager
    private var mGateWayDevice: IThingGateway? = null

    //
    // Generate one switch image per switch.
    // @param number  switch count
    //
    private fun generateImageList(number: Int) {
        // Generate image array.
        imageSwitchArray = IntArray(number)
        // Every switch gets the same drawable; only the count varies.
        for (i in 0 until number) {
            imageSwitchArray[i] = imgSwitchId
        }
    }

    /**
     * Replaces both lists with one placeholder entry: image id 0, a string label, and a fragment
     * with no dp id, name or group title and the flag set to true.
     */
    private fun initPageWithNoData() {
        mMultiFragments.clear()
        mSwitchList.clear()
        val sid =mContext.resources.getString(R.string.thing_add_wifi_id)
        mSwitchList.add(
            ImageDataBean(
                0, sid
            )
        )
        mMultiFragments.add(PanelMultiFragment2.newInstance(mDevId, null, null, null, true, "", ""))
    }

    //
    // initial the adapter
    // @param number for switch button's number
    //
    private fun intPagerData(number: Int) {
        // Without a cached device no pages are added, although the view is still notified.
        val deviceBean = mDeviceBean ?: return
        val schemaMap = deviceBean.dpName
        var defaultName = ""
        // Indexes mSchemaBeans and imageSwitchArray together, so number must not exceed either
        // size; both equal mSchemaBeans.size after updateMainDeviceDpName.
        for (i in 0..<number) {
            val schemaBean = mSchemaBeans[i]
            // Prefers the device's own name for this dp id and falls back to the schema name,
            // which the reply may already have replaced.
            defaultName = schemaMap?.get(schemaBean.id)?:""
            if (TextUtils.isEmpty(defaultName)) {
                defaultName = schemaBean.name
            }
            mSwitchList.add(
                ImageDataBean(
                    imageSwitchArray[i],
                    defaultName
                )
            )
            L.e("DevMultiLink2Presenter",schemaBean.schemaType)
            // The group title appends the 1-based position, so index 0 gets the group string
            // followed by 1.
            mMultiFragments.add(
                PanelMultiFragment2.newInstance(
                    mDevId,
                    schemaBean.id,
                    defaultName,
                    mContext.getString(R.string.thing_device_bind_multi_control_group) + (i + 1),
                    false,
                    schemaBean.schemaType,
                    schemaBean.id.toString()
                )
            )
        }
    }
    /**
     * Returns "" for any position outside mSchemaBeans instead of throwing.
     */
    fun getMainDeviceDpName(pos:Int):String{
        if (pos >= 0 && pos < mSchemaBeans.size) {
            return mSchemaBeans[pos].name
        } else {
            return ""
        }
    }

    @SuppressLint("StringFormatInvalid")
    fun getText(pos: Int): String {
        // For pos 0 with 3 switches, "1" and "3" fill the two format strings, which are joined as
        // "switch | sum ".
        val left = (pos + 1).toString() + ""
        val right = listCount.toString() + ""
        val switchpos = mContext.resources.getString(R.string.thing_control_switch, left)
        val switchsize = mContext.resources.getString(R.string.thing_control_sum, right)
        return "$switchpos | $switchsize "
    }

    fun deviceName():String{
        return mDeviceBean?.name?:""

    }

    /**
     * Both branches notify the adapter and re-apply the position; the second condition holds
     * whenever the first fails.
     */
    private fun updateFragmentsAdapter() {
        if (mSchemaBeans.size <= 0) {
            noSwitch = true
            initPageWithNoData()
            mView.notifyFragmentAdapter()
            // Reads and re-sets the view's position so it is re-applied after the adapter change.
            val pos = mView.currentPosition
            mView.currentPosition(pos)
        } else if (mSchemaBeans.size > 0) {
            noSwitch = false
            intPagerData(mSchemaBeans.size)
            mView.notifyFragmentAdapter()
            val pos = mView.currentPosition
            mView.currentPosition(pos)
        }
    }

    private fun updateMainDeviceDpName(deviceDpInfoBeans: List<ControlDpBean?>?) {
        if (deviceDpInfoBeans == null) return
        // Maps each reply dp id, as a string, to its dp name; a repeated id keeps the later name.
        val deMap: MutableMap<String?, String?> = HashMap()
        val dpSchemaBeans: MutableList<SchemaBean> = ArrayList<SchemaBean>()

        // The values are the same SchemaBean objects held by the device's schema map; with no
        // device or schema map the list stays empty and no pages are made.
        mDeviceBean?.schemaMap?.let { schemaMap->
            val map = schemaMap.toMutableMap()
            map.let {
                if(!it.isEmpty()){
                    for(bean in it.values){
                        dpSchemaBeans.add(bean)
                    }
                }
            }

        }

        val dpList: MutableList<String?> = ArrayList<String?>()
        deviceDpInfoBeans.forEach {
            dpList.add(
                deMap.put(
                    it?.dpId.toString(),
                    it?.dpName
                )
            )
        }



        // Keeps only schema entries named in the reply, overwriting each kept bean's name with the
        // reply's dp name.
        dpSchemaBeans.forEach {
            val name = deMap.get(it.id)
            if (name?.isNotEmpty() == true) {
                it.name = name
                mSchemaBeans.add(it)
            }
        }
        // Sorting happens before sizing the image array so both follow the same count.
        mSchemaBeans.sortWith(compareSchemaById())
        generateImageList(mSchemaBeans.size)
    }


    /**
     * Shows a full-page loader; each callback refreshes the pages and hides it, and a failure
     * leaves mSchemaBeans unchanged, which on the first call means the placeholder page.
     */
    fun requestDeviceDpInfo() {
        ProgressUtils.showLoadingViewFullPage(mContext)

        manager.getDeviceSupportMultiControlDps(
            mDevId,
            object : Business.ResultListener<ControlDeviceDpBean> {

                override fun onFailure(
                    bizResponse: BusinessResponse?,
                    bizResult: ControlDeviceDpBean?,
                    apiName: String?,
                ) {
                    updateFragmentsAdapter()
                    ProgressUtils.hideLoadingViewFullPage()
                }

                override fun onSuccess(
                    bizResponse: BusinessResponse?,
                    bizResult: ControlDeviceDpBean?,
                    apiName: String?,
                ) {
                    if (bizResult != null) {
                        val beans: List<ControlDpBean> = bizResult.dps.toList()
                        updateMainDeviceDpName(beans)
                    }
                    updateFragmentsAdapter()
                    ProgressUtils.hideLoadingViewFullPage()
                }
            })

    }

    /**
     * Only resizes the image array to the current schema count.
     */
    private fun initDataFragments(schemaMap: Map<String?, SchemaBean?>, devItem: DeviceBean) {
        generateImageList(mSchemaBeans.size)
    }

    fun getBlackList() {


        manager.getPidListOfSupportBLE1(object : Business.ResultListener<MutableList<String?>?> {
            override fun onFailure(
                bizResponse: BusinessResponse?,
                blackList: MutableList<String?>?,
                apiName: String?,
            ) {
            }

            override fun onSuccess(
                bizResponse: BusinessResponse?,
                blackList: MutableList<String?>?,
                apiName: String?,
            ) {
            }
        })
    }

    /**
     * Equals mSchemaBeans.size once a reply has been processed, and 0 before.
     */
    val listCount: Int
        get() = imageSwitchArray.size
    val switchDataList: List<ImageDataBean>
        get() = mSwitchList

    val multiFragments: List<Fragment>
        get() = mMultiFragments

    /**
     * Also releases the multi-control manager held by this presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        manager.onDestroy()
    }

    companion object {



        // Orders schema beans by their numeric dp id.
        private fun compareSchemaById(): Comparator<SchemaBean> {

            // Subtracts parsed ids, so "2" against "10" gives -8 and 2 sorts first; a non-numeric
            // id makes toInt throw.
            return Comparator { mSchema1: SchemaBean, mSchema2: SchemaBean ->
                mSchema1.id.toInt() - mSchema2.id.toInt()
            }
        }
    }

    /**
     * Runs after every property initializer above, so manager and the lists exist before the
     * request; the device is read first so the callbacks can use it.
     */
    init {
        mMultiFragments.clear()
        mSchemaBeans.clear()
        mDeviceBean =
            BusinessInjectManager.getInstance().deviceCoreCache.getDeviceBean(mDevId)
        requestDeviceDpInfo()
        getBlackList()
    }
}
