/*
 * Reads a JSON array of ArcherConfigGroupData either from text given to the constructor or from an
 * asset file, where the array may sit under one key of the root object. readJsonConfig picks the
 * source, and both readers clear and then refill the shared mJsonConfigList. A read or parse
 * failure is logged, and the list is left holding only what was added before the failure, so a
 * failed parse leaves it empty.
 */
package com.calverex.smart.archer.api.loader

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.JSONReader
import com.calverex.smart.api.MicroContext
import com.calverex.smart.api.logger.LogUtil
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData
import java.io.InputStreamReader

open class ArcherConfigJsonLoader
{
    private var mJsonFile = ""
    private var mJsonKey  = ""
    private var mJson : String = ""
    private val TAG = "ArcherConfigJsonLoader"
    // Each read returns this same list, so a list held by a caller is cleared and refilled by the
    // next read.
    var mJsonConfigList = mutableListOf<ArcherConfigGroupData>()

    constructor(jsonfile: String, jsonKey: String)
    {
        mJsonFile = jsonfile
        mJsonKey  = jsonKey
    }

    constructor(json: String)
    {
        mJson = json
    }

    private fun readJsonConfigWithJsonString() : List<ArcherConfigGroupData>
    {
        mJsonConfigList.clear()
        try {

            val configDataList : List<ArcherConfigGroupData> = JSON.parseArray(mJson,ArcherConfigGroupData::class.java)
            mJsonConfigList.addAll(configDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "parse json error")
        }
        return mJsonConfigList
    }

    private fun readJsonConfigWithParams() : List<ArcherConfigGroupData>
    {
        mJsonConfigList.clear()
        try {
            val assetsManager = MicroContext.getApplication().assets
            val inStream = assetsManager.open(mJsonFile)
            val jsonReader = JSONReader(InputStreamReader(inStream, "utf-8"))

            var jsonTmp = ""

            // Closing through use releases both the reader and the asset stream once the text is
            // read.
            jsonTmp = inStream.use { jsonReader.use { it.readString() } }
            // With a key, the config array sits under that key of the root object
            if(!mJsonKey.isEmpty()) {

                val jsonObject: JSONObject = JSON.parseObject(jsonTmp)
                // For a root like {"k":[...]} with key k, jsonTmp becomes the text of that array.
                jsonTmp = jsonObject.getString(mJsonKey)
            }
            val configDataList : List<ArcherConfigGroupData> = JSON.parseArray(jsonTmp,
            ArcherConfigGroupData::class.java)
            mJsonConfigList.addAll(configDataList)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(TAG, "parse json error")
        }
        return mJsonConfigList
    }

    open fun readJsonConfig() : MutableList<ArcherConfigGroupData>
    {
        // Given JSON text takes precedence; the asset file is read only when no text was passed.
        if(mJson.isNotEmpty())
        {
            readJsonConfigWithJsonString()
        }
        else
        {
            readJsonConfigWithParams()
        }

        return mJsonConfigList
    }

}
