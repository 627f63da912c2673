/*
 * Builds the dashboard's horizontal list, with recommended scenes shown ahead of manual scenes,
 * and refreshes both from new data. initView has to run first: it inflates the layout, creates the
 * manual adapter only when onExecuteManual is given and the recommend adapter only when
 * startForResult and a dislike callback are given, then chains them in one ConcatAdapter.
 * bindDataToView then submits lists to whichever adapters exist. Insert and remove events queue a
 * scroll one second later on a shared main-thread handler, so a newer event replaces any scroll
 * still pending.
 */
package com.calverex.smart.scene.home.dashboard

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.dpc.ISceneDashboardViewController
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.home.R
import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.RecommendScene

/**
 * Any callback may be null, and a null callback leaves out the part of the list that needs it, as
 * initView shows.
 */
class SceneDashBoardController(
    private val onExecuteManual: ((NormalScene, Int) -> Unit)?,
    private val startForResult: ActivityResultLauncher<Intent>?,
    @Deprecated(message = "not recommend to use", replaceWith = ReplaceWith("newDislikeRecommend"))
    private val unlikeRecommend: ((Long) -> Unit)?,
    private val newDislikeRecommend: ((String, String) -> Unit)?
) :
    ISceneDashboardViewController {

    /**
     * These getters hand the constructor callbacks back unchanged through
     * ISceneDashboardViewController.
     */
    override fun getOnExecuteManual() = onExecuteManual
    override fun getStartForResult() = startForResult
    @Deprecated(message = "not recommend to use", replaceWith = ReplaceWith("newDislikeRecommend"))
    override fun getUnlikeRecommend() = unlikeRecommend
    override fun getNewDislikeRecommend() = newDislikeRecommend


    private var dashboardManualAdapter: DashboardManualAdapter? = null
    private var dashboardRecommendAdapter: ListAdapter<RecommendScene, RecyclerView.ViewHolder>? =
        null
    /**
     * All adapter observers share this handler, so clearing it cancels a pending scroll queued by
     * either list.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    // horizontal list holding the recommend and manual scenes
    private lateinit var rv: RecyclerView

    override fun bindDataToView(
        recommend: List<RecommendScene>?,
        manual: List<NormalScene>?
    ) {
        // Null lists are submitted as empty, which clears that section; before initView both
        // adapters are null and nothing happens.
        dashboardManualAdapter?.submitList(manual ?: emptyList())
        dashboardRecommendAdapter?.submitList(recommend ?: emptyList())
    }

    override fun initView(mContext: Context, parent: ViewGroup): View {
        val dashboardView = LayoutInflater.from(parent.context)
            .inflate(R.layout.scene_dashboard_fragment, parent, false)
        rv = dashboardView.findViewById(R.id.Rv)

        // Without an execute callback there is no manual section at all.
        if (onExecuteManual != null) {
            dashboardManualAdapter = DashboardManualAdapter(onExecuteManual).apply {
                registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        L.i(
                            TAG,
                            "DashboardManualAdapter onItemRangeInserted, posStart: $positionStart, itemCount: $itemCount."
                        )
                        // Dropping every queued scroll means a burst of inserts scrolls only once,
                        // a second after the last insert.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed(
                            {
                                smoothScrollAfterInsert(
                                    this@SceneDashBoardController,
                                    positionStart
                                )
                            },
                            1000
                        )
                    }
                })
            }
        }

        // recommend adapter
        startForResult?.let {
            // The deprecated callback wins when both are given, and in this branch no scroll
            // observer is registered on the recommend adapter.
            if (unlikeRecommend != null) {
                dashboardRecommendAdapter =
                    MicroServiceUtil.getRecommendService()
                        ?.providerDashboardRecommendAdapter(mContext, it, unlikeRecommend)
            } else {
                // The service is looked up only when the newer callback exists; if either the
                // callback or the service is missing there is no recommend section.
                val service = if (newDislikeRecommend != null) MicroServiceUtil.getRecommendService() else null
                dashboardRecommendAdapter = if (newDislikeRecommend != null && service != null) {
                    service.providerDashboardRecommendAdapter(
                        mContext, it, newDislikeRecommend
                    )
                } else {
                    null
                }
                dashboardRecommendAdapter?.registerAdapterDataObserver(object :
                    RecyclerView.AdapterDataObserver() {
                    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                        L.i(
                            TAG,
                            "DashboardRecommendAdapter onItemRangeInserted, posStart: $positionStart, itemCount: $itemCount."
                        )
                        handler.removeCallbacksAndMessages(null)
                        this@SceneDashBoardController.handler.postDelayed(
                            {
                                SceneDashBoardController.smoothScrollAfterInsertRecommend(
                                    this@SceneDashBoardController, positionStart
                                )
                            },
                            1000
                        )
                    }

                    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                        L.i(
                            TAG,
                            "DashboardRecommendAdapter onItemRangeRemoved, posStart: $positionStart, itemCount: $itemCount."
                        )
                        // A removal also cancels pending insert scrolls and scrolls to where the
                        // removed range began.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            smoothScrollAfterRemove(
                                this@SceneDashBoardController, positionStart
                            )
                        }, 1000)
                    }
                })
            }
        }

        // Recommend items come first, so manual item i sits at the recommend count plus i; without
        // a recommend adapter the manual adapter is used directly.
        val adapter = dashboardRecommendAdapter?.let {
            ConcatAdapter(
                it,
                dashboardManualAdapter!!
            )
        } ?: dashboardManualAdapter
        rv.adapter = adapter
        rv.itemAnimator = DefaultItemAnimator()
        rv.addItemDecoration(SceneDashBoardItemDecoration(mContext))
        return dashboardView
    }

    companion object {
        private fun smoothScrollAfterInsert(ref: SceneDashBoardController, posStart: Int) {
            // Manual positions are shifted past the recommend items: with 3 recommends and an
            // insert at manual position 0, the list scrolls to 3.
            val size = ref.dashboardRecommendAdapter?.itemCount ?: 0
            ref.rv.smoothScrollToPosition(size + posStart)
        }

        /**
         * Only the recommend observer calls this, and recommend positions already equal
         * combined-list positions, so no shift is applied.
         */
        private fun smoothScrollAfterRemove(ref: SceneDashBoardController, posStart: Int) {
            ref.rv.smoothScrollToPosition(posStart)
        }

        /**
         * Recommend items lead the combined list, so the inserted position is used as is.
         */
        private fun smoothScrollAfterInsertRecommend(
            ref: SceneDashBoardController,
            posStart: Int
        ) {
            ref.rv.smoothScrollToPosition(posStart)
        }

        const val TAG = "SceneDashBoardController"
    }
}
