package com.calverex.smart.messagepush.impl

import com.calverex.smart.api.MicroContext
import com.calverex.smart.messagepush.api.SportManagerService
import com.calverex.smart.messagepush.service.IService
import com.calverex.smart.messagepush.service.mms.MmsService
import com.calverex.smart.messagepush.service.notify.NotifyService

/** The source of the phone's app notifications that MessagePushImpl hands on to wearables. */
internal fun notifyServiceFactory(): IService = NotifyService()

/** The source of the phone's SMS that MessagePushImpl hands on to wearables. */
internal fun mmsServiceFactory(): IService = MmsService()

/** The sport service registered with the micro services; null when none is. */
internal fun sportManagerServiceFactory(): SportManagerService? =
    MicroContext.getServiceManager()
        .findServiceByInterface<SportManagerService>(SportManagerService::class.java.name)
