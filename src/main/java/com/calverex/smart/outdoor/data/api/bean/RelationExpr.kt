/*
 * Serializable beans describe a relation between a source entity and an associated entity, with an
 * optional trigger rule and an optional condition rule, each holding condition and action lists.
 * The condition rule reuses the trigger rule's Conditions type, and its actions add a target
 * entity and an executor property.
 */
package com.calverex.smart.outdoor.data.api.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Both rule objects are null until set.
 */
@Keep
data class RelationExpr(
    var sourceEntityId: String = "",
    var associativeEntityId: String = "",
    var bizDomain: String = "",
    var bindExecutor: String = "",
    var uniqueType: Int = 0,
    var triggerRuleVO: TriggerRuleV0? = null,
    var conditionRuleVO: ConditionRuleV0? = null,
) : Serializable {


    /**
     *  A trigger rule
     */
    @Keep
    data class TriggerRuleV0(
        var conditions: ArrayList<Conditions>? = null,
        var actions: ArrayList<Actions>? = null,
        var name: String,
        var matchType: Int = 2,
    ) : Serializable {


        /**
         * The expr field is an array, so the generated equals and hashCode compare it by
         * reference, not by content.
         */
        @Keep
        data class Conditions(
            var entityId: String = "",
            var entityType: Int = 0,
            var entitySubIds: Int = 0,
            var expr: Array<Serializable>? = null,
            var support: Int = 0
        ) : Serializable


        @Keep
        data class Actions(
            var actionStrategy: String = "",
            var actionExecutor: String = "",
        ) : Serializable
    }

    /**
     * Condition rule
     */
    @Keep
    data class ConditionRuleV0(
        var conditions: Array<TriggerRuleV0.Conditions>? = null,
        var actions: Array<ConActions>? = null,
        var name: String = "geofence"
    ) : Serializable {

        /**
         * Unlike Actions, these fields are nullable.
         */
        @Keep
        data class ConActions(

            var actionStrategy: String? = "",
            var actionExecutor: String? = "",
            var entityId: String? = "",
            var executorProperty: ExecutorProperty? = null,
        ) : Serializable {
            @Keep
            data class ExecutorProperty(
                var dp: String = ""
            ) : Serializable
        }

    }
}
