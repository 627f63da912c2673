/*
 * Exposes three warn-device operations as suspend calls: reading a device's config, updating
 * config, and listing devices by page. Each one delegates to the repository inside execute, so an
 * ErrorException comes back as Result.Error instead of being thrown.
 */
package com.calverex.smart.message.base.activity.remind.usecase

import com.calverex.smart.message.base.activity.remind.repository.AlarmRemindRepository
import com.calverex.smart.message.base.activity.remind.usecase.base.Result
import com.calverex.smart.message.base.activity.remind.usecase.base.UseCase
import com.calverex.smart.personal.message.core.bean.WarnDeviceBean
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig
import com.calverex.smart.personal.message.core.bean.WarnNoticeExpr

/**
 * No dispatcher is passed, so every call runs on Dispatchers.Default.
 */
class WarnDeviceUsecase(private val repo: AlarmRemindRepository): UseCase() {
	suspend fun getWarnDeviceConfig(gid: String, serverType: ServerType, deviceId: String) : Result<ArrayList<WarnDeviceConfig>?> {
		return execute {
			repo.getWarnDeviceConfig(gid, serverType.value, deviceId)
		}
	}

	suspend fun updateWarnDeviceConfig(warnNoticeExpr: WarnNoticeExpr): Result<Boolean?> {
		return execute {
			repo.updateWarnDeviceConfig(warnNoticeExpr)
		}
	}

	/**
	 * pageSize defaults to 15, and pageNo goes to the repository unchanged.
	 */
	suspend fun getWarnDeviceList(gid: String, serverType: ServerType, pageNo: Int, pageSize: Int = 15): Result<WarnDeviceBean?> {
		return execute {
			repo.getWarnDeviceList(gid, serverType.value, pageNo, pageSize)
		}
	}

	/**
	 * Tearing down this use case also tears down its repository.
	 */
	override fun onDestroy() {
		repo.onDestroy()
	}
}
