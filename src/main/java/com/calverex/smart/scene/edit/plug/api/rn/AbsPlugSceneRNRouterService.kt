/*
 * Gives each router operation shown here a default body that returns PlugSceneResponse.UNPROCESSED
 * and leaves its activity, params and callback untouched. As a MicroService implementing
 * IPlugSceneRNRouter, a concrete subclass overrides only the operations it actually serves. Every
 * other call falls through to these defaults and reports UNPROCESSED instead of failing. None of
 * the defaults invokes the callback, so the returned response is the only signal a caller gets
 * from a method that is not overridden.
 */
package com.calverex.smart.scene.edit.plug.api.rn

import android.app.Activity
import com.calverex.smart.api.service.MicroService
import com.calverex.smart.scene.edit.plug.api.servicehook.PlugSceneResponse

/**
 * Abstract so that it is only used through a subclass. The subclass may override any subset of
 * these methods, and a method it does not override still answers with UNPROCESSED.
 */
abstract class AbsPlugSceneRNRouterService : MicroService(), IPlugSceneRNRouter {
    /**
     * The String-params operations here and below (bindSigMeshBtn, clearActionInDevWithoutGateway,
     * createManualWithoutGateway, editManualWithoutGateway) ignore a null params the same way as a
     * non-null one.
     */
    override fun bindSigMeshBtn(
        activity: Activity,
        params: String?,
        callback: Callback?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun clearActionInDevWithoutGateway(
        activity: Activity,
        params: String?,
        callback: Callback?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * The Map-based operations (create/edit action or condition, pre-condition page, color dialog)
     * also ignore their map, so an empty or null map produces the same UNPROCESSED result.
     */
    override fun createAction(
        activity: Activity,
        params: Map<String, Any>?,
        callback: Callback?
    ): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun createCondition(activity: Activity,
                                 params: Map<String, Any>?,
                                 callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun createManualWithoutGateway(activity: Activity,
                                            params: String?,
                                            callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun editAction(activity: Activity,
                            params: Map<String, Any>?,
                            callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun editCondition(activity: Activity,
                               params: Map<String, Any>?,
                               callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun editManualWithoutGateway(activity: Activity,
                                          params: String?,
                                          callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    override fun openPreConditionPage(activity: Activity,
                                      params: Map<String, Any>?,
                                      callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

    /**
     * The default never opens a dialog or uses the activity. Only an override can show anything on
     * screen.
     */
    override fun showColorDialog(activity: Activity,
                                 params: Map<String, Any>?,
                                 callback: Callback?): PlugSceneResponse<Boolean> {
        return PlugSceneResponse.UNPROCESSED
    }

}
