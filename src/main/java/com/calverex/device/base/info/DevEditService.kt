package com.calverex.device.base.info

import android.content.Context
import com.calverex.smart.thingmodule_annotation.ThingService
import android.os.Bundle
import com.calverex.device.base.info.api.AbsDevEditService
import com.calverex.smart.api.router.UrlRouter

/** Opens the edit page (route dev_base_info) of a device or of a group. */
@ThingService("com.calverex.device.base.info.api.AbsDevEditService")
class DevEditService : AbsDevEditService() {
    override fun gotoDeviceEditPage(context: Context, devId: String, name: String?) {
        val extras = Bundle()
        extras.putString("intent_devid", devId)
        extras.putString("extra_panel_name", name)
        UrlRouter.execute(UrlRouter.makeBuilder(context, "dev_base_info", extras))
    }

    override fun gotoGroupEditPage(context: Context, groupId: Long, name: String?) {
        val extras = Bundle()
        extras.putBoolean("extra_is_group", true)
        extras.putLong("extra_panel_group_id", groupId)
        extras.putString("extra_panel_name", name)
        UrlRouter.execute(UrlRouter.makeBuilder(context, "dev_base_info", extras))
    }
}
