/*
 * Shows a pull-to-refresh, paged list of scene logs and sends taps on it to scene detail, to log
 * detail or to toggling a log's expanded state. The activity only passes user actions to
 * SceneLogsViewModel and renders its four flows: the log list, the load state, a scene to open and
 * toast messages. Pull refresh and the first load call loadSceneLogs() with no argument, while
 * settling at the end of the list calls loadSceneLogs(true). Each flow is collected in
 * lifecycleScope, so collection ends when the activity is destroyed.
 */
package com.calverex.smart.scene.record.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.RelationUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.record.R
import com.calverex.smart.scene.record.databinding.SceneLogsActivityBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SceneLogsActivity : Hilt_SceneLogsActivity() {

    /**
     * Assigned in onCreate before anything reads it, so touching it earlier throws.
     */
    lateinit var binding: SceneLogsActivityBinding

    val viewModel: SceneLogsViewModel by viewModels()

    companion object {
        /** The log list pulled down: it loads again from the start. */
        @JvmStatic
        fun onPullRefresh(activity: SceneLogsActivity) {
            L.d("SceneLogsViewModel", "OnRefresh")
            activity.viewModel.loadSceneLogs()
        }

        /** The tool bar's back: the log list closes. */
        @JvmStatic
        fun onBackClicked(activity: SceneLogsActivity, view: View) {
            activity.finish()
        }

        fun launchSceneLogs(context: Context) {
            val intent = Intent(context, SceneLogsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SceneLogsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView reads binding, so it has to follow the inflation above.
        initView()
        initData()
    }

    private fun initView() {
        binding.toolbar.setTitle(R.string.thing_scene_menu_log).addBackAction {
            onBackClicked(this, it)
        }

        val sceneLogsAdapter = SceneLogsAdapter(object : SceneLogItemClickListener {
            override fun onItemClick(sceneId: String?) {
                // The detail check runs only through this call's callback, and its result comes
                // back later through normalScene, not from this call.
                RelationUtil.adminWithRestrictionCheck(this@SceneLogsActivity ){
                    viewModel.checkSceneAndAutoDetail(sceneId)
                }
            }

            override fun onCollapseClick(traceId: String?, expand: Boolean) {
                // A null traceId is ignored here and in onClickCheckLogDetail.
                traceId ?: return
                viewModel.updateLogStatusList(traceId, expand)
            }

            override fun onClickCheckLogDetail(traceId: String?) {
                traceId ?: return
                // If no log service is returned, the tap does nothing.
                MicroServiceUtil.getLogService()
                    ?.launchLogDetail(this@SceneLogsActivity, traceId)
            }
        })

        val linearLayoutManager = LinearLayoutManager(this)

        // Loads the next page once the list settles on its last item after an upward swipe
        val scrollListener = object : RecyclerView.OnScrollListener() {
            var isSlidingUpward = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 20 items, position 19 must be fully visible. With an empty
                    // list both sides are -1, so this check passes and only isSlidingUpward can
                    // block the load.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
                        if (isSlidingUpward) {
                            viewModel.loadSceneLogs(true)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only the latest scroll delta counts: dy > 0 means the content moved toward the
                // end, and a last scroll back toward the top clears the flag.
                isSlidingUpward = dy > 0
            }
        }

        binding.rvMessage.apply {
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
            adapter = sceneLogsAdapter
        }

        lifecycleScope.launchWhenCreated {
            viewModel.normalScene.collect {
                // Null emissions are skipped, and a non-null scene opens its detail screen by id.
                // If no construct service is returned, nothing opens.
                it?.run {
                    MicroServiceUtil.getConstructService()
                        ?.launchSceneDetailActivity(this@SceneLogsActivity, this.id)
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.logNavigationAction.collect {
                // first is used as a string resource id, and second is passed to showToast
                // unchanged.
                val string = getString(it.first)
                UIUtil.showToast(this@SceneLogsActivity, string, it.second)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.logStatusList.collect {
                // The empty-state text is toggled in the same pass that submits the list, so the
                // two always match.
                binding.tvMessageNone.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                sceneLogsAdapter.submitList(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            viewModel.loadState.collect {
                val isLoading = it.first
                val isLoadMode = it.second
                L.d("SceneLogsViewModel","loadState on collect, loading: $isLoading, loadMore: $isLoadMode")
                // Only emissions whose second value is false drive the pull-refresh spinner.
                // Emissions with true leave the spinner as it is.
                if (!isLoadMode) {
                    binding.refreshMessage.isRefreshing = isLoading
                }
            }
        }

        binding.refreshMessage.apply {
            setOnRefreshListener { onPullRefresh(this@SceneLogsActivity) }
            setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_orange_light
            )
        }
    }


    private fun initData() {
        viewModel.loadSceneLogs()
    }

    override fun onDestroy() {
        // Removes the scroll listener before teardown, since it holds the layout manager and calls
        // into the view model.
        binding.rvMessage.clearOnScrollListeners()
        super.onDestroy()
    }
}
