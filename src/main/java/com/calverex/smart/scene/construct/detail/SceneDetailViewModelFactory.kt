/*
 * Picks and returns the scene-detail view model for an operate scheme. SCHEME_WITHOUT_GATEWAY gets
 * WithoutGatewaySceneDetailViewModel, and every other scheme gets NormalSceneDetailViewModel.
 * Reading ViewModelLazy.value at once fetches the instance from the given store, or creates it
 * through the factory and extras if the store has none.
 */
package com.calverex.smart.scene.construct.detail

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.calverex.smart.scene.model.constant.createSceneType.OperateSceneSchemeEnum

fun createViewModel(
    operateSchema: OperateSceneSchemeEnum,
    viewModelStore: ViewModelStore,
    factory: ViewModelProvider.Factory,
    creationExtras: CreationExtras
) :NormalSceneDetailViewModel{
   // The store keys instances by class, so the two schemes never share an instance, even when they
   // use the same store.
   return when (operateSchema) {
       OperateSceneSchemeEnum.SCHEME_WITHOUT_GATEWAY -> ViewModelLazy(
           viewModelClass = WithoutGatewaySceneDetailViewModel::class,
           storeProducer = { viewModelStore },
           factoryProducer = { factory },
           extrasProducer = { creationExtras }
       ).value
        else -> ViewModelLazy(
            viewModelClass = NormalSceneDetailViewModel::class,
            storeProducer = { viewModelStore },
            factoryProducer = { factory },
            extrasProducer = { creationExtras }
        ).value
    }
}
