/*
 * Collects scan options through chained setters, each storing one value and returning the same
 * builder so calls can be made in any order. Every property has a private setter, so other code
 * can read the values but change them only through these methods. Unset properties stay null,
 * except the scan type list, which starts empty, and the timeout, which starts at 60000
 * milliseconds.
 */
package com.calverex.smart.activator.core.kit.builder

import android.content.Context

import com.calverex.smart.activator.core.kit.constant.ThingActivatorScanType
import com.calverex.smart.android.ble.api.ScanType

class ThingActivatorScanBuilder {

    /**
     * Starts as an empty list, so a builder with no call to setScanTypeList holds no scan types
     * rather than null.
     */
    var scanTypeList: List<ThingActivatorScanType> = arrayListOf()
        private set

    /**
     * Default timeout in milliseconds: 60000 is 60 seconds, kept unless setMillisTimeOut is
     * called.
     */
    var millisTimeout: Long = 60000
        private set

    var context: Context? = null
        private set

    var ssid: String? = null
        private set

    var pwd: String? = null
        private set

    var gwId: String? = null
        private set

    var token: String? = null
        private set

    var blueToothScanTypeList: List<ScanType>? = null
        private set

    var gwRouterIdList: List<String>? = null
        private set

    var lightningIdList: List<String>? = null
        private set

    var freePwdIdList: List<String>? = null
        private set

    var extensions: Map<String, Any>? = null
        private set

    override fun toString(): String {
        return "ThingActivatorScanBuilder(scanTypeList=$scanTypeList, millisTimeout=$millisTimeout, context=$context, ssid=$ssid, pwd=$pwd, gwId=$gwId, token=$token, blueToothScanTypeList=$blueToothScanTypeList, gwRouterIdList=$gwRouterIdList, lightningIdList=$lightningIdList, freePwdIdList=$freePwdIdList)"
    }

    /**
     * set the Scan Type TypeList
     *
     * @param scanTypeList the list for scan action
     * @return [ThingActivatorScanBuilder]
     */
    fun setScanTypeList(scanTypeList: List<ThingActivatorScanType>): ThingActivatorScanBuilder {
        // Stores the caller's list object itself, not a copy, so later changes to a mutable list
        // passed in are visible through this property.
        this.scanTypeList = scanTypeList
        return this
    }

    /**
     * set the MillisTimeOut
     *
     * @param millisTimeout the scan is be timeout
     * @return [ThingActivatorScanBuilder]
     */
    fun setMillisTimeOut(millisTimeout: Long): ThingActivatorScanBuilder {
        this.millisTimeout = millisTimeout
        return this
    }

    fun setContext(context: Context): ThingActivatorScanBuilder {
        this.context = context
        return this
    }

    fun setSSid(ssid: String): ThingActivatorScanBuilder {
        this.ssid = ssid
        return this
    }

    /**
     * Unlike setSSid, this takes a nullable value, so passing null clears a password set earlier.
     */
    fun setPwd(pwd: String?): ThingActivatorScanBuilder {
        this.pwd = pwd
        return this
    }

    fun setGwId(gwId: String): ThingActivatorScanBuilder {
        this.gwId = gwId
        return this
    }

    fun setToken(token: String): ThingActivatorScanBuilder {
        this.token = token
        return this
    }

    /**
     * Fills blueToothScanTypeList, which is kept apart from scanTypeList even though the parameter
     * has the same name.
     */
    fun setBlueScanDeviceTypeList(scanTypeList: List<ScanType>): ThingActivatorScanBuilder {
        this.blueToothScanTypeList = scanTypeList
        return this
    }

    fun setGwRouterIdList(gwRouterIdList: List<String>): ThingActivatorScanBuilder {
        this.gwRouterIdList = gwRouterIdList
        return this
    }

    fun setLightningIdList(lightningIdList: List<String>): ThingActivatorScanBuilder {
        this.lightningIdList = lightningIdList
        return this
    }

    fun setFreePwdIdList(freePwdIdList: List<String>): ThingActivatorScanBuilder {
        this.freePwdIdList = freePwdIdList
        return this
    }

    /**
     * Passing null removes any extensions map stored before.
     */
    fun setExtensions(extensions: Map<String, Any>?): ThingActivatorScanBuilder {
        this.extensions = extensions
        return this
    }

}
