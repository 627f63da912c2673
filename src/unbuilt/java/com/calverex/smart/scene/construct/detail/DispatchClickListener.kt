/*
 * Sends a view click to one of three static handlers chosen by the event code. Target and payload
 * are cast to the types that handler expects: 0 goes to the local tip handler, 1 to the action
 * item handler, and any other code to the condition item handler.
 */
package com.calverex.smart.scene.construct.detail

import android.view.View
import com.calverex.smart.scene.model.action.ActionItem
import com.calverex.smart.scene.model.condition.ConditionItem
import kotlin.jvm.internal.Ref

class DispatchClickListener(private val target:Any,
                            private val payload:Any,
                            private val event:Int)
    :View.OnClickListener {
    override fun onClick(v: View) {
        // A target or payload of the wrong type for its event code throws ClassCastException at
        // click time.
        when (event) {
            0 ->LocalTipClickHandler.onLocalTipClicked(target as SceneDetailActivity, payload as Ref.ObjectRef<*>,v)
            1 ->DetailActionViewHolder.onActionItemClick(target as DetailActionViewHolder, payload as ActionItem,v)
            else ->DetailConditionViewHolder.onConditionItemClick(target as DetailConditionViewHolder, payload as ConditionItem,v)
        }
    }
}
