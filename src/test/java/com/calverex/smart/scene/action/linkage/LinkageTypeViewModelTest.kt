package com.calverex.smart.scene.action.linkage

import android.os.Looper
import com.calverex.smart.api.MicroContext
import com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.action.LinkLightScene
import com.calverex.smart.scene.repository.api.ActionRepository
import com.calverex.smart.scene.repository.api.EditSceneRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The "run a smart" kinds: an automation may run a tap-to-run scene, a tap-to-run scene may not;
 * enabling or disabling an automation is always offered; running a light scene only when the home
 * has some.
 */
@RunWith(RobolectricTestRunner::class)
class LinkageTypeViewModelTest {

    private val editScene = MutableStateFlow<NormalScene?>(null)

    @Before
    fun setUp() {
        MicroContext.init(RuntimeEnvironment.getApplication())
    }

    private fun viewModel(lightScenes: Int): LinkageTypeViewModel {
        val edit = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EditSceneRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getEditScene" -> editScene
                else -> throw UnsupportedOperationException(method.name)
            }
        } as EditSceneRepository
        val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActionRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getLinkShowLightScene" -> ArrayList((1..lightScenes).map { LinkLightScene(id = "l$it", name = "Light $it") })
                else -> throw UnsupportedOperationException(method.name)
            }
        } as ActionRepository
        return LinkageTypeViewModel(
            LoadEditSceneUseCase(edit, Dispatchers.Unconfined),
            LoadLinkLightSceneUseCase(actions, Dispatchers.Unconfined)
        )
    }

    private fun scene(genre: Int) = NormalScene().apply { ruleGenre = genre }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun automationMayRunTapToRunScenesAndLightScenesAreOffered() {
        editScene.value = scene(2)
        val vm = viewModel(lightScenes = 2)
        idle()

        val list = vm.linkageTypeList.value!!
        assertEquals(listOf("ruleTrigger", "ruleEnable", "ruleLightTrigger"), list.map { it.type })
        assertEquals(listOf(true, true, true), list.map { it.enable })
        assertEquals(2, list[2].number)
    }

    @Test
    fun tapToRunSceneCannotRunAnotherAndNoLightEntryWithoutLightScenes() {
        editScene.value = scene(1)
        val vm = viewModel(lightScenes = 0)
        idle()

        val list = vm.linkageTypeList.value!!
        assertEquals(listOf("ruleTrigger", "ruleEnable"), list.map { it.type })
        assertEquals(false, list[0].enable)
    }
}
