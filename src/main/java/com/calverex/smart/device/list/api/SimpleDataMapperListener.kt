/*
 * No-op base for data-mapper callbacks, so subclasses override only the stages they need.
 */
package com.calverex.smart.device.list.api

import com.calverex.smart.device.list.api.data.IDeviceMapper

open class SimpleDataMapperListener<T> : OnDataMapperListener<T> {
    override fun onBeforeDataMap() {}
    override fun onDataMapping(mapper: IDeviceMapper<T>, data: T) {}
    override fun onDataMapped() {}
}
