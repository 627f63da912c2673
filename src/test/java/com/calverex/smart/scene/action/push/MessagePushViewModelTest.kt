package com.calverex.smart.scene.action.push

import android.os.Looper
import com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase
import com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.NoticeUser
import com.calverex.smart.scene.model.action.SMSServiceInfo
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.action.ServiceInfo
import com.calverex.smart.scene.model.action.ServiceLeftTime
import com.calverex.smart.scene.model.action.VoiceServiceInfo
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.repository.api.ActionRepository
import com.calverex.smart.scene.repository.api.EditSceneRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notice-way page's list: the in-app message first, then the SMS and phone-call services
 * with the notices left and the members they reach; ways the scene already uses start ticked, a
 * tap flips a way, and the shop page of a paid way is the one the cloud offered.
 */
@RunWith(RobolectricTestRunner::class)
class MessagePushViewModelTest {

    private val saved = mutableListOf<Any?>()
    private var smsLeft = 5L
    private var mobileLeft = 0L

    private fun actions() =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getAddServiceAll" -> listOf(
                    ServiceInfo(1, "SMS", "sms", "https://shop/sms"),
                    ServiceInfo(2, "Call", "mobile", "https://shop/call"),
                )
                "getSMSLeftTimes" -> ServiceLeftTime(smsLeft, "100 texts")
                "getMobileLeftTimes" -> ServiceLeftTime(mobileLeft, "30 calls")
                "getSMSInfo" -> SMSServiceInfo(listOf(NoticeUser(username = "Ann")))
                "getMobileInfo" -> VoiceServiceInfo(listOf(NoticeUser(username = "Bob")))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ActionRepository

    private val scene = MutableStateFlow<NormalScene?>(null)

    private val editScene = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EditSceneRepository::class.java)) { _, method, args ->
        when (method.name) {
            "updateAction" -> { saved.addAll(args); Unit }
            "getEditScene" -> scene
            else -> throw UnsupportedOperationException(method.name)
        }
    } as EditSceneRepository

    private fun viewModel(): MessagePushViewModel {
        val repo = actions()
        val io = Dispatchers.Unconfined
        return MessagePushViewModel(
            LoadPushListUseCase(repo, io),
            UpdateEditActionUseCase(editScene, io),
            LoadMobilePushUseCase(repo, io),
            LoadSmsPushUseCase(repo, io),
            LoadEditSceneUseCase(editScene, io),
            LoadMobileStatusUseCase(repo, io),
            LoadSmsStatusUseCase(repo, io)
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun listShowsWaysWithNoticesLeftAndTicksThoseInUse() {
        val vm = viewModel()
        vm.loadPushList(arrayOf("smsSend"))
        idle()

        val list = vm.pushList.value
        assertEquals(listOf(PushType.PUSH_TYPE_MESSAGE, PushType.PUSH_TYPE_SMS, PushType.PUSH_TYPE_MOBILE), list.map { it.pushType })
        assertEquals(listOf(false, true, false), list.map { it.checked })
        assertEquals(5L, list[1].lastTimes)
        assertEquals("Ann", list[1].contacts)
        // No calls left: the members are not looked up.
        assertEquals(0L, list[2].lastTimes)
        assertEquals("", list[2].contacts)
        assertEquals("https://shop/call", vm.getPushUrl(PushType.PUSH_TYPE_MOBILE))
    }

    @Test
    fun withoutChosenWaysTheScenesNoticesStartTicked() {
        scene.value = NormalScene().apply {
            actions = listOf(SceneAction().apply { actionExecutor = "mobileVoiceSend" })
        }
        val vm = viewModel()
        vm.loadPushList(null)
        idle()

        assertEquals(listOf(false, false, true), vm.pushList.value.map { it.checked })
    }

    @Test
    fun tapFlipsOnlyThatWay() {
        val vm = viewModel()
        vm.loadPushList(null)
        idle()

        vm.updatePushList(listOf(PushType.PUSH_TYPE_MESSAGE))
        assertEquals(listOf(true, false, false), vm.pushList.value.map { it.checked })
        vm.updatePushList(listOf(PushType.PUSH_TYPE_MESSAGE))
        assertEquals(listOf(false, false, false), vm.pushList.value.map { it.checked })
    }

    @Test
    fun boughtCallsShowAfterTheShopReturns() {
        val vm = viewModel()
        vm.loadPushList(null)
        idle()
        assertEquals(0L, vm.pushList.value[2].lastTimes)

        mobileLeft = 30
        vm.loadServiceStatus(PushType.PUSH_TYPE_MOBILE)
        idle()
        assertEquals(30L, vm.pushList.value[2].lastTimes)
        assertEquals("30 calls", vm.pushList.value[2].unableTip)
    }

    @Test
    fun chosenNoticesAreSavedAsTheScenesNoticeActions() {
        val vm = viewModel()
        val notice = SceneAction()
        vm.savePushAction(listOf(notice))
        idle()

        assertEquals(listOf(listOf(notice), -1), saved)
    }
}
