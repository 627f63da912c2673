/*
 * Shows a bottom dialog whose pager content and optional title tabs are built from a list of
 * beans. When the dialog closes, the chosen values are reported to the listener. showDialog wires
 * the managers into IconStyleDialog and attaches a dismiss listener that calls
 * notifyDialogDismissed.
 */
package com.calverex.smart.scene.construct.extension.iconstyledialog

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneAbsContentTypeViewBean
import com.calverex.smart.scene.construct.extension.iconstyledialog.bean.SceneContentViewPagerBean

object IconStyleUtil {

    /**
     * Only a SceneSceneDialogChooseReturnListener is notified; other listener types get nothing.
     * The map goes from each bean's position to its current object as a string, and a repeated
     * position keeps the later bean's value.
     */
    private fun notifyDialogDismissed(
        listener: ISceneDialogListener,
        data: List<SceneContentViewPagerBean>,
        dialog: DialogInterface?
    ) {
        when (listener) {
            is SceneSceneDialogChooseReturnListener -> {
                val hashMap: HashMap<Int?, String?> = HashMap()

                for (datum in data) {
                    val typeViewBean: SceneAbsContentTypeViewBean = datum.contentTypeViewBean

                    hashMap[typeViewBean.position] = typeViewBean.currentObject.toString()
                }

                listener.onChange(hashMap)
            }
        }
    }

    fun showDialog(
        context: Context?,
        beans: List<SceneContentViewPagerBean>,
        listener: ISceneDialogListener
    ): Dialog? {
        var dialog: Dialog? = null
        // Returns null for a null context, a context that is neither Activity nor Service, an
        // empty list, or a finishing Activity.
        if (context != null && (context is Activity || context is Service)) {
            if (beans.isNotEmpty()) {
                val sceneSceneContentViewpagerManager =
                    SceneSceneContentViewpagerManager(context, beans, listener)
                // A title tab manager is created only if the content manager exposes a view pager.
                val titleManager = sceneSceneContentViewpagerManager.getViewpager()
                    ?.let { SceneTitleTabManager(context, it) }

                // A flush bottom dialog that closes on an outside touch or on back.
                dialog = IconStyleDialog.Builder.create()
                    .titleBuild(titleManager)
                    .contentBuild(sceneSceneContentViewpagerManager)
                    .isFromBottom(true)
                    .cancelBuild(true)
                    .backCancelBuild(true)
                    .hasSpace(false)
                    .build()
                    ?.show(context)
                if (dialog != null) {
                    // This replaces any dismiss listener set on the dialog before.
                    dialog.setOnDismissListener { dismissedDialog ->
                        notifyDialogDismissed(listener, beans, dismissedDialog)
                    }
                }
            }
        }
        return dialog
    }
}
