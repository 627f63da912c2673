package com.calverex.smart.scene.home.invalid

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calverex.stencil.base.activity.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of the scene home's own screens (the invalid-scenes list): the smart-home screen base,
 * whose theme, orientation, system bar colouring and pad style they use; it injects
 * SceneInvalidDialogActivity through Hilt and supplies a Hilt-aware view model factory.
 */
abstract class BaseSceneActivity : BaseActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private var injected = false

    init {
        // Injection runs once a context is available, before the screen's onCreate uses its fields.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as SceneInvalidDialogActivity_GeneratedInjector)
                    .injectSceneInvalidDialogActivity(this as SceneInvalidDialogActivity)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
