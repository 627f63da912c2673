/*
 * Builds the list of push options shown for an action. The in-app message entry always comes
 * first, followed by each SMS or mobile add-on service the repository reports, in repository
 * order.
 */
package com.calverex.smart.scene.core.domain.action

import com.calverex.smart.scene.core.di.IoDispatcher
import com.calverex.smart.scene.core.domain.UseCase
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.repository.api.ActionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class LoadPushListUseCase @Inject constructor(
    private val actionRepository: ActionRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : UseCase<Unit, List<PushItemData>>(dispatcher) {
    override suspend fun execute(id: Unit): List<PushItemData> {
        val pushItemList = mutableListOf<PushItemData>()
        // This entry is added without consulting the repository, so the result is never empty.
        pushItemList.add(
            PushItemData(PushType.PUSH_TYPE_MESSAGE)
        )
        // Only services whose nameKey matches the SMS or mobile type survive. Duplicates from the
        // repository are kept.
        pushItemList.addAll(
            actionRepository.getAddServiceAll()
                .filter { it.nameKey == PushType.PUSH_TYPE_SMS.type || it.nameKey == PushType.PUSH_TYPE_MOBILE.type }
                .map {
                    // The fallback to the message type is reached only if getByValue finds no
                    // match for a key the filter accepted.
                    val pushType = PushType.getByValue(it.nameKey) ?: PushType.PUSH_TYPE_MESSAGE
                    PushItemData(pushType, false, it.url)
                }
        )
        // Returns a copy, so callers cannot mutate the builder list.
        return pushItemList.toList()
    }

}
