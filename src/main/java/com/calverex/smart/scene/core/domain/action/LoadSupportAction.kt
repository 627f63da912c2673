/*
 * Supplies a fixed list of action type identifiers as a use case that takes no input; no
 * repository is read, so every call yields a list with the same eighteen entries.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadSupportAction @Inject constructor(
    @param:IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, List<String>?>(dispatcher) {
    /**
     * Although the return type allows null, this body never returns null; each call builds a new
     * list in the order written.
     */
    override suspend fun execute(p: Unit): List<String>? {
        return listOf(
            "delay",
            "dpStep",
            "toggle",
            "irIssueVii",
            "dpIssue",
            "irIssue",
            "deviceGroupDpIssue",
            "smsSend",
            "mobileVoiceSend",
            "appPushTrigger",
            "ruleDisable",
            "ruleEnable",
            "ruleTrigger",
            "ruleLightTrigger",
            "armedState",
            "batchControl",
            "aiAction",
            "energyDpIssue"
        )
    }
}
