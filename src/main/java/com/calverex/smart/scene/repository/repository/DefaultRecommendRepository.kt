/*
 * Adapts the callback-based recommendation service from ISceneService into suspend functions. Each
 * one wraps a single service call in suspendCoroutine and resumes from the first callback that
 * fires. Every service call passes RelationUtil.relationId, not the relationId argument the caller
 * supplies. Two list fetches each use an AtomicLong stamp, advanced through
 * reserveFlowControlSlot, to space their requests at least FLOW_CONTROL milliseconds apart by
 * suspending with delay. The refresh methods push fetched lists into _recommendListData, which
 * callers observe through recommendListData, while the collect list is only ever set to empty.
 */
package com.calverex.smart.scene.repository.repository

import android.os.SystemClock
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.api.IResultCallback
import com.calverex.smart.scene.api.ISceneService
import com.calverex.smart.scene.model.RecommendScene
import com.calverex.smart.scene.model.ext.ProductUrl
import com.calverex.smart.scene.model.ext.PublicProductUrl
import com.calverex.smart.scene.repository.api.RecommendRepository
import com.calverex.smart.scene.repository.util.RelationUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Singleton
internal class DefaultRecommendRepository @Inject constructor(
    private val sceneService: ISceneService
) : RecommendRepository {
    companion object {
        /**
         * Minimum spacing in milliseconds between two requests guarded by the same stamp. It is
         * compared against SystemClock.elapsedRealtime differences, so changes to the wall clock
         * do not affect it.
         */
        const val FLOW_CONTROL = 3000

        /**
         * Log tag for the L.d and L.i calls in the flow-controlled fetches.
         */
        const val TAG = "DefaultRecommendRepository"
    }

    /**
     * 收藏场景列表
     */
    @Deprecated(message = "The business is offline and services are no longer provided.")
    private val _collectListData = MutableStateFlow<List<RecommendScene>>(emptyList())

    /**
     * 推荐场景列表
     */
    private val _recommendListData = MutableStateFlow<List<RecommendScene>>(emptyList())

    /**
     * 获取推荐场景的请求时间戳
     */
    private val recommendRequireTs = AtomicLong(0L)

    /**
     * 获取联动推荐卡片统一方法的请求时间戳
     */
    private val unifiedRecommendRequireTs = AtomicLong(0L)

    /**
     * Atomically moves the stamp to the next send time and returns how long the caller must wait.
     */
    private fun reserveFlowControlSlot(stamp: AtomicLong, nowTs: Long): Long {
        // Retries until compareAndSet wins, so two callers racing on the same stamp each reserve a
        // distinct slot instead of both reading the same last value.
        while (true) {
            val last = stamp.get()
            // If another caller has already reserved a slot, the stamp lies in the future and
            // nowTs - last is negative, so the new slot is queued behind it. Example: stamp 13000
            // and now 11000 give sendTs 16000 and a wait of 5000. When the gap is at least
            // FLOW_CONTROL, for example stamp 10000 and now 14000, sendTs equals nowTs and the
            // wait is 0.
            val sendTs = if (nowTs - last >= FLOW_CONTROL) nowTs else last + FLOW_CONTROL
            // A failed compareAndSet means the stamp moved after get, so the loop reads it again
            // and recomputes.
            if (stamp.compareAndSet(last, sendTs)) return sendTs - nowTs
        }
    }

    /**
     * Resumes with the Boolean the service reports, and the relationId parameter is not forwarded.
     */
    override suspend fun dislikeRecommend(
        relationId: Long?,
        recommendId: String,
        recommendSource: String
    ) = suspendCoroutine<Boolean> { continuation ->
        sceneService.recommendService().dislikeRecommend(
            RelationUtil.relationId,
            recommendId,
            recommendSource,
            object : IResultCallback<Boolean> {
                // errorCode is dropped, and only errorMessage reaches
                // ScanHelperUtils.resumeWithError together with the continuation.
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithError(errorMessage, continuation)
                }

                override fun onSuccess(`result`: Boolean) {
                    continuation.resume(`result`)
                }
            })
    }

    /**
     * Unlike getRecommendAll, this fetch has no flow control and can be called back to back.
     */
    override suspend fun getHomeRecommend(relationId: Long?): List<RecommendScene> {
        return getHomeRecommendList(RelationUtil.relationId)
    }

    /**
     * 获取推荐列表
     */
    private suspend fun getHomeRecommendList(relationId: Long): List<RecommendScene> =
        suspendCoroutine { continuation ->
            sceneService.recommendService().getHomeRecommend(relationId,
                object : IResultCallback<List<RecommendScene>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ScanHelperUtils.resumeWithError(errorMessage, continuation)
                    }

                    // A null list from the service becomes an empty list, so callers of the list
                    // fetches never receive null.
                    override fun onSuccess(`result`: List<RecommendScene>?) {
                        continuation.resume(`result` ?: emptyList())
                    }
                })
        }

    /**
     * Unlike the list fetches, a null result is passed through, so the caller must handle a
     * missing URL.
     */
    override suspend fun getOemProductUrl(
        relationId: Long?,
        productId: String,
        categoryCode: String
    ) = suspendCoroutine<ProductUrl?> {
        sceneService.recommendService().getOemProductUrl(
            RelationUtil.relationId,
            productId,
            categoryCode,
            object : IResultCallback<ProductUrl> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithError(errorMessage, it)
                }

                override fun onSuccess(result: ProductUrl?) {
                    it.resume(result)
                }
            })
    }

    override suspend fun getProductUrl(
        relationId: Long?,
        productId: String,
        categoryCode: String
    ) = suspendCoroutine<PublicProductUrl?> {
        sceneService.recommendService().getProductUrl(
            RelationUtil.relationId,
            productId,
            categoryCode,
            object : IResultCallback<PublicProductUrl> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithError(errorMessage, it)
                }

                override fun onSuccess(result: PublicProductUrl?) {
                    it.resume(result)
                }
            })
    }

    /**
     * Goes through getRecommendList and so shares recommendRequireTs with refreshRecommendAll,
     * which means calls from both are spaced against each other.
     */
    override suspend fun getRecommendAll(relationId: Long?): List<RecommendScene> {
        return getRecommendList(RelationUtil.relationId)
    }

    /**
     * Has no flow control, and the size argument is passed to the service unchanged.
     */
    override suspend fun getRecommendsByDevice(
        relationId: Long?,
        productId: String,
        size: Int
    ): List<RecommendScene> = suspendCoroutine { continuation ->
        sceneService.recommendService().getRecommendsByDevice(RelationUtil.relationId,
            productId,
            size,
            object : IResultCallback<List<RecommendScene>> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithError(errorMessage, continuation)
                }

                override fun onSuccess(`result`: List<RecommendScene>?) {
                    continuation.resume(`result` ?: emptyList())
                }
            })
    }

    /**
     * 获取推荐列表
     * 3000毫秒内部进行流量控制
     */
    private suspend fun getRecommendList(relationId: Long): List<RecommendScene> {
        L.d(TAG, "getRecommendList invoked.")
        // 流量控制：距上次请求不足 FLOW_CONTROL 毫秒时延迟补足
        if (!recommendRequireTs.compareAndSet(0L, SystemClock.elapsedRealtime())) {
            // Tops the gap up to FLOW_CONTROL. Example: the last request was 1000 ms ago, so
            // this waits 2000 ms. The stamp is moved to this request's send time before waiting.
            val delay = reserveFlowControlSlot(recommendRequireTs, SystemClock.elapsedRealtime())
            // A zero wait skips both delay and the log line. This happens whenever the last
            // reserved slot is at least FLOW_CONTROL before now.
            if (delay > 0) {
                delay(delay)
                L.i(TAG, "getRecommendList traffic flow control, delay: $delay done.")
            }
        }

        // The service call starts only after the wait has finished, so the request goes out close
        // to the slot time that was reserved.
        return suspendCoroutine { continuation ->
            sceneService.recommendService().getRecommendAll(relationId,
                object : IResultCallback<List<RecommendScene>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ScanHelperUtils.resumeWithError(errorMessage, continuation)
                    }

                    override fun onSuccess(`result`: List<RecommendScene>?) {
                        continuation.resume(`result` ?: emptyList())
                    }
                })
        }
    }

    /**
     * 获取推荐列表收口方法
     */
    private suspend fun getUnifiedRecommendList(
        relationId: Long,
        recommendSource: String,
        size: Int,
        onlyIot: Boolean,
        deviceId: String?
    ): List<RecommendScene> {
        L.d(TAG, "getUnifiedRecommendList invoked.")
        // 流量控制：距上次请求不足 FLOW_CONTROL 毫秒时延迟补足
        val nowTs = SystemClock.elapsedRealtime()
        if (!unifiedRecommendRequireTs.compareAndSet(0L, nowTs)) {
            // The first call only records nowTs through compareAndSet and goes straight to the
            // request. Later calls measure the gap from the stored stamp.
            // Stores the moment the delayed request will go out, not the current time, so a
            // caller arriving during the wait measures its gap from that moment. Example: last
            // stamp 10000, now 11000, so the gap is 1000, the wait is 2000 and the stamp
            // becomes 13000.
            val delay = reserveFlowControlSlot(unifiedRecommendRequireTs, nowTs)
            if (delay > 0) {
                delay(delay)
                L.i(TAG, "getUnifiedRecommendList traffic flow control, delay: $delay done.")
            }
        }

        // A fixed string is passed alongside the caller's filters, and callers have no parameter
        // to change it.
        return suspendCoroutine { continuation ->
            sceneService.recommendService().getUnifiedRecommendAll(
                relationId,
                recommendSource,
                size,
                onlyIot,
                deviceId,
                "linkage,warning,energy",
                object : IResultCallback<List<RecommendScene>> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ScanHelperUtils.resumeWithError(errorMessage, continuation)
                    }

                    override fun onSuccess(`result`: List<RecommendScene>?) {
                        continuation.resume(`result` ?: emptyList())
                    }
                })
        }
    }

    /**
     * Always empty, because refreshCollectAll is the only writer and it emits an empty list.
     */
    @Deprecated(message = "The business is offline and services are no longer provided.")
    override val collectListData: Flow<List<RecommendScene>>
        get() = _collectListData

    /**
     * Exposes the MutableStateFlow as a read-only Flow. Both refreshRecommendAll and
     * refreshUnifiedRecommendAll write to it, so whichever finishes last decides what collectors
     * see.
     */
    override val recommendListData: Flow<List<RecommendScene>>
        get() = _recommendListData

    @Deprecated("not recommend to use", replaceWith = ReplaceWith("dislikeRecommend(relationId, recommendId, recommendSource)"))
    override suspend fun unlikeRecommend(relationId: Long?, recommendId: Long): Boolean =
        suspendCoroutine { continuation ->
            sceneService.recommendService().unlikeRecommend(
                RelationUtil.relationId,
                recommendId,
                object : IResultCallback<Boolean> {
                    override fun onError(errorCode: String?, errorMessage: String?) {
                        ScanHelperUtils.resumeWithError(errorMessage, continuation)
                    }

                    // Resumes with true whatever Boolean the service reports.
                    override fun onSuccess(`result`: Boolean) {
                        continuation.resume(true)
                    }
                })
        }

    /**
     * Makes no service call and resumes with true at once.
     */
    @Deprecated("There is no need to call it from 5.10.0 onwards, it will be discarded and the call will be invalid.")
    override suspend fun requireRecommendMatchTwo(relationId: Long?): Boolean =
        suspendCoroutine { it.resume(true) }

    override suspend fun refreshUnifiedRecommendAll(
        relationId: Long?,
        recommendSource: String,
        size: Int,
        onlyIot: Boolean,
        deviceId: String?
    ) {
        // Emits only after the fetch has returned, including any flow-control wait. StateFlow
        // skips a list equal to its current value, so collectors are not notified when the result
        // is unchanged.
        _recommendListData.emit(
            getUnifiedRecommendList(
                RelationUtil.relationId,
                recommendSource,
                size,
                onlyIot,
                deviceId
            )
        )
    }

    @Deprecated("The business is offline and services are no longer provided.")
    override suspend fun refreshCollectAll(relationId: Long?) {
        _collectListData.emit(emptyList())
    }

    @Deprecated(
        "not recommend to use",
        replaceWith = ReplaceWith("refreshUnifiedRecommendAll(relationId, source, size, withAdded, devId)")
    )
    /**
     * Uses recommendRequireTs, so it is spaced from getRecommendAll calls but not from
     * refreshUnifiedRecommendAll, which has its own stamp.
     */
    override suspend fun refreshRecommendAll(relationId: Long?) {
        _recommendListData.emit(getRecommendList(RelationUtil.relationId))
    }

    override suspend fun requestRecommendDetail(
        relationId: Long?,
        recommendId: String
    ): RecommendScene? = suspendCoroutine { continuation ->
        sceneService.recommendService().requestRecommendDetail(
            RelationUtil.relationId,
            recommendId,
            object : IResultCallback<RecommendScene> {
                override fun onError(errorCode: String?, errorMessage: String?) {
                    ScanHelperUtils.resumeWithError(errorMessage, continuation)
                }

                // Null passes through unchanged when the service returns no detail.
                override fun onSuccess(`result`: RecommendScene?) {
                    continuation.resume(`result`)
                }
            })
    }
}
