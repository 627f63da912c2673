package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.model.action.NoticeUser
import com.calverex.smart.scene.model.action.ServiceInfo
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.action.VoiceServiceInfo
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.repository.api.ActionRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notice ways a scene action can use: phone calls with the quota left and the members called,
 * and the push list (in-app message first, then the SMS and phone-call services offered).
 */
@RunWith(RobolectricTestRunner::class)
class NoticeServiceUseCaseTest {

    private val asked = mutableListOf<String>()

    private fun repository(leftTimes: ServiceLeftTime?, services: List<ServiceInfo> = emptyList()) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionRepository::class.java)) { _, method, args ->
            asked += method.name
            when (method.name) {
                "getMobileLeftTimes" -> leftTimes
                "getMobileInfo" -> VoiceServiceInfo(listOf(NoticeUser(username = "Ann"), NoticeUser(username = "Bob")))
                "getAddServiceAll" -> services
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ActionRepository

    @Test
    fun phoneNoticeShowsQuotaAndMembersCalled() = runBlocking {
        val result = LoadMobilePushUseCase(repository(ServiceLeftTime(3, "30 calls a month")), Dispatchers.Unconfined)("key1")

        assertEquals(Triple(3L, "30 calls a month", "Ann, Bob"), (result as Result.Success).data)
    }

    @Test
    fun noQuotaLeftDoesNotAskForMembers() = runBlocking {
        val result = LoadMobilePushUseCase(repository(ServiceLeftTime(0, "none")), Dispatchers.Unconfined)("key1")

        assertEquals(Triple(0L, "none", ""), (result as Result.Success).data)
        assertEquals(listOf("getMobileLeftTimes"), asked)
    }

    @Test
    fun pushListHasMessageThenOfferedServices() = runBlocking {
        val services = listOf(
            ServiceInfo(1, "SMS", "sms", "https://shop/sms"),
            ServiceInfo(2, "Mail", "mail", "https://shop/mail"),
            ServiceInfo(3, "Call", "mobile", "https://shop/call"),
        )
        val result = LoadPushListUseCase(repository(null, services), Dispatchers.Unconfined)(Unit)

        val items = (result as Result.Success).data
        assertEquals(listOf(PushType.PUSH_TYPE_MESSAGE, PushType.PUSH_TYPE_SMS, PushType.PUSH_TYPE_MOBILE), items.map { it.pushType })
        assertEquals("https://shop/call", items[2].shopUrl)
    }
}
