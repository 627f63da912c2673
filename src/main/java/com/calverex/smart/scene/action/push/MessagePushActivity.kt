/*
 * Lets the user pick one or more notification channels for a scene action and hands the result
 * back to the caller. The launch helper packs any pre-checked channel keys into the intent.
 * onCreate passes them to the view model, which emits the item list; the activity caches that list
 * in pushList and feeds it to MessagePushAdapter. A tapped row is toggled through the view model
 * only after checks that depend on its channel. Next turns the checked items into SceneAction
 * objects, saves them and reports them as JSON to both router services, while Back reports failure
 * on the same keys.
 */
package com.calverex.smart.scene.action.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.calverex.scene.core.protocol.b.usualimpl.NotifyActionBuilder
import com.calverex.smart.scene.action.R
import com.calverex.smart.scene.action.databinding.MessagePushActivityBinding
import com.calverex.smart.scene.business.extensions.getName
import com.calverex.smart.scene.business.extensions.reversePushMap
import com.calverex.smart.scene.business.util.AnalysisUtil
import com.calverex.smart.scene.business.util.ConfigUtil
import com.calverex.smart.scene.business.util.MicroServiceUtil
import com.calverex.smart.scene.business.util.UIUtil
import com.calverex.smart.scene.core.getMessageType
import com.calverex.smart.scene.model.action.PushItemData
import com.calverex.smart.scene.model.action.SceneAction
import com.calverex.smart.scene.model.constant.PushType
import com.calverex.smart.scene.pedestal.utils.SceneBuildUtil
import com.calverex.smart.widget.common.toolbar.bean.TextType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarActionType
import com.calverex.smart.widget.common.toolbar.bean.ToolbarBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MessagePushActivity : Hilt_MessagePushActivity() {

    companion object {
        /** 传入的已选中通知 */
        private const val EXTRA_PUSH_CHECKED = "extra_push_checked"

        /**
         * 是否从RN跳转
         */
        private const val EXTRA_IS_FROM_RN = "extra_is_from_rn"

        /**
         * Uses the launcher when one is given, so the caller can receive RESULT_OK. Otherwise it
         * starts the activity directly, and the outcome reaches the caller only through the router
         * callbacks. A null pushChecked is stored as-is and read back as null in onCreate.
         */
        fun launchMessagePush(
            context: Context,
            launcher: ActivityResultLauncher<Intent>? = null,
            pushChecked: Array<String>? = null,
            isFromRn: Boolean = false,
        ) {
            val intent = Intent(context, MessagePushActivity::class.java).apply {
                putExtra(EXTRA_PUSH_CHECKED, pushChecked)
                putExtra(EXTRA_IS_FROM_RN, isFromRn)
            }
            if (null != launcher) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    private val viewModel: MessagePushViewModel by viewModels()

    /**
     * Latest list emitted by the view model. It stays null until the first emission, and until
     * then the Next action does nothing.
     */
    private var pushList: List<PushItemData>? = null

    private lateinit var binding: MessagePushActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessagePushActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when no pre-checked keys were passed in.
        val ss = intent.getStringArrayExtra(EXTRA_PUSH_CHECKED)
        viewModel.loadPushList(ss)
        binding.toolbar
            .setTitle(R.string.scene_select_notice_way)
            .addBackAction {
                // Goes through onBackPressed, so the toolbar back button also sends the failure
                // callbacks.
                onBackPressed()
            }
            .addRightAction(ToolbarBean(ToolbarActionType.Text, R.string.next, TextType.Bold) {
                pushList?.run {
                    val checkedList = mutableListOf<PushItemData>()
                    forEach {
                        if (it.checked) {
                            checkedList.add(it)
                        }
                    }
                    // With zero checked rows the user sees a toast and stays on the page, and
                    // nothing is saved or reported.
                    if (checkedList.isEmpty()) {
                        UIUtil.showToast(this@MessagePushActivity, getString(R.string.thing_scene_please_select_notice_way))
                    } else {
                        val notifyActions = checkedList.map {
                            // Every checked item's pushType must have an entry in reversePushMap,
                            // otherwise the non-null assertion throws.
                            val notifyActionBuilder = NotifyActionBuilder(reversePushMap[it.pushType]!!)
                            val sceneAction = SceneAction(SceneBuildUtil.buildAction("notifier", notifyActionBuilder))
                            sceneAction.entityName = getString(it.getName())
                            // Only non-message channels with a non-empty unableTip get the
                            // expired-display map. The same tip goes under both keys, so a tip "X"
                            // yields voice_package_has_expired to [X] and package_has_expired to
                            // [X].
                            if (it.pushType != PushType.PUSH_TYPE_MESSAGE) {
                                if (null != it.unableTip && it.unableTip!!.isNotEmpty()) {
                                    sceneAction.actionDisplayNew = mutableMapOf(
                                        "voice_package_has_expired" to listOf(it.unableTip),
                                        "package_has_expired" to listOf(it.unableTip),
                                    )
                                }
                            }
                            sceneAction
                        }
                        // Each checked row yields one action, so two checked rows give a
                        // two-element list. That list is saved, then serialized once per callback:
                        // the create and edit keys each go to both router services, so whichever
                        // page is waiting receives it.
                        viewModel.savePushAction(notifyActions)
                        // 通知自动化创建页回调
                        MicroServiceUtil.getRnRouterService()
                            ?.callbackSuccess(
                                "key_create_action_router",
                                JSON.toJSONString(notifyActions)
                            )
                        MicroServiceUtil.getSceneRnRouterService()?.callbackSuccess(
                            "key_create_action_router",
                            JSON.toJSONString(notifyActions)
                        )
                        // 通知自动化修改页回调
                        MicroServiceUtil.getRnRouterService()
                            ?.callbackSuccess(
                                "key_edit_action_router",
                                JSON.toJSONString(notifyActions)
                            )
                        MicroServiceUtil.getSceneRnRouterService()?.callbackSuccess(
                            "key_edit_action_router",
                            JSON.toJSONString(notifyActions)
                        )
                        // finish页面
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })

        // Handles row taps. Message rows toggle at once, while other channels must pass the
        // binding and remaining-count checks first.
        val adapter = MessagePushAdapter {
            when (it.pushType) {
                PushType.PUSH_TYPE_MESSAGE -> {
                    viewModel.updatePushList(listOf(it.pushType))
                }
                else -> {
                    // For types missing from reversePushMap, the lookup falls back to
                    // "mobileVoiceSend". When isNeedToBindMobile returns true, this handler does
                    // nothing more.
                    if (!ConfigUtil.isNeedToBindMobile(
                            this@MessagePushActivity,
                            reversePushMap[it.pushType] ?: "mobileVoiceSend"
                        )
                    ) {
                        // A count of zero or less opens ShoppingServiceFragment for that type
                        // instead of toggling. For example, lastTimes 0 shows the sheet, while
                        // lastTimes 3 toggles the row.
                        if (it.lastTimes <= 0) {
                            ShoppingServiceFragment.newInstance(it.pushType).show(
                                supportFragmentManager,
                                ShoppingServiceFragment::class.java.name
                            )
                        } else {
                            viewModel.updatePushList(listOf(it.pushType))
                        }
                    }
                }
            }

            // Logged on every tap, whether or not the row was toggled.
            AnalysisUtil.eventMap(
                "thing_jzcmdd4jt4osjurbhkgws99htg2i50jg",
                "position",
                it.pushType.getMessageType()
            )
        }

        binding.rvMessagePush.adapter = adapter

        // Collection pauses while the activity is not started. Each emission replaces the cached
        // pushList, which the Next action reads, and is diffed into the adapter.
        lifecycleScope.launchWhenStarted {
            viewModel.pushList.collect { list ->
                pushList = list
                adapter.submitList(list)
            }
        }
    }

    /**
     * Reloads the status of the matching channel after its page returns. Any other request code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1: 电话服务页返回, 2: 短信服务页返回
        when (requestCode) {
            1 -> viewModel.loadServiceStatus(PushType.PUSH_TYPE_MOBILE)
            2 -> viewModel.loadServiceStatus(PushType.PUSH_TYPE_SMS)
        }
    }

    override fun onBackPressed() {
        // super runs first and closes the page. Failure is then reported on both the create and
        // edit keys to both router services, so whichever caller is waiting is released.
        super.onBackPressed()
        // 通知自动化创建页回调
        MicroServiceUtil.getRnRouterService()
            ?.callbackFailure("key_create_action_router")
        MicroServiceUtil.getSceneRnRouterService()
            ?.callbackFailure("key_create_action_router")
        // 通知自动化修改页回调
        MicroServiceUtil.getRnRouterService()
            ?.callbackFailure("key_edit_action_router")
        MicroServiceUtil.getSceneRnRouterService()
            ?.callbackFailure("key_edit_action_router")
    }

}
